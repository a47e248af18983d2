/*
 * Enforces access rules written as CEL expressions. At start-up, the constructor compiles each
 * configured rule once into a program and keeps it in a list. Each rule is compiled against four
 * string variables and must yield a boolean. For every request, check evaluates those programs
 * with the operation name, the caller's role, the reference and the dotted path. It returns at the
 * first rule that yields true. While authorization is enabled and no rules are configured, every
 * check throws.
 */
package org.galrarel.server.authz;

import dev.cel.common.CelException;
import dev.cel.common.types.SimpleType;
import dev.cel.compiler.CelCompiler;
import dev.cel.compiler.CelCompilerFactory;
import dev.cel.runtime.CelEvaluationException;
import dev.cel.runtime.CelRuntime;
import dev.cel.runtime.CelRuntimeFactory;
import io.quarkus.runtime.Startup;
import java.security.AccessControlException;
import java.security.Principal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.inject.Inject;
import javax.inject.Singleton;
import org.galrarel.model.ContentsKey;
import org.galrarel.server.config.QuarkusNessieAuthorizationConfig;
import org.galrarel.services.authz.AccessChecker;
import org.galrarel.services.authz.AccessOperation;

/**
 * Allows an operation when any authorization rule (a CEL expression over {@code op}, {@code role},
 * {@code ref} and {@code path}) is true; allows everything while authorization is disabled.
 */
@Startup
@Singleton
public class CelAccessChecker implements AccessChecker {

  private final QuarkusNessieAuthorizationConfig config;
  /**
   * Filled only by the constructor, in the order in which config.rules() yields its entries, and
   * only read afterwards.
   */
  private final List<CelRuntime.Program> rules = new ArrayList<>();

  /** Compiles every rule; one that does not compile fails the start-up. */
  @Inject
  public CelAccessChecker(QuarkusNessieAuthorizationConfig config) {
    this.config = config;
    // A rule that uses any other variable, or that does not yield a boolean, fails to compile.
    CelCompiler compiler =
        CelCompilerFactory.standardCelCompilerBuilder()
            .addVar("op", SimpleType.STRING)
            .addVar("role", SimpleType.STRING)
            .addVar("ref", SimpleType.STRING)
            .addVar("path", SimpleType.STRING)
            .setResultType(SimpleType.BOOL)
            .build();
    // A single runtime turns each compiled AST into a program that can be evaluated again and
    // again.
    CelRuntime runtime = CelRuntimeFactory.standardCelRuntimeBuilder().build();
    for (Map.Entry<String, String> rule : config.rules().entrySet()) {
      try {
        rules.add(runtime.createProgram(compiler.compile(rule.getValue()).getAst()));
      } catch (CelException e) {
        throw new IllegalArgumentException(
            "Authorization rule '" + rule.getKey() + "' does not compile: " + e.getMessage(), e);
      }
    }
  }

  @Override
  public void check(Principal principal, AccessOperation op, String ref, ContentsKey path) {
    if (!config.enabled()) {
      return;
    }
    // A null principal gets the empty role.
    String role = principal == null ? "" : principal.getName();
    // Map.of refuses null values, so role and path are replaced by empty strings here; ref is
    // passed as given and must not be null. For example, the key a.b gives the path a.b.
    Map<String, Object> vars =
        Map.of(
            "op", op.name(),
            "role", role,
            "ref", ref,
            "path", path == null ? "" : String.join(".", path.getElements()));
    for (CelRuntime.Program rule : rules) {
      try {
        // Only a result equal to Boolean.TRUE allows the operation, and the first such rule ends
        // the check.
        if (Boolean.TRUE.equals(rule.eval(vars))) {
          return;
        }
      } catch (CelEvaluationException e) {
        // a rule that fails to evaluate allows nothing
      }
    }
    // AccessControlException is unchecked, so it reaches the caller without a throws clause.
    throw new AccessControlException(
        String.format("'%s' is not allowed on reference '%s' for role '%s'", op, ref, role));
  }
}
