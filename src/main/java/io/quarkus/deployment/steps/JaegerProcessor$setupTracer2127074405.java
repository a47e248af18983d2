/*
 * Registers the tracer with Micrometer metrics, using the Jaeger, application and Zipkin configs
 * read from static fields of io.quarkus.runtime.generated.Config. Unlike the other steps, it puts
 * nothing into the StartupContext; its effect lies entirely in the recorder call.
 */
package io.quarkus.deployment.steps;

public class JaegerProcessor$setupTracer2127074405 implements io.quarkus.runtime.StartupTask {

    public JaegerProcessor$setupTracer2127074405 () {
    }

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("JaegerProcessor.setupTracer");
        Object[] slots = new Object[4];
        deploy_0(context,slots);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {
        slots[1] = io.quarkus.runtime.generated.Config.JaegerConfig;
        slots[2] = io.quarkus.runtime.generated.Config.ApplicationConfig;
        slots[3] = io.quarkus.runtime.generated.Config.ZipkinConfig;
        // The recorder is created after the three configs are read. The call that follows discards
        // any return value.
        slots[0] = new io.quarkus.jaeger.runtime.JaegerDeploymentRecorder();

        ((io.quarkus.jaeger.runtime.JaegerDeploymentRecorder)slots[0]).registerTracerWithMicrometerMetrics(((io.quarkus.jaeger.runtime.JaegerConfig)slots[1]), ((io.quarkus.runtime.ApplicationConfig)slots[2]), ((io.quarkus.jaeger.runtime.ZipkinConfig)slots[3]));
    }
}
