/*
 * Startup task that gets the ArC container from an ArcRecorder, tied to the ShutdownContext taken
 * from the startup context, and stores it under proxykey226. It then wraps the value stored under
 * proxykey194 in a one-element list and passes that list and the container to initBeanContainer.
 * The result is stored under proxykey228. The task expects the ShutdownContext and proxykey194
 * entries to be present already.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;

public class ArcProcessor$generateResources_1025303321 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.generateResources");
        // Scratch slots: index 0 holds the recorder, 1 the list being filled and 2 the same list
        // once it is finished.
        Object[] tmp = new Object[3];
        deploy_0(context, tmp);

    }

    public void deploy_0(StartupContext context, Object[] tmp) {
        try {
            tmp[0] = new ArcRecorder();
            io.quarkus.runtime.ShutdownContext sc3 = (io.quarkus.runtime.ShutdownContext) context
                    .getValue("io.quarkus.runtime.ShutdownContext");
            io.quarkus.arc.ArcContainer arcContainer4 = ((ArcRecorder) tmp[0])
                    .getContainer(
                            (io.quarkus.runtime.ShutdownContext) sc3);
            // Stored before initBeanContainer runs, so later tasks can read the container by this
            // key.
            context.putValue("proxykey226", arcContainer4);
            tmp[1] = new ArrayList(1);
            java.util.List beanDeploymentList1 = (java.util.List) tmp[1];
            Object i5 = context.getValue("proxykey194");
            beanDeploymentList1
                    .add(i5);
            tmp[2] = beanDeploymentList1;
            // Reads back the object stored two steps earlier under proxykey226, so the put above
            // must come first.
            io.quarkus.arc.ArcContainer arcContainer2 = (io.quarkus.arc.ArcContainer) context
                    .getValue("proxykey226");
            java.util.List defaultList1 = (java.util.List) tmp[2];
            Object beanContainer3 = ((ArcRecorder) tmp[0])
                    .initBeanContainer(
                            (io.quarkus.arc.ArcContainer) arcContainer2,
                            (java.util.List) defaultList1);
            // Published so that later startup tasks can read the bean container by this key.
            context.putValue("proxykey228", beanContainer3);
        } catch (Throwable t) {
            // Any failure, checked or not, leaves unchanged through rethrow instead of being
            // wrapped.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without having to declare checked exceptions.
    static private <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The unchecked cast to T lets a checked exception be thrown without a throws clause; the
        // RuntimeException return type is never produced and only lets callers write throw
        // rethrow(t).
        throw (T) t;
    }

}
