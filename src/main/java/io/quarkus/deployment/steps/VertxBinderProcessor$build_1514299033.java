/*
 * Calls VertxMeterBinderRecorder.setVertxMetricsOptions once at startup and stores its result in
 * the StartupContext under proxykey72, where other tasks can look it up by that key.
 */
package io.quarkus.deployment.steps;

import io.quarkus.micrometer.runtime.binder.vertx.VertxMeterBinderRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class VertxBinderProcessor$build_1514299033 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxBinderProcessor.build");
        deploy_0(startupContext, new Object[1]);

    }
    public void deploy_0(StartupContext deploymentContext, Object[] prereq) {
        prereq[0] = new VertxMeterBinderRecorder();
        deploymentContext.putValue("proxykey72", ((VertxMeterBinderRecorder)prereq[0]).setVertxMetricsOptions());
    }
}
