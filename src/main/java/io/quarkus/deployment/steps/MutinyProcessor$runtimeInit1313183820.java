/*
 * Startup task that configures the Mutiny infrastructure with an executor service and the shutdown
 * context, both fetched from the startup context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.mutiny.runtime.MutinyInfrastructure;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.concurrent.ExecutorService;

public class MutinyProcessor$runtimeInit1313183820 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("MutinyProcessor.runtimeInit");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] execution_context) {

			// The executor is looked up by key, so the task that stores it must run earlier; a
			// value of the wrong type fails the cast.
			execution_context[0] = new MutinyInfrastructure();
			((MutinyInfrastructure)execution_context[0]).configureMutinyInfrastructure((ExecutorService)context.getValue("proxykey54"),(ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext"));
    }
}
