/*
 * Defines a tag as a Reference value, serialized through its Immutables-generated class under the
 * JSON type name TAG; of builds one from a name and hash.
 */
package org.galrarel.model;

import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import org.immutables.value.Value;

@Value.Immutable
@JsonSerialize(as = ImmutableTag.class)
@JsonDeserialize(as = ImmutableTag.class)
@JsonTypeName("TAG")
public interface Tag extends Reference {

  static Tag of(String name, String hash) {
    return ImmutableTag.builder().name(name).hash(hash).build();
  }
}
