package org.galrarel.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import javax.annotation.Nullable;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.Pattern;
import org.immutables.value.Value;

/** A table name with the reference, and optionally the hash on it, that it is read at. */
@Value.Immutable
@JsonSerialize(as = ImmutableTableReference.class)
@JsonDeserialize(as = ImmutableTableReference.class)
public abstract class TableReference {

  @NotBlank
  public abstract String getName();

  @Nullable
  @Pattern(regexp = Validation.REF_NAME_REGEX, message = Validation.REF_NAME_MESSAGE)
  public abstract String getReference();

  @Nullable
  @Pattern(regexp = Validation.HASH_REGEX, message = Validation.HASH_MESSAGE)
  public abstract String getHash();
}
