/*
 * Startup task that builds a set holding the Prometheus meter registry class and passes it, with
 * the Micrometer configuration and the shared shutdown context, to the recorder's registry
 * configuration. deploy records the current step name on the context, then runs deploy_0 with a
 * four-slot array, and every value passes through a slot before the recorder call.
 */
package io.quarkus.deployment.steps;

import io.quarkus.micrometer.runtime.MicrometerRecorder;
import io.quarkus.micrometer.runtime.config.MicrometerConfig;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.HashSet;

public class MicrometerProcessor$configureRegistry_2125003310 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("MicrometerProcessor.configureRegistry");
        deploy_0(context, new Object[4]);
    }

    public void deploy_0(StartupContext context, Object[] execution_context) {
        try {

			execution_context[1] = Config.MicrometerConfig;
			execution_context[2] = new HashSet<>();
			HashSet tmp=(HashSet)execution_context[2];
			// Class.forName is called with initialize set to true, so the class's static
			// initialisers run here, and it loads through the thread's context class loader.
			Class klass = Class.forName("io.micrometer.prometheus.PrometheusMeterRegistry", true, Thread.currentThread().getContextClassLoader());
			tmp.add(klass);
			execution_context[3]=tmp;
			execution_context[0] = new MicrometerRecorder();
			((MicrometerRecorder)execution_context[0]).configureRegistries((MicrometerConfig)execution_context[1],(HashSet)execution_context[3],(ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext"));
		} catch (Throwable t) {
			// A checked exception, such as the one thrown when the class cannot be loaded, leaves
			// deploy_0 unwrapped even though the method declares none.
			throw sneakyThrow(t);
		}
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
