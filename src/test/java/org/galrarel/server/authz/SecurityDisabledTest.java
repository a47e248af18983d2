/*
 * Runs with no security settings overridden. An anonymous client reads the head of main and
 * commits to it with that head as expectedHash, and gets 200.
 */
package org.galrarel.server.authz;

import static io.restassured.RestAssured.given;

import io.quarkus.test.junit.QuarkusTest;
import org.junit.jupiter.api.Test;

@QuarkusTest
class SecurityDisabledTest {

  @Test
  void anonymousCommitIsAllowed() {
    // The current head is sent as expectedHash so the commit is not refused as stale.
    String hash = given().when().get("/api/v1/trees/tree/main").then().statusCode(200).extract().path("hash");
    given()
        .contentType("application/json")
        .body(AuthorizationTest.COMMIT)
        .queryParam("expectedHash", hash)
        .when()
        .post("/api/v1/trees/branch/main/commit")
        .then()
        .statusCode(200);
  }
}
