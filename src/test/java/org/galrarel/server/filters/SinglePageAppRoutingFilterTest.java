/*
 * Routes UI paths and API paths apart: a UI path such as /tree/main gets the catalog's HTML page,
 * while /api/v1/config still reaches the REST API and answers JSON naming main as the default
 * branch.
 */
package org.galrarel.server.filters;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.is;

import io.quarkus.test.junit.QuarkusTest;
import org.junit.jupiter.api.Test;

@QuarkusTest
class SinglePageAppRoutingFilterTest {

  @Test
  void uiPathGetsThePageApiPathDoesNot() {
    given().get("/tree/main").then().statusCode(200).body(containsString("<title>Galrarel catalog</title>"));
    given().get("/api/v1/config").then().statusCode(200).body("defaultBranch", is("main"));
  }
}
