/*
 * Completes HTTP routing by storing a graceful-shutdown handler and passing the framework router
 * (proxykey241) and main router (proxykey90) to mountFrameworkRouter with "/q/". It then builds
 * four prioritised filters from stored handlers and hands everything to finalizeRouter. It reads
 * values put by the Vert.x build task (proxykey74), the pre-initialize task (proxykey90,
 * proxykey91), the route task (proxykey241) and the CORS task (proxykey37), so it must run after
 * all of them.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.filters.Filters;

public class VertxHttpProcessor$finalizeRouter748574549 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        deploy_0(context, new Object[15]);
    }

    public void deploy_0(final StartupContext context, Object[] execution) {
        execution[0] = new io.quarkus.vertx.http.runtime.VertxHttpRecorder();
        Object gracefulShutdownHandler = ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) execution[0]).createGracefulShutdownHandler();
        // Stored before use because finalizeRouter's argument is read back from proxykey243 and
        // cast to GracefulShutdownFilter.
        context.putValue("proxykey243", gracefulShutdownHandler);
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) execution[0]).mountFrameworkRouter((RuntimeValue)context.getValue("proxykey90"), (RuntimeValue)context.getValue("proxykey241"), "/q/");
        // Capacity 4 matches the four filters added below, whose priorities in add order are 300,
        // 200, 100 and 100.
        java.util.List filters = new java.util.ArrayList<>(4);
        execution[9] = filters;
        Filters.SimpleFilter corsFilter = new Filters.SimpleFilter();
        execution[1] = corsFilter;
        ((Filters.SimpleFilter) execution[1]).setHandler((io.vertx.core.Handler) context.getValue("proxykey37"));
        ((Filters.SimpleFilter) execution[1]).setPriority(300);
        // Each filter fills two slots, the object as built and the same object again, and only the
        // second slot is added to the list.
        execution[2] = ((Filters.SimpleFilter) execution[1]);
        Filters.SimpleFilter secondFilter = new Filters.SimpleFilter();
        execution[3] = secondFilter;
        ((Filters.SimpleFilter) execution[3]).setHandler((io.vertx.core.Handler) context.getValue("proxykey24"));
        ((Filters.SimpleFilter) execution[3]).setPriority(200);
        execution[4] = ((Filters.SimpleFilter) execution[3]);
        Filters.SimpleFilter thirdFilter = new Filters.SimpleFilter();
        execution[5] = thirdFilter;
        ((Filters.SimpleFilter) execution[5]).setHandler((io.vertx.core.Handler) context.getValue("proxykey44"));
        ((Filters.SimpleFilter) execution[5]).setPriority(100);
        execution[6] = ((Filters.SimpleFilter) execution[5]);
        Filters.SimpleFilter fourthFilter = new Filters.SimpleFilter();
        execution[7] = fourthFilter;
        ((Filters.SimpleFilter) execution[7]).setHandler((io.vertx.core.Handler) context.getValue("proxykey224"));
        ((Filters.SimpleFilter) execution[7]).setPriority(100);
        // The third and fourth filters share priority 100, so the add order below is the only
        // thing that separates them in the list.
        execution[8] = ((Filters.SimpleFilter) execution[7]);
        filters.add(((Filters.SimpleFilter) execution[2]));
        filters.add(((Filters.SimpleFilter) execution[4]));
        filters.add(((Filters.SimpleFilter) execution[6]));
        filters.add(((Filters.SimpleFilter) execution[8]));
        execution[10] = filters;
        execution[11] = Config.LiveReloadConfig_2;
        java.util.Optional optional = (java.util.Optional) java.util.Optional.empty();
        execution[12] = optional;
        execution[13] = Config.HttpConfiguration_2;
        // Slot 14 is the last of the fifteen. finalizeRouter also gets the proxykey74 supplier,
        // root path "/" and NORMAL launch mode. It gets the proxykey54 executor as well, which the
        // build task passed to configureVertx as an ExecutorService.
        execution[14] = Config.ShutdownConfig;
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) execution[0]).finalizeRouter((BeanContainer)context.getValue("proxykey228"), (java.util.function.Consumer)context.getValue("proxykey230"), ((java.util.List)execution[10]), (java.util.function.Supplier)context.getValue("proxykey74"), ((io.quarkus.runtime.LiveReloadConfig)execution[11]), ((java.util.Optional)execution[12]), (RuntimeValue)context.getValue("proxykey90"), (RuntimeValue)context.getValue("proxykey91"), "/", io.quarkus.runtime.LaunchMode.valueOf("NORMAL"), false, null, ((io.quarkus.vertx.http.runtime.HttpConfiguration)execution[13]), (io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter)context.getValue("proxykey243"), ((io.quarkus.runtime.shutdown.ShutdownConfig)execution[14]), (java.util.concurrent.Executor)context.getValue("proxykey54"));
    }
}
