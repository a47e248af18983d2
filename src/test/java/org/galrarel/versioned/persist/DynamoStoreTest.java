package org.galrarel.versioned.persist;

import io.quarkus.test.common.QuarkusTestResourceLifecycleManager;
import io.quarkus.test.junit.QuarkusTest;
import io.quarkus.test.junit.QuarkusTestProfile;
import io.quarkus.test.junit.TestProfile;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import javax.inject.Inject;
import org.galrarel.stubs.DynamoStandIn;
import org.galrarel.versioned.persist.adapter.KeyValueStore;
import org.galrarel.versioned.persist.dynamo.DynamoKeyValueStore;
import software.amazon.awssdk.services.dynamodb.DynamoDbClient;

@QuarkusTest
@TestProfile(DynamoStoreTest.Profile.class)
class DynamoStoreTest extends StoreTestBase {

  public static class Profile implements QuarkusTestProfile {
    @Override
    public Map<String, String> getConfigOverrides() {
      return config("DYNAMO");
    }

    @Override
    public List<TestResourceEntry> testResources() {
      return List.of(new TestResourceEntry(StandIn.class));
    }
  }

  /** The DynamoDB stand-in on a free loopback port. */
  public static class StandIn implements QuarkusTestResourceLifecycleManager {
    private DynamoStandIn standIn;

    @Override
    public Map<String, String> start() {
      try {
        standIn = DynamoStandIn.start(0);
      } catch (IOException e) {
        // start declares no checked exceptions, so the IOException is rethrown unchecked and fails
        // the start.
        throw new IllegalStateException(e);
      }
      return Map.of("quarkus.dynamodb.endpoint-override", "http://127.0.0.1:" + standIn.port());
    }

    @Override
    public void stop() {
      standIn.stop();
    }
  }

  @Inject DynamoDbClient client;

  @Override
  KeyValueStore store() {
    // Each call builds a new store over the one injected client.
    return new DynamoKeyValueStore(client);
  }
}
