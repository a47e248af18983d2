/*
 * An immutable JSON body for error answers: the message, the HTTP status, a reason and an optional
 * server stack trace. Jackson writes it through the getters and leaves out every null field, while
 * the int status is always written.
 */
package org.galrarel.error;

import com.fasterxml.jackson.annotation.JsonInclude;

/** The JSON body of every error answer. */
@JsonInclude(JsonInclude.Include.NON_NULL)
public final class NessieError {

  private final String message;
  private final int status;
  private final String reason;
  private final String serverStackTrace;

  public NessieError(String message, int status, String reason, String serverStackTrace) {
    this.message = message;
    this.status = status;
    this.reason = reason;
    this.serverStackTrace = serverStackTrace;
  }

  public String getMessage() {
    return message;
  }

  public int getStatus() {
    return status;
  }

  public String getReason() {
    return reason;
  }

  public String getServerStackTrace() {
    return serverStackTrace;
  }
}
