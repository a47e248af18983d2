/*
 * Startup task that runs the OIDC setup with the OIDC configuration, a shared supplier from the
 * startup context and the TLS configuration, and stores the result in the context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.oidc.runtime.OidcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.TlsConfig;
import io.quarkus.runtime.generated.Config;

import java.util.function.Supplier;

public class OidcBuildStep$setup_635434700 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("OidcBuildStep.setup");
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] execution_context) {

			execution_context[1] = Config.OidcConfig;
			execution_context[2] = Config.TlsConfig;
			execution_context[0] = new OidcRecorder();
			// Slot 1 holds the OIDC configuration and slot 2 the TLS configuration; setup takes
			// them in the order OIDC config, supplier, TLS config.
			context.putValue("proxykey85",((OidcRecorder)execution_context[0]).setup((OidcConfig)execution_context[1],(Supplier)context.getValue("proxykey74"),(TlsConfig)execution_context[2]));
    }
}
