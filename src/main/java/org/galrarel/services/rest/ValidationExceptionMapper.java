package org.galrarel.services.rest;

import java.util.stream.Collectors;
import javax.annotation.Priority;
import javax.validation.ConstraintViolationException;
import javax.validation.ValidationException;
import javax.ws.rs.Priorities;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

/**
 * Answers a request that breaks a constraint of the API with 400 and the violations; a fault in
 * the constraints themselves is the server's, 500.
 */
// Ahead of Hibernate Validator's own mapper of the same exception
@Provider
@Priority(Priorities.USER - 1)
public class ValidationExceptionMapper implements ExceptionMapper<ValidationException> {

  @Override
  public Response toResponse(ValidationException exception) {
    if (exception instanceof ConstraintViolationException) {
      String message =
          ((ConstraintViolationException) exception).getConstraintViolations().stream()
              .map(v -> v.getPropertyPath() + ": " + v.getMessage())
              .sorted()
              .collect(Collectors.joining(", "));
      return NessieExceptionMapper.buildExceptionResponse(
          null, Response.Status.BAD_REQUEST.getStatusCode(), message, exception);
    }
    return NessieExceptionMapper.buildExceptionResponse(
        null, Response.Status.INTERNAL_SERVER_ERROR.getStatusCode(), exception.getMessage(), exception);
  }
}
