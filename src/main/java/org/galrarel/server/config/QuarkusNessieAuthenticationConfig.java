package org.galrarel.server.config;

import io.smallrye.config.ConfigMapping;
import io.smallrye.config.WithDefault;
import io.smallrye.config.WithName;

@ConfigMapping(prefix = "nessie.server.authentication")
public interface QuarkusNessieAuthenticationConfig {

  /** Whether a request to the API needs an authenticated identity. */
  @WithName("enabled")
  @WithDefault("false")
  boolean enabled();
}
