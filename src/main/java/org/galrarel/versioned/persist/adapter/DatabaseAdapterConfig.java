package org.galrarel.versioned.persist.adapter;

/** Settings that every version store backend reads. */
public interface DatabaseAdapterConfig {

  int DEFAULT_COMMIT_RETRIES = 10;

  /** How often a commit is tried again when another change moved the reference meanwhile. */
  default int getCommitRetries() {
    return DEFAULT_COMMIT_RETRIES;
  }
}
