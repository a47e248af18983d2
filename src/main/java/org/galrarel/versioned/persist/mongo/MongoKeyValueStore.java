/*
 * Stores commits and references as documents in two collections of one MongoDB database, with the
 * key in _id and the payload in v. Commit writes are upserting replaces, so writing a hash again
 * overwrites it, and reads fetch by _id. compareAndSwap relies on the unique _id index and on
 * filters over _id plus the expected v, so each changing case is one server operation; absent to
 * absent is only a lookup.
 */
package org.galrarel.versioned.persist.mongo;

import static com.mongodb.client.model.Filters.and;
import static com.mongodb.client.model.Filters.eq;

import com.mongodb.ErrorCategory;
import com.mongodb.MongoWriteException;
import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.ReplaceOptions;
import com.mongodb.client.model.Updates;
import java.util.HashMap;
import java.util.Map;
import org.bson.Document;
import org.bson.types.Binary;
import org.galrarel.versioned.persist.adapter.KeyValueStore;

/**
 * Keeps commits and references in the MongoDB collections {@code commits} and {@code refs}, as
 * documents {@code {_id, v}}; the compare-and-swap is a write filtered on the expected value.
 */
public class MongoKeyValueStore implements KeyValueStore {

  private static final String ID = "_id";
  private static final String VALUE = "v";

  private final MongoCollection<Document> commits;
  private final MongoCollection<Document> refs;

  public MongoKeyValueStore(MongoClient client, String database) {
    this.commits = client.getDatabase(database).getCollection("commits");
    this.refs = client.getDatabase(database).getCollection("refs");
  }

  @Override
  public void putCommit(String hash, byte[] commit) {
    commits.replaceOne(
        eq(ID, hash), new Document(ID, hash).append(VALUE, new Binary(commit)),
        new ReplaceOptions().upsert(true));
  }

  @Override
  public byte[] getCommit(String hash) {
    Document doc = commits.find(eq(ID, hash)).first();
    // Commit bytes are kept as BSON Binary; a missing document gives null.
    return doc == null ? null : doc.get(VALUE, Binary.class).getData();
  }

  @Override
  public Map<String, String> getRefs() {
    Map<String, String> result = new HashMap<>();
    for (Document doc : refs.find()) {
      result.put(doc.getString(ID), doc.getString(VALUE));
    }
    return result;
  }

  @Override
  public boolean compareAndSwap(String ref, String expected, String newValue) {
    if (expected == null && newValue == null) {
      return refs.find(eq(ID, ref)).first() == null;
    }
    if (expected == null) {
      try {
        refs.insertOne(new Document(ID, ref).append(VALUE, newValue));
        return true;
      } catch (MongoWriteException e) {
        // _id is unique, so inserting a ref that already exists fails with a duplicate key,
        // meaning another writer created it; other write errors propagate.
        if (e.getError().getCategory() == ErrorCategory.DUPLICATE_KEY) {
          return false;
        }
        throw e;
      }
    }
    if (newValue == null) {
      // A deleted count of 1 means the ref held expected; 0 covers both a different value and a
      // missing ref.
      return refs.deleteOne(and(eq(ID, ref), eq(VALUE, expected))).getDeletedCount() == 1;
    }
    // The matched count is used rather than the modified count, so swapping h1 to h1 still returns
    // true although nothing changes.
    return refs.updateOne(and(eq(ID, ref), eq(VALUE, expected)), Updates.set(VALUE, newValue))
            .getMatchedCount()
        == 1;
  }
}
