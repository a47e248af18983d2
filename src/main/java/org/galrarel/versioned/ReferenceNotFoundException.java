package org.galrarel.versioned;

/** A reference, commit or hash that does not exist. */
public class ReferenceNotFoundException extends Exception {

  public ReferenceNotFoundException(String message) {
    super(message);
  }
}
