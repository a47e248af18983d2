/*
 * Starts the HTTP server through a new VertxHttpRecorder with the proxykey74 supplier, shutdown
 * context, build-time and runtime HTTP configuration, NORMAL launch mode and the proxykey43
 * event-loop supplier, so the build and event-loop tasks must run first. Any throwable from
 * startServer leaves deploy_0 unchanged through rethrow$.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.ArrayList;
import java.util.List;

public class VertxHttpProcessor$openSocket_2064782366 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        deploy_0(context, new Object[5]);
    }

    public void deploy_0(final StartupContext context, Object[] execution) {
        try {
            execution[1] = Config.HttpBuildTimeConfig;
            execution[2] = Config.HttpConfiguration_2;
            // Slots 3 and 4 share one empty list, which is the list argument startServer receives.
            List list = new ArrayList<>();
            execution[3] = list;
            execution[4] = list;
            execution[0] = new io.quarkus.vertx.http.runtime.VertxHttpRecorder();
            ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) execution[0]).startServer((java.util.function.Supplier)context.getValue("proxykey74"), (ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext"), ((io.quarkus.vertx.http.runtime.HttpBuildTimeConfig)execution[1]), ((io.quarkus.vertx.http.runtime.HttpConfiguration)execution[2]), io.quarkus.runtime.LaunchMode.valueOf("NORMAL"), false, true, (java.util.function.Supplier)context.getValue("proxykey43"), ((java.util.List)execution[4]), false);
        } catch (Throwable undeclared$) {
            // rethrow$ always throws, so this throw is never reached; it only lets the catch block
            // end in a throw under Java's flow rules.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
