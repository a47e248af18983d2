/*
 * Holds commits and references in two concurrent maps that last only as long as this object.
 * compareAndSwap is synchronized so its check and update happen together; a null expected requires
 * the ref to be absent, and a null newValue deletes it.
 */
package org.galrarel.versioned.persist.inmem;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import org.galrarel.versioned.persist.adapter.KeyValueStore;

/** Keeps commits and references in this process's memory. */
public class InMemoryKeyValueStore implements KeyValueStore {

  private final Map<String, byte[]> commits = new ConcurrentHashMap<>();
  private final Map<String, String> refs = new ConcurrentHashMap<>();

  @Override
  public void putCommit(String hash, byte[] commit) {
    commits.put(hash, commit);
  }

  @Override
  public byte[] getCommit(String hash) {
    return commits.get(hash);
  }

  @Override
  public Map<String, String> getRefs() {
    // An immutable copy gives callers a snapshot that later swaps cannot change.
    return Map.copyOf(refs);
  }

  @Override
  public synchronized boolean compareAndSwap(String ref, String expected, String newValue) {
    if (!Objects.equals(refs.get(ref), expected)) {
      return false;
    }
    if (newValue == null) {
      refs.remove(ref);
    } else {
      refs.put(ref, newValue);
    }
    return true;
  }
}
