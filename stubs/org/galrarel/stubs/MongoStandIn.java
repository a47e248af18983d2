/*
 * A stand-in for MongoDB, not the real server: it launches mongo-java-server
 * (de.bwaldvogel:mongo-java-server) with its in-memory backend, which speaks the MongoDB wire
 * protocol and keeps the data only while it runs.
 * Start: java -cp ... org.galrarel.stubs.MongoStandIn [port, default 27017]
 */
package org.galrarel.stubs;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

/** Launches an in-memory MongoDB stand-in on a loopback port. */
public final class MongoStandIn {

  private MongoStandIn() {}

  /** Starts a stand-in on the port (0: a free one). */
  public static MongoServer start(int port) {
    MongoServer server = new MongoServer(new MemoryBackend());
    server.bind("127.0.0.1", port);
    return server;
  }

  public static void main(String[] args) throws InterruptedException {
    MongoServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 27017);
    int port = server.getLocalAddress().getPort();
    System.out.println("MongoDB stand-in listening on mongodb://127.0.0.1:" + port);
    Thread.currentThread().join();
  }
}
