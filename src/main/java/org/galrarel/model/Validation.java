/*
 * Holds the regular expressions and messages that the API's validation annotations share for
 * hashes and reference names.
 */
package org.galrarel.model;

/** The patterns that reference names and hashes must match. */
public final class Validation {
  /**
   * Between 16 and 64 hex digits, in either case.
   */
  public static final String HASH_REGEX = "^[0-9a-fA-F]{16,64}$";
  public static final String REF_NAME_REGEX = "^[A-Za-z](((?![.][.])[A-Za-z0-9./_-])*[A-Za-z0-9_-])?$";
  /**
   * Accepts either form: a hash, or otherwise a reference name.
   */
  public static final String REF_NAME_OR_HASH_REGEX =
      "^(([0-9a-fA-F]{16,64})|([A-Za-z](((?![.][.])[A-Za-z0-9./_-])*[A-Za-z0-9_-])?))$";
  public static final String HASH_MESSAGE = "Hash must consist of the hex representation of 8-32 bytes.";
  public static final String REF_NAME_MESSAGE =
      "Reference name must start with a letter, followed by letters, digits, '.', '/', '_' or '-', "
          + "and must not contain '..' nor end with '.' or '/'.";

  private Validation() {}
}
