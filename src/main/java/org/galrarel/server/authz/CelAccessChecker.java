package org.galrarel.server.authz;

import java.security.Principal;
import javax.inject.Inject;
import javax.inject.Singleton;
import org.galrarel.model.ContentsKey;
import org.galrarel.server.config.QuarkusNessieAuthorizationConfig;
import org.galrarel.services.authz.AccessChecker;
import org.galrarel.services.authz.AccessOperation;

/** Allows everything while authorization is disabled. */
@Singleton
public class CelAccessChecker implements AccessChecker {

  private final QuarkusNessieAuthorizationConfig config;

  @Inject
  public CelAccessChecker(QuarkusNessieAuthorizationConfig config) {
    this.config = config;
  }

  @Override
  public void check(Principal principal, AccessOperation op, String ref, ContentsKey path) {
    if (!config.enabled()) {
      return;
    }
  }
}
