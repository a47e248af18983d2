package org.galrarel.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import java.time.Instant;
import java.util.Map;
import javax.annotation.Nullable;
import javax.validation.constraints.NotNull;
import org.immutables.value.Value;

/** The metadata of a commit. */
@Value.Immutable
@JsonSerialize(as = ImmutableCommitMeta.class)
@JsonDeserialize(as = ImmutableCommitMeta.class)
public abstract class CommitMeta {

  /** The commit's hash, set by the server. */
  @Nullable
  public abstract String getHash();

  /** Who committed, set by the server from the authenticated principal. */
  @Nullable
  public abstract String getCommitter();

  @Nullable
  public abstract String getAuthor();

  @Nullable
  public abstract String getSignedOffBy();

  @NotNull
  public abstract String getMessage();

  /** When the commit was made, set by the server. */
  @Nullable
  public abstract Instant getCommitTime();

  @Nullable
  public abstract Instant getAuthorTime();

  public abstract Map<String, String> getProperties();

  public ImmutableCommitMeta.Builder toBuilder() {
    return ImmutableCommitMeta.builder().from(this);
  }

  public static CommitMeta fromMessage(String message) {
    return ImmutableCommitMeta.builder().message(message).build();
  }
}
