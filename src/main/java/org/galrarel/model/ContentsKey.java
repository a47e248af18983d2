/*
 * A key made of a list of elements, built by of or parsed from a dotted string, and printed back
 * joined by dots.
 */
package org.galrarel.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import java.util.List;
import javax.validation.constraints.NotEmpty;
import org.immutables.value.Value;

/** The key of a contents: its elements, written joined by '.' in paths. */
@Value.Immutable
@JsonSerialize(as = ImmutableContentsKey.class)
@JsonDeserialize(as = ImmutableContentsKey.class)
public abstract class ContentsKey {

  @NotEmpty
  public abstract List<String> getElements();

  public static ContentsKey of(String... elements) {
    return ImmutableContentsKey.builder().addElements(elements).build();
  }

  /**
   * Splits on every dot, so a.b.c gives three elements, and an element that itself contains a dot
   * comes back as two elements after toString.
   */
  public static ContentsKey fromPathString(String path) {
    return of(path.split("\\."));
  }

  @Override
  public String toString() {
    return String.join(".", getElements());
  }
}
