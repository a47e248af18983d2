/*
 * The three kinds of change that a commit can hold for one key. Put carries new contents, Delete
 * removes the key, and Unchanged only names it. The JSON carries a type property of PUT, DELETE or
 * UNCHANGED, which Jackson uses to pick the subtype. Each subtype is built as a generated
 * immutable class.
 */
package org.galrarel.model;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import org.immutables.value.Value;

/** A change to one key in a commit. */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type")
@JsonSubTypes({
  // Each subtype must be listed here so that Jackson can map a type name back to its class.
  @JsonSubTypes.Type(Operation.Put.class),
  @JsonSubTypes.Type(Operation.Delete.class),
  @JsonSubTypes.Type(Operation.Unchanged.class)
})
public interface Operation {

  // Every operation names exactly one key, and that key is validated together with its elements.
  @NotNull
  @Valid
  ContentsKey getKey();

  /** Sets the key to the contents. */
  @Value.Immutable
  @JsonSerialize(as = ImmutablePut.class)
  @JsonDeserialize(as = ImmutablePut.class)
  @JsonTypeName("PUT")
  interface Put extends Operation {
    /**
     * The contents are validated as well, so a Put of an IcebergTable with a blank location is
     * refused.
     */
    @NotNull
    @Valid
    Contents getContents();

    static Put of(ContentsKey key, Contents contents) {
      return ImmutablePut.builder().key(key).contents(contents).build();
    }
  }

  /** Removes the key. */
  @Value.Immutable
  @JsonSerialize(as = ImmutableDelete.class)
  @JsonDeserialize(as = ImmutableDelete.class)
  @JsonTypeName("DELETE")
  interface Delete extends Operation {
    static Delete of(ContentsKey key) {
      return ImmutableDelete.builder().key(key).build();
    }
  }

  /** Changes nothing: the key is named in the commit only. */
  @Value.Immutable
  @JsonSerialize(as = ImmutableUnchanged.class)
  @JsonDeserialize(as = ImmutableUnchanged.class)
  @JsonTypeName("UNCHANGED")
  interface Unchanged extends Operation {}
}
