/*
 * Implements versioning as an append-only chain of commits plus a table of mutable reference
 * names, both kept in a KeyValueStore. A commit holds its parent hash, its metadata and its
 * operations. The contents at any hash are rebuilt by walking parents back to NO_ANCESTOR and
 * replaying the Put and Delete operations forward. Changes to a branch head go through changeHead,
 * which reads the head, checks expectedHash, builds new commits on it and publishes them with a
 * compare-and-swap, retrying if the branch moved. Creating, assigning and deleting a reference
 * each use one compare-and-swap, with no retry.
 */
package org.galrarel.versioned.persist.adapter;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.galrarel.model.CommitMeta;
import org.galrarel.model.Contents;
import org.galrarel.model.ContentsKey;
import org.galrarel.model.Operation;
import org.galrarel.versioned.NamedRef;
import org.galrarel.versioned.ReferenceAlreadyExistsException;
import org.galrarel.versioned.ReferenceConflictException;
import org.galrarel.versioned.ReferenceNotFoundException;
import org.galrarel.versioned.VersionStore;

/**
 * The version store over a {@link KeyValueStore}: each commit is kept as JSON under the SHA-256
 * of that JSON, and a reference's value is its type and its hash, as {@code BRANCH:hash}.
 */
public class PersistVersionStore implements VersionStore {

  /**
   * Unknown JSON fields are ignored on read, so a stored commit with fields this class lacks still
   * loads.
   */
  private static final ObjectMapper MAPPER =
      new ObjectMapper()
          .findAndRegisterModules()
          .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

  /** A commit as it is stored. */
  public static final class Commit {
    /**
     * NO_ANCESTOR for a root commit; getEntries, getCommits and ancestors all stop their walk
     * there.
     */
    public String parent;
    public CommitMeta meta;
    /**
     * Applied in list order, so for a key changed twice the later operation wins when the state is
     * rebuilt.
     */
    public List<Operation> operations;
  }

  /**
   * Builds a new head from the current one. changeHead may call it once per attempt, so it should
   * only write commits and leave references alone.
   */
  private interface HeadChange {
    String apply(String head) throws ReferenceNotFoundException, ReferenceConflictException;
  }

  private final KeyValueStore store;
  private final DatabaseAdapterConfig config;

  public PersistVersionStore(KeyValueStore store, DatabaseAdapterConfig config) {
    this.store = store;
    this.config = config;
  }

  @Override
  public List<NamedRef> getNamedRefs() {
    // Sorted by name, so the order does not depend on the map that getRefs returns.
    return store.getRefs().entrySet().stream()
        .map(e -> toRef(e.getKey(), e.getValue()))
        .sorted(Comparator.comparing(NamedRef::getName))
        .collect(Collectors.toList());
  }

  @Override
  public NamedRef getNamedRef(String name) throws ReferenceNotFoundException {
    // Reads the whole reference table on each lookup.
    String value = store.getRefs().get(name);
    if (value == null) {
      throw new ReferenceNotFoundException(String.format("Named reference '%s' not found", name));
    }
    return toRef(name, value);
  }

  @Override
  public String hashOnRef(String refName, String hash) throws ReferenceNotFoundException {
    // Throws for a missing reference before the hash is even considered.
    String head = getNamedRef(refName).getHash();
    if (hash == null) {
      return head;
    }
    // The hash must be the head itself or one of its ancestors. For example, with main at C over B
    // over A, B is accepted, while a commit found only on another branch is reported as not found.
    if (!ancestors(head).contains(hash)) {
      throw new ReferenceNotFoundException(
          String.format("Could not find commit '%s' in reference '%s'", hash, refName));
    }
    return hash;
  }

  @Override
  public void create(String name, NamedRef.Type type, String hash)
      throws ReferenceNotFoundException, ReferenceAlreadyExistsException {
    // The target commit must exist, with NO_ANCESTOR allowed for an empty reference; otherwise
    // ReferenceNotFoundException is thrown.
    checkExists(hash);
    // Expecting null means the name must not exist under any type, so a tag cannot take the name
    // of an existing branch. The stored value is, for example, "TAG:" followed by the hash.
    if (!store.compareAndSwap(name, null, type + ":" + hash)) {
      throw new ReferenceAlreadyExistsException(String.format("Named reference '%s' already exists", name));
    }
  }

  @Override
  public void assign(String name, NamedRef.Type type, String expectedHash, String hash)
      throws ReferenceNotFoundException, ReferenceConflictException {
    // Checked before the swap, so the reference is not pointed at a hash that has no stored
    // commit.
    checkExists(hash);
    // The type must match the existing reference, so assigning a branch through the tag path
    // reports not found. A concurrent change makes this fail with a conflict instead of being
    // retried.
    swap(name, type, expectedHash, type + ":" + hash);
  }

  @Override
  public void delete(String name, NamedRef.Type type, String expectedHash)
      throws ReferenceNotFoundException, ReferenceConflictException {
    // A null new value removes the reference; the commits it pointed to stay in the store.
    swap(name, type, expectedHash, null);
  }

  @Override
  public String commit(String branch, String expectedHash, CommitMeta meta, List<Operation> operations)
      throws ReferenceNotFoundException, ReferenceConflictException {
    // With expectedHash null, the commit is placed on whatever head the branch has at the time of
    // each attempt.
    return changeHead(branch, expectedHash, head -> writeCommit(head, meta, operations));
  }

  @Override
  public Map<ContentsKey, Contents> getValues(String hash, Collection<ContentsKey> keys)
      throws ReferenceNotFoundException {
    // Rebuilds the full state first, so the cost grows with the length of the history, not with
    // the number of keys asked for.
    Map<ContentsKey, Contents> state = getEntries(hash);
    Map<ContentsKey, Contents> values = new LinkedHashMap<>();
    // Filling a LinkedHashMap in request order keeps that order; a key asked twice appears once,
    // and absent keys do not appear at all.
    for (ContentsKey key : keys) {
      if (state.containsKey(key)) {
        values.put(key, state.get(key));
      }
    }
    return values;
  }

  @Override
  public Map<ContentsKey, Contents> getEntries(String hash) throws ReferenceNotFoundException {
    List<Commit> chain = new ArrayList<>();
    // Walks parents back to the root, and any missing commit along the way throws
    // ReferenceNotFoundException. Given NO_ANCESTOR itself, the chain and the state are both
    // empty.
    for (String h = hash; !NO_ANCESTOR.equals(h); ) {
      Commit commit = readCommit(h);
      chain.add(commit);
      h = commit.parent;
    }
    // Reversed so that operations replay from the oldest commit first.
    Collections.reverse(chain);
    // Ordered by the key's string form, which gives getEntries its key order.
    Map<ContentsKey, Contents> state = new TreeMap<>(Comparator.comparing(ContentsKey::toString));
    for (Commit commit : chain) {
      for (Operation op : commit.operations) {
        // Unchanged operations, and any other kind, leave the state as it is.
        if (op instanceof Operation.Put) {
          state.put(op.getKey(), ((Operation.Put) op).getContents());
        } else if (op instanceof Operation.Delete) {
          state.remove(op.getKey());
        }
      }
    }
    return state;
  }

  @Override
  public Stream<CommitMeta> getCommits(String hash) throws ReferenceNotFoundException {
    // Only the first hash is checked up front. The stream is lazy, so a parent found missing later
    // surfaces as an IllegalStateException from readStored while the stream is consumed.
    checkExists(hash);
    // Each element reads its commit twice: once to step to the parent and once for the metadata.
    // The stored metadata has no hash, so the hash it is stored under is filled in.
    return Stream.iterate(hash, h -> !NO_ANCESTOR.equals(h), h -> readStored(h).parent)
        .map(h -> readStored(h).meta.toBuilder().hash(h).build());
  }

  @Override
  public String merge(String fromHash, String toBranch, String expectedHash)
      throws ReferenceNotFoundException, ReferenceConflictException {
    // Checked once, outside the retry loop, since fromHash cannot change between attempts.
    checkExists(fromHash);
    return changeHead(
        toBranch,
        expectedHash,
        head -> {
          // Recomputed on each attempt, because the head can differ between attempts.
          Set<String> onTarget = ancestors(head);
          List<String> missing = new ArrayList<>();
          // Walks back from fromHash until it reaches a commit the branch already has, inserting
          // at the front to keep the list oldest first. For example, with the branch at A,B,C and
          // fromHash on A,B,D,E, missing becomes [D, E]. If fromHash is already on the branch,
          // missing is empty and the head stays as it is.
          for (String h = fromHash; !onTarget.contains(h); h = readCommit(h).parent) {
            missing.add(0, h);
          }
          return replay(head, missing);
        });
  }

  @Override
  public String transplant(String toBranch, String expectedHash, List<String> hashes)
      throws ReferenceNotFoundException, ReferenceConflictException {
    // Every hash must exist before any work starts, so a bad hash fails without writing anything.
    for (String hash : hashes) {
      checkExists(hash);
    }
    // The hashes need not lie on any reference; replay takes the common ancestor from the first
    // hash only.
    return changeHead(toBranch, expectedHash, head -> replay(head, hashes));
  }

  /**
   * Writes the commits anew on top of head, refusing a key that they change and that the target
   * changed since its common ancestor with the first of them.
   */
  private String replay(String head, List<String> hashes)
      throws ReferenceNotFoundException, ReferenceConflictException {
    // An empty list writes nothing, and the swap then keeps the head as it was.
    if (hashes.isEmpty()) {
      return head;
    }
    Set<String> onTarget = ancestors(head);
    // Walks back from the first commit's parent until reaching a commit the target has.
    // NO_ANCESTOR is in onTarget, so the walk stops at the root at the latest.
    String ancestor = readCommit(hashes.get(0)).parent;
    while (!onTarget.contains(ancestor)) {
      ancestor = readCommit(ancestor).parent;
    }
    // Collects every key the target changed after the common ancestor. A key changed on both sides
    // is refused even if both sides made the same change.
    Set<ContentsKey> changedOnTarget = new HashSet<>();
    for (String h = head; !h.equals(ancestor); ) {
      Commit commit = readCommit(h);
      changedOnTarget.addAll(changedKeys(commit));
      h = commit.parent;
    }
    String newHead = head;
    // Each commit is written again with a new parent and a new time, so it gets a new hash; the
    // original commits stay where they are.
    for (String hash : hashes) {
      Commit commit = readCommit(hash);
      // Keys are compared only with the target's changes, not with those of earlier commits in the
      // same list. A conflict partway through leaves the commits already written in the store but
      // on no reference.
      for (ContentsKey key : changedKeys(commit)) {
        if (changedOnTarget.contains(key)) {
          throw new ReferenceConflictException(
              String.format("The following keys have been changed in conflict: '%s'", key));
        }
      }
      newHead = writeCommit(newHead, commit.meta, commit.operations);
    }
    return newHead;
  }

  private static Set<ContentsKey> changedKeys(Commit commit) {
    // Unchanged operations name a key without changing it, so they take no part in conflict
    // detection.
    return commit.operations.stream()
        .filter(op -> !(op instanceof Operation.Unchanged))
        .map(Operation::getKey)
        .collect(Collectors.toSet());
  }

  /** Moves the branch's head as the change says, trying again while others move it meanwhile. */
  private String changeHead(String branch, String expectedHash, HeadChange change)
      throws ReferenceNotFoundException, ReferenceConflictException {
    // attempt runs from 0 up to the limit inclusive: with the default of 10, that is one first try
    // plus 10 retries, 11 in all.
    for (int attempt = 0; attempt <= config.getCommitRetries(); attempt++) {
      // Re-read on each attempt; the whole value string is kept as the compare-and-swap
      // expectation.
      String value = refValue(branch, NamedRef.Type.BRANCH);
      String head = toRef(branch, value).getHash();
      // A mismatch throws at once and is not retried. If the branch moved away from expectedHash,
      // the next attempt fails here with a conflict.
      checkExpected(branch, expectedHash, head);
      // Commits written by an attempt that loses the swap stay in the store but are reachable from
      // no reference.
      String newHead = change.apply(head);
      if (store.compareAndSwap(branch, value, NamedRef.Type.BRANCH + ":" + newHead)) {
        return newHead;
      }
    }
    throw new ReferenceConflictException(
        String.format("Branch '%s' kept changing: gave up after %d retries", branch, config.getCommitRetries()));
  }

  private void swap(String name, NamedRef.Type type, String expectedHash, String newValue)
      throws ReferenceNotFoundException, ReferenceConflictException {
    // Also checks the type, so a tag name passed as a branch is reported as not found.
    String value = refValue(name, type);
    checkExpected(name, expectedHash, toRef(name, value).getHash());
    // Fails when the reference changed between the read above and this swap.
    if (!store.compareAndSwap(name, value, newValue)) {
      throw new ReferenceConflictException(String.format("Named reference '%s' changed meanwhile", name));
    }
  }

  private String refValue(String name, NamedRef.Type type) throws ReferenceNotFoundException {
    String value = store.getRefs().get(name);
    // A reference of the other type counts as missing.
    if (value == null || toRef(name, value).getType() != type) {
      throw new ReferenceNotFoundException(
          String.format("%s '%s' not found", type == NamedRef.Type.BRANCH ? "Branch" : "Tag", name));
    }
    return value;
  }

  private static void checkExpected(String name, String expectedHash, String head)
      throws ReferenceConflictException {
    if (expectedHash != null && !expectedHash.equals(head)) {
      throw new ReferenceConflictException(
          String.format("Expected hash '%s' of '%s' does not match its head '%s'", expectedHash, name, head));
    }
  }

  private static NamedRef toRef(String name, String value) {
    // Splits at the first colon. The type is the part before it and must name a NamedRef.Type
    // constant; the hash is everything after it.
    int colon = value.indexOf(':');
    return new NamedRef(name, NamedRef.Type.valueOf(value.substring(0, colon)), value.substring(colon + 1));
  }

  private Set<String> ancestors(String hash) throws ReferenceNotFoundException {
    Set<String> hashes = new HashSet<>();
    // The set includes the hash itself and ends with NO_ANCESTOR; for example, C over B over A
    // gives {C, B, A, NO_ANCESTOR}. Because add returns false for a repeated hash, a cycle ends
    // the walk instead of looping forever.
    for (String h = hash; hashes.add(h) && !NO_ANCESTOR.equals(h); ) {
      h = readCommit(h).parent;
    }
    return hashes;
  }

  private void checkExists(String hash) throws ReferenceNotFoundException {
    // NO_ANCESTOR has no stored commit but is a valid target, for a reference with no commits.
    if (!NO_ANCESTOR.equals(hash)) {
      readCommit(hash);
    }
  }

  private String writeCommit(String parent, CommitMeta meta, List<Operation> operations) {
    Commit commit = new Commit();
    commit.parent = parent;
    // The hash is cleared because it is derived from these bytes. The time set here is part of
    // what gets hashed, so it distinguishes commits that have the same parent and operations.
    commit.meta = meta.toBuilder().hash(null).commitTime(Instant.now()).build();
    commit.operations = operations;
    try {
      byte[] bytes = MAPPER.writeValueAsBytes(commit);
      StringBuilder hash = new StringBuilder();
      // Each digest byte becomes two lowercase hex digits, for example 0x0a becomes "0a", so the
      // hash is 64 characters long.
      for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) {
        hash.append(String.format("%02x", b));
      }
      // Stored under its own content hash, so writing the same bytes again stores the same entry
      // under the same key.
      store.putCommit(hash.toString(), bytes);
      return hash.toString();
    } catch (JsonProcessingException | NoSuchAlgorithmException e) {
      // Failures here come from serializing or from a missing SHA-256 provider, not from the
      // caller's input, so they are thrown unchecked.
      throw new IllegalStateException(e);
    }
  }

  private Commit readCommit(String hash) throws ReferenceNotFoundException {
    byte[] bytes = store.getCommit(hash);
    if (bytes == null) {
      // A hash that was never written and one that is malformed are reported the same way.
      throw new ReferenceNotFoundException(String.format("Commit '%s' not found", hash));
    }
    try {
      return MAPPER.readValue(bytes, Commit.class);
    } catch (IOException e) {
      // Bytes that are present but do not parse are a storage fault, thrown unchecked rather than
      // reported as not found.
      throw new UncheckedIOException(e);
    }
  }

  /**
   * Used by the lazy stream in getCommits, whose lambdas cannot throw checked exceptions.
   */
  private Commit readStored(String hash) {
    try {
      return readCommit(hash);
    } catch (ReferenceNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }
}
