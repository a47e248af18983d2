package org.galrarel.services.authz;

/** What a request does, as the authorization rules name it ({@code op}). */
public enum AccessOperation {
  VIEW_REFERENCE,
  CREATE_REFERENCE,
  ASSIGN_REFERENCE_TO_HASH,
  DELETE_REFERENCE,
  READ_ENTRIES,
  LIST_COMMIT_LOG,
  COMMIT_CHANGE_AGAINST_REFERENCE,
  READ_ENTITY_VALUE,
  UPDATE_ENTITY,
  DELETE_ENTITY
}
