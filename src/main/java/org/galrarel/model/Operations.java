/*
 * A commit request: the commit's metadata and the operations it applies, each of them validated.
 */
package org.galrarel.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import java.util.List;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import org.immutables.value.Value;

@Value.Immutable
@JsonSerialize(as = ImmutableOperations.class)
@JsonDeserialize(as = ImmutableOperations.class)
public interface Operations {

  @NotNull
  @Valid
  CommitMeta getCommitMeta();

  /**
   * The list may be empty; only the list itself and its elements must not be null.
   */
  @NotNull
  List<@Valid @NotNull Operation> getOperations();
}
