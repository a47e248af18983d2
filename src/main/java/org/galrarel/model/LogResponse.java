/*
 * One page of the commit log as a list of commit metadata, with paging from PaginatedResponse;
 * JSON maps to the generated immutable class.
 */
package org.galrarel.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import java.util.List;
import javax.validation.constraints.NotNull;
import org.immutables.value.Value;

@Value.Immutable
@JsonSerialize(as = ImmutableLogResponse.class)
@JsonDeserialize(as = ImmutableLogResponse.class)
public interface LogResponse extends PaginatedResponse {

  /** The commits' metadata, newest first. */
  @NotNull
  List<CommitMeta> getOperations();
}
