package org.galrarel.server.filters;

import io.quarkus.vertx.web.RouteFilter;
import io.vertx.ext.web.RoutingContext;

/** Serves the web UI's page for the UI's own paths, so that a link to /tree/{ref} opens it. */
public class SinglePageAppRoutingFilter {

  /** Reroutes {@code /tree} and {@code /tree/...} to the page at {@code /}; other paths pass. */
  @RouteFilter(100)
  void rerouteUiPaths(RoutingContext rc) {
    String path = rc.normalizedPath();
    if (path.equals("/tree") || path.startsWith("/tree/")) {
      rc.reroute("/");
    } else {
      rc.next();
    }
  }
}
