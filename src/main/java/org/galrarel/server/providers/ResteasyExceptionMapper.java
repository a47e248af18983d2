package org.galrarel.server.providers;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;
import org.galrarel.error.NessieError;
import org.galrarel.services.rest.NessieExceptionMapper;
import org.jboss.resteasy.spi.Failure;

/** Answers RESTEasy's own failures, such as an entity it cannot read, as a {@link NessieError}. */
@Provider
public class ResteasyExceptionMapper implements ExceptionMapper<Failure> {

  @Override
  public Response toResponse(Failure exception) {
    int status = exception.getResponse() != null ? exception.getResponse().getStatus() : exception.getErrorCode();
    return NessieExceptionMapper.buildExceptionResponse(null, status, exception.getMessage(), exception);
  }
}
