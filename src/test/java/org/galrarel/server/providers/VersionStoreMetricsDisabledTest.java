/*
 * Switches the store metrics setting off, performs an entries read, and checks that the metrics
 * endpoint holds no nessie_versionstore series.
 */
package org.galrarel.server.providers;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.not;
import static org.hamcrest.Matchers.containsString;

import io.quarkus.test.junit.QuarkusTest;
import io.quarkus.test.junit.QuarkusTestProfile;
import io.quarkus.test.junit.TestProfile;
import java.util.Map;
import org.junit.jupiter.api.Test;

@QuarkusTest
@TestProfile(VersionStoreMetricsDisabledTest.MetricsDisabled.class)
class VersionStoreMetricsDisabledTest {

  /** The store's metrics switched off. */
  public static class MetricsDisabled implements QuarkusTestProfile {
    @Override
    public Map<String, String> getConfigOverrides() {
      return Map.of("nessie.version.store.metrics.enable", "false");
    }
  }

  @Test
  void noTimerWhenDisabled() {
    // A store call is made first, so a timer would already exist in the metrics if timing were
    // still on.
    given().get("/api/v1/trees/tree/main/entries").then().statusCode(200);
    given().get("/q/metrics").then().statusCode(200).body(not(containsString("nessie_versionstore")));
  }
}
