/*
 * Startup task that passes the ExecutorService stored in the startup context under proxykey54 to a
 * new ArcRecorder through initExecutor; it stores nothing back.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ArcProcessor$setupExecutor_1831044820 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.setupExecutor");
        Object[] tmp = new Object[1];
        deploy_0(context, tmp);

    }

    public void deploy_0(StartupContext context, Object[] tmp) {
        tmp[0] = new ArcRecorder();
        // The cast assumes proxykey54 holds an ExecutorService; any other type fails here with
        // ClassCastException.
        java.util.concurrent.ExecutorService beanInstance1 = (java.util.concurrent.ExecutorService) context
                .getValue("proxykey54");
        ((ArcRecorder) tmp[0]).initExecutor((java.util.concurrent.ExecutorService) beanInstance1);
    }

}
