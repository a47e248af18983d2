package org.galrarel.api;

import org.galrarel.model.NessieConfiguration;

public interface ConfigApi {

  /** The server's default branch and version. */
  NessieConfiguration getConfig();
}
