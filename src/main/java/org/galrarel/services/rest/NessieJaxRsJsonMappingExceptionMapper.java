/*
 * Maps Jackson's JsonMappingException, raised when JSON does not fit the target type, to 400 with
 * the shared NessieError body. As a mapper for a narrower type, JAX-RS prefers it over the generic
 * mapper, which would answer 500.
 */
package org.galrarel.services.rest;

import com.fasterxml.jackson.databind.JsonMappingException;
import javax.inject.Inject;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;
import org.galrarel.services.config.ServerConfig;

/** Answers a request body that is not valid JSON for its type with 400. */
@Provider
public class NessieJaxRsJsonMappingExceptionMapper implements ExceptionMapper<JsonMappingException> {

  private final ServerConfig config;

  @Inject
  public NessieJaxRsJsonMappingExceptionMapper(ServerConfig config) {
    this.config = config;
  }

  @Override
  public Response toResponse(JsonMappingException exception) {
    return NessieExceptionMapper.buildExceptionResponse(
        config, Response.Status.BAD_REQUEST.getStatusCode(), exception.getMessage(), exception);
  }
}
