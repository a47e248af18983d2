/*
 * Guards every tree operation of the parent service with calls to the inherited check, each made
 * before the parent's method runs, so a check that throws stops the request before anything is
 * read or written. Writes check the right on the reference they change. Where a second reference
 * supplies commits or a target hash, VIEW_REFERENCE is also checked on that reference. Listing
 * differs: the parent reads all references first and each is checked afterwards, so the list is
 * not filtered. The principal and checker are handed to the parent, which also holds config.
 */
package org.galrarel.services.impl;

import java.security.Principal;
import java.util.List;
import org.galrarel.api.params.CommitLogParams;
import org.galrarel.api.params.EntriesParams;
import org.galrarel.error.NessieConflictException;
import org.galrarel.error.NessieNotFoundException;
import org.galrarel.model.Branch;
import org.galrarel.model.EntriesResponse;
import org.galrarel.model.LogResponse;
import org.galrarel.model.Merge;
import org.galrarel.model.Operation;
import org.galrarel.model.Operations;
import org.galrarel.model.Reference;
import org.galrarel.model.Transplant;
import org.galrarel.services.authz.AccessChecker;
import org.galrarel.services.authz.AccessOperation;
import org.galrarel.services.config.ServerConfig;
import org.galrarel.versioned.VersionStore;

/** The tree service that asks the access checker before each operation. */
public class TreeApiImplWithAuthorization extends TreeApiImpl {

  public TreeApiImplWithAuthorization(
      ServerConfig config, VersionStore store, AccessChecker accessChecker, Principal principal) {
    super(config, store, accessChecker, principal);
  }

  @Override
  public List<Reference> getAllReferences() {
    List<Reference> refs = super.getAllReferences();
    // forEach only checks and removes nothing, so a check that throws on any reference ends the
    // call and no part of the list is returned.
    refs.forEach(ref -> check(AccessOperation.VIEW_REFERENCE, ref.getName(), null));
    return refs;
  }

  @Override
  public Branch getDefaultBranch() throws NessieNotFoundException {
    // The default branch is known by name from the server config, so it can be checked before the
    // parent looks it up.
    check(AccessOperation.VIEW_REFERENCE, config.getDefaultBranch(), null);
    return super.getDefaultBranch();
  }

  @Override
  public Reference createReference(String sourceRefName, Reference reference)
      throws NessieNotFoundException, NessieConflictException {
    check(AccessOperation.CREATE_REFERENCE, reference.getName(), null);
    // A null source means the new reference is made from the hash in the request alone, and no
    // second reference needs viewing.
    if (sourceRefName != null) {
      check(AccessOperation.VIEW_REFERENCE, sourceRefName, null);
    }
    return super.createReference(sourceRefName, reference);
  }

  @Override
  public Reference getReferenceByName(String refName) throws NessieNotFoundException {
    check(AccessOperation.VIEW_REFERENCE, refName, null);
    return super.getReferenceByName(refName);
  }

  @Override
  public EntriesResponse getEntries(String refName, EntriesParams params) throws NessieNotFoundException {
    check(AccessOperation.READ_ENTRIES, refName, null);
    return super.getEntries(refName, params);
  }

  @Override
  public LogResponse getCommitLog(String ref, CommitLogParams params) throws NessieNotFoundException {
    check(AccessOperation.LIST_COMMIT_LOG, ref, null);
    return super.getCommitLog(ref, params);
  }

  @Override
  public void assignTag(String tagName, String expectedHash, Reference assignTo)
      throws NessieNotFoundException, NessieConflictException {
    check(AccessOperation.ASSIGN_REFERENCE_TO_HASH, tagName, null);
    // The reference the tag will point at is read for its hash, so the caller must also be able to
    // view it.
    check(AccessOperation.VIEW_REFERENCE, assignTo.getName(), null);
    super.assignTag(tagName, expectedHash, assignTo);
  }

  @Override
  public void deleteTag(String tagName, String expectedHash) throws NessieConflictException, NessieNotFoundException {
    check(AccessOperation.DELETE_REFERENCE, tagName, null);
    super.deleteTag(tagName, expectedHash);
  }

  @Override
  public void assignBranch(String branchName, String expectedHash, Reference assignTo)
      throws NessieNotFoundException, NessieConflictException {
    check(AccessOperation.ASSIGN_REFERENCE_TO_HASH, branchName, null);
    check(AccessOperation.VIEW_REFERENCE, assignTo.getName(), null);
    super.assignBranch(branchName, expectedHash, assignTo);
  }

  @Override
  public void deleteBranch(String branchName, String expectedHash)
      throws NessieConflictException, NessieNotFoundException {
    check(AccessOperation.DELETE_REFERENCE, branchName, null);
    super.deleteBranch(branchName, expectedHash);
  }

  @Override
  public void transplantCommitsIntoBranch(
      String branchName, String expectedHash, String message, Transplant transplant)
      throws NessieNotFoundException, NessieConflictException {
    check(AccessOperation.COMMIT_CHANGE_AGAINST_REFERENCE, branchName, null);
    // The commits come from the transplant's source reference, so viewing that reference is
    // required as well as committing to the target.
    check(AccessOperation.VIEW_REFERENCE, transplant.getFromRefName(), null);
    super.transplantCommitsIntoBranch(branchName, expectedHash, message, transplant);
  }

  @Override
  public void mergeRefIntoBranch(String branchName, String expectedHash, Merge merge)
      throws NessieNotFoundException, NessieConflictException {
    check(AccessOperation.COMMIT_CHANGE_AGAINST_REFERENCE, branchName, null);
    // A merge reads from its source reference, so VIEW_REFERENCE on it is checked after the commit
    // right on the target branch.
    check(AccessOperation.VIEW_REFERENCE, merge.getFromRefName(), null);
    super.mergeRefIntoBranch(branchName, expectedHash, merge);
  }

  @Override
  public Branch commitMultipleOperations(String branchName, String expectedHash, Operations operations)
      throws NessieNotFoundException, NessieConflictException {
    check(AccessOperation.COMMIT_CHANGE_AGAINST_REFERENCE, branchName, null);
    // Each operation adds a check keyed by its contents key, on top of the branch-level check. For
    // example, a Put of a.t plus a Delete of b makes three checks in all; an operation that is
    // neither Put nor Delete gets only the branch check.
    for (Operation op : operations.getOperations()) {
      if (op instanceof Operation.Put) {
        check(AccessOperation.UPDATE_ENTITY, branchName, op.getKey());
      } else if (op instanceof Operation.Delete) {
        check(AccessOperation.DELETE_ENTITY, branchName, op.getKey());
      }
    }
    return super.commitMultipleOperations(branchName, expectedHash, operations);
  }
}
