/*
 * Startup task that runs the RESTEasy injector factory setup and stores its result in the startup
 * context, where later tasks can read it by key.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.common.runtime.ResteasyInjectorFactoryRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ResteasyCommonProcessor$setupResteasyInjection131820800 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyCommonProcessor.setupResteasyInjection");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] execution_context) {

			execution_context[0] = new ResteasyInjectorFactoryRecorder();
			context.putValue("proxykey236",((ResteasyInjectorFactoryRecorder)execution_context[0]).setup());
    }
}
