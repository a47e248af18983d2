/*
 * Implements TreeApi on a VersionStore, turning its named references into Branch and Tag values
 * and back. Store lookups run through read and changes through write, both inherited from
 * BaseApiImpl; each returns the value of the lambda it is given. Merge, transplant, assign and
 * sourced creation resolve their hashes with hashOnRef first. The principal given at construction
 * becomes the committer of new commits. Entry listings are paged by a numeric offset token, and
 * the commit log by the hash where the next page starts.
 */
package org.galrarel.services.impl;

import java.security.Principal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;
import org.galrarel.api.TreeApi;
import org.galrarel.api.params.CommitLogParams;
import org.galrarel.api.params.EntriesParams;
import org.galrarel.error.NessieConflictException;
import org.galrarel.error.NessieNotFoundException;
import org.galrarel.model.Branch;
import org.galrarel.model.CommitMeta;
import org.galrarel.model.EntriesResponse;
import org.galrarel.model.ImmutableEntriesResponse;
import org.galrarel.model.ImmutableEntry;
import org.galrarel.model.ImmutableLogResponse;
import org.galrarel.model.LogResponse;
import org.galrarel.model.Merge;
import org.galrarel.model.Operations;
import org.galrarel.model.Reference;
import org.galrarel.model.Tag;
import org.galrarel.model.Transplant;
import org.galrarel.services.authz.AccessChecker;
import org.galrarel.services.config.ServerConfig;
import org.galrarel.versioned.NamedRef;
import org.galrarel.versioned.VersionStore;

public class TreeApiImpl extends BaseApiImpl implements TreeApi {

  public TreeApiImpl(ServerConfig config, VersionStore store, AccessChecker accessChecker, Principal principal) {
    super(config, store, accessChecker, principal);
  }

  @Override
  public List<Reference> getAllReferences() {
    return store.getNamedRefs().stream().map(TreeApiImpl::toReference).collect(Collectors.toList());
  }

  @Override
  public Branch getDefaultBranch() throws NessieNotFoundException {
    // A default branch name that resolves to a tag is reported as not found rather than returned.
    Reference ref = getReferenceByName(config.getDefaultBranch());
    if (!(ref instanceof Branch)) {
      throw new NessieNotFoundException(String.format("Default branch '%s' not found", ref.getName()));
    }
    return (Branch) ref;
  }

  @Override
  public Reference createReference(String sourceRefName, Reference reference)
      throws NessieNotFoundException, NessieConflictException {
    // With a source, the store resolves the hash on it, given the reference's own hash, which may
    // be null. Without a source, the reference's own hash is used, or NO_ANCESTOR when it has
    // none.
    String hash =
        sourceRefName != null
            ? read(() -> store.hashOnRef(sourceRefName, reference.getHash()))
            : reference.getHash() != null ? reference.getHash() : VersionStore.NO_ANCESTOR;
    write(() -> {
      store.create(reference.getName(), typeOf(reference), hash);
      return null;
    });
    // Built from the name, type and hash used for creation rather than read back from the store.
    return toReference(new NamedRef(reference.getName(), typeOf(reference), hash));
  }

  @Override
  public Reference getReferenceByName(String refName) throws NessieNotFoundException {
    return toReference(read(() -> store.getNamedRef(refName)));
  }

  @Override
  public EntriesResponse getEntries(String refName, EntriesParams params) throws NessieNotFoundException {
    List<ImmutableEntry> entries =
        read(() -> store.getEntries(store.hashOnRef(refName, params.hashOnRef()))).entrySet().stream()
            .map(e -> ImmutableEntry.builder().name(e.getKey()).type(e.getValue().getType()).build())
            .collect(Collectors.toList());
    // The token is the offset of the first entry. Example: 5 entries, token "2" and max 2 give
    // from 2 and to 4, so entries 2 and 3, with hasMore true and token "4". Token "4" then gives
    // to 5 and no token.
    int from = params.pageToken() == null ? 0 : parsePageToken(params.pageToken());
    // Without max the page runs to the end. An offset past the end yields an empty page, because
    // to is capped at the size.
    int to = params.maxRecords() == null ? entries.size() : Math.min(entries.size(), from + params.maxRecords());
    boolean hasMore = to < entries.size();
    return ImmutableEntriesResponse.builder()
        .entries(entries.subList(Math.min(from, to), to))
        .hasMore(hasMore)
        .token(hasMore ? Integer.toString(to) : null)
        .build();
  }

  /**
   * Non-numbers and negatives become IllegalArgumentException, keeping the NumberFormatException
   * as its cause.
   */
  private static int parsePageToken(String token) {
    try {
      int from = Integer.parseInt(token);
      if (from < 0) {
        throw new NumberFormatException();
      }
      return from;
    } catch (NumberFormatException e) {
      throw new IllegalArgumentException(String.format("Invalid page token '%s'", token), e);
    }
  }

  @Override
  public LogResponse getCommitLog(String ref, CommitLogParams params) throws NessieNotFoundException {
    // A page token overrides endHash, since it is the hash the previous page stopped before.
    String from = params.pageToken() != null ? params.pageToken() : params.endHash();
    Iterator<CommitMeta> commits = read(() -> store.getCommits(store.hashOnRef(ref, from))).iterator();
    int max = params.maxRecords() == null ? Integer.MAX_VALUE : params.maxRecords();
    List<CommitMeta> page = new ArrayList<>();
    CommitMeta last = null;
    // Stops after max commits, or just after reaching startHash, which is included.
    while (commits.hasNext() && page.size() < max) {
      last = commits.next();
      page.add(last);
      if (last.getHash().equals(params.startHash())) {
        break;
      }
    }
    // More remains only when the page did not end at startHash and the iterator has another
    // commit, whose hash becomes the token. Example: with the iterator yielding C3, C2, C1, max 2
    // and no startHash, the page is [C3, C2] and the token is C1's hash.
    boolean hasMore = last != null && !last.getHash().equals(params.startHash()) && commits.hasNext();
    return ImmutableLogResponse.builder()
        .operations(page)
        .hasMore(hasMore)
        .token(hasMore ? commits.next().getHash() : null)
        .build();
  }

  @Override
  public void assignTag(String tagName, String expectedHash, Reference assignTo)
      throws NessieNotFoundException, NessieConflictException {
    assign(tagName, NamedRef.Type.TAG, expectedHash, assignTo);
  }

  @Override
  public void deleteTag(String tagName, String expectedHash) throws NessieConflictException, NessieNotFoundException {
    write(() -> {
      store.delete(tagName, NamedRef.Type.TAG, expectedHash);
      return null;
    });
  }

  @Override
  public void assignBranch(String branchName, String expectedHash, Reference assignTo)
      throws NessieNotFoundException, NessieConflictException {
    assign(branchName, NamedRef.Type.BRANCH, expectedHash, assignTo);
  }

  /**
   * Shared by tags and branches; the target hash is resolved from assignTo inside the same write
   * call.
   */
  private void assign(String name, NamedRef.Type type, String expectedHash, Reference assignTo)
      throws NessieNotFoundException, NessieConflictException {
    write(() -> {
      store.assign(name, type, expectedHash, store.hashOnRef(assignTo.getName(), assignTo.getHash()));
      return null;
    });
  }

  @Override
  public void deleteBranch(String branchName, String expectedHash)
      throws NessieConflictException, NessieNotFoundException {
    write(() -> {
      store.delete(branchName, NamedRef.Type.BRANCH, expectedHash);
      return null;
    });
  }

  @Override
  public void transplantCommitsIntoBranch(
      String branchName, String expectedHash, String message, Transplant transplant)
      throws NessieNotFoundException, NessieConflictException {
    // Every hash is resolved on the source reference, in order, before write, so a failed lookup
    // ends the call before the store changes.
    List<String> hashes = new ArrayList<>();
    for (String hash : transplant.getHashesToTransplant()) {
      hashes.add(read(() -> store.hashOnRef(transplant.getFromRefName(), hash)));
    }
    write(() -> store.transplant(branchName, expectedHash, hashes));
  }

  @Override
  public void mergeRefIntoBranch(String branchName, String expectedHash, Merge merge)
      throws NessieNotFoundException, NessieConflictException {
    // Resolved before the write, as in transplant.
    String fromHash = read(() -> store.hashOnRef(merge.getFromRefName(), merge.getFromHash()));
    write(() -> store.merge(fromHash, branchName, expectedHash));
  }

  @Override
  public Branch commitMultipleOperations(String branchName, String expectedHash, Operations operations)
      throws NessieNotFoundException, NessieConflictException {
    // With a principal, its name replaces any committer the client sent; without one the metadata
    // passes through unchanged.
    CommitMeta meta =
        principal == null
            ? operations.getCommitMeta()
            : operations.getCommitMeta().toBuilder().committer(principal.getName()).build();
    return Branch.of(branchName, write(() -> store.commit(branchName, expectedHash, meta, operations.getOperations())));
  }

  /**
   * Anything that is not a Tag is treated as a branch.
   */
  private static NamedRef.Type typeOf(Reference reference) {
    return reference instanceof Tag ? NamedRef.Type.TAG : NamedRef.Type.BRANCH;
  }

  /**
   * Every type other than TAG maps to Branch.
   */
  private static Reference toReference(NamedRef ref) {
    return ref.getType() == NamedRef.Type.TAG
        ? Tag.of(ref.getName(), ref.getHash())
        : Branch.of(ref.getName(), ref.getHash());
  }
}
