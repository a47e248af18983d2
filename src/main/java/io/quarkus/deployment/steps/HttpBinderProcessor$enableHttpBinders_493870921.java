/*
 * Sets up HTTP metrics through MicrometerRecorder.configureHttpMetrics, passing two true flags and
 * three runtime config objects read from static fields of io.quarkus.runtime.generated.Config. The
 * result is put into the StartupContext under proxykey68.
 */
package io.quarkus.deployment.steps;

public class HttpBinderProcessor$enableHttpBinders_493870921 implements io.quarkus.runtime.StartupTask {

    public HttpBinderProcessor$enableHttpBinders_493870921 () {
    }

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("HttpBinderProcessor.enableHttpBinders");
        Object[] slots = new Object[4];
        deploy_0(context,slots);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {
        slots[1] = io.quarkus.runtime.generated.Config.HttpServerConfig;
        slots[2] = io.quarkus.runtime.generated.Config.HttpClientConfig;
        slots[3] = io.quarkus.runtime.generated.Config.VertxConfig;
        slots[0] = new io.quarkus.micrometer.runtime.MicrometerRecorder();

        // Slots 1 to 3 are cast back to the Micrometer config types in the order server, client,
        // Vert.x. That order must match the parameter order of configureHttpMetrics.
        context.putValue("proxykey68", ((io.quarkus.micrometer.runtime.MicrometerRecorder)slots[0]).configureHttpMetrics(true, true, ((io.quarkus.micrometer.runtime.config.runtime.HttpServerConfig)slots[1]), ((io.quarkus.micrometer.runtime.config.runtime.HttpClientConfig)slots[2]), ((io.quarkus.micrometer.runtime.config.runtime.VertxConfig)slots[3])));
    }
}
