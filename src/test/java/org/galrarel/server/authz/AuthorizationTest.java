package org.galrarel.server.authz;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.equalTo;

import io.quarkus.test.junit.QuarkusTest;
import io.quarkus.test.junit.QuarkusTestProfile;
import io.quarkus.test.junit.TestProfile;
import io.quarkus.test.security.TestSecurity;
import java.util.Map;
import org.galrarel.versioned.VersionStore;
import org.junit.jupiter.api.Test;

@QuarkusTest
@TestProfile(AuthorizationTest.Enabled.class)
class AuthorizationTest {

  /** Authorization on: alice may view references; carol may do all but view 'secret'. */
  public static class Enabled implements QuarkusTestProfile {
    @Override
    public Map<String, String> getConfigOverrides() {
      return Map.of(
          "nessie.server.authorization.enabled", "true",
          "nessie.server.authorization.rules.alice_view", "op == 'VIEW_REFERENCE' && role == 'alice'",
          "nessie.server.authorization.rules.carol_all_but_secret",
          "role == 'carol' && !(op == 'VIEW_REFERENCE' && ref == 'secret')");
    }
  }

  /**
   * A single Put of db.t1. It is posted with expectedHash NO_ANCESTOR.
   */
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
    // No rule names bob, so the listing is refused.
    given().when().get("/api/v1/trees").then().statusCode(403);
  }

  @Test
  @TestSecurity(user = "alice")
  void aliceCannotCommitWithoutRule() {
    // alice's rule covers only VIEW_REFERENCE, so the commit check refuses her.
    given()
        .contentType("application/json")
        .body(COMMIT)
        .queryParam("expectedHash", VersionStore.NO_ANCESTOR)
        .when()
        .post("/api/v1/trees/branch/main/commit")
        .then()
        .statusCode(403);
  }

  @Test
  @TestSecurity(user = "carol")
  void carolCannotCopyFromReferenceSheCannotView() {
    // carol may create both branches from main, since only viewing secret is denied to her.
    for (String branch : new String[] {"secret", "target"}) {
      given().contentType("application/json").body("{\"type\":\"BRANCH\",\"name\":\"" + branch + "\"}")
          .queryParam("sourceRefName", "main").when().post("/api/v1/trees/tree").then().statusCode(200);
    }
    // Committing to secret needs no VIEW_REFERENCE, so it succeeds and gives a hash to copy from.
    String hash =
        given().contentType("application/json").body(COMMIT).queryParam("expectedHash", VersionStore.NO_ANCESTOR)
            .when().post("/api/v1/trees/branch/secret/commit").then().statusCode(200).extract().path("hash");
    // Merge, transplant and assign each need VIEW_REFERENCE on secret, so all three get 403.
    given().contentType("application/json").body("{\"fromRefName\":\"secret\",\"fromHash\":\"" + hash + "\"}")
        .queryParam("expectedHash", VersionStore.NO_ANCESTOR).when().post("/api/v1/trees/branch/target/merge")
        .then().statusCode(403);
    given().contentType("application/json")
        .body("{\"fromRefName\":\"secret\",\"hashesToTransplant\":[\"" + hash + "\"]}")
        .queryParam("expectedHash", VersionStore.NO_ANCESTOR).when().post("/api/v1/trees/branch/target/transplant")
        .then().statusCode(403);
    given().contentType("application/json").body("{\"type\":\"BRANCH\",\"name\":\"secret\",\"hash\":\"" + hash + "\"}")
        .queryParam("expectedHash", VersionStore.NO_ANCESTOR).when().put("/api/v1/trees/branch/target")
        .then().statusCode(403);
    // Branching off secret is refused for the same reason.
    given().contentType("application/json").body("{\"type\":\"BRANCH\",\"name\":\"copy\"}")
        .queryParam("sourceRefName", "secret").when().post("/api/v1/trees/tree").then().statusCode(403);
    // target is still empty, so none of the refused calls changed it.
    given().when().get("/api/v1/trees/tree/target/entries").then().statusCode(200).body("entries.size()", equalTo(0));
  }
}
