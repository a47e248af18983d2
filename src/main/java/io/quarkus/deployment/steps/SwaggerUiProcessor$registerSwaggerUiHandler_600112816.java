/*
 * Registers the Swagger UI handler. It serves files from the classpath directory
 * META-INF/swagger-ui-files at the path /q/swagger-ui, uses settings from the Swagger UI runtime
 * configuration, and stores the handler under proxykey94.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.swaggerui.runtime.SwaggerUiRecorder;
import io.quarkus.swaggerui.runtime.SwaggerUiRuntimeConfig;

public class SwaggerUiProcessor$registerSwaggerUiHandler_600112816 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SwaggerUiProcessor.registerSwaggerUiHandler");
        deploy_0(startupContext, new Object[2]);
    }
    public void deploy_0(StartupContext deploymentContext, Object[] prereq) {
        prereq[1] = Config.SwaggerUiRuntimeConfig_2;
        prereq[0] = new SwaggerUiRecorder();
        // The resource directory and the serving path are fixed strings in this call, so changing
        // where the UI is served means changing them here.
        deploymentContext.putValue("proxykey94", ((SwaggerUiRecorder)prereq[0]).handler("META-INF/swagger-ui-files",
                "/q/swagger-ui",(SwaggerUiRuntimeConfig)prereq[1]));
    }
}
