/*
 * A stand-in for DynamoDB, not the real server: it answers over HTTP only the DynamoDB JSON 1.0
 * calls that the DYNAMO version store makes (CreateTable, DescribeTable, PutItem, GetItem,
 * DeleteItem, Scan), keeps the tables in memory and checks the two condition expressions that
 * store writes. Start: java -cp ... org.galrarel.stubs.DynamoStandIn [port, default 8000]
 */
package org.galrarel.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** An in-memory stand-in for the DynamoDB calls of the DYNAMO version store. */
public final class DynamoStandIn {

  private static final ObjectMapper MAPPER = new ObjectMapper();
  private static final Pattern NOT_EXISTS = Pattern.compile("attribute_not_exists\\((\\w+)\\)");
  private static final Pattern EQUALS = Pattern.compile("(\\w+) = (:\\w+)");

  /** A table: its key attribute, its description and its items by key value. */
  private static final class Table {
    String keyName;
    ObjectNode description;
    Map<String, JsonNode> items = new ConcurrentHashMap<>();
  }

  /** An error answered as DynamoDB does, with the exception's name in {@code __type}. */
  private static final class Failure extends Exception {
    Failure(String type, String message) {
      super(type + "#" + message);
    }
  }

  private final Map<String, Table> tables = new ConcurrentHashMap<>();
  private final HttpServer server;

  private DynamoStandIn(int port) throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/", this::handle);
    server.start();
  }

  /** Starts a stand-in on the port (0: a free one). */
  public static DynamoStandIn start(int port) throws IOException {
    return new DynamoStandIn(port);
  }

  public int port() {
    return server.getAddress().getPort();
  }

  public void stop() {
    server.stop(0);
  }

  public static void main(String[] args) throws IOException {
    DynamoStandIn standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 8000);
    System.out.println("DynamoDB stand-in listening on http://127.0.0.1:" + standIn.port());
  }

  /**
   * All requests run under one lock, and no request signature is checked, whereas DynamoDB rejects
   * requests that are unsigned or wrongly signed.
   */
  private synchronized void handle(HttpExchange exchange) throws IOException {
    String target = String.valueOf(exchange.getRequestHeaders().getFirst("X-Amz-Target"));
    JsonNode request = MAPPER.readTree(exchange.getRequestBody());
    int status = 200;
    JsonNode response;
    try {
      response = call(target.substring(target.indexOf('.') + 1), request);
    } catch (Failure f) {
      status = 400;
      String[] parts = f.getMessage().split("#", 2);
      response =
          MAPPER
              .createObjectNode()
              .put("__type", "com.amazonaws.dynamodb.v20120810#" + parts[0])
              .put("message", parts[1]);
    }
    byte[] body = MAPPER.writeValueAsBytes(response);
    exchange.getResponseHeaders().set("Content-Type", "application/x-amz-json-1.0");
    exchange.sendResponseHeaders(status, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  private JsonNode call(String operation, JsonNode request) throws Failure {
    ObjectNode response = MAPPER.createObjectNode();
    String name = request.path("TableName").asText();
    switch (operation) {
      case "CreateTable":
        if (tables.containsKey(name)) {
          throw new Failure("ResourceInUseException", "Table already exists: " + name);
        }
        Table created = new Table();
        created.keyName = request.path("KeySchema").path(0).path("AttributeName").asText();
        // A new table is ACTIVE at once here, whereas DynamoDB first reports CREATING, so a table
        // waiter finishes on its first describe.
        created.description =
            MAPPER.createObjectNode().put("TableName", name).put("TableStatus", "ACTIVE");
        created.description.set("KeySchema", request.path("KeySchema"));
        created.description.set("AttributeDefinitions", request.path("AttributeDefinitions"));
        tables.put(name, created);
        return response.set("TableDescription", created.description);
      case "DescribeTable":
        return response.set("Table", table(name).description);
      case "GetItem":
        Table t = table(name);
        JsonNode item = t.items.get(request.path("Key").path(t.keyName).toString());
        return item == null ? response : response.set("Item", item);
      case "PutItem":
        t = table(name);
        String key = request.path("Item").path(t.keyName).toString();
        checkCondition(t.items.get(key), request);
        t.items.put(key, request.path("Item"));
        return response;
      case "DeleteItem":
        t = table(name);
        key = request.path("Key").path(t.keyName).toString();
        checkCondition(t.items.get(key), request);
        t.items.remove(key);
        return response;
      case "Scan":
        t = table(name);
        // All items come back in one answer with no LastEvaluatedKey, while DynamoDB ends each
        // Scan page at 1 MB.
        response.putArray("Items").addAll(t.items.values());
        return response.put("Count", t.items.size()).put("ScannedCount", t.items.size());
      default:
        throw new Failure("UnknownOperationException", "Not answered here: " + operation);
    }
  }

  private Table table(String name) throws Failure {
    Table table = tables.get(name);
    if (table == null) {
      throw new Failure("ResourceNotFoundException", "Requested resource not found: " + name);
    }
    return table;
  }

  private static void checkCondition(JsonNode existing, JsonNode request) throws Failure {
    if (!request.has("ConditionExpression")) {
      return;
    }
    String condition = request.get("ConditionExpression").asText().trim();
    Matcher notExists = NOT_EXISTS.matcher(condition);
    Matcher equals = EQUALS.matcher(condition);
    boolean holds;
    if (notExists.matches()) {
      holds = existing == null || !existing.has(notExists.group(1));
    } else if (equals.matches()) {
      JsonNode value = request.path("ExpressionAttributeValues").get(equals.group(2));
      holds = existing != null && value != null && value.equals(existing.get(equals.group(1)));
    } else {
      // Only a single attribute_not_exists or a single attribute = :value is accepted here, while
      // DynamoDB accepts the full condition expression grammar.
      throw new Failure("ValidationException", "Condition not answered here: " + condition);
    }
    if (!holds) {
      throw new Failure("ConditionalCheckFailedException", "The conditional request failed");
    }
  }
}
