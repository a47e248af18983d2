/*
 * Starts the server with authentication on and checks the trees listing both ways: refused with
 * 401 without credentials, and served with 200 once the test supplies the identity alice.
 */
package org.galrarel.server.authn;

import static io.restassured.RestAssured.given;

import io.quarkus.test.junit.QuarkusTest;
import io.quarkus.test.junit.QuarkusTestProfile;
import io.quarkus.test.junit.TestProfile;
import io.quarkus.test.security.TestSecurity;
import java.util.Map;
import org.junit.jupiter.api.Test;

@QuarkusTest
@TestProfile(AuthenticationTest.Enabled.class)
class AuthenticationTest {

  /** Authentication on, authorization off. */
  public static class Enabled implements QuarkusTestProfile {
    @Override
    public Map<String, String> getConfigOverrides() {
      return Map.of("nessie.server.authentication.enabled", "true");
    }
  }

  @Test
  void requestWithoutTokenIsRefused() {
    given().when().get("/api/v1/trees").then().statusCode(401);
  }

  @Test
  @TestSecurity(user = "alice")
  void requestWithIdentityGoesThrough() {
    // TestSecurity supplies the identity, so no token is needed for the 200.
    given().when().get("/api/v1/trees").then().statusCode(200);
  }
}
