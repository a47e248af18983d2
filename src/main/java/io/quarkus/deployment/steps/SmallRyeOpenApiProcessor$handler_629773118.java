/*
 * Prepares OpenAPI support at startup. It stores an automatic security-filter supplier under
 * proxykey99 and an OpenAPI request handler, built from the OpenAPI runtime and HTTP
 * configurations, under proxykey101.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.openapi.runtime.OpenApiRecorder;
import io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;

public class SmallRyeOpenApiProcessor$handler_629773118 implements StartupTask {


    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeOpenApiProcessor.handler");

        deploy_0(startupContext, new Object[3]);

    }

    public void deploy_0(StartupContext deploymentContext, Object[] prereq) {
        prereq[0] = new OpenApiRecorder();
        // The call passes null as its only argument. The runtime synthetic-bean task later
        // registers proxykey99 as the OASFilter bean value, so this task must run before that one.
        deploymentContext.putValue("proxykey99", ((OpenApiRecorder)prereq[0]).autoSecurityFilterSupplier(null));
        prereq[1] = Config.OpenApiRuntimeConfig;
        prereq[2] = Config.HttpConfiguration_2;
        deploymentContext.putValue("proxykey101", ((OpenApiRecorder)prereq[0]).handler((OpenApiRuntimeConfig)prereq[1],
                                (HttpConfiguration)prereq[2]));

    }
}
