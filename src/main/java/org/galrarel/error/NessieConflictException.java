package org.galrarel.error;

/** A change refused because the reference moved, already exists, or both sides changed a key. */
public class NessieConflictException extends BaseNessieClientServerException {

  public NessieConflictException(String message, Throwable cause) {
    super(message, cause);
  }

  @Override
  public int getStatus() {
    return 409;
  }
}
