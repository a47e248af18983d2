/*
 * A request to copy commits from another reference: the name of that reference and the hashes of
 * the commits to copy.
 */
package org.galrarel.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import java.util.List;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.Pattern;
import org.immutables.value.Value;

@Value.Immutable
@JsonSerialize(as = ImmutableTransplant.class)
@JsonDeserialize(as = ImmutableTransplant.class)
public interface Transplant {

  @NotBlank
  @Pattern(regexp = Validation.REF_NAME_REGEX, message = Validation.REF_NAME_MESSAGE)
  String getFromRefName();

  /**
   * Needs at least one hash, and each hash must match the hash pattern; a null or empty list is
   * refused.
   */
  @NotEmpty
  List<@Pattern(regexp = Validation.HASH_REGEX, message = Validation.HASH_MESSAGE) String>
      getHashesToTransplant();
}
