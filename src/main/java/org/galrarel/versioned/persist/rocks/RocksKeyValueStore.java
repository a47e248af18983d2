/*
 * Stores commits and references in one local RocksDB database, separated by the key prefixes c:
 * and r:, with keys and ref values encoded as UTF-8. The constructor loads the native library,
 * creates the directory and opens the database, which stays open for the object's life. getRefs
 * seeks to the first r: key and walks forward in key order until a key leaves that prefix.
 * compareAndSwap reads, compares and writes under this instance's lock.
 */
package org.galrarel.versioned.persist.rocks;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import org.galrarel.versioned.persist.adapter.KeyValueStore;
import org.rocksdb.Options;
import org.rocksdb.RocksDB;
import org.rocksdb.RocksDBException;
import org.rocksdb.RocksIterator;

/**
 * Keeps commits and references in a RocksDB database, under the keys {@code c:hash} and {@code
 * r:name}; this process owns the database, so a lock makes the compare-and-swap atomic.
 */
public class RocksKeyValueStore implements KeyValueStore {

  private static final String COMMIT = "c:";
  private static final String REF = "r:";

  private final RocksDB db;

  public RocksKeyValueStore(String dbPath) {
    // The native library must be loaded before RocksDB.open can be called.
    RocksDB.loadLibrary();
    try {
      Files.createDirectories(Paths.get(dbPath));
      // setCreateIfMissing lets the first start on an empty directory create a new database
      // instead of failing.
      db = RocksDB.open(new Options().setCreateIfMissing(true), dbPath);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    } catch (RocksDBException e) {
      throw new IllegalStateException("Cannot open RocksDB at " + dbPath, e);
    }
  }

  @Override
  public void putCommit(String hash, byte[] commit) {
    try {
      db.put(bytes(COMMIT + hash), commit);
    } catch (RocksDBException e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public byte[] getCommit(String hash) {
    try {
      return db.get(bytes(COMMIT + hash));
    } catch (RocksDBException e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public Map<String, String> getRefs() {
    Map<String, String> refs = new HashMap<>();
    try (RocksIterator it = db.newIterator()) {
      // Keys sort bytewise by default, so all r: keys are adjacent; r:dev and r:main follow each
      // other, and c: keys sort earlier and are never reached.
      for (it.seek(bytes(REF)); it.isValid(); it.next()) {
        String key = new String(it.key(), UTF_8);
        if (!key.startsWith(REF)) {
          break;
        }
        refs.put(key.substring(REF.length()), new String(it.value(), UTF_8));
      }
    }
    return refs;
  }

  @Override
  public synchronized boolean compareAndSwap(String ref, String expected, String newValue) {
    byte[] key = bytes(REF + ref);
    try {
      byte[] current = db.get(key);
      // A missing key compares as null, so expected null succeeds only when the ref does not
      // exist, and a stored h1 matches only expected h1.
      if (!Objects.equals(current == null ? null : new String(current, UTF_8), expected)) {
        return false;
      }
      if (newValue == null) {
        db.delete(key);
      } else {
        db.put(key, bytes(newValue));
      }
      return true;
    } catch (RocksDBException e) {
      throw new IllegalStateException(e);
    }
  }

  private static byte[] bytes(String s) {
    return s.getBytes(UTF_8);
  }
}
