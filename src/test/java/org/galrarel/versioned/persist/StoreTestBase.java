/*
 * Holds the checks that each backend test inherits. Subclasses build their Quarkus config with
 * config() and supply a KeyValueStore from store(). commitAndRead creates branch dev from main
 * over REST, commits a table at the returned hash, and reads it back. compareAndSwapRefused checks
 * that a swap changes nothing unless its expected value matches.
 */
package org.galrarel.versioned.persist;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.equalTo;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.restassured.http.ContentType;
import java.util.HashMap;
import java.util.Map;
import org.galrarel.versioned.persist.adapter.KeyValueStore;
import org.junit.jupiter.api.Test;

/** What each backend's test checks: a commit read back over REST, and a refused swap. */
abstract class StoreTestBase {

  /** The backend's own store, on the same database as the server's. */
  abstract KeyValueStore store() throws Exception;

  /**
   * Takes the store type, then key/value pairs in alternating order, so more must have even length
   * or more[i + 1] throws. Example: config("ROCKS", "k", "v") gives type=ROCKS, test-port=0 and
   * k=v. A HashMap copy is needed because Map.of is immutable.
   */
  static Map<String, String> config(String type, String... more) {
    Map<String, String> config = new HashMap<>(Map.of("nessie.version.store.type", type));
    // Port 0 lets Quarkus bind a free port for the test server.
    config.put("quarkus.http.test-port", "0");
    for (int i = 0; i < more.length; i += 2) {
      config.put(more[i], more[i + 1]);
    }
    return config;
  }

  @Test
  void commitAndRead() {
    // The hash of the new dev branch is kept so the commit below can pass it as expectedHash.
    String hash =
        given().contentType(ContentType.JSON).body("{\"type\":\"BRANCH\",\"name\":\"dev\"}")
            .post("/api/v1/trees/tree?sourceRefName=main")
            .then().statusCode(200).extract().path("hash");
    given().contentType(ContentType.JSON)
        .body(
            "{\"commitMeta\":{\"message\":\"m\"},\"operations\":[{\"type\":\"PUT\","
                + "\"key\":{\"elements\":[\"db\",\"tbl\"]},"
                + "\"contents\":{\"type\":\"ICEBERG_TABLE\",\"metadataLocation\":\"/m1\"}}]}")
        .post("/api/v1/trees/branch/dev/commit?expectedHash=" + hash)
        .then().statusCode(200);
    given().get("/api/v1/contents/db.tbl?ref=dev")
        .then().statusCode(200).body("metadataLocation", equalTo("/m1"));
  }

  @Test
  void compareAndSwapRefused() throws Exception {
    KeyValueStore store = store();
    // A null expected value matches an absent key, so only this first swap succeeds and sets cas
    // to a.
    assertTrue(store.compareAndSwap("cas", null, "a"));
    assertFalse(store.compareAndSwap("cas", null, "b"));
    assertFalse(store.compareAndSwap("cas", "x", "b"));
    // A swap with a wrong expected value is refused even when the new value is null, so cas still
    // reads a below.
    assertFalse(store.compareAndSwap("cas", "x", null));
    assertEquals("a", store.getRefs().get("cas"));
  }
}
