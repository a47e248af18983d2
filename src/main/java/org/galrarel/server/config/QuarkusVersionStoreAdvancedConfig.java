/*
 * Supplies both database adapter configurations from properties under
 * nessie.version.store.advanced, so a single bean serves either kind of adapter.
 */
package org.galrarel.server.config;

import io.smallrye.config.ConfigMapping;
import io.smallrye.config.WithDefault;
import io.smallrye.config.WithName;
import org.galrarel.versioned.persist.adapter.DatabaseAdapterConfig;
import org.galrarel.versioned.persist.nontx.NonTransactionalDatabaseAdapterConfig;
import org.galrarel.versioned.persist.tx.TxDatabaseAdapterConfig;

@ConfigMapping(prefix = "nessie.version.store.advanced")
public interface QuarkusVersionStoreAdvancedConfig
    extends NonTransactionalDatabaseAdapterConfig, TxDatabaseAdapterConfig {

  /**
   * The default comes from DatabaseAdapterConfig's constant, which the string concatenation turns
   * into text.
   */
  @Override
  @WithName("commit-retries")
  @WithDefault("" + DatabaseAdapterConfig.DEFAULT_COMMIT_RETRIES)
  int getCommitRetries();
}
