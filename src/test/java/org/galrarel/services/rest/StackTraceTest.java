/*
 * With send-stacktrace-to-client on, a 404 for a missing content key carries the server's stack
 * trace, which names the not-found exception.
 */
package org.galrarel.services.rest;

import static org.hamcrest.Matchers.containsString;

import io.quarkus.test.junit.QuarkusTest;
import io.quarkus.test.junit.QuarkusTestProfile;
import io.quarkus.test.junit.TestProfile;
import java.util.Map;
import org.junit.jupiter.api.Test;

@QuarkusTest
@TestProfile(StackTraceTest.SendStackTrace.class)
class StackTraceTest {

  public static class SendStackTrace implements QuarkusTestProfile {
    @Override
    public Map<String, String> getConfigOverrides() {
      return Map.of("nessie.server.send-stacktrace-to-client", "true");
    }
  }

  @Test
  void notFoundCarriesTheServersStackTrace() {
    // api() is reused from RestApiTest for the base path and JSON content type; no ref parameter
    // is sent.
    RestApiTest.api().get("/contents/no.such").then().statusCode(404)
        .body("serverStackTrace", containsString("NessieNotFoundException"));
  }
}
