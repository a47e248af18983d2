/*
 * An Iceberg table stored as contents, holding only the location of its metadata, and serialized
 * with the type name ICEBERG_TABLE.
 */
package org.galrarel.model;

import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import javax.validation.constraints.NotBlank;
import org.immutables.value.Value;

@Value.Immutable
@JsonSerialize(as = ImmutableIcebergTable.class)
@JsonDeserialize(as = ImmutableIcebergTable.class)
@JsonTypeName("ICEBERG_TABLE")
public abstract class IcebergTable extends Contents {

  @NotBlank
  public abstract String getMetadataLocation();

  @Override
  public Type getType() {
    return Type.ICEBERG_TABLE;
  }

  public static IcebergTable of(String metadataLocation) {
    return ImmutableIcebergTable.builder().metadataLocation(metadataLocation).build();
  }
}
