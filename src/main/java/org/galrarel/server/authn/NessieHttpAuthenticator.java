/*
 * Extends the Quarkus HTTP authenticator so that each request first goes through the configured
 * mechanisms and identity providers. Only then does it add its own check, and only for API paths.
 * Marked as an @Alternative with @Priority, it replaces the default authenticator bean. When
 * authentication is disabled, it hands back the usual result unchanged.
 */
package org.galrarel.server.authn;

import io.quarkus.security.AuthenticationFailedException;
import io.quarkus.security.identity.IdentityProvider;
import io.quarkus.security.identity.SecurityIdentity;
import io.quarkus.vertx.http.runtime.security.HttpAuthenticationMechanism;
import io.quarkus.vertx.http.runtime.security.HttpAuthenticator;
import io.smallrye.mutiny.Uni;
import io.vertx.ext.web.RoutingContext;
import javax.annotation.Priority;
import javax.enterprise.inject.Alternative;
import javax.enterprise.inject.Instance;
import javax.inject.Inject;
import javax.inject.Singleton;
import org.galrarel.server.config.QuarkusNessieAuthenticationConfig;

/**
 * Refuses an API request that has no authenticated identity with 401 while authentication is
 * enabled.
 */
@Alternative
@Priority(1)
@Singleton
public class NessieHttpAuthenticator extends HttpAuthenticator {

  /**
   * Compared as a plain prefix of the normalized request path.
   */
  private static final String API_PATH = "/api/v1";

  private final QuarkusNessieAuthenticationConfig config;

  @Inject
  public NessieHttpAuthenticator(
      QuarkusNessieAuthenticationConfig config,
      Instance<HttpAuthenticationMechanism> mechanisms,
      Instance<IdentityProvider<?>> providers) {
    super(mechanisms, providers);
    this.config = config;
  }

  @Override
  public Uni<SecurityIdentity> attemptAuthentication(RoutingContext context) {
    // Runs the normal authentication first, so the identity checked below is the one that the
    // mechanisms produced.
    Uni<SecurityIdentity> identity = super.attemptAuthentication(context);
    // Outside the API, or while authentication is off, an anonymous identity passes as it is.
    if (!config.enabled() || !context.normalizedPath().startsWith(API_PATH)) {
      return identity;
    }
    return identity
        .onItem()
        .transform(
            id -> {
              // Throwing inside transform turns the Uni into a failure that carries this
              // exception.
              if (id == null || id.isAnonymous()) {
                throw new AuthenticationFailedException("Authentication required");
              }
              return id;
            });
  }
}
