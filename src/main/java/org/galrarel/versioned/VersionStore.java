package org.galrarel.versioned;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import javax.annotation.Nullable;
import org.galrarel.model.CommitMeta;
import org.galrarel.model.Contents;
import org.galrarel.model.ContentsKey;
import org.galrarel.model.Operation;

/**
 * Branches and tags over a log of commits, each commit a set of operations on contents keys.
 * Where an {@code expectedHash} is given, the change is refused unless the reference stands there.
 */
public interface VersionStore {

  /** The hash of the empty state that precedes every first commit. */
  String NO_ANCESTOR = "0000000000000000000000000000000000000000000000000000000000000000";

  List<NamedRef> getNamedRefs();

  NamedRef getNamedRef(String name) throws ReferenceNotFoundException;

  /**
   * The hash to read at: the reference's head, or {@code hash} when it is given and the reference
   * holds it (the head or one of its ancestors).
   */
  String hashOnRef(String refName, @Nullable String hash) throws ReferenceNotFoundException;

  void create(String name, NamedRef.Type type, String hash)
      throws ReferenceNotFoundException, ReferenceAlreadyExistsException;

  void assign(String name, NamedRef.Type type, @Nullable String expectedHash, String hash)
      throws ReferenceNotFoundException, ReferenceConflictException;

  void delete(String name, NamedRef.Type type, @Nullable String expectedHash)
      throws ReferenceNotFoundException, ReferenceConflictException;

  /** Commits the operations on the branch and returns the new head. */
  String commit(String branch, @Nullable String expectedHash, CommitMeta meta, List<Operation> operations)
      throws ReferenceNotFoundException, ReferenceConflictException;

  /** The contents of those of the keys that exist at the hash. */
  Map<ContentsKey, Contents> getValues(String hash, Collection<ContentsKey> keys)
      throws ReferenceNotFoundException;

  /** Every key at the hash with its contents, ordered by key. */
  Map<ContentsKey, Contents> getEntries(String hash) throws ReferenceNotFoundException;

  /** The commits from the hash back to the first, newest first, each with its hash. */
  Stream<CommitMeta> getCommits(String hash) throws ReferenceNotFoundException;

  /** Replays onto the branch the commits of {@code fromHash} that it lacks; returns the new head. */
  String merge(String fromHash, String toBranch, @Nullable String expectedHash)
      throws ReferenceNotFoundException, ReferenceConflictException;

  /** Replays the commits, in order, onto the branch; returns the new head. */
  String transplant(String toBranch, @Nullable String expectedHash, List<String> hashes)
      throws ReferenceNotFoundException, ReferenceConflictException;
}
