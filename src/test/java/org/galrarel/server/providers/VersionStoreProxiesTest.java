/*
 * Wraps a VersionStore in the tracing proxy with a mock tracer. It checks that each call finishes
 * one span tagged with the method's name. A failing call also marks its span as an error, logs the
 * exception object, and rethrows the very same exception to the caller.
 */
package org.galrarel.server.providers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.opentracing.log.Fields;
import io.opentracing.mock.MockSpan;
import io.opentracing.mock.MockTracer;
import io.opentracing.tag.Tags;
import java.lang.reflect.Proxy;
import java.util.List;
import org.galrarel.versioned.ReferenceNotFoundException;
import org.galrarel.versioned.VersionStore;
import org.junit.jupiter.api.Test;

class VersionStoreProxiesTest {

  @Test
  void tracedCallsYieldSpansTaggedByOperationAndErrors() throws Exception {
    ReferenceNotFoundException notFound = new ReferenceNotFoundException("no ref");
    // A dynamic proxy acts as the inner store: getNamedRefs answers an empty list, and every other
    // method throws one shared exception instance, so identity can be compared afterwards.
    VersionStore inner =
        (VersionStore)
            Proxy.newProxyInstance(
                VersionStore.class.getClassLoader(),
                new Class<?>[] {VersionStore.class},
                (proxy, method, args) -> {
                  if (method.getName().equals("getNamedRefs")) {
                    return List.of();
                  }
                  throw notFound;
                });
    MockTracer tracer = new MockTracer();
    VersionStore store = VersionStoreProxies.traced(inner, tracer);

    assertEquals(List.of(), store.getNamedRefs());
    // assertEquals on the same instance shows the tracing layer passes the exception through
    // unwrapped.
    assertEquals(notFound, assertThrows(ReferenceNotFoundException.class, () -> store.getNamedRef("x")));

    List<MockSpan> spans = tracer.finishedSpans();
    // Two calls made, two spans finished, in call order.
    assertEquals(2, spans.size());
    assertEquals("getNamedRefs", spans.get(0).tags().get(VersionStoreProxies.OPERATION));
    // The successful call carries no error tag at all.
    assertNull(spans.get(0).tags().get(Tags.ERROR.getKey()));
    assertEquals("getNamedRef", spans.get(1).tags().get(VersionStoreProxies.OPERATION));
    assertEquals(true, spans.get(1).tags().get(Tags.ERROR.getKey()));
    // The first log entry of the failed span holds the thrown instance itself.
    assertEquals(notFound, spans.get(1).logEntries().get(0).fields().get(Fields.ERROR_OBJECT));
  }
}
