/*
 * Produces the single VersionStore that the server injects. getVersionStore has keyValueStore pick
 * the key-value store for the configured type. It wraps that store in a PersistVersionStore with
 * the advanced settings and makes sure the default branch exists. Only after that does it add the
 * timing and tracing proxies, each only when enabled. keyValueStore reads only the configuration
 * or client that the chosen type needs.
 */
package org.galrarel.server.providers;

import io.micrometer.core.instrument.MeterRegistry;
import io.opentracing.Tracer;
import io.quarkus.mongodb.runtime.MongoClientBeanUtil;
import io.quarkus.mongodb.runtime.MongoClients;
import javax.enterprise.context.Dependent;
import javax.enterprise.inject.Instance;
import javax.enterprise.inject.Produces;
import javax.inject.Inject;
import javax.inject.Singleton;
import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.galrarel.server.config.QuarkusVersionStoreAdvancedConfig;
import org.galrarel.server.config.VersionStoreConfig;
import org.galrarel.services.config.ServerConfig;
import org.galrarel.versioned.NamedRef;
import org.galrarel.versioned.ReferenceAlreadyExistsException;
import org.galrarel.versioned.ReferenceNotFoundException;
import org.galrarel.versioned.VersionStore;
import org.galrarel.versioned.persist.adapter.KeyValueStore;
import org.galrarel.versioned.persist.adapter.PersistVersionStore;
import org.galrarel.versioned.persist.dynamo.DynamoKeyValueStore;
import org.galrarel.versioned.persist.inmem.InMemoryKeyValueStore;
import org.galrarel.versioned.persist.mongo.MongoKeyValueStore;
import org.galrarel.versioned.persist.rocks.RocksKeyValueStore;
import org.jboss.logging.Logger;
import software.amazon.awssdk.services.dynamodb.DynamoDbClient;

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
  /** Looked up only when the DYNAMO store is chosen. */
  @Inject Instance<DynamoDbClient> dynamoClient;
  /**
   * Makes the MongoClient only when the MONGO store is chosen: a MongoClient injection point would
   * have the extension create and connect the client at every start.
   */
  @Inject Instance<MongoClients> mongoClients;

  /**
   * Only the MONGO store uses this database name.
   */
  @ConfigProperty(name = "quarkus.mongodb.database")
  String mongoDatabase;

  @Produces
  @Singleton
  public VersionStore getVersionStore() {
    VersionStoreConfig.VersionStoreType type = storeConfig.getVersionStoreType();
    LOGGER.infof("Using %s version store", type);
    VersionStore store = new PersistVersionStore(keyValueStore(type), advancedConfig);
    try {
      // Runs before any proxy is added, so creating the branch is neither timed nor traced.
      store.create(serverConfig.getDefaultBranch(), NamedRef.Type.BRANCH, VersionStore.NO_ANCESTOR);
    } catch (ReferenceAlreadyExistsException e) {
      // kept from an earlier start
    } catch (ReferenceNotFoundException e) {
      // A missing reference cannot be handled here, so it is rethrown unchecked and the store is
      // not produced.
      throw new IllegalStateException(e);
    }
    if (storeConfig.isMetricsEnabled()) {
      store = VersionStoreProxies.timed(store, meterRegistry);
    }
    // Applied after timing, so the traced proxy is the outer one and receives each call first.
    if (storeConfig.isTracingEnabled()) {
      store = VersionStoreProxies.traced(store, tracer);
    }
    return store;
  }

  private KeyValueStore keyValueStore(VersionStoreConfig.VersionStoreType type) {
    switch (type) {
      case INMEMORY:
        return new InMemoryKeyValueStore();
      case ROCKS:
        return new RocksKeyValueStore(rocksConfig.getDbPath());
      case DYNAMO:
        return new DynamoKeyValueStore(dynamoClient.get());
      case MONGO:
        // Creates the client under the default client name and opens the configured database.
        return new MongoKeyValueStore(
            mongoClients.get().createMongoClient(MongoClientBeanUtil.DEFAULT_MONGOCLIENT_NAME),
            mongoDatabase);
      default:
        // Reached only by a type constant that has no case above.
        throw new IllegalStateException("Version store type not supported: " + type);
    }
  }
}
