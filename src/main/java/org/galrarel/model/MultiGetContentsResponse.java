/*
 * The answer to the multi-key read: a list in which each entry pairs a returned key with its
 * contents, built with ContentsWithKey.of.
 */
package org.galrarel.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import java.util.List;
import javax.validation.constraints.NotNull;
import org.immutables.value.Value;

@Value.Immutable
@JsonSerialize(as = ImmutableMultiGetContentsResponse.class)
@JsonDeserialize(as = ImmutableMultiGetContentsResponse.class)
public interface MultiGetContentsResponse {

  /**
   * A list of pairs instead of a map, so in JSON each contents carries its own key.
   */
  @NotNull
  List<ContentsWithKey> getContents();

  /** The contents of one of the requested keys. */
  @Value.Immutable
  @JsonSerialize(as = ImmutableContentsWithKey.class)
  @JsonDeserialize(as = ImmutableContentsWithKey.class)
  interface ContentsWithKey {
    @NotNull
    ContentsKey getKey();

    @NotNull
    Contents getContents();

    /**
     * Both arguments are required, and the builder rejects a null for either one.
     */
    static ContentsWithKey of(ContentsKey key, Contents contents) {
      return ImmutableContentsWithKey.builder().key(key).contents(contents).build();
    }
  }
}
