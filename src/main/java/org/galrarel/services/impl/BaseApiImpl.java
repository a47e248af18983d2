/*
 * Service implementations extend this class to reach the version store and the access checker on
 * behalf of one principal. Subclasses pass each store call as a lambda to read or write, which run
 * it at once and turn the store's checked failures into the API's own exceptions. check forwards
 * the held principal, together with the operation, reference name and key, to the access checker;
 * it returns nothing, so a refusal can only surface as an exception from the checker.
 */
package org.galrarel.services.impl;

import java.security.Principal;
import org.galrarel.error.NessieConflictException;
import org.galrarel.error.NessieNotFoundException;
import org.galrarel.model.ContentsKey;
import org.galrarel.services.authz.AccessChecker;
import org.galrarel.services.authz.AccessOperation;
import org.galrarel.services.config.ServerConfig;
import org.galrarel.versioned.ReferenceAlreadyExistsException;
import org.galrarel.versioned.ReferenceConflictException;
import org.galrarel.versioned.ReferenceNotFoundException;
import org.galrarel.versioned.VersionStore;

/** What the tree and contents services share: the store, and its failures as the API's. */
abstract class BaseApiImpl {

  /**
   * A store call that can only fail with a missing reference; Supplier could not carry the checked
   * exception.
   */
  interface StoreRead<T> {
    T run() throws ReferenceNotFoundException;
  }

  /**
   * A store call that may also fail because a reference moved, a key conflicted, or a name is
   * already taken.
   */
  interface StoreWrite<T> {
    T run() throws ReferenceNotFoundException, ReferenceConflictException, ReferenceAlreadyExistsException;
  }

  protected final ServerConfig config;
  protected final VersionStore store;
  private final AccessChecker accessChecker;
  /**
   * The caller the checks are made for; the REST resources pass null when they have no security
   * context.
   */
  protected final Principal principal;

  protected BaseApiImpl(ServerConfig config, VersionStore store, AccessChecker accessChecker, Principal principal) {
    this.config = config;
    this.store = store;
    this.accessChecker = accessChecker;
    this.principal = principal;
  }

  protected void check(AccessOperation op, String ref, ContentsKey path) {
    accessChecker.check(principal, op, ref, path);
  }

  protected static <T> T read(StoreRead<T> call) throws NessieNotFoundException {
    try {
      return call.run();
    } catch (ReferenceNotFoundException e) {
      // The store's message and the cause are kept, so the client sees the same text the store
      // produced.
      throw new NessieNotFoundException(e.getMessage(), e);
    }
  }

  protected static <T> T write(StoreWrite<T> call) throws NessieNotFoundException, NessieConflictException {
    try {
      return call.run();
    } catch (ReferenceNotFoundException e) {
      throw new NessieNotFoundException(e.getMessage(), e);
    } catch (ReferenceConflictException | ReferenceAlreadyExistsException e) {
      // An existing name and a conflict both map to one API error, so a client cannot tell them
      // apart by type.
      throw new NessieConflictException(e.getMessage(), e);
    }
  }
}
