package org.galrarel.server.providers;

import io.micrometer.core.instrument.MeterRegistry;
import io.opentracing.Tracer;
import javax.enterprise.context.Dependent;
import javax.enterprise.inject.Produces;
import javax.inject.Inject;
import javax.inject.Singleton;
import org.galrarel.server.config.QuarkusVersionStoreAdvancedConfig;
import org.galrarel.server.config.VersionStoreConfig;
import org.galrarel.services.config.ServerConfig;
import org.galrarel.versioned.NamedRef;
import org.galrarel.versioned.ReferenceAlreadyExistsException;
import org.galrarel.versioned.ReferenceNotFoundException;
import org.galrarel.versioned.VersionStore;
import org.galrarel.versioned.persist.adapter.KeyValueStore;
import org.galrarel.versioned.persist.adapter.PersistVersionStore;
import org.galrarel.versioned.persist.inmem.InMemoryKeyValueStore;
import org.jboss.logging.Logger;

/**
 * Builds the version store of the configured type, with the default branch in it, timed and traced
 * as configured.
 */
@Dependent
public class VersionStoreFactory {

  private static final Logger LOGGER = Logger.getLogger(VersionStoreFactory.class);

  @Inject VersionStoreConfig storeConfig;
  @Inject VersionStoreConfig.RocksVersionStoreConfig rocksConfig;
  @Inject QuarkusVersionStoreAdvancedConfig advancedConfig;
  @Inject ServerConfig serverConfig;
  @Inject MeterRegistry meterRegistry;
  @Inject Tracer tracer;

  @Produces
  @Singleton
  public VersionStore getVersionStore() {
    VersionStoreConfig.VersionStoreType type = storeConfig.getVersionStoreType();
    LOGGER.infof("Using %s version store", type);
    VersionStore store = new PersistVersionStore(keyValueStore(type), advancedConfig);
    try {
      store.create(serverConfig.getDefaultBranch(), NamedRef.Type.BRANCH, VersionStore.NO_ANCESTOR);
    } catch (ReferenceAlreadyExistsException e) {
      // kept from an earlier start
    } catch (ReferenceNotFoundException e) {
      throw new IllegalStateException(e);
    }
    if (storeConfig.isMetricsEnabled()) {
      store = VersionStoreProxies.timed(store, meterRegistry);
    }
    if (storeConfig.isTracingEnabled()) {
      store = VersionStoreProxies.traced(store, tracer);
    }
    return store;
  }

  private KeyValueStore keyValueStore(VersionStoreConfig.VersionStoreType type) {
    switch (type) {
      case INMEMORY:
        return new InMemoryKeyValueStore();
      default:
        throw new IllegalStateException("Version store type not supported: " + type);
    }
  }
}
