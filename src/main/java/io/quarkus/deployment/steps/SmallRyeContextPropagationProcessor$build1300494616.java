/*
 * Configures the context-propagation runtime with an executor service and a shutdown context
 * already stored in the StartupContext. It then builds a managed executor from the same executor
 * and stores it under proxykey66. Earlier tasks must have put both input values into the context
 * before this one runs.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.concurrent.ExecutorService;

public class SmallRyeContextPropagationProcessor$build1300494616 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");

        deploy_0(startupContext, new Object[1]);
    }

    public void deploy_0(StartupContext deploymentContext, Object[] prereq) {
        prereq[0] = new SmallRyeContextPropagationRecorder();
        ((SmallRyeContextPropagationRecorder)prereq[0]).configureRuntime((ExecutorService)deploymentContext.getValue("proxykey54"),
                (ShutdownContext)deploymentContext.getValue("io.quarkus.runtime.ShutdownContext"));
        // The runtime synthetic-bean task reads proxykey66 again and registers it as the
        // SmallRyeManagedExecutor bean value.
        deploymentContext.putValue("proxykey66", ((SmallRyeContextPropagationRecorder)prereq[0]).initializeManagedExecutor((ExecutorService)deploymentContext.getValue("proxykey54")));

    }
}
