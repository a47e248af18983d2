package org.galrarel.server.authz;

import static io.restassured.RestAssured.given;

import io.quarkus.test.junit.QuarkusTest;
import io.quarkus.test.junit.QuarkusTestProfile;
import io.quarkus.test.junit.TestProfile;
import io.quarkus.test.security.TestSecurity;
import java.util.Map;
import org.junit.jupiter.api.Test;

@QuarkusTest
@TestProfile(AuthorizationTest.Enabled.class)
class AuthorizationTest {

  /** Authorization on, with one rule: alice may view references. */
  public static class Enabled implements QuarkusTestProfile {
    @Override
    public Map<String, String> getConfigOverrides() {
      return Map.of(
          "nessie.server.authorization.enabled", "true",
          "nessie.server.authorization.rules.alice_view", "op == 'VIEW_REFERENCE' && role == 'alice'");
    }
  }

  static final String COMMIT =
      "{\"commitMeta\":{\"message\":\"m\"},\"operations\":[{\"type\":\"PUT\","
          + "\"key\":{\"elements\":[\"db\",\"t1\"]},"
          + "\"contents\":{\"type\":\"ICEBERG_TABLE\",\"metadataLocation\":\"/m1\"}}]}";

  @Test
  @TestSecurity(user = "alice")
  void aliceListsReferences() {
    given().when().get("/api/v1/trees").then().statusCode(200);
  }

  @Test
  @TestSecurity(user = "bob")
  void bobCannotListReferences() {
    given().when().get("/api/v1/trees").then().statusCode(403);
  }

  @Test
  @TestSecurity(user = "alice")
  void aliceCannotCommitWithoutRule() {
    given()
        .contentType("application/json")
        .body(COMMIT)
        .queryParam("expectedHash", "0".repeat(64))
        .when()
        .post("/api/v1/trees/branch/main/commit")
        .then()
        .statusCode(403);
  }
}
