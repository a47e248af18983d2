package org.galrarel.services.config;

/** What the services read of the server's settings. */
public interface ServerConfig {

  /** The branch that a request without a reference reads. */
  String getDefaultBranch();

  /** Whether an error answer carries the server's stack trace. */
  boolean sendStacktraceToClient();
}
