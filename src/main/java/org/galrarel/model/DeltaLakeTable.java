/*
 * Describes a Delta Lake table as a Contents value. It holds the histories of its metadata and
 * checkpoint locations, plus the latest checkpoint if there is one. Its JSON type name is
 * DELTA_LAKE_TABLE.
 */
package org.galrarel.model;

import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import java.util.List;
import javax.annotation.Nullable;
import javax.validation.constraints.NotNull;
import org.immutables.value.Value;

@Value.Immutable
@JsonSerialize(as = ImmutableDeltaLakeTable.class)
@JsonDeserialize(as = ImmutableDeltaLakeTable.class)
@JsonTypeName("DELTA_LAKE_TABLE")
public abstract class DeltaLakeTable extends Contents {

  @NotNull
  public abstract List<String> getMetadataLocationHistory();

  @NotNull
  public abstract List<String> getCheckpointLocationHistory();

  @Nullable
  public abstract String getLastCheckpoint();

  /**
   * Fixed per subclass, so the reported type always matches the class.
   */
  @Override
  public Type getType() {
    return Type.DELTA_LAKE_TABLE;
  }
}
