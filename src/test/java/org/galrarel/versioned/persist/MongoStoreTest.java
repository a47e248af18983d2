package org.galrarel.versioned.persist;

import com.mongodb.client.MongoClients;
import de.bwaldvogel.mongo.MongoServer;
import io.quarkus.test.common.QuarkusTestResourceLifecycleManager;
import io.quarkus.test.junit.QuarkusTest;
import io.quarkus.test.junit.QuarkusTestProfile;
import io.quarkus.test.junit.TestProfile;
import java.util.List;
import java.util.Map;
import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.galrarel.stubs.MongoStandIn;
import org.galrarel.versioned.persist.adapter.KeyValueStore;
import org.galrarel.versioned.persist.mongo.MongoKeyValueStore;

@QuarkusTest
@TestProfile(MongoStoreTest.Profile.class)
class MongoStoreTest extends StoreTestBase {

  public static class Profile implements QuarkusTestProfile {
    @Override
    public Map<String, String> getConfigOverrides() {
      return config("MONGO");
    }

    @Override
    public List<TestResourceEntry> testResources() {
      return List.of(new TestResourceEntry(StandIn.class));
    }
  }

  /** The MongoDB stand-in on a free loopback port. */
  public static class StandIn implements QuarkusTestResourceLifecycleManager {
    private MongoServer server;

    @Override
    public Map<String, String> start() {
      server = MongoStandIn.start(0);
      // The bound port is read from the server's local address and set as the connection string.
      return Map.of(
          "quarkus.mongodb.connection-string",
          "mongodb://127.0.0.1:" + server.getLocalAddress().getPort());
    }

    @Override
    public void stop() {
      server.shutdownNow();
    }
  }

  /**
   * This is the connection string set by the resource's start, injected into the test.
   */
  @ConfigProperty(name = "quarkus.mongodb.connection-string")
  String connectionString;

  @Override
  KeyValueStore store() {
    // Each call opens a new client on that string and builds the store with the name "cas".
    return new MongoKeyValueStore(MongoClients.create(connectionString), "cas");
  }
}
