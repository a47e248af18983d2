package org.galrarel.versioned.persist.adapter;

import java.util.Map;
import javax.annotation.Nullable;

/**
 * What a version store keeps: commits by hash, written once and never changed, and the named
 * references, each changed only by a compare-and-swap.
 */
public interface KeyValueStore {

  void putCommit(String hash, byte[] commit);

  /** The commit, or null when there is none of that hash. */
  @Nullable
  byte[] getCommit(String hash);

  /** Every reference's name with its value. */
  Map<String, String> getRefs();

  /**
   * Sets the reference to {@code newValue} (null removes it) only where it holds {@code expected}
   * (null: it does not exist); returns whether it did.
   */
  boolean compareAndSwap(String ref, @Nullable String expected, @Nullable String newValue);
}
