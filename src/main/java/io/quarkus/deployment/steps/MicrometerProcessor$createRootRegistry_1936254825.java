/*
 * Startup task that reads the Micrometer configuration and asks a new recorder to create the root
 * registry. It stores the result in the startup context under a key that other tasks can read
 * back. The step name is set first, before any work.
 */
package io.quarkus.deployment.steps;

import io.quarkus.micrometer.runtime.MicrometerRecorder;
import io.quarkus.micrometer.runtime.config.MicrometerConfig;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

/**
 * Mongo client configuration step.
 */
public class MicrometerProcessor$createRootRegistry_1936254825 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("MicrometerProcessor.createRootRegistry");
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] execution_context) {

			execution_context[1] = Config.MicrometerConfig;
			execution_context[0] = new MicrometerRecorder();
			context.putValue("proxykey233",((MicrometerRecorder)execution_context[0]).createRootRegistry((MicrometerConfig)execution_context[1]));
    }
}
