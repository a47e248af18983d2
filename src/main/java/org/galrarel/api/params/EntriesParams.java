/*
 * Holds the entries listing's query parameters, filled by JAX-RS from the query string or by the
 * constructor; each stays null when absent.
 */
package org.galrarel.api.params;

import javax.annotation.Nullable;
import javax.validation.constraints.Pattern;
import javax.ws.rs.QueryParam;
import org.galrarel.model.Validation;

/** The query parameters of the entries listing. */
public class EntriesParams {

  @Nullable
  @Pattern(regexp = Validation.HASH_REGEX, message = Validation.HASH_MESSAGE)
  @QueryParam("hashOnRef")
  private String hashOnRef;

  /**
   * Boxed so that an absent max stays null instead of becoming 0.
   */
  @Nullable
  @QueryParam("max")
  private Integer maxRecords;

  /**
   * Carries the token from an earlier page's response to ask for the next page.
   */
  @Nullable
  @QueryParam("pageToken")
  private String pageToken;

  public EntriesParams() {}

  public EntriesParams(String hashOnRef, Integer maxRecords, String pageToken) {
    this.hashOnRef = hashOnRef;
    this.maxRecords = maxRecords;
    this.pageToken = pageToken;
  }

  public String hashOnRef() {
    return hashOnRef;
  }

  public Integer maxRecords() {
    return maxRecords;
  }

  public String pageToken() {
    return pageToken;
  }
}
