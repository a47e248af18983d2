package org.galrarel.versioned;

/** A change refused: the reference is not at the expected hash, or both sides changed a key. */
public class ReferenceConflictException extends Exception {

  public ReferenceConflictException(String message) {
    super(message);
  }
}
