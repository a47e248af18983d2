/*
 * Startup task that builds DynamoDB sync transport settings from the DynamodbConfig instance
 * through DynamodbRecorder.getSyncConfig and stores them in the startup context under proxykey209;
 * it reads no other entry from the context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.amazon.dynamodb.runtime.DynamodbRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class DynamodbProcessor$setupApacheSyncTransport_1721638779 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("DynamodbProcessor.setupApacheSyncTransport");
        Object[] tmp = new Object[2];
        deploy_0(context, tmp);

    }

    public void deploy_0(StartupContext context, Object[] tmp) {
        tmp[1] = Config.DynamodbConfig;
        tmp[0] = new DynamodbRecorder();
        io.quarkus.amazon.dynamodb.runtime.DynamodbConfig runtimeConfig4 = (io.quarkus.amazon.dynamodb.runtime.DynamodbConfig) tmp[1];
        io.quarkus.runtime.RuntimeValue s5 = ((DynamodbRecorder) tmp[0])
                .getSyncConfig(
                        (io.quarkus.amazon.dynamodb.runtime.DynamodbConfig) runtimeConfig4);
        // The URL-connection task makes the same getSyncConfig call but stores its result under
        // proxykey201, so each task's value lives under its own key.
        context.putValue("proxykey209", s5);
    }

}
