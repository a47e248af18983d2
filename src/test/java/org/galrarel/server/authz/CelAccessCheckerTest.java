/*
 * Builds a CelAccessChecker from named rule expressions, with authorization switched on. It checks
 * three outcomes: no rule denies, a rule that is false for the request denies, and a rule that
 * does not compile fails at construction.
 */
package org.galrarel.server.authz;

import static org.junit.jupiter.api.Assertions.assertThrows;

import java.security.AccessControlException;
import java.util.Map;
import org.galrarel.server.config.QuarkusNessieAuthorizationConfig;
import org.galrarel.services.authz.AccessOperation;
import org.junit.jupiter.api.Test;

class CelAccessCheckerTest {

  /**
   * enabled is fixed to true and rules returns the given map, so each test varies only the rules.
   */
  private static CelAccessChecker checker(Map<String, String> rules) {
    return new CelAccessChecker(
        new QuarkusNessieAuthorizationConfig() {
          @Override
          public boolean enabled() {
            return true;
          }

          @Override
          public Map<String, String> rules() {
            return rules;
          }
        });
  }

  @Test
  void noRuleDenies() {
    assertThrows(
        AccessControlException.class,
        () -> checker(Map.of()).check(() -> "alice", AccessOperation.VIEW_REFERENCE, "main", null));
  }

  @Test
  void falseRuleDenies() {
    // The rule needs ref dev and path db.t1, but the request names main and no path, so it is
    // false and access is denied.
    CelAccessChecker checker = checker(Map.of("r", "ref == 'dev' && path == 'db.t1'"));
    assertThrows(
        AccessControlException.class,
        () -> checker.check(null, AccessOperation.UPDATE_ENTITY, "main", null));
  }

  @Test
  void ruleThatFailsToCompileFailsConstruction() {
    // The expression ends after its operator, so it cannot compile.
    assertThrows(IllegalArgumentException.class, () -> checker(Map.of("bad", "op ==")));
  }
}
