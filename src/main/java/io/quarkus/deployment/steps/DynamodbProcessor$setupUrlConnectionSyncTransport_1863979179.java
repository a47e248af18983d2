/*
 * Startup task that prepares the URL-connection sync transport for DynamoDB. It derives sync
 * settings from DynamodbConfig and stores them under proxykey201. It then passes them to
 * AmazonClientUrlConnectionTransportRecorder.configureSync with the client name "dynamodb" and
 * stores the result under proxykey202, which the client-builder task reads.
 */
package io.quarkus.deployment.steps;

import io.quarkus.amazon.common.runtime.AmazonClientUrlConnectionTransportRecorder;
import io.quarkus.amazon.dynamodb.runtime.DynamodbRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class DynamodbProcessor$setupUrlConnectionSyncTransport_1863979179 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("DynamodbProcessor.setupUrlConnectionSyncTransport");
        Object[] tmp = new Object[3];
        deploy_0(context, tmp);

    }

    public void deploy_0(StartupContext context, Object[] tmp) {
        tmp[1] = Config.DynamodbConfig;
        tmp[0] = new DynamodbRecorder();
        io.quarkus.amazon.dynamodb.runtime.DynamodbConfig runtimeConfig4 = (io.quarkus.amazon.dynamodb.runtime.DynamodbConfig) tmp[1];
        io.quarkus.runtime.RuntimeValue s5 = ((DynamodbRecorder) tmp[0])
                .getSyncConfig(
                        (io.quarkus.amazon.dynamodb.runtime.DynamodbConfig) runtimeConfig4);
        context.putValue("proxykey201", s5);
        tmp[2] = new AmazonClientUrlConnectionTransportRecorder();
        // Reads the settings back by key instead of using s5 directly; both are the same value, so
        // the put above must stay before this read.
        io.quarkus.runtime.RuntimeValue runtimeValue4 = (io.quarkus.runtime.RuntimeValue) context.getValue("proxykey201");
        // The client name comes first, then the sync settings read back just above.
        io.quarkus.runtime.RuntimeValue runtimeValue5 = ((AmazonClientUrlConnectionTransportRecorder) tmp[2])
                .configureSync(
                        (String) "dynamodb",
                        (io.quarkus.runtime.RuntimeValue) runtimeValue4);
        // createClientBuilders reads this entry and passes it to createSyncBuilder, so this task
        // must finish before that one runs.
        context.putValue("proxykey202", runtimeValue5);
    }

}
