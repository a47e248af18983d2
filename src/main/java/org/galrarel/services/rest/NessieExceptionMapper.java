/*
 * Turns exceptions that leave a resource method into JSON NessieError answers. toResponse chooses
 * the HTTP status from the exception's kind. buildExceptionResponse, which the narrower mappers
 * also use, builds the body from the message, the status, the reason phrase and, when the
 * configuration allows it, the stack trace.
 */
package org.galrarel.services.rest;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.AccessControlException;
import javax.inject.Inject;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;
import org.galrarel.error.BaseNessieClientServerException;
import org.galrarel.error.NessieError;
import org.galrarel.services.config.ServerConfig;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Answers every exception that no closer mapper takes with a {@link NessieError}. */
@Provider
public class NessieExceptionMapper implements ExceptionMapper<Exception> {

  private static final Logger LOGGER = LoggerFactory.getLogger(NessieExceptionMapper.class);

  private final ServerConfig config;

  @Inject
  public NessieExceptionMapper(ServerConfig config) {
    this.config = config;
  }

  @Override
  public Response toResponse(Exception exception) {
    // The first matching branch decides the status, which matters only for an exception that is of
    // several of these kinds at once.
    int status;
    if (exception instanceof BaseNessieClientServerException) {
      status = ((BaseNessieClientServerException) exception).getStatus();
    } else if (exception instanceof WebApplicationException) {
      // The status the exception already carries is kept; for example, a WebApplicationException
      // with a 404 response gives 404.
      status = ((WebApplicationException) exception).getResponse().getStatus();
    } else if (exception instanceof AccessControlException) {
      status = Response.Status.FORBIDDEN.getStatusCode();
    } else if (exception instanceof IllegalArgumentException) {
      status = Response.Status.BAD_REQUEST.getStatusCode();
    } else {
      // Only this fallback case is logged on the server; the mapped cases are answered without a
      // log line.
      LOGGER.warn("Unhandled exception returned as HTTP/500 to client", exception);
      status = Response.Status.INTERNAL_SERVER_ERROR.getStatusCode();
    }
    return buildExceptionResponse(config, status, exception.getMessage(), exception);
  }

  /** The JSON error answer, with the stack trace when the server is set to send it. */
  public static Response buildExceptionResponse(ServerConfig config, int status, String message, Throwable exception) {
    String stackTrace = null;
    // A null config, as ValidationExceptionMapper passes, means the answer carries no stack trace.
    if (config != null && config.sendStacktraceToClient()) {
      StringWriter trace = new StringWriter();
      exception.printStackTrace(new PrintWriter(trace));
      stackTrace = trace.toString();
    }
    // fromStatusCode returns null for a code outside the Response.Status enum; 422, for example,
    // gets the reason "Unknown".
    Response.StatusType type = Response.Status.fromStatusCode(status);
    String reason = type != null ? type.getReasonPhrase() : "Unknown";
    // A null message, such as that of a bare NullPointerException, is replaced by the reason
    // phrase, so the body always has a message.
    return Response.status(status)
        .entity(new NessieError(message != null ? message : reason, status, reason, stackTrace))
        .type(MediaType.APPLICATION_JSON_TYPE)
        .build();
  }
}
