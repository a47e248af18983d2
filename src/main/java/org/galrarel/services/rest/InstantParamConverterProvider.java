/*
 * Lets JAX-RS resource methods take an Instant parameter by parsing the string with Instant.parse,
 * and renders it back with Instant.toString.
 */
package org.galrarel.services.rest;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.time.Instant;
import javax.ws.rs.ext.ParamConverter;
import javax.ws.rs.ext.ParamConverterProvider;
import javax.ws.rs.ext.Provider;

/** Reads an {@link Instant} parameter in ISO-8601 form. */
@Provider
public class InstantParamConverterProvider implements ParamConverterProvider {

  @SuppressWarnings("unchecked")
  @Override
  public <T> ParamConverter<T> getConverter(Class<T> rawType, Type genericType, Annotation[] annotations) {
    // Null means that this provider declines the type and leaves it to others.
    if (rawType != Instant.class) {
      return null;
    }
    return (ParamConverter<T>)
        new ParamConverter<Instant>() {
          @Override
          public Instant fromString(String value) {
            // Text that Instant.parse cannot read throws DateTimeParseException, an unchecked
            // exception; an absent value stays null.
            return value == null ? null : Instant.parse(value);
          }

          @Override
          public String toString(Instant value) {
            return value == null ? null : value.toString();
          }
        };
  }
}
