/*
 * Creates the main router from the proxykey74 supplier and a Mutiny router derived from it,
 * storing them under proxykey90 and proxykey91. The route task reads proxykey90 and the finalize
 * task reads both, so this runs after the build task and before those two.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class VertxHttpProcessor$preinitializeRouter_1141331088 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.preinitializeRouter");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(final StartupContext context, Object[] execution) {
        execution[0] = new io.quarkus.vertx.http.runtime.VertxHttpRecorder();
        RuntimeValue router = ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) execution[0]).initializeRouter((java.util.function.Supplier)context.getValue("proxykey74"));
        context.putValue("proxykey90", router);
        // createMutinyRouter reads proxykey90 back from the context, so the put above must come
        // first.
        RuntimeValue mutinyRouter = ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) execution[0]).createMutinyRouter((RuntimeValue)context.getValue("proxykey90"));
        context.putValue("proxykey91", mutinyRouter);
    }
}
