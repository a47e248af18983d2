/*
 * The request body of the multi-key read: the list of keys to look up.
 */
package org.galrarel.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import java.util.List;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;
import org.immutables.value.Value;

@Value.Immutable
@JsonSerialize(as = ImmutableMultiGetContentsRequest.class)
@JsonDeserialize(as = ImmutableMultiGetContentsRequest.class)
public interface MultiGetContentsRequest {

  /**
   * Needs at least one key, and each key is validated itself, so validation refuses an empty list
   * or a null element.
   */
  @NotNull
  @Size(min = 1)
  List<@Valid @NotNull ContentsKey> getRequestedKeys();

  /**
   * Called with no keys, this builds an empty list, which the builder accepts but validation
   * refuses.
   */
  static MultiGetContentsRequest of(ContentsKey... keys) {
    return ImmutableMultiGetContentsRequest.builder().addRequestedKeys(keys).build();
  }
}
