package org.galrarel.services.authz;

import java.security.AccessControlException;
import java.security.Principal;
import javax.annotation.Nullable;
import org.galrarel.model.ContentsKey;

/** Decides whether a principal may do an operation on a reference, and on a key of it. */
public interface AccessChecker {

  /** Returns when allowed; otherwise throws {@link AccessControlException}. */
  void check(@Nullable Principal principal, AccessOperation op, String ref, @Nullable ContentsKey path);
}
