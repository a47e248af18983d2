package org.galrarel.model;

import javax.annotation.Nullable;

/** A page of a listing: {@code token} asks for the next page while {@code hasMore} is true. */
public interface PaginatedResponse {

  boolean hasMore();

  @Nullable
  String getToken();
}
