/*
 * Tests PersistVersionStore over an in-memory key-value store. The store is rebuilt before each
 * test with a main branch at NO_ANCESTOR. The tests cover reading entries at new and old commit
 * hashes, refusing stale expected hashes and unknown references, merge, and transplant. The helper
 * put commits a single Put, and at() reads all entries at a hash.
 */
package org.galrarel.versioned.persist.adapter;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.galrarel.model.CommitMeta;
import org.galrarel.model.Contents;
import org.galrarel.model.ContentsKey;
import org.galrarel.model.IcebergTable;
import org.galrarel.model.Operation;
import org.galrarel.versioned.NamedRef;
import org.galrarel.versioned.ReferenceAlreadyExistsException;
import org.galrarel.versioned.ReferenceConflictException;
import org.galrarel.versioned.ReferenceNotFoundException;
import org.galrarel.versioned.VersionStore;
import org.galrarel.versioned.persist.inmem.InMemoryKeyValueStore;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PersistVersionStoreTest {

  private static final ContentsKey A = ContentsKey.of("db", "a");
  private static final ContentsKey B = ContentsKey.of("db", "b");
  private static final ContentsKey C = ContentsKey.of("db", "c");

  private VersionStore store;

  @BeforeEach
  void newStore() throws Exception {
    // A fresh store per test means no refs or commits carry over between tests.
    store = new PersistVersionStore(new InMemoryKeyValueStore(), new DatabaseAdapterConfig() {});
    store.create("main", NamedRef.Type.BRANCH, VersionStore.NO_ANCESTOR);
  }

  /**
   * Passes a null expectedHash, so the commit goes on the branch's current head. The message has
   * the form "db.a=/a1", which the merge and transplant tests match.
   */
  private String put(String branch, ContentsKey key, String location) throws Exception {
    return store.commit(
        branch, null, CommitMeta.fromMessage(key + "=" + location), List.of(Operation.Put.of(key, IcebergTable.of(location))));
  }

  private Map<ContentsKey, Contents> at(String hash) throws Exception {
    return store.getEntries(hash);
  }

  @Test
  void commitThenReadAtNewAndOldHash() throws Exception {
    String first = put("main", A, "/a1");
    String second =
        store.commit(
            "main", first, CommitMeta.fromMessage("m"),
            List.of(Operation.Put.of(B, IcebergTable.of("/b1")), Operation.Delete.of(A)));
    // second deletes A and adds B, so only B is present there, while first still shows A=/a1.
    assertThat(at(second)).containsOnlyKeys(B);
    assertThat(at(first)).containsExactly(Map.entry(A, IcebergTable.of("/a1")));
    // B does not exist at first, so it is missing from the result rather than mapped to null.
    assertThat(store.getValues(first, List.of(A, B))).containsOnlyKeys(A);
    assertThat(store.hashOnRef("main", first)).isEqualTo(first);
    // getCommits lists the newest commit first.
    assertThat(store.getCommits(second).map(CommitMeta::getHash)).containsExactly(second, first);
  }

  @Test
  void staleExpectedHashIsRefused() throws Exception {
    String first = put("main", A, "/a1");
    put("main", A, "/a2");
    // After the /a2 commit, first is no longer main's head, so a commit expecting it conflicts
    // even with no operations.
    assertThatThrownBy(() -> store.commit("main", first, CommitMeta.fromMessage("m"), List.of()))
        .isInstanceOf(ReferenceConflictException.class);
    store.create("t", NamedRef.Type.TAG, first);
    // Tag t is at first, not NO_ANCESTOR, so the assign conflicts.
    assertThatThrownBy(() -> store.assign("t", NamedRef.Type.TAG, VersionStore.NO_ANCESTOR, first))
        .isInstanceOf(ReferenceConflictException.class);
    assertThatThrownBy(() -> store.delete("main", NamedRef.Type.BRANCH, first))
        .isInstanceOf(ReferenceConflictException.class);
    // The name t is already taken by a tag, so creating a branch with that name is refused.
    assertThatThrownBy(() -> store.create("t", NamedRef.Type.BRANCH, first))
        .isInstanceOf(ReferenceAlreadyExistsException.class);
    // None of the refused calls moved t.
    assertThat(store.getNamedRef("t").getHash()).isEqualTo(first);
  }

  @Test
  void unknownReferenceOrHashIsRefused() throws Exception {
    String first = put("main", A, "/a1");
    store.create("other", NamedRef.Type.BRANCH, VersionStore.NO_ANCESTOR);
    assertThatThrownBy(() -> put("nope", A, "/x")).isInstanceOf(ReferenceNotFoundException.class);
    // Branch other is at NO_ANCESTOR, so first is not in its history.
    assertThatThrownBy(() -> store.hashOnRef("other", first)).isInstanceOf(ReferenceNotFoundException.class);
    // main exists only as a branch, so asking for a tag named main finds nothing.
    assertThatThrownBy(() -> store.delete("main", NamedRef.Type.TAG, null))
        .isInstanceOf(ReferenceNotFoundException.class);
    // The store has no commit with this hash.
    assertThatThrownBy(() -> store.create("x", NamedRef.Type.BRANCH, "abcdef0123456789"))
        .isInstanceOf(ReferenceNotFoundException.class);
  }

  @Test
  void mergeBringsTheSourcesCommitsAndRefusesAKeyBothChanged() throws Exception {
    put("main", A, "/a1");
    store.create("dev", NamedRef.Type.BRANCH, store.hashOnRef("main", null));
    put("dev", B, "/b1");
    String devHead = put("dev", C, "/c1");
    put("main", A, "/a2");
    // dev branched after /a1 and touched only B and C, while main changed A to /a2. So the merge
    // succeeds, keeps A=/a2, and puts dev's commits on top of main's head.
    String merged = store.merge(devHead, "main", null);
    assertThat(at(merged)).containsOnlyKeys(A, B, C).containsEntry(A, IcebergTable.of("/a2"));
    assertThat(store.getCommits(merged).map(CommitMeta::getMessage).collect(Collectors.toList()))
        .containsExactly("db.c=/c1", "db.b=/b1", "db.a=/a2", "db.a=/a1");

    // Now both dev (/a3) and main (/a4) change A after the last merge, so merging dev refuses.
    String conflicting = put("dev", A, "/a3");
    put("main", A, "/a4");
    assertThatThrownBy(() -> store.merge(conflicting, "main", null))
        .isInstanceOf(ReferenceConflictException.class);
  }

  @Test
  void transplantReplaysTheListedCommitsInOrder() throws Exception {
    store.create("dev", NamedRef.Type.BRANCH, VersionStore.NO_ANCESTOR);
    String a = put("dev", A, "/a1");
    put("dev", B, "/b1");
    String c = put("dev", C, "/c1");
    // Replays c and then a in the listed order and skips b's commit. Newest-first listing
    // therefore shows a's message before c's.
    String head = store.transplant("main", null, List.of(c, a));
    assertThat(at(head)).containsOnlyKeys(A, C);
    assertThat(store.getCommits(head).map(CommitMeta::getMessage))
        .containsExactly("db.a=/a1", "db.c=/c1");
  }
}
