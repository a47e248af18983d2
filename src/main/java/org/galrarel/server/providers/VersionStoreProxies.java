package org.galrarel.server.providers;

import io.micrometer.core.instrument.MeterRegistry;
import io.micrometer.core.instrument.Timer;
import io.opentracing.Scope;
import io.opentracing.Span;
import io.opentracing.Tracer;
import io.opentracing.log.Fields;
import io.opentracing.tag.Tags;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import org.galrarel.versioned.VersionStore;

/** Wraps a version store so that each of its calls is timed (Micrometer) or traced (OpenTracing). */
final class VersionStoreProxies {

  static final String TIMER = "nessie.versionstore.request";
  static final String OPERATION = "operation";

  private VersionStoreProxies() {}

  /** Times every call with the one timer {@link #TIMER}, tagged by the operation. */
  static VersionStore timed(VersionStore store, MeterRegistry registry) {
    return wrap(
        store,
        (proxy, method, args) -> {
          Timer.Sample sample = Timer.start(registry);
          try {
            return call(store, method, args);
          } finally {
            sample.stop(registry.timer(TIMER, OPERATION, method.getName()));
          }
        });
  }

  /** Runs every call in a span of the tracer, tagged by the operation, an error span when it throws. */
  static VersionStore traced(VersionStore store, Tracer tracer) {
    return wrap(
        store,
        (proxy, method, args) -> {
          Span span =
              tracer
                  .buildSpan("VersionStore." + method.getName())
                  .withTag(OPERATION, method.getName())
                  .start();
          try (Scope scope = tracer.activateSpan(span)) {
            return call(store, method, args);
          } catch (Throwable e) {
            Tags.ERROR.set(span, true);
            span.log(Map.of(Fields.EVENT, Tags.ERROR.getKey(), Fields.ERROR_OBJECT, e));
            throw e;
          } finally {
            span.finish();
          }
        });
  }

  private static VersionStore wrap(VersionStore store, InvocationHandler handler) {
    return (VersionStore)
        Proxy.newProxyInstance(
            VersionStore.class.getClassLoader(),
            new Class<?>[] {VersionStore.class},
            (proxy, method, args) ->
                method.getDeclaringClass() == Object.class
                    ? call(store, method, args)
                    : handler.invoke(proxy, method, args));
  }

  /** Calls the store, throwing what it threw rather than the reflection wrapper. */
  private static Object call(VersionStore store, Method method, Object[] args) throws Throwable {
    try {
      return method.invoke(store, args);
    } catch (InvocationTargetException e) {
      throw e.getCause();
    }
  }
}
