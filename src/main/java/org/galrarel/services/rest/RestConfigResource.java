/*
 * Answers the configuration request with the default branch from the server configuration and the
 * application version from MicroProfile Config. The version is looked up on every call under
 * quarkus.application.version and is null when that property is unset.
 */
package org.galrarel.services.rest;

import javax.enterprise.context.RequestScoped;
import javax.inject.Inject;
import org.eclipse.microprofile.config.ConfigProvider;
import org.galrarel.api.http.HttpConfigApi;
import org.galrarel.model.ImmutableNessieConfiguration;
import org.galrarel.model.NessieConfiguration;
import org.galrarel.services.config.ServerConfig;

/** The server's configuration, as REST. */
@RequestScoped
public class RestConfigResource implements HttpConfigApi {

  private final ServerConfig config;

  @Inject
  public RestConfigResource(ServerConfig config) {
    this.config = config;
  }

  @Override
  public NessieConfiguration getConfig() {
    return ImmutableNessieConfiguration.builder()
        .defaultBranch(config.getDefaultBranch())
        .version(ConfigProvider.getConfig().getOptionalValue("quarkus.application.version", String.class).orElse(null))
        .build();
  }
}
