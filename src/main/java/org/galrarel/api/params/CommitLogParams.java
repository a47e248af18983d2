package org.galrarel.api.params;

import javax.annotation.Nullable;
import javax.validation.constraints.Pattern;
import javax.ws.rs.QueryParam;
import org.galrarel.model.Validation;

/**
 * The query parameters of the commit log: it lists from {@code endHash} (default: the reference's
 * head) back to {@code startHash} (default: the first commit), both included.
 */
public class CommitLogParams {

  @Nullable
  @Pattern(regexp = Validation.HASH_REGEX, message = Validation.HASH_MESSAGE)
  @QueryParam("startHash")
  private String startHash;

  @Nullable
  @Pattern(regexp = Validation.HASH_REGEX, message = Validation.HASH_MESSAGE)
  @QueryParam("endHash")
  private String endHash;

  @Nullable
  @QueryParam("max")
  private Integer maxRecords;

  @Nullable
  @QueryParam("pageToken")
  private String pageToken;

  public CommitLogParams() {}

  public CommitLogParams(String startHash, String endHash, Integer maxRecords, String pageToken) {
    this.startHash = startHash;
    this.endHash = endHash;
    this.maxRecords = maxRecords;
    this.pageToken = pageToken;
  }

  public String startHash() {
    return startHash;
  }

  public String endHash() {
    return endHash;
  }

  public Integer maxRecords() {
    return maxRecords;
  }

  public String pageToken() {
    return pageToken;
  }
}
