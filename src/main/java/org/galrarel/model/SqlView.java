/*
 * A SQL view stored as contents, holding its SQL text and its dialect, and serialized with the
 * type name VIEW.
 */
package org.galrarel.model;

import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import org.immutables.value.Value;

@Value.Immutable
@JsonSerialize(as = ImmutableSqlView.class)
@JsonDeserialize(as = ImmutableSqlView.class)
@JsonTypeName("VIEW")
public abstract class SqlView extends Contents {

  /**
   * Jackson writes these by constant name, so renaming a constant changes the JSON it reads and
   * writes.
   */
  public enum Dialect {
    HIVE,
    SPARK,
    DREMIO,
    PRESTO
  }

  @NotBlank
  public abstract String getSqlText();

  @NotNull
  public abstract Dialect getDialect();

  /**
   * Returns VIEW, which matches the JSON type name.
   */
  @Override
  public Type getType() {
    return Type.VIEW;
  }
}
