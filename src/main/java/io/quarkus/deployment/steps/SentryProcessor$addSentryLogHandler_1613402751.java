/*
 * Creates the Sentry log handler value at startup from the Sentry configuration and stores it in
 * the shared StartupContext under proxykey50, where it can be looked up later by that key.
 */
package io.quarkus.deployment.steps;

import io.quarkus.logging.sentry.SentryConfig;
import io.quarkus.logging.sentry.SentryHandlerValueFactory;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class SentryProcessor$addSentryLogHandler_1613402751 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SentryProcessor.addSentryLogHandler");

        deploy_0(startupContext, new Object[2]);

    }

    public void deploy_0(StartupContext deploymentContext, Object[] prereq) {
        // The configuration comes from a static field of the Config class rather than from the
        // context, so no earlier task needs to have stored it.
        prereq[1] = Config.SentryConfig_2;
        prereq[0] = new SentryHandlerValueFactory();
        deploymentContext.putValue("proxykey50", ((SentryHandlerValueFactory)prereq[0]).create((SentryConfig)prereq[1]));

    }
}
