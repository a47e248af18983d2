/*
 * Startup task that registers the Elytron password provider through a fresh recorder; it reads
 * nothing from and stores nothing in the startup context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.elytron.security.common.runtime.ElytronCommonRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class QuarkusSecurityCommonProcessor$registerPasswordProviderForNative_1078184333 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("QuarkusSecurityCommonProcessor.registerPasswordProviderForNative");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] execution_context) {

			// The registration itself is the only effect, so nothing later depends on a stored
			// value from this step.
			execution_context[0] = new ElytronCommonRecorder();
			((ElytronCommonRecorder)execution_context[0]).registerPasswordProvider();
    }
}
