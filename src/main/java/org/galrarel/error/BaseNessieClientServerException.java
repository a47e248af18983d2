package org.galrarel.error;

/** A failure that the client caused, answered with {@link #getStatus()}. */
public abstract class BaseNessieClientServerException extends Exception {

  protected BaseNessieClientServerException(String message, Throwable cause) {
    super(message, cause);
  }

  public abstract int getStatus();
}
