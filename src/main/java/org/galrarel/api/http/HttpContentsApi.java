/*
 * Binds the contents reads to HTTP under the path contents. A single key is read with a GET that
 * carries the key in the path. Several keys are read with a POST that carries a JSON body. Both
 * reads take ref and hashOnRef as query parameters.
 */
package org.galrarel.api.http;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import org.galrarel.api.ContentsApi;
import org.galrarel.error.NessieNotFoundException;
import org.galrarel.model.Contents;
import org.galrarel.model.ContentsKey;
import org.galrarel.model.MultiGetContentsRequest;
import org.galrarel.model.MultiGetContentsResponse;

@Path("contents")
public interface HttpContentsApi extends ContentsApi {

  @Override
  @GET
  @Produces(MediaType.APPLICATION_JSON)
  @Path("{key}")
  Contents getContents(
      @PathParam("key") ContentsKey key,
      @QueryParam("ref") String ref,
      @QueryParam("hashOnRef") String hashOnRef)
      throws NessieNotFoundException;

  @Override
  @POST
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes(MediaType.APPLICATION_JSON)
  MultiGetContentsResponse getMultipleContents(
      @QueryParam("ref") String ref,
      @QueryParam("hashOnRef") String hashOnRef,
      MultiGetContentsRequest request)
      throws NessieNotFoundException;
}
