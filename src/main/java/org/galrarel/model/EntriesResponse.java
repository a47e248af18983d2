/*
 * One page of the entries listing, where each entry pairs a key with the type of its contents;
 * paging comes from PaginatedResponse.
 */
package org.galrarel.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import java.util.List;
import javax.validation.constraints.NotNull;
import org.immutables.value.Value;

@Value.Immutable
@JsonSerialize(as = ImmutableEntriesResponse.class)
@JsonDeserialize(as = ImmutableEntriesResponse.class)
public interface EntriesResponse extends PaginatedResponse {

  @NotNull
  List<Entry> getEntries();

  /** A key with the type of its contents. */
  @Value.Immutable
  @JsonSerialize(as = ImmutableEntry.class)
  @JsonDeserialize(as = ImmutableEntry.class)
  interface Entry {
    /**
     * Only the type of the contents is sent, not the contents themselves.
     */
    @NotNull
    Contents.Type getType();

    @NotNull
    ContentsKey getName();
  }
}
