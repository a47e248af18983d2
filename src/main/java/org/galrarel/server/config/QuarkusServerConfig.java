/*
 * Reads the settings declared by ServerConfig from configuration under the nessie.server prefix.
 */
package org.galrarel.server.config;

import io.quarkus.arc.config.ConfigProperties;
import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.galrarel.services.config.ServerConfig;

/**
 * Quarkus generates the implementation, and each method maps to the property named on it.
 */
@ConfigProperties(prefix = "nessie.server")
public interface QuarkusServerConfig extends ServerConfig {

  @Override
  @ConfigProperty(name = "default-branch")
  String getDefaultBranch();

  @Override
  @ConfigProperty(name = "send-stacktrace-to-client")
  boolean sendStacktraceToClient();
}
