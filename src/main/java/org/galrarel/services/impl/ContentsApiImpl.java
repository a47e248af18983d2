/*
 * Reads contents at a reference, or at a given commit on it, from the version store, with no
 * access checks of its own. A null reference means the server's default branch. A given hash must
 * be reachable from that reference's head, which hashOnRef checks. Store failures reach the caller
 * as NessieNotFoundException through read.
 */
package org.galrarel.services.impl;

import java.security.Principal;
import java.util.Collections;
import java.util.stream.Collectors;
import org.galrarel.api.ContentsApi;
import org.galrarel.error.NessieNotFoundException;
import org.galrarel.model.Contents;
import org.galrarel.model.ContentsKey;
import org.galrarel.model.ImmutableMultiGetContentsResponse;
import org.galrarel.model.MultiGetContentsRequest;
import org.galrarel.model.MultiGetContentsResponse;
import org.galrarel.model.MultiGetContentsResponse.ContentsWithKey;
import org.galrarel.services.authz.AccessChecker;
import org.galrarel.services.config.ServerConfig;
import org.galrarel.versioned.VersionStore;

public class ContentsApiImpl extends BaseApiImpl implements ContentsApi {

  public ContentsApiImpl(ServerConfig config, VersionStore store, AccessChecker accessChecker, Principal principal) {
    super(config, store, accessChecker, principal);
  }

  /**
   * Protected so that the authorizing subclass checks the same name that the read then uses.
   */
  protected String refOrDefault(String ref) {
    return ref == null ? config.getDefaultBranch() : ref;
  }

  @Override
  public Contents getContents(ContentsKey key, String ref, String hashOnRef) throws NessieNotFoundException {
    // getValues leaves out keys that do not exist, so a missing key shows up here as null rather
    // than as an exception.
    Contents contents =
        read(() -> store.getValues(store.hashOnRef(refOrDefault(ref), hashOnRef), Collections.singleton(key)))
            .get(key);
    if (contents == null) {
      // For example, a key a.b on a null ref with default branch main gives "Contents of 'a.b' not
      // found on 'main'", with the key rendered by its toString.
      throw new NessieNotFoundException(String.format("Contents of '%s' not found on '%s'", key, refOrDefault(ref)));
    }
    return contents;
  }

  @Override
  public MultiGetContentsResponse getMultipleContents(String ref, String hashOnRef, MultiGetContentsRequest request)
      throws NessieNotFoundException {
    // Keys that do not exist at the hash are left out of the response instead of failing it. With
    // PersistVersionStore, entries follow the order of the requested keys.
    return ImmutableMultiGetContentsResponse.builder()
        .contents(
            read(() -> store.getValues(store.hashOnRef(refOrDefault(ref), hashOnRef), request.getRequestedKeys()))
                .entrySet().stream()
                .map(e -> ContentsWithKey.of(e.getKey(), e.getValue()))
                .collect(Collectors.toList()))
        .build();
  }
}
