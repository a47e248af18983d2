/*
 * Base type of stored contents; its JSON carries a type property that names the subclass.
 */
package org.galrarel.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/** A table or view definition stored under a {@link ContentsKey}. */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type")
@JsonSubTypes({
  // Each listed subclass supplies its type name through its own @JsonTypeName.
  @JsonSubTypes.Type(IcebergTable.class),
  @JsonSubTypes.Type(DeltaLakeTable.class),
  @JsonSubTypes.Type(SqlView.class)
})
public abstract class Contents {

  public enum Type {
    ICEBERG_TABLE,
    DELTA_LAKE_TABLE,
    VIEW
  }

  // Left out of the JSON because the type property written from @JsonTypeName already carries this
  // value.
  @JsonIgnore
  public abstract Type getType();
}
