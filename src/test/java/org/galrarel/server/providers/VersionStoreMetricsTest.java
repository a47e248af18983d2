/*
 * Reads the store timer's counts for commit and getEntries from the metrics endpoint. It then
 * makes one commit and one entries read over REST and expects each count to rise by exactly one.
 */
package org.galrarel.server.providers;

import static io.restassured.RestAssured.given;
import static org.junit.jupiter.api.Assertions.assertEquals;

import io.quarkus.test.junit.QuarkusTest;
import io.restassured.http.ContentType;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;

@QuarkusTest
class VersionStoreMetricsTest {

  static final String COMMIT =
      "{\"commitMeta\":{\"message\":\"m\"},\"operations\":[{\"type\":\"PUT\",\"key\":{\"elements\":[\"a\",\"t\"]},"
          + "\"contents\":{\"type\":\"ICEBERG_TABLE\",\"metadataLocation\":\"/m\"}}]}";

  @Test
  void commitAndReadAreTimed() {
    // Counts are taken first, so earlier calls on the same server do not affect the result.
    double commits = count("commit");
    double entries = count("getEntries");
    // The head is sent as expectedHash so the commit is based on the current head.
    String hash = given().get("/api/v1/trees/tree/main").then().statusCode(200).extract().path("hash");
    given()
        .contentType(ContentType.JSON)
        .queryParam("expectedHash", hash)
        .body(COMMIT)
        .post("/api/v1/trees/branch/main/commit")
        .then()
        .statusCode(200);
    given().get("/api/v1/trees/tree/main/entries").then().statusCode(200);

    assertEquals(commits + 1, count("commit"));
    assertEquals(entries + 1, count("getEntries"));
  }

  /** The count of the version-store timer for the operation in /q/metrics, 0 when absent. */
  static double count(String operation) {
    String metrics = given().get("/q/metrics").then().statusCode(200).extract().asString();
    Matcher m =
        Pattern.compile(
                "nessie_versionstore_request_seconds_count\\{operation=\"" + operation + "\",?} (\\S+)")
            .matcher(metrics);
    // No line means that operation has not been timed yet, so it counts as zero.
    return m.find() ? Double.parseDouble(m.group(1)) : 0;
  }
}
