/*
 * Maps Jackson's JsonParseException, raised when the request body is not well-formed JSON, to 400
 * with the shared NessieError body. JAX-RS prefers it over the generic mapper, which would answer
 * 500.
 */
package org.galrarel.services.rest;

import com.fasterxml.jackson.core.JsonParseException;
import javax.inject.Inject;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;
import org.galrarel.services.config.ServerConfig;

/** Answers a request body that is not valid JSON for its type with 400. */
@Provider
public class NessieJaxRsJsonParseExceptionMapper implements ExceptionMapper<JsonParseException> {

  private final ServerConfig config;

  @Inject
  public NessieJaxRsJsonParseExceptionMapper(ServerConfig config) {
    this.config = config;
  }

  @Override
  public Response toResponse(JsonParseException exception) {
    return NessieExceptionMapper.buildExceptionResponse(
        config, Response.Status.BAD_REQUEST.getStatusCode(), exception.getMessage(), exception);
  }
}
