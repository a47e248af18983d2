/*
 * Exposes the tree API over HTTP: references, entries, commit log, tag and branch moves, merges,
 * transplants and commits. Every method builds a new TreeApiImplWithAuthorization for the caller's
 * principal and makes one call on it, so authorization and the translation of store errors happen
 * there. NessieNotFoundException and NessieConflictException pass out unchanged to the exception
 * mappers.
 */
package org.galrarel.services.rest;

import java.util.List;
import javax.enterprise.context.RequestScoped;
import javax.inject.Inject;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.SecurityContext;
import org.galrarel.api.TreeApi;
import org.galrarel.api.http.HttpTreeApi;
import org.galrarel.api.params.CommitLogParams;
import org.galrarel.api.params.EntriesParams;
import org.galrarel.error.NessieConflictException;
import org.galrarel.error.NessieNotFoundException;
import org.galrarel.model.Branch;
import org.galrarel.model.EntriesResponse;
import org.galrarel.model.LogResponse;
import org.galrarel.model.Merge;
import org.galrarel.model.Operations;
import org.galrarel.model.Reference;
import org.galrarel.model.Transplant;
import org.galrarel.services.authz.AccessChecker;
import org.galrarel.services.config.ServerConfig;
import org.galrarel.services.impl.TreeApiImplWithAuthorization;
import org.galrarel.versioned.VersionStore;

/** The tree service, as REST, for the request's principal. */
@RequestScoped
public class RestTreeResource implements HttpTreeApi {

  /**
   * These are shared injected collaborators; only the principal differs from one request to the
   * next.
   */
  private final ServerConfig config;
  private final VersionStore store;
  private final AccessChecker accessChecker;

  /**
   * Set by JAX-RS for each request; when it is null, calls run with a null principal.
   */
  @Context SecurityContext securityContext;

  // Mandated by CDI 2.0
  public RestTreeResource() {
    // The no-argument form leaves all collaborators null, so an instance built this way cannot
    // serve calls.
    this(null, null, null);
  }

  @Inject
  public RestTreeResource(ServerConfig config, VersionStore store, AccessChecker accessChecker) {
    this.config = config;
    this.store = store;
    this.accessChecker = accessChecker;
  }

  /**
   * Called once in each method, so no service state carries over from one call to the next.
   */
  private TreeApi resource() {
    return new TreeApiImplWithAuthorization(
        config, store, accessChecker, securityContext == null ? null : securityContext.getUserPrincipal());
  }

  @Override
  public List<Reference> getAllReferences() {
    return resource().getAllReferences();
  }

  @Override
  public Branch getDefaultBranch() throws NessieNotFoundException {
    return resource().getDefaultBranch();
  }

  @Override
  public Reference createReference(String sourceRefName, Reference reference)
      throws NessieNotFoundException, NessieConflictException {
    // sourceRefName is handed on as given; the tree service decides what a null value means.
    return resource().createReference(sourceRefName, reference);
  }

  @Override
  public Reference getReferenceByName(String refName) throws NessieNotFoundException {
    return resource().getReferenceByName(refName);
  }

  @Override
  public EntriesResponse getEntries(String refName, EntriesParams params) throws NessieNotFoundException {
    return resource().getEntries(refName, params);
  }

  @Override
  public LogResponse getCommitLog(String ref, CommitLogParams params) throws NessieNotFoundException {
    return resource().getCommitLog(ref, params);
  }

  /**
   * expectedHash is passed on unchanged; the version store rejects the move when the reference is
   * not at that hash.
   */
  @Override
  public void assignTag(String tagName, String expectedHash, Reference assignTo)
      throws NessieNotFoundException, NessieConflictException {
    resource().assignTag(tagName, expectedHash, assignTo);
  }

  @Override
  public void deleteTag(String tagName, String expectedHash)
      throws NessieConflictException, NessieNotFoundException {
    // Tags and branches are deleted through separate calls because the store looks up a reference
    // by both name and type.
    resource().deleteTag(tagName, expectedHash);
  }

  @Override
  public void assignBranch(String branchName, String expectedHash, Reference assignTo)
      throws NessieNotFoundException, NessieConflictException {
    resource().assignBranch(branchName, expectedHash, assignTo);
  }

  @Override
  public void deleteBranch(String branchName, String expectedHash)
      throws NessieConflictException, NessieNotFoundException {
    resource().deleteBranch(branchName, expectedHash);
  }

  @Override
  public void transplantCommitsIntoBranch(String branchName, String expectedHash, String message, Transplant transplant)
      throws NessieNotFoundException, NessieConflictException {
    // The commits are replayed onto the branch as new commits; the tree service decides how
    // message is used.
    resource().transplantCommitsIntoBranch(branchName, expectedHash, message, transplant);
  }

  @Override
  public void mergeRefIntoBranch(String branchName, String expectedHash, Merge merge)
      throws NessieNotFoundException, NessieConflictException {
    // Only the commits that the branch lacks are replayed, so a ref already on the branch changes
    // nothing.
    resource().mergeRefIntoBranch(branchName, expectedHash, merge);
  }

  @Override
  public Branch commitMultipleOperations(String branchName, String expectedHash, Operations operations)
      throws NessieNotFoundException, NessieConflictException {
    // Returns the branch at its new head, so the client can use that hash as expectedHash for its
    // next commit.
    return resource().commitMultipleOperations(branchName, expectedHash, operations);
  }
}
