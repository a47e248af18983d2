/*
 * Binds each TreeApi operation to a JAX-RS resource under the trees path, taking and returning
 * JSON. References are addressed by path segments, while expectedHash and the other options travel
 * as query parameters. Request objects such as Reference, Merge, Transplant and Operations form
 * the JSON body. GET reads, PUT assigns, DELETE removes, and POST creates a reference or changes a
 * branch.
 */
package org.galrarel.api.http;

import java.util.List;
import javax.ws.rs.BeanParam;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import org.galrarel.api.TreeApi;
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

@Path("trees")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public interface HttpTreeApi extends TreeApi {

  @Override
  @GET
  List<Reference> getAllReferences();

  /**
   * The bare tree path serves two verbs: GET returns the default branch and POST creates a
   * reference.
   */
  @Override
  @GET
  @Path("tree")
  Branch getDefaultBranch() throws NessieNotFoundException;

  @Override
  @POST
  @Path("tree")
  Reference createReference(@QueryParam("sourceRefName") String sourceRefName, Reference reference)
      throws NessieNotFoundException, NessieConflictException;

  @Override
  @GET
  @Path("tree/{ref}")
  Reference getReferenceByName(@PathParam("ref") String refName) throws NessieNotFoundException;

  @Override
  @GET
  @Path("tree/{ref}/entries")
  EntriesResponse getEntries(@PathParam("ref") String refName, @BeanParam EntriesParams params)
      throws NessieNotFoundException;

  @Override
  @GET
  @Path("tree/{ref}/log")
  LogResponse getCommitLog(@PathParam("ref") String ref, @BeanParam CommitLogParams params)
      throws NessieNotFoundException;

  /**
   * Tags and branches have separate paths, so the URL rather than the body tells the server which
   * kind of reference to move or delete.
   */
  @Override
  @PUT
  @Path("tag/{tagName}")
  void assignTag(
      @PathParam("tagName") String tagName,
      @QueryParam("expectedHash") String expectedHash,
      Reference assignTo)
      throws NessieNotFoundException, NessieConflictException;

  @Override
  @DELETE
  @Path("tag/{tagName}")
  void deleteTag(@PathParam("tagName") String tagName, @QueryParam("expectedHash") String expectedHash)
      throws NessieConflictException, NessieNotFoundException;

  @Override
  @PUT
  @Path("branch/{branchName}")
  void assignBranch(
      @PathParam("branchName") String branchName,
      @QueryParam("expectedHash") String expectedHash,
      Reference assignTo)
      throws NessieNotFoundException, NessieConflictException;

  @Override
  @DELETE
  @Path("branch/{branchName}")
  void deleteBranch(
      @PathParam("branchName") String branchName, @QueryParam("expectedHash") String expectedHash)
      throws NessieConflictException, NessieNotFoundException;

  /**
   * Transplant, merge and commit are POSTs on sub-paths of the target branch.
   */
  @Override
  @POST
  @Path("branch/{branchName}/transplant")
  void transplantCommitsIntoBranch(
      @PathParam("branchName") String branchName,
      @QueryParam("expectedHash") String expectedHash,
      @QueryParam("message") String message,
      Transplant transplant)
      throws NessieNotFoundException, NessieConflictException;

  @Override
  @POST
  @Path("branch/{branchName}/merge")
  void mergeRefIntoBranch(
      @PathParam("branchName") String branchName,
      @QueryParam("expectedHash") String expectedHash,
      Merge merge)
      throws NessieNotFoundException, NessieConflictException;

  /**
   * Answers with the branch at the hash of the new commit.
   */
  @Override
  @POST
  @Path("branch/{branchName}/commit")
  Branch commitMultipleOperations(
      @PathParam("branchName") String branchName,
      @QueryParam("expectedHash") String expectedHash,
      Operations operations)
      throws NessieNotFoundException, NessieConflictException;
}
