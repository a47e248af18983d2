/*
 * Drives the REST API end to end on one running server. Helpers create branches and commits over
 * HTTP, reading each head just before use. Each test works on its own branch names, so tests
 * sharing the store do not interfere. The tests cover config, reference listing, content reads,
 * the tag and branch lifecycle, paged entries and logs, merge, transplant, and the JSON bodies of
 * 400, 404 and 409 errors.
 */
package org.galrarel.services.rest;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.equalTo;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.not;
import static org.hamcrest.Matchers.nullValue;

import io.quarkus.test.junit.QuarkusTest;
import io.restassured.http.ContentType;
import io.restassured.specification.RequestSpecification;
import org.junit.jupiter.api.Test;

@QuarkusTest
class RestApiTest {

  /**
   * Every path below is relative to /api/v1, and bodies are sent as JSON.
   */
  static RequestSpecification api() {
    return given().basePath("/api/v1").contentType(ContentType.JSON);
  }

  static String hashOf(String ref) {
    // A reference read returns its current head hash; callers use it as expectedHash or to compare
    // heads.
    return api().get("/trees/tree/{ref}", ref).then().statusCode(200).extract().path("hash");
  }

  /**
   * Creates the branch from sourceRefName and expects its hash to equal the source's head. The
   * source's head is read after the creation, which does not move the source.
   */
  static void createBranch(String name, String from) {
    api().queryParam("sourceRefName", from)
        .body("{\"type\":\"BRANCH\",\"name\":\"" + name + "\"}")
        .post("/trees/tree")
        .then().statusCode(200).body("name", equalTo(name)).body("hash", equalTo(hashOf(from)));
  }

  static String put(String key, String location) {
    // split takes a regex, so the dot is escaped. For example, "db.tbl" becomes the elements
    // ["db","tbl"].
    String[] elements = key.split("\\.");
    return "{\"type\":\"PUT\",\"key\":{\"elements\":[\"" + String.join("\",\"", elements) + "\"]},"
        + "\"contents\":{\"type\":\"ICEBERG_TABLE\",\"metadataLocation\":\"" + location + "\"}}";
  }

  /**
   * The branch's head is read right before posting, so the commit always sits on the current head.
   * The new head hash from the response is returned.
   */
  static String commit(String branch, String message, String... operations) {
    return api().queryParam("expectedHash", hashOf(branch))
        .body("{\"commitMeta\":{\"message\":\"" + message + "\"},\"operations\":[" + String.join(",", operations) + "]}")
        .post("/trees/branch/{b}/commit", branch)
        .then().statusCode(200).body("name", equalTo(branch)).extract().path("hash");
  }

  @Test
  void config() {
    api().get("/config").then().statusCode(200).body("defaultBranch", equalTo("main"));
  }

  @Test
  void defaultBranchAndReferences() {
    // /trees/tree with no name answers the default branch.
    api().get("/trees/tree").then().statusCode(200).body("type", equalTo("BRANCH")).body("name", equalTo("main"));
    createBranch("listed", "main");
    api().get("/trees").then().statusCode(200).body("name", hasItem("listed"));
  }

  @Test
  void commitThenReadContents() {
    createBranch("dev", "main");
    String view = "{\"type\":\"PUT\",\"key\":{\"elements\":[\"db\",\"v\"]},"
        + "\"contents\":{\"type\":\"VIEW\",\"sqlText\":\"select 1\",\"dialect\":\"SPARK\"}}";
    // The table and the view are written in one commit, giving two content types on dev.
    commit("dev", "two", put("db.tbl", "/m1"), view);
    api().queryParam("ref", "dev").get("/contents/db.tbl")
        .then().statusCode(200).body("type", equalTo("ICEBERG_TABLE")).body("metadataLocation", equalTo("/m1"));
    // The bulk read returns the keys in the order requested; the view is second, at index 1.
    api().queryParam("ref", "dev")
        .body("{\"requestedKeys\":[{\"elements\":[\"db\",\"tbl\"]},{\"elements\":[\"db\",\"v\"]}]}")
        .post("/contents")
        .then().statusCode(200)
        .body("contents.key.elements", contains(contains("db", "tbl"), contains("db", "v")))
        .body("contents[1].contents.sqlText", equalTo("select 1"));
  }

  @Test
  void createAssignAndDeleteTagThenDeleteBranch() {
    createBranch("gone", "main");
    String head = commit("gone", "one", put("t.x", "/x"));
    // The tag is created at an explicit hash, with no sourceRefName.
    api().body("{\"type\":\"TAG\",\"name\":\"v1\",\"hash\":\"" + head + "\"}").post("/trees/tree")
        .then().statusCode(200).body("type", equalTo("TAG"));
    String next = commit("gone", "two", put("t.y", "/y"));
    // expectedHash is the tag's current hash head. The tag is moved to next, the head of branch
    // gone after its second commit.
    api().queryParam("expectedHash", head).body("{\"type\":\"BRANCH\",\"name\":\"gone\",\"hash\":\"" + next + "\"}")
        .put("/trees/tag/v1").then().statusCode(204);
    api().get("/trees/tree/v1").then().statusCode(200).body("hash", equalTo(next));
    // After the move the tag and the branch both stand at next, so each delete expects next.
    api().queryParam("expectedHash", next).delete("/trees/tag/v1").then().statusCode(204);
    api().queryParam("expectedHash", next).delete("/trees/branch/gone").then().statusCode(204);
    api().get("/trees/tree/gone").then().statusCode(404);
  }

  /**
   * Three commits add e.a, e.b and e.c in that order, one key each.
   */
  @Test
  void entriesAtRefAndAtHashThenPaged() {
    createBranch("three", "main");
    String first = commit("three", "c1", put("e.a", "/a"));
    commit("three", "c2", put("e.b", "/b"));
    commit("three", "c3", put("e.c", "/c"));
    api().get("/trees/tree/three/entries").then().statusCode(200)
        .body("entries.name.elements", contains(contains("e", "a"), contains("e", "b"), contains("e", "c")))
        .body("entries.type", hasItem("ICEBERG_TABLE")).body("hasMore", equalTo(false));
    // hashOnRef reads the branch at its first commit, when only e.a existed.
    api().queryParam("hashOnRef", first).get("/trees/tree/three/entries").then()
        .body("entries.name.elements", contains(contains("e", "a")));
    // With max 2, the first page holds e.a and e.b plus a token; the same max with that token
    // returns only e.c.
    String token = api().queryParam("max", 2).get("/trees/tree/three/entries").then()
        .body("entries.size()", equalTo(2)).body("hasMore", equalTo(true)).extract().path("token");
    api().queryParam("max", 2).queryParam("pageToken", token).get("/trees/tree/three/entries").then()
        .body("entries.name.elements", contains(contains("e", "c"))).body("hasMore", equalTo(false));
  }

  @Test
  void commitLogNewestFirstThenPaged() {
    createBranch("logged", "main");
    String first = commit("logged", "l1", put("l.a", "/a"));
    commit("logged", "l2", put("l.b", "/b"));
    String third = commit("logged", "l3", put("l.c", "/c"));
    // The log is newest first, so the first entry's hash is the head returned by the last commit.
    api().get("/trees/tree/logged/log").then().statusCode(200)
        .body("operations.message", contains("l3", "l2", "l1"))
        .body("operations[0].hash", equalTo(third)).body("hasMore", equalTo(false));
    String token = api().queryParam("max", 2).get("/trees/tree/logged/log").then()
        .body("operations.message", contains("l3", "l2")).body("hasMore", equalTo(true)).extract().path("token");
    // The last page ends at the first commit and carries no token.
    api().queryParam("max", 2).queryParam("pageToken", token).get("/trees/tree/logged/log").then()
        .body("operations.message", contains("l1")).body("operations[0].hash", equalTo(first))
        .body("hasMore", equalTo(false)).body("token", nullValue());
  }

  @Test
  void mergeThenConflictingMerge() {
    createBranch("into", "main");
    // feature starts at into's head, so the first merge applies only f1 and f2.
    createBranch("feature", "into");
    commit("feature", "f1", put("m.a", "/a"));
    commit("feature", "f2", put("m.b", "/b"));
    api().queryParam("expectedHash", hashOf("into"))
        .body("{\"fromRefName\":\"feature\",\"fromHash\":\"" + hashOf("feature") + "\"}")
        .post("/trees/branch/into/merge").then().statusCode(204);
    api().get("/trees/tree/into/entries").then()
        .body("entries.name.elements", contains(contains("m", "a"), contains("m", "b")));

    // After the merge, both sides change m.a. The second merge, sent without expectedHash, is
    // refused with 409 and a message naming the key.
    commit("feature", "f3", put("m.a", "/a2"));
    commit("into", "i1", put("m.a", "/a3"));
    api().body("{\"fromRefName\":\"feature\",\"fromHash\":\"" + hashOf("feature") + "\"}")
        .post("/trees/branch/into/merge")
        .then().statusCode(409).body("status", equalTo(409)).body("message", containsString("m.a"));
  }

  @Test
  void transplantChosenCommitsThenUnknownHash() {
    createBranch("source", "main");
    String a = commit("source", "s1", put("x.a", "/a"));
    commit("source", "s2", put("x.b", "/b"));
    String c = commit("source", "s3", put("x.c", "/c"));
    createBranch("target", "main");
    // Only the first and third commits are transplanted, so target gets x.a and x.c but not x.b.
    api().queryParam("expectedHash", hashOf("target"))
        .body("{\"fromRefName\":\"source\",\"hashesToTransplant\":[\"" + a + "\",\"" + c + "\"]}")
        .post("/trees/branch/target/transplant").then().statusCode(204);
    api().get("/trees/tree/target/entries").then()
        .body("entries.name.elements", contains(contains("x", "a"), contains("x", "c")));
    // A hash unknown to the store answers 404.
    api().body("{\"fromRefName\":\"source\",\"fromHash\":\"abcdef0123456789\"}")
        .post("/trees/branch/target/merge").then().statusCode(404).body("reason", equalTo("Not Found"));
  }

  @Test
  void errorsAreJson() {
    createBranch("errors", "main");
    // This head is read before commit e1, so it is stale by the time it is sent.
    String stale = hashOf("errors");
    commit("errors", "e1", put("z.a", "/a"));
    // z.a exists only on errors, not on main. The stack trace is absent under the default
    // settings.
    api().queryParam("ref", "main").get("/contents/z.a")
        .then().statusCode(404).body("status", equalTo(404)).body("message", containsString("z.a"))
        .body("serverStackTrace", nullValue());
    // A stale expectedHash gives 409 even when the commit has no operations.
    api().queryParam("expectedHash", stale).body("{\"commitMeta\":{\"message\":\"m\"},\"operations\":[]}")
        .post("/trees/branch/errors/commit").then().statusCode(409).body("reason", equalTo("Conflict"));
    // The body is cut off mid-JSON, so it cannot be parsed and answers 400.
    api().body("{\"requestedKeys\":[{\"elem").post("/contents").then().statusCode(400).body("status", equalTo(400));
    // An empty requestedKeys fails validation, and the message names the field.
    api().body("{\"requestedKeys\":[]}").post("/contents")
        .then().statusCode(400).body("message", containsString("requestedKeys"));
    // no..name is rejected as a reference name with 400.
    api().get("/trees/tree/no..name").then().statusCode(400).body("reason", equalTo("Bad Request"));
    // Creating a branch whose name exists answers 409.
    api().body("{\"type\":\"BRANCH\",\"name\":\"errors\"}").post("/trees/tree").then().statusCode(409);
    api().get("/trees/tree/nope").then().statusCode(404).body("message", not(equalTo(null)));
  }
}
