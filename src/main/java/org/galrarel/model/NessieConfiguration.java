/*
 * Holds what ConfigApi reports, namely the default branch name and the server version; either may
 * be null in the JSON value.
 */
package org.galrarel.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import javax.annotation.Nullable;
import org.immutables.value.Value;

@Value.Immutable
@JsonSerialize(as = ImmutableNessieConfiguration.class)
@JsonDeserialize(as = ImmutableNessieConfiguration.class)
public interface NessieConfiguration {

  @Nullable
  String getDefaultBranch();

  @Nullable
  String getVersion();
}
