/*
 * Configures Vert.x from Config.VertxConfiguration, the shutdown context, the executor under
 * proxykey54 and a one-element list holding the value under proxykey72. It then publishes the
 * supplier returned by configureVertx under proxykey74. The same recorder's mainSupplier and
 * bossSupplier results go under proxykey75 and proxykey76. The router, socket and finalize tasks
 * all read proxykey74, so this task must run before them.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.function.Supplier;

public class VertxCoreProcessor$build_1776260624 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.build");
        // Four slots because deploy_0 writes indices 0 to 3; writing a higher index would throw
        // ArrayIndexOutOfBoundsException.
        deploy_0(context, new Object[4]);
    }

    public void deploy_0(final StartupContext context, Object[] execution) {
        execution[1] = Config.VertxConfiguration;
        List list = new ArrayList<>(1);
        execution[2] = list;
        java.lang.Object value = context.getValue("proxykey72");
        list.add(value);
        // Slots 2 and 3 refer to the same list, so configureVertx receives the single-element list
        // built just above.
        execution[3] = list;
        execution[0] = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
        Supplier vertxSupplier = ((io.quarkus.vertx.core.runtime.VertxCoreRecorder) execution[0]).configureVertx(((io.quarkus.vertx.core.runtime.config.VertxConfiguration)execution[1]), io.quarkus.runtime.LaunchMode.valueOf("NORMAL"), (ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext"), ((java.util.List)execution[3]), (ExecutorService)context.getValue("proxykey54"));
        context.putValue("proxykey74", vertxSupplier);
        // mainSupplier and bossSupplier are called on the recorder that has already run
        // configureVertx, not on a fresh instance.
        Object mainSupplier = ((io.quarkus.vertx.core.runtime.VertxCoreRecorder) execution[0]).mainSupplier();
        context.putValue("proxykey75", mainSupplier);
        Object bossSupplier = ((io.quarkus.vertx.core.runtime.VertxCoreRecorder) execution[0]).bossSupplier();
        context.putValue("proxykey76", bossSupplier);
    }
}
