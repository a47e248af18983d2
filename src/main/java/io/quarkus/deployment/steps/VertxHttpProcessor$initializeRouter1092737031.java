/*
 * Registers fixed HTTP routes on two routers. The framework router is created here from the
 * proxykey74 supplier and stored under proxykey241; the main router was put under proxykey90 by
 * the pre-initialize task. Each route is a BasicRoute given a path, and sometimes a customizer or
 * order, then passed to addRoute with a handler and a HandlerType. Handlers come from the context,
 * except the health handlers, which are constructed here. The pre-initialize task must run before
 * this one, and the finalize task after it, since that task passes proxykey241 to
 * mountFrameworkRouter with "/q/".
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class VertxHttpProcessor$initializeRouter1092737031 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        deploy_0(context, new Object[43]);
    }

    public void deploy_0(final StartupContext context, Object[] execution) {
        execution[0] = new io.quarkus.vertx.http.runtime.VertxHttpRecorder();
        // Stored before any route is added because every addRoute call up to /openapi reads the
        // framework router back from proxykey241 rather than using this local.
        RuntimeValue frameworkRouter = ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) execution[0]).initializeRouter((java.util.function.Supplier)context.getValue("proxykey74"));
        context.putValue("proxykey241", frameworkRouter);
        // Each route follows one sequence: create it, set its path and any customizer or order,
        // copy it into the next slot, then pass that slot to addRoute with the router read from
        // the context.
        io.quarkus.vertx.http.runtime.BasicRoute metricsRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        execution[1] = metricsRoute;
        ((io.quarkus.vertx.http.runtime.BasicRoute) execution[1]).setPath("/metrics");
        ((io.quarkus.vertx.http.runtime.BasicRoute) execution[1]).setCustomizer((java.util.function.Consumer)context.getValue("proxykey52"));
        // This first /metrics route uses the customizer under proxykey52 and is registered as
        // BLOCKING with the handler under proxykey59.
        execution[2] = ((io.quarkus.vertx.http.runtime.BasicRoute) execution[1]);
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) execution[0]).addRoute((RuntimeValue)context.getValue("proxykey241"), ((io.quarkus.vertx.http.runtime.BasicRoute) execution[2]), (io.vertx.core.Handler)context.getValue("proxykey59"), io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING"));
        io.quarkus.vertx.http.runtime.BasicRoute metricsChildRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        execution[3] = metricsChildRoute;
        ((io.quarkus.vertx.http.runtime.BasicRoute) execution[3]).setPath("/metrics/*");
        ((io.quarkus.vertx.http.runtime.BasicRoute) execution[3]).setCustomizer((java.util.function.Consumer)context.getValue("proxykey60"));
        execution[4] = ((io.quarkus.vertx.http.runtime.BasicRoute) execution[3]);
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) execution[0]).addRoute((RuntimeValue)context.getValue("proxykey241"), ((io.quarkus.vertx.http.runtime.BasicRoute) execution[4]), (io.vertx.core.Handler)context.getValue("proxykey61"), io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING"));
        io.quarkus.vertx.http.runtime.BasicRoute secondMetricsRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        execution[5] = secondMetricsRoute;
        ((io.quarkus.vertx.http.runtime.BasicRoute) execution[5]).setPath("/metrics");
        ((io.quarkus.vertx.http.runtime.BasicRoute) execution[5]).setCustomizer((java.util.function.Consumer)context.getValue("proxykey62"));
        // Slot 6 holds this second /metrics route, registered with the handler under proxykey64.
        execution[6] = ((io.quarkus.vertx.http.runtime.BasicRoute) execution[5]);
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) execution[0]).addRoute((RuntimeValue)context.getValue("proxykey241"), ((io.quarkus.vertx.http.runtime.BasicRoute) execution[6]), (io.vertx.core.Handler)context.getValue("proxykey64"), io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL"));
        io.quarkus.vertx.http.runtime.BasicRoute secondMetricsChildRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        execution[7] = secondMetricsChildRoute;
        ((io.quarkus.vertx.http.runtime.BasicRoute) execution[7]).setPath("/metrics/*");
        ((io.quarkus.vertx.http.runtime.BasicRoute) execution[7]).setCustomizer((java.util.function.Consumer)context.getValue("proxykey80"));
        execution[8] = ((io.quarkus.vertx.http.runtime.BasicRoute) execution[7]);
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) execution[0]).addRoute((RuntimeValue)context.getValue("proxykey241"), ((io.quarkus.vertx.http.runtime.BasicRoute) execution[8]), (io.vertx.core.Handler)context.getValue("proxykey81"), io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL"));
        // The swagger-ui routes set no customizer or order, and both the exact path and the
        // /swagger-ui* pattern use the one handler stored under proxykey94.
        io.quarkus.vertx.http.runtime.BasicRoute swaggerUiRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        execution[9] = swaggerUiRoute;
        ((io.quarkus.vertx.http.runtime.BasicRoute) execution[9]).setPath("/swagger-ui");
        execution[10] = ((io.quarkus.vertx.http.runtime.BasicRoute) execution[9]);
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) execution[0]).addRoute((RuntimeValue)context.getValue("proxykey241"), ((io.quarkus.vertx.http.runtime.BasicRoute) execution[10]), (io.vertx.core.Handler)context.getValue("proxykey94"), io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL"));
        io.quarkus.vertx.http.runtime.BasicRoute swaggerUiWildcardRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        execution[11] = swaggerUiWildcardRoute;
        ((io.quarkus.vertx.http.runtime.BasicRoute) execution[11]).setPath("/swagger-ui*");
        execution[12] = ((io.quarkus.vertx.http.runtime.BasicRoute) execution[11]);
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) execution[0]).addRoute((RuntimeValue)context.getValue("proxykey241"), ((io.quarkus.vertx.http.runtime.BasicRoute) execution[12]), (io.vertx.core.Handler)context.getValue("proxykey94"), io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL"));
        // The six health routes each construct their handler here instead of reading it from the
        // context, and all are registered as BLOCKING.
        io.quarkus.vertx.http.runtime.BasicRoute healthRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        execution[13] = healthRoute;
        ((io.quarkus.vertx.http.runtime.BasicRoute) execution[13]).setPath("/health");
        // /health gets a SmallRyeHealthHandler, and each sub-path below gets a handler of its own
        // class, so no instance is shared between paths.
        execution[14] = ((io.quarkus.vertx.http.runtime.BasicRoute) execution[13]);
        io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler healthHandler = new io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler();
        execution[15] = healthHandler;
        // Cast to io.vertx.core.Handler for addRoute; the later health handlers are passed as
        // their own types, which the call also accepts.
        execution[16] = ((io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler) execution[15]);
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) execution[0]).addRoute((RuntimeValue)context.getValue("proxykey241"), ((io.quarkus.vertx.http.runtime.BasicRoute) execution[14]), ((io.vertx.core.Handler) execution[16]), io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING"));
        io.quarkus.vertx.http.runtime.BasicRoute livenessRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        execution[17] = livenessRoute;
        ((io.quarkus.vertx.http.runtime.BasicRoute) execution[17]).setPath("/health/live");
        execution[18] = ((io.quarkus.vertx.http.runtime.BasicRoute) execution[17]);
        // /health/live takes slots 17 to 20 for its route and a new SmallRyeLivenessHandler.
        io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler livenessHandler = new io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler();
        execution[19] = livenessHandler;
        execution[20] = ((io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler) execution[19]);
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) execution[0]).addRoute((RuntimeValue)context.getValue("proxykey241"), ((io.quarkus.vertx.http.runtime.BasicRoute) execution[18]), ((io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler) execution[20]), io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING"));
        io.quarkus.vertx.http.runtime.BasicRoute readinessRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        execution[21] = readinessRoute;
        ((io.quarkus.vertx.http.runtime.BasicRoute) execution[21]).setPath("/health/ready");
        execution[22] = ((io.quarkus.vertx.http.runtime.BasicRoute) execution[21]);
        // /health/ready takes slots 21 to 24 for its route and SmallRyeReadinessHandler.
        io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler readinessHandler = new io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler();
        execution[23] = readinessHandler;
        execution[24] = ((io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler) execution[23]);
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) execution[0]).addRoute((RuntimeValue)context.getValue("proxykey241"), ((io.quarkus.vertx.http.runtime.BasicRoute) execution[22]), ((io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler) execution[24]), io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING"));
        // /health/group, /health/well and /health/started keep the same four-slot layout, the last
        // of them ending at slot 36.
        io.quarkus.vertx.http.runtime.BasicRoute healthGroupRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        execution[25] = healthGroupRoute;
        ((io.quarkus.vertx.http.runtime.BasicRoute) execution[25]).setPath("/health/group");
        execution[26] = ((io.quarkus.vertx.http.runtime.BasicRoute) execution[25]);
        io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler healthGroupHandler = new io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler();
        execution[27] = healthGroupHandler;
        execution[28] = ((io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler) execution[27]);
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) execution[0]).addRoute((RuntimeValue)context.getValue("proxykey241"), ((io.quarkus.vertx.http.runtime.BasicRoute) execution[26]), ((io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler) execution[28]), io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING"));
        io.quarkus.vertx.http.runtime.BasicRoute wellnessRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        execution[29] = wellnessRoute;
        ((io.quarkus.vertx.http.runtime.BasicRoute) execution[29]).setPath("/health/well");
        execution[30] = ((io.quarkus.vertx.http.runtime.BasicRoute) execution[29]);
        io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler wellnessHandler = new io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler();
        execution[31] = wellnessHandler;
        execution[32] = ((io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler) execution[31]);
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) execution[0]).addRoute((RuntimeValue)context.getValue("proxykey241"), ((io.quarkus.vertx.http.runtime.BasicRoute) execution[30]), ((io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler) execution[32]), io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING"));
        io.quarkus.vertx.http.runtime.BasicRoute startedRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        execution[33] = startedRoute;
        ((io.quarkus.vertx.http.runtime.BasicRoute) execution[33]).setPath("/health/started");
        execution[34] = ((io.quarkus.vertx.http.runtime.BasicRoute) execution[33]);
        io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler startupHandler = new io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler();
        execution[35] = startupHandler;
        execution[36] = ((io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler) execution[35]);
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) execution[0]).addRoute((RuntimeValue)context.getValue("proxykey241"), ((io.quarkus.vertx.http.runtime.BasicRoute) execution[34]), ((io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler) execution[36]), io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING"));
        // /openapi takes its handler from proxykey101 and is BLOCKING; it is the last route added
        // to the framework router.
        io.quarkus.vertx.http.runtime.BasicRoute openApiRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        execution[37] = openApiRoute;
        ((io.quarkus.vertx.http.runtime.BasicRoute) execution[37]).setPath("/openapi");
        execution[38] = ((io.quarkus.vertx.http.runtime.BasicRoute) execution[37]);
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) execution[0]).addRoute((RuntimeValue)context.getValue("proxykey241"), ((io.quarkus.vertx.http.runtime.BasicRoute) execution[38]), (io.vertx.core.Handler)context.getValue("proxykey101"), io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING"));
        // The /api/v1/ routes go to the main router under proxykey90, not the framework router.
        // Both use the handler under proxykey239 as NORMAL.
        io.quarkus.vertx.http.runtime.BasicRoute apiRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        execution[39] = apiRoute;
        ((io.quarkus.vertx.http.runtime.BasicRoute) execution[39]).setPath("/api/v1/");
        ((io.quarkus.vertx.http.runtime.BasicRoute) execution[39]).setOrder(10001);
        // Order 10001 is set only on the two /api/v1 routes; every other route in this task leaves
        // order unset.
        execution[40] = ((io.quarkus.vertx.http.runtime.BasicRoute) execution[39]);
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) execution[0]).addRoute((RuntimeValue)context.getValue("proxykey90"), ((io.quarkus.vertx.http.runtime.BasicRoute) execution[40]), (io.vertx.core.Handler)context.getValue("proxykey239"), io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL"));
        io.quarkus.vertx.http.runtime.BasicRoute apiChildRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        execution[41] = apiChildRoute;
        ((io.quarkus.vertx.http.runtime.BasicRoute) execution[41]).setPath("/api/v1/*");
        ((io.quarkus.vertx.http.runtime.BasicRoute) execution[41]).setOrder(10001);
        execution[42] = ((io.quarkus.vertx.http.runtime.BasicRoute) execution[41]);
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) execution[0]).addRoute((RuntimeValue)context.getValue("proxykey90"), ((io.quarkus.vertx.http.runtime.BasicRoute) execution[42]), (io.vertx.core.Handler)context.getValue("proxykey239"), io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL"));
    }
}
