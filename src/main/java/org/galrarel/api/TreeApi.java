/*
 * Declares the operations on named references (branches and tags). Callers can list and look them
 * up, create, move and delete them, read a reference's contents keys and commit log, and change a
 * branch by commit, merge or transplant. Reference names and hashes arrive as strings that Bean
 * Validation checks against the patterns in Validation, and expectedHash is optional everywhere.
 * Lookups fail with NessieNotFoundException (status 404). Changes may also fail with
 * NessieConflictException (status 409).
 */
package org.galrarel.api;

import java.util.List;
import javax.annotation.Nullable;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import org.galrarel.api.params.CommitLogParams;
import org.galrarel.api.params.EntriesParams;
import org.galrarel.error.NessieConflictException;
import org.galrarel.error.NessieNotFoundException;
import org.galrarel.model.Branch;
import org.galrarel.model.EntriesResponse;
import org.galrarel.model.LogResponse;
import org.galrarel.model.Merge;
import org.galrarel.model.Operations;
import org.galrarel.model.Reference;
import org.galrarel.model.Transplant;
import org.galrarel.model.Validation;

/** Branches, tags, their commits and contents keys. */
public interface TreeApi {

  /**
   * Every branch and tag, each with the hash it currently points at.
   */
  List<Reference> getAllReferences();

  /**
   * The branch named as the server's default; TreeApiImpl also reports not found when that name
   * resolves to a tag.
   */
  Branch getDefaultBranch() throws NessieNotFoundException;

  /**
   * Creates the reference at its hash or, when it has none, at the head of {@code sourceRefName}
   * (or at the empty state when that is not given either).
   */
  Reference createReference(
      @Nullable @Pattern(regexp = Validation.REF_NAME_REGEX, message = Validation.REF_NAME_MESSAGE)
          String sourceRefName,
      @Valid @NotNull Reference reference)
      throws NessieNotFoundException, NessieConflictException;

  /**
   * Resolves one name to a Branch or Tag carrying its current hash.
   */
  Reference getReferenceByName(
      @NotNull @Pattern(regexp = Validation.REF_NAME_REGEX, message = Validation.REF_NAME_MESSAGE) String refName)
      throws NessieNotFoundException;

  /**
   * Lists the contents keys on the reference, paged by the options in EntriesParams.
   */
  EntriesResponse getEntries(
      @NotNull @Pattern(regexp = Validation.REF_NAME_REGEX, message = Validation.REF_NAME_MESSAGE) String refName,
      @Valid @NotNull EntriesParams params)
      throws NessieNotFoundException;

  /**
   * Walks commits from endHash, or from a page token, back to startHash; CommitLogParams holds
   * these options and the page size.
   */
  LogResponse getCommitLog(
      @NotNull @Pattern(regexp = Validation.REF_NAME_REGEX, message = Validation.REF_NAME_MESSAGE) String ref,
      @Valid @NotNull CommitLogParams params)
      throws NessieNotFoundException;

  /**
   * Points the tag at the hash that assignTo names; expectedHash is optional but must match the
   * hash pattern when given.
   */
  void assignTag(
      @NotNull @Pattern(regexp = Validation.REF_NAME_REGEX, message = Validation.REF_NAME_MESSAGE) String tagName,
      @Nullable @Pattern(regexp = Validation.HASH_REGEX, message = Validation.HASH_MESSAGE) String expectedHash,
      @Valid @NotNull Reference assignTo)
      throws NessieNotFoundException, NessieConflictException;

  /**
   * Removes the tag; a conflict is possible as well as not found.
   */
  void deleteTag(
      @NotNull @Pattern(regexp = Validation.REF_NAME_REGEX, message = Validation.REF_NAME_MESSAGE) String tagName,
      @Nullable @Pattern(regexp = Validation.HASH_REGEX, message = Validation.HASH_MESSAGE) String expectedHash)
      throws NessieConflictException, NessieNotFoundException;

  void assignBranch(
      @NotNull @Pattern(regexp = Validation.REF_NAME_REGEX, message = Validation.REF_NAME_MESSAGE) String branchName,
      @Nullable @Pattern(regexp = Validation.HASH_REGEX, message = Validation.HASH_MESSAGE) String expectedHash,
      @Valid @NotNull Reference assignTo)
      throws NessieNotFoundException, NessieConflictException;

  void deleteBranch(
      @NotNull @Pattern(regexp = Validation.REF_NAME_REGEX, message = Validation.REF_NAME_MESSAGE) String branchName,
      @Nullable @Pattern(regexp = Validation.HASH_REGEX, message = Validation.HASH_MESSAGE) String expectedHash)
      throws NessieConflictException, NessieNotFoundException;

  /**
   * Copies the listed commits of the transplant's source reference onto the branch; message is
   * optional and is checked against no pattern.
   */
  void transplantCommitsIntoBranch(
      @NotNull @Pattern(regexp = Validation.REF_NAME_REGEX, message = Validation.REF_NAME_MESSAGE) String branchName,
      @Nullable @Pattern(regexp = Validation.HASH_REGEX, message = Validation.HASH_MESSAGE) String expectedHash,
      @Nullable String message,
      @Valid @NotNull Transplant transplant)
      throws NessieNotFoundException, NessieConflictException;

  /**
   * Merges the hash named by merge, on its source reference, into the branch.
   */
  void mergeRefIntoBranch(
      @NotNull @Pattern(regexp = Validation.REF_NAME_REGEX, message = Validation.REF_NAME_MESSAGE) String branchName,
      @Nullable @Pattern(regexp = Validation.HASH_REGEX, message = Validation.HASH_MESSAGE) String expectedHash,
      @Valid @NotNull Merge merge)
      throws NessieNotFoundException, NessieConflictException;

  /** Commits the operations on the branch and returns the branch at its new hash. */
  Branch commitMultipleOperations(
      @NotNull @Pattern(regexp = Validation.REF_NAME_REGEX, message = Validation.REF_NAME_MESSAGE) String branchName,
      @Nullable @Pattern(regexp = Validation.HASH_REGEX, message = Validation.HASH_MESSAGE) String expectedHash,
      @Valid @NotNull Operations operations)
      throws NessieNotFoundException, NessieConflictException;
}
