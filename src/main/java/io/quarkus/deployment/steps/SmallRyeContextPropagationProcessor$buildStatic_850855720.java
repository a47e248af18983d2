/*
 * Performs the static-init part of context propagation. It collects three context providers (Arc,
 * RESTEasy and tracing) into one list and a Mutiny context-manager extension into another, then
 * hands both lists to SmallRyeContextPropagationRecorder.configureStaticInit. Nothing is read from
 * or stored in the StartupContext.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.context.ArcContextProvider;
import io.quarkus.resteasy.common.runtime.ResteasyContextProvider;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;
import io.smallrye.faulttolerance.tracing.TracingContextProvider;
import io.smallrye.mutiny.context.MutinyContextManagerExtension;

import java.util.ArrayList;
import java.util.List;

public class SmallRyeContextPropagationProcessor$buildStatic_850855720 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.buildStatic");

        deploy_0(startupContext, new Object[13]);

    }

    public void deploy_0(StartupContext deploymentContext, Object[] prereq) {
        // The capacity of 3 matches the three providers added below, which go in the order Arc,
        // RESTEasy, then tracing.
        prereq[7] = new ArrayList<>(3);
        prereq[1] = new ArcContextProvider();
        // Each provider occupies two slots that refer to the same instance; the even-numbered slot
        // is the one added to the list.
        prereq[2] = (ArcContextProvider)prereq[1];
        prereq[3] = new ResteasyContextProvider();
        prereq[4] = (ResteasyContextProvider)prereq[3];
        prereq[5] = new TracingContextProvider();
        prereq[6] = (TracingContextProvider)prereq[5];
        ((List)prereq[7]).add((ArcContextProvider)prereq[2]);
        ((List)prereq[7]).add((ResteasyContextProvider)prereq[4]);
        ((List)prereq[7]).add((TracingContextProvider)prereq[6]);
        prereq[8] = (List)prereq[7];
        // The second list has capacity 1 and receives only the Mutiny extension, which
        // configureStaticInit gets as its second argument.
        prereq[11] = new ArrayList<>(1);
        prereq[9] = new MutinyContextManagerExtension();
        prereq[10] = (MutinyContextManagerExtension)prereq[9];
        ((List)prereq[11]).add((MutinyContextManagerExtension)prereq[10]);
        prereq[12] = (List)prereq[11];

        // The recorder is created only after both lists are complete, so configureStaticInit
        // receives them fully populated.
        prereq[0] = new SmallRyeContextPropagationRecorder();
        ((SmallRyeContextPropagationRecorder)prereq[0]).configureStaticInit((List)prereq[8], (List)prereq[12]);
    }
}
