/*
 * Chooses and tunes the version store from properties under nessie.version.store: the store type,
 * and whether metrics and tracing wrap the store.
 */
package org.galrarel.server.config;

import io.smallrye.config.ConfigMapping;
import io.smallrye.config.WithDefault;
import io.smallrye.config.WithName;

@ConfigMapping(prefix = "nessie.version.store")
public interface VersionStoreConfig {

  /**
   * Each constant selects one key-value store in VersionStoreFactory.
   */
  enum VersionStoreType {
    INMEMORY,
    ROCKS,
    DYNAMO,
    MONGO
  }

  @WithName("type")
  @WithDefault("INMEMORY")
  VersionStoreType getVersionStoreType();

  @WithName("trace.enable")
  @WithDefault("true")
  boolean isTracingEnabled();

  @WithName("metrics.enable")
  @WithDefault("true")
  boolean isMetricsEnabled();

  /**
   * Has its own mapping under a separate prefix, and only the ROCKS store reads it.
   */
  @ConfigMapping(prefix = "nessie.version.store.rocks")
  interface RocksVersionStoreConfig {

    @WithName("db-path")
    @WithDefault("/tmp/nessie-rocksdb")
    String getDbPath();
  }
}
