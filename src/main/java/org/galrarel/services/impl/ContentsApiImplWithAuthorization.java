/*
 * Adds an access check before each contents read and then defers to the plain implementation. The
 * check uses the resolved reference name, so a null ref is checked as the default branch.
 */
package org.galrarel.services.impl;

import java.security.Principal;
import org.galrarel.error.NessieNotFoundException;
import org.galrarel.model.Contents;
import org.galrarel.model.ContentsKey;
import org.galrarel.model.MultiGetContentsRequest;
import org.galrarel.model.MultiGetContentsResponse;
import org.galrarel.services.authz.AccessChecker;
import org.galrarel.services.authz.AccessOperation;
import org.galrarel.services.config.ServerConfig;
import org.galrarel.versioned.VersionStore;

/** The contents service that asks the access checker before each read. */
public class ContentsApiImplWithAuthorization extends ContentsApiImpl {

  public ContentsApiImplWithAuthorization(
      ServerConfig config, VersionStore store, AccessChecker accessChecker, Principal principal) {
    super(config, store, accessChecker, principal);
  }

  @Override
  public Contents getContents(ContentsKey key, String ref, String hashOnRef) throws NessieNotFoundException {
    // The check runs before any store read, so a refusal comes before any not-found answer.
    check(AccessOperation.READ_ENTITY_VALUE, refOrDefault(ref), key);
    return super.getContents(key, ref, hashOnRef);
  }

  @Override
  public MultiGetContentsResponse getMultipleContents(String ref, String hashOnRef, MultiGetContentsRequest request)
      throws NessieNotFoundException {
    // Every requested key is checked first, and one refused key stops the whole request even if
    // the others are allowed. An empty key list checks nothing.
    request.getRequestedKeys().forEach(key -> check(AccessOperation.READ_ENTITY_VALUE, refOrDefault(ref), key));
    return super.getMultipleContents(ref, hashOnRef, request);
  }
}
