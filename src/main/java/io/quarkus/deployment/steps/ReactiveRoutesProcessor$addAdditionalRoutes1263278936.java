/*
 * Startup task that asks the web recorder to create a route handler from a fully qualified class
 * name and stores that handler in the startup context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.web.runtime.VertxWebRecorder;

public class ReactiveRoutesProcessor$addAdditionalRoutes1263278936 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ReactiveRoutesProcessor.addAdditionalRoutes");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] execution_context) {

			execution_context[0] = new VertxWebRecorder();
			// The handler class is given only as a string, so it must match that class's fully
			// qualified name exactly.
			context.putValue("proxykey224",((VertxWebRecorder)execution_context[0]).createHandler("org.galrarel.server.filters.SinglePageAppRoutingFilter_RouteHandler_rerouteUiPaths_4cead3d622a14b73e49f8005a0357f0f4b50145d"));
    }
}
