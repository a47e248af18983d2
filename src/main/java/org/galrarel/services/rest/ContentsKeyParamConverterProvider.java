/*
 * Lets JAX-RS resource methods take a ContentsKey parameter straight from a path or query string.
 * It converts with ContentsKey.fromPathString on the way in and with toString on the way out.
 */
package org.galrarel.services.rest;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import javax.ws.rs.ext.ParamConverter;
import javax.ws.rs.ext.ParamConverterProvider;
import javax.ws.rs.ext.Provider;
import org.galrarel.model.ContentsKey;

/** Reads a {@link ContentsKey} from a path or query parameter: its elements joined by '.'. */
@Provider
public class ContentsKeyParamConverterProvider implements ParamConverterProvider {

  @SuppressWarnings("unchecked")
  @Override
  public <T> ParamConverter<T> getConverter(Class<T> rawType, Type genericType, Annotation[] annotations) {
    // Returning null tells JAX-RS that this provider does not handle the type, so other providers
    // are asked.
    if (rawType != ContentsKey.class) {
      return null;
    }
    // The unchecked cast holds, because T can only be ContentsKey once the type test above has
    // passed.
    return (ParamConverter<T>)
        new ParamConverter<ContentsKey>() {
          @Override
          public ContentsKey fromString(String value) {
            // An absent parameter stays null rather than failing.
            return value == null ? null : ContentsKey.fromPathString(value);
          }

          @Override
          public String toString(ContentsKey value) {
            return value == null ? null : value.toString();
          }
        };
  }
}
