/*
 * Defines a branch as a Reference value, serialized through its Immutables-generated class under
 * the JSON type name BRANCH.
 */
package org.galrarel.model;

import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import org.immutables.value.Value;

@Value.Immutable
@JsonSerialize(as = ImmutableBranch.class)
@JsonDeserialize(as = ImmutableBranch.class)
@JsonTypeName("BRANCH")
public interface Branch extends Reference {

  /**
   * Shorthand for the generated builder.
   */
  static Branch of(String name, String hash) {
    return ImmutableBranch.builder().name(name).hash(hash).build();
  }
}
