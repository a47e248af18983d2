/*
 * Starts static resource serving by calling StaticResourcesRecorder.start and storing whatever it
 * returns in the StartupContext under proxykey230. A fresh recorder is made for this one call and
 * is not kept.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.StaticResourcesRecorder;

public class StaticResourcesProcessor$runtimeInit1493424519 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {

        startupContext.setCurrentBuildStepName("StaticResourcesProcessor.runtimeInit");

        deploy_0(startupContext, new Object[1]);
    }

    public void deploy_0(StartupContext deploymentContext, Object[] prereq) {
        prereq[0] = new StaticResourcesRecorder();
        deploymentContext.putValue("proxykey230", ((StaticResourcesRecorder)prereq[0]).start());
    }
}
