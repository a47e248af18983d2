/*
 * A named reference whose JSON type property picks Branch or Tag.
 */
package org.galrarel.model;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import javax.annotation.Nullable;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.Pattern;

/** A named reference: a {@link Branch} or a {@link Tag}, at a commit hash. */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type")
@JsonSubTypes({@JsonSubTypes.Type(Branch.class), @JsonSubTypes.Type(Tag.class)})
public interface Reference {

  // The name must be non-blank and must match the reference-name pattern.
  @NotBlank
  @Pattern(regexp = Validation.REF_NAME_REGEX, message = Validation.REF_NAME_MESSAGE)
  String getName();

  // Null is allowed, and a non-null hash must match the hash pattern.
  @Nullable
  @Pattern(regexp = Validation.HASH_REGEX, message = Validation.HASH_MESSAGE)
  String getHash();
}
