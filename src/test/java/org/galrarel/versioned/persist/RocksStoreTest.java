/*
 * Runs the shared store tests against a RocksDB-backed server. The profile points the server's db
 * path at a fresh temporary directory, and store() opens its own store on another fresh one.
 */
package org.galrarel.versioned.persist;

import io.quarkus.test.junit.QuarkusTest;
import io.quarkus.test.junit.QuarkusTestProfile;
import io.quarkus.test.junit.TestProfile;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;
import org.galrarel.versioned.persist.adapter.KeyValueStore;
import org.galrarel.versioned.persist.rocks.RocksKeyValueStore;

@QuarkusTest
@TestProfile(RocksStoreTest.Profile.class)
class RocksStoreTest extends StoreTestBase {

  public static class Profile implements QuarkusTestProfile {
    @Override
    public Map<String, String> getConfigOverrides() {
      return config("ROCKS", "nessie.version.store.rocks.db-path", tempDir());
    }
  }

  /**
   * Each call makes a new, distinct directory with the prefix "rocks". The IOException is rethrown
   * unchecked so that getConfigOverrides and store() can call it without declaring it.
   */
  static String tempDir() {
    try {
      return Files.createTempDirectory("rocks").toString();
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  @Override
  KeyValueStore store() {
    return new RocksKeyValueStore(tempDir());
  }
}
