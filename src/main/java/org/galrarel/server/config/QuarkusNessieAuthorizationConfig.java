package org.galrarel.server.config;

import io.smallrye.config.ConfigMapping;
import io.smallrye.config.WithDefault;
import io.smallrye.config.WithName;
import java.util.Map;

@ConfigMapping(prefix = "nessie.server.authorization")
public interface QuarkusNessieAuthorizationConfig {

  /** Whether the rules decide what a request may do; when false, everything is allowed. */
  @WithName("enabled")
  @WithDefault("false")
  boolean enabled();

  /** CEL expressions by name over {@code op}, {@code role}, {@code ref} and {@code path}. */
  @WithName("rules")
  Map<String, String> rules();
}
