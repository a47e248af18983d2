/*
 * Exposes the contents API over HTTP, one request at a time. Each call builds a fresh
 * ContentsApiImplWithAuthorization for the request's user principal, so every read goes through
 * the access check. Nothing but the injected collaborators is kept between calls.
 */
package org.galrarel.services.rest;

import javax.enterprise.context.RequestScoped;
import javax.inject.Inject;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.SecurityContext;
import org.galrarel.api.ContentsApi;
import org.galrarel.api.http.HttpContentsApi;
import org.galrarel.error.NessieNotFoundException;
import org.galrarel.model.Contents;
import org.galrarel.model.ContentsKey;
import org.galrarel.model.MultiGetContentsRequest;
import org.galrarel.model.MultiGetContentsResponse;
import org.galrarel.services.authz.AccessChecker;
import org.galrarel.services.config.ServerConfig;
import org.galrarel.services.impl.ContentsApiImplWithAuthorization;
import org.galrarel.versioned.VersionStore;

/** The contents service, as REST, for the request's principal. */
@RequestScoped
public class RestContentsResource implements HttpContentsApi {

  private final ServerConfig config;
  private final VersionStore store;
  private final AccessChecker accessChecker;

  /**
   * Set by JAX-RS for each request; when it is null, the service is built with a null principal.
   */
  @Context SecurityContext securityContext;

  // Mandated by CDI 2.0
  public RestContentsResource() {
    this(null, null, null);
  }

  @Inject
  public RestContentsResource(ServerConfig config, VersionStore store, AccessChecker accessChecker) {
    this.config = config;
    this.store = store;
    this.accessChecker = accessChecker;
  }

  /**
   * The service is built per call rather than held in a field, because the principal comes from
   * the security context of the current request.
   */
  private ContentsApi resource() {
    return new ContentsApiImplWithAuthorization(
        config, store, accessChecker, securityContext == null ? null : securityContext.getUserPrincipal());
  }

  @Override
  public Contents getContents(ContentsKey key, String ref, String hashOnRef) throws NessieNotFoundException {
    // A missing key or reference passes out as NessieNotFoundException, which the exception
    // mappers turn into an answer.
    return resource().getContents(key, ref, hashOnRef);
  }

  @Override
  public MultiGetContentsResponse getMultipleContents(String ref, String hashOnRef, MultiGetContentsRequest request)
      throws NessieNotFoundException {
    // Keys that do not exist are left out of the response, not reported as errors.
    return resource().getMultipleContents(ref, hashOnRef, request);
  }
}
