/*
 * Startup task that builds the RESTEasy request handler for the Vert.x HTTP layer, then starts the
 * standalone deployment. It combines the HTTP configuration, a response buffer setting, and a
 * supplier and executor stored in the context by earlier tasks. The handler goes back into the
 * context under its own key before start is called.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.ResteasyVertxConfig;
import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

public class ResteasyStandaloneBuildStep$boot176468913 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.boot");
        deploy_0(context, new Object[4]);
    }

    public void deploy_0(StartupContext context, Object[] execution_context) {

			execution_context[1] = Config.HttpConfiguration_2;
			execution_context[2] = new ResteasyVertxConfig();
			ResteasyVertxConfig _resteasyVertxConfig = (ResteasyVertxConfig)execution_context[2];
			// The response buffer size is fixed at 8191 here rather than read from configuration.
			_resteasyVertxConfig.responseBufferSize = 8191;
			execution_context[3] = _resteasyVertxConfig;
			execution_context[0] = new ResteasyStandaloneRecorder();
			// The supplier and executor keys are the same ones the OIDC and Mutiny tasks read, so
			// both values must already be in the context; start then runs with the shutdown
			// context and false.
			context.putValue("proxykey239",((ResteasyStandaloneRecorder)execution_context[0]).vertxRequestHandler((Supplier)context.getValue("proxykey74"),(Executor)context.getValue("proxykey54"),(HttpConfiguration)execution_context[1],(ResteasyVertxConfig)execution_context[3]));
			((ResteasyStandaloneRecorder)execution_context[0]).start((ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext"), false);
    }
}
