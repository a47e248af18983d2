package org.galrarel.versioned;

/** A reference that cannot be created because one of that name exists. */
public class ReferenceAlreadyExistsException extends Exception {

  public ReferenceAlreadyExistsException(String message) {
    super(message);
  }
}
