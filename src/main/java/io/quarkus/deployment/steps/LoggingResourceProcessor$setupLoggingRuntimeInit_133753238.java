/*
 * Sets up logging at runtime by calling LoggingSetupRecorder.initializeLogging with three config
 * objects, three lists and a launch mode. The first list holds the value stored under proxykey50,
 * and a RuntimeValue is read from proxykey70. Both keys must have been put into the StartupContext
 * by earlier startup tasks, so this task depends on running after them.
 */
package io.quarkus.deployment.steps;

public class LoggingResourceProcessor$setupLoggingRuntimeInit_133753238 implements io.quarkus.runtime.StartupTask {

    public LoggingResourceProcessor$setupLoggingRuntimeInit_133753238 () {
    }

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("LoggingResourceProcessor.setupLoggingRuntimeInit");
        Object[] slots = new Object[10];
        deploy_0(context,slots);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {
        slots[1] = io.quarkus.runtime.generated.Config.LogConfig;
        slots[2] = io.quarkus.runtime.generated.Config.LogBuildTimeConfig;
        slots[3] = io.quarkus.runtime.generated.Config.ConsoleRuntimeConfig;
        // Given an initial capacity of 1 because it receives exactly one element: the value stored
        // under proxykey50.
        slots[4] = new java.util.ArrayList(1);

        ((java.util.List)slots[4]).add(context.getValue("proxykey50"));
        slots[5] = slots[4];
        // This list and the one in slot 8 stay empty. slots[7] and slots[9] are aliases of them,
        // so the recorder receives these same empty list instances.
        slots[6] = new java.util.ArrayList();
        slots[7] = slots[6];
        slots[8] = new java.util.ArrayList();
        slots[9] = slots[8];
        // The call below passes false, null and LaunchMode.valueOf("NORMAL") as fixed literals.
        // valueOf throws IllegalArgumentException if no enum constant has exactly that name.
        slots[0] = new io.quarkus.runtime.logging.LoggingSetupRecorder();

        ((io.quarkus.runtime.logging.LoggingSetupRecorder)slots[0]).initializeLogging(((io.quarkus.runtime.logging.LogConfig)slots[1]), ((io.quarkus.runtime.logging.LogBuildTimeConfig)slots[2]), ((io.quarkus.runtime.console.ConsoleRuntimeConfig)slots[3]), false, null, ((java.util.List)slots[5]), ((java.util.List)slots[7]), ((java.util.List)slots[9]), ((io.quarkus.runtime.RuntimeValue)context.getValue("proxykey70")), io.quarkus.runtime.LaunchMode.valueOf("NORMAL"));
    }
}
