/*
 * Declares the reads of stored contents: one key, or several keys in one request. Each read is
 * made at a reference and, optionally, at a hash on it. The validation annotations constrain every
 * argument, and a name or hash that does not match its pattern is refused.
 */
package org.galrarel.api;

import javax.annotation.Nullable;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import org.galrarel.error.NessieNotFoundException;
import org.galrarel.model.Contents;
import org.galrarel.model.ContentsKey;
import org.galrarel.model.MultiGetContentsRequest;
import org.galrarel.model.MultiGetContentsResponse;
import org.galrarel.model.Validation;

/** Reads contents at a reference (the default branch when none is named), or at a hash on it. */
public interface ContentsApi {

  /**
   * A null ref or hashOnRef is allowed, while a non-null one must match its pattern.
   */
  Contents getContents(
      @Valid @NotNull ContentsKey key,
      @Nullable @Pattern(regexp = Validation.REF_NAME_REGEX, message = Validation.REF_NAME_MESSAGE) String ref,
      @Nullable @Pattern(regexp = Validation.HASH_REGEX, message = Validation.HASH_MESSAGE) String hashOnRef)
      throws NessieNotFoundException;

  MultiGetContentsResponse getMultipleContents(
      @Nullable @Pattern(regexp = Validation.REF_NAME_REGEX, message = Validation.REF_NAME_MESSAGE) String ref,
      @Nullable @Pattern(regexp = Validation.HASH_REGEX, message = Validation.HASH_MESSAGE) String hashOnRef,
      @Valid @NotNull MultiGetContentsRequest request)
      throws NessieNotFoundException;
}
