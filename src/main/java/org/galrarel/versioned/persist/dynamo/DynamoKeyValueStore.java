/*
 * Stores commit bytes and reference names in two DynamoDB tables keyed on a string attribute, and
 * the constructor creates either table if DescribeTable reports it missing. Commits are plain puts
 * of binary values read back with strongly consistent GetItem, and references are read with a
 * consistent paged Scan. Each case of compareAndSwap is a single DynamoDB call: a put conditioned
 * on the key being absent, a delete or put conditioned on the stored value equalling the expected
 * one, or, for absent to absent, a consistent read. A failed condition arrives as
 * ConditionalCheckFailedException, which becomes false.
 */
package org.galrarel.versioned.persist.dynamo;

import java.util.HashMap;
import java.util.Map;
import org.galrarel.versioned.persist.adapter.KeyValueStore;
import software.amazon.awssdk.core.SdkBytes;
import software.amazon.awssdk.services.dynamodb.DynamoDbClient;
import software.amazon.awssdk.services.dynamodb.model.AttributeDefinition;
import software.amazon.awssdk.services.dynamodb.model.AttributeValue;
import software.amazon.awssdk.services.dynamodb.model.BillingMode;
import software.amazon.awssdk.services.dynamodb.model.ConditionalCheckFailedException;
import software.amazon.awssdk.services.dynamodb.model.KeySchemaElement;
import software.amazon.awssdk.services.dynamodb.model.KeyType;
import software.amazon.awssdk.services.dynamodb.model.ResourceNotFoundException;
import software.amazon.awssdk.services.dynamodb.model.ScalarAttributeType;

/**
 * Keeps commits and references in the DynamoDB tables {@code nessie_commits} and {@code
 * nessie_refs} (key {@code k}, value {@code v}), created when absent; the compare-and-swap is a
 * conditional write.
 */
public class DynamoKeyValueStore implements KeyValueStore {

  private static final String COMMITS = "nessie_commits";
  private static final String REFS = "nessie_refs";
  /**
   * Name of the string partition key in both tables; VALUE holds the payload, binary for commits
   * and string for refs.
   */
  private static final String KEY = "k";
  private static final String VALUE = "v";

  private final DynamoDbClient client;

  public DynamoKeyValueStore(DynamoDbClient client) {
    this.client = client;
    createTableIfAbsent(COMMITS);
    createTableIfAbsent(REFS);
  }

  /**
   * Describing first makes an existing table a no-op, and only ResourceNotFoundException leads to
   * creation; any other error from describeTable propagates out of the constructor.
   */
  private void createTableIfAbsent(String table) {
    try {
      client.describeTable(b -> b.tableName(table));
      return;
    } catch (ResourceNotFoundException e) {
      // created below
    }
    // On-demand billing needs no throughput settings, and only the key attribute is declared
    // because DynamoDB attribute definitions list key attributes only.
    client.createTable(
        b ->
            b.tableName(table)
                .billingMode(BillingMode.PAY_PER_REQUEST)
                .keySchema(
                    KeySchemaElement.builder().attributeName(KEY).keyType(KeyType.HASH).build())
                .attributeDefinitions(
                    AttributeDefinition.builder()
                        .attributeName(KEY)
                        .attributeType(ScalarAttributeType.S)
                        .build()));
    // A new table cannot take writes while it is still being created, so construction blocks until
    // the waiter sees it exist before any put can reach it.
    client.waiter().waitUntilTableExists(b -> b.tableName(table));
  }

  @Override
  public void putCommit(String hash, byte[] commit) {
    client.putItem(
        b ->
            b.tableName(COMMITS)
                .item(
                    Map.of(
                        KEY, s(hash),
                        VALUE, AttributeValue.builder().b(SdkBytes.fromByteArray(commit)).build())));
  }

  @Override
  public byte[] getCommit(String hash) {
    Map<String, AttributeValue> item =
        client.getItem(b -> b.tableName(COMMITS).key(Map.of(KEY, s(hash))).consistentRead(true))
            .item();
    // GetItem on a missing key returns no item, which the SDK may give as an empty map rather than
    // null, so both cases mean absent and yield null.
    return item == null || item.isEmpty() ? null : item.get(VALUE).b().asByteArray();
  }

  @Override
  public Map<String, String> getRefs() {
    Map<String, String> refs = new HashMap<>();
    // The paginator keeps sending Scan requests while LastEvaluatedKey is set, so refs beyond the
    // first 1 MB page are still collected.
    client
        .scanPaginator(b -> b.tableName(REFS).consistentRead(true))
        .items()
        .forEach(item -> refs.put(item.get(KEY).s(), item.get(VALUE).s()));
    return refs;
  }

  @Override
  public boolean compareAndSwap(String ref, String expected, String newValue) {
    Map<String, AttributeValue> key = Map.of(KEY, s(ref));
    try {
      // Absent to absent changes nothing, so it is answered by a read that returns true only if
      // the ref does not exist.
      if (expected == null && newValue == null) {
        Map<String, AttributeValue> item =
            client.getItem(b -> b.tableName(REFS).key(key).consistentRead(true)).item();
        return item == null || item.isEmpty();
      } else if (expected == null) {
        // attribute_not_exists on the key fails when an item with this key already exists, so only
        // one of two concurrent creators of the same ref gets true.
        client.putItem(
            b ->
                b.tableName(REFS)
                    .item(Map.of(KEY, s(ref), VALUE, s(newValue)))
                    .conditionExpression("attribute_not_exists(" + KEY + ")"));
      } else if (newValue == null) {
        // The condition v = :e is false for a missing item as well, so deleting a ref that is gone
        // or holds another value returns false.
        client.deleteItem(
            b ->
                b.tableName(REFS)
                    .key(key)
                    .conditionExpression(VALUE + " = :e")
                    .expressionAttributeValues(Map.of(":e", s(expected))));
      } else {
        // putItem replaces the whole item, but only when the stored v matches; moving main from h1
        // to h2 with expected h1 succeeds once, and repeating the same call returns false.
        client.putItem(
            b ->
                b.tableName(REFS)
                    .item(Map.of(KEY, s(ref), VALUE, s(newValue)))
                    .conditionExpression(VALUE + " = :e")
                    .expressionAttributeValues(Map.of(":e", s(expected))));
      }
      return true;
    } catch (ConditionalCheckFailedException e) {
      // Only a failed condition means the swap lost; other SDK errors propagate to the caller.
      return false;
    }
  }

  private static AttributeValue s(String value) {
    return AttributeValue.builder().s(value).build();
  }
}
