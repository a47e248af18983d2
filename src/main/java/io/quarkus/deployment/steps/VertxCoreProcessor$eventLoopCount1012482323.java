/*
 * Builds the event-loop thread-count supplier from Config.VertxConfiguration and stores it under
 * proxykey43, where the socket-opening task reads it for startServer.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class VertxCoreProcessor$eventLoopCount1012482323 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.eventLoopCount");
        // Two slots: index 0 holds the recorder and index 1 the configuration it reads.
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(final StartupContext context, Object[] execution) {
        execution[1] = Config.VertxConfiguration;
        execution[0] = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
        java.util.function.Supplier eventLoopThreads = ((io.quarkus.vertx.core.runtime.VertxCoreRecorder) execution[0]).calculateEventLoopThreads(((io.quarkus.vertx.core.runtime.config.VertxConfiguration)execution[1]));
        context.putValue("proxykey43", eventLoopThreads);
    }
}
