/*
 * Builds the CORS handler from Config.HttpConfiguration_2 and stores it under proxykey37, where
 * the router-finalizing task sets it on the priority-300 filter, so this task must run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class VertxHttpProcessor$cors_1956812358 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.cors");
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(final StartupContext context, Object[] execution) {
        execution[1] = Config.HttpConfiguration_2;
        execution[0] = new io.quarkus.vertx.http.runtime.cors.CORSRecorder();
        // Kept as a Vert.x Handler because the finalizing task casts proxykey37 back to that type
        // before setHandler.
        io.vertx.core.Handler corsHandler = ((io.quarkus.vertx.http.runtime.cors.CORSRecorder) execution[0]).corsHandler(((io.quarkus.vertx.http.runtime.HttpConfiguration)execution[1]));
        context.putValue("proxykey37", corsHandler);
    }
}
