/*
 * Assembles the DynamoDB client builder in two phases. First, a DynamodbRecorder turns the
 * DynamodbConfig instance into AWS and SDK config values, stored under proxykey212 and
 * proxykey213. It then builds a sync builder from that config and the transport value under
 * proxykey202, stored as proxykey214. Second, an AmazonClientRecorder reads those three keys back
 * and configures the builder under the client name "dynamodb", using a build-time config with no
 * interceptors. The result is stored as proxykey215. proxykey202 must be stored earlier, for
 * example by the URL-connection sync transport task.
 */
package io.quarkus.deployment.steps;

import io.quarkus.amazon.common.runtime.AmazonClientRecorder;
import io.quarkus.amazon.common.runtime.SdkBuildTimeConfig;
import io.quarkus.amazon.dynamodb.runtime.DynamodbRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.Optional;

public class DynamodbProcessor$createClientBuilders_1372041962 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("DynamodbProcessor.createClientBuilders");
        Object[] tmp = new Object[6];
        deploy_0(context, tmp);

    }

    public void deploy_0(StartupContext context, Object[] tmp) {
        // The three DynamodbRecorder calls share the one config object held in slot 1.
        tmp[1] = Config.DynamodbConfig;
        tmp[0] = new DynamodbRecorder();
        io.quarkus.amazon.dynamodb.runtime.DynamodbConfig runtimeConfig7 = (io.quarkus.amazon.dynamodb.runtime.DynamodbConfig) tmp[1];
        io.quarkus.runtime.RuntimeValue s8 = ((DynamodbRecorder) tmp[0])
                .getAwsConfig(
                        (io.quarkus.amazon.dynamodb.runtime.DynamodbConfig) runtimeConfig7);
        context.putValue("proxykey212", s8);
        io.quarkus.amazon.dynamodb.runtime.DynamodbConfig runtimeConfig9 = (io.quarkus.amazon.dynamodb.runtime.DynamodbConfig) tmp[1];
        io.quarkus.runtime.RuntimeValue s10 = ((DynamodbRecorder) tmp[0])
                .getSdkConfig(
                        (io.quarkus.amazon.dynamodb.runtime.DynamodbConfig) runtimeConfig9);
        context.putValue("proxykey213", s10);
        io.quarkus.amazon.dynamodb.runtime.DynamodbConfig runtimeConfig11 = (io.quarkus.amazon.dynamodb.runtime.DynamodbConfig) tmp[1];
        // This task does not create the sync transport value; it must already be in the context.
        io.quarkus.runtime.RuntimeValue runtimeValue12 = (io.quarkus.runtime.RuntimeValue) context.getValue("proxykey202");
        io.quarkus.runtime.RuntimeValue runtimeValue13 = ((DynamodbRecorder) tmp[0])
                .createSyncBuilder(
                        (io.quarkus.amazon.dynamodb.runtime.DynamodbConfig) runtimeConfig11,
                        (io.quarkus.runtime.RuntimeValue) runtimeValue12);
        context.putValue("proxykey214", runtimeValue13);
        // Only the interceptors field is set on this build-time config; every other field keeps
        // what the no-argument constructor gives it.
        tmp[4] = new SdkBuildTimeConfig();
        // An empty Optional rather than null, so the field holds no interceptor list without being
        // null.
        tmp[3] = java.util.Optional.empty();
        io.quarkus.amazon.common.runtime.SdkBuildTimeConfig b7 = (io.quarkus.amazon.common.runtime.SdkBuildTimeConfig) tmp[4];
        java.util.Optional interceptors8 = (java.util.Optional) tmp[3];
        b7
                .interceptors = (Optional) interceptors8;
        tmp[5] = b7;
        tmp[2] = new AmazonClientRecorder();
        // These three reads depend on the puts above, so proxykey212, proxykey213 and proxykey214
        // must all be stored before this point.
        io.quarkus.runtime.RuntimeValue runtimeValue9 = (io.quarkus.runtime.RuntimeValue) context.getValue("proxykey214");
        io.quarkus.runtime.RuntimeValue runtimeValue10 = (io.quarkus.runtime.RuntimeValue) context.getValue("proxykey212");
        io.quarkus.runtime.RuntimeValue runtimeValue11 = (io.quarkus.runtime.RuntimeValue) context.getValue("proxykey213");
        io.quarkus.amazon.common.runtime.SdkBuildTimeConfig sdkBuildTimeConfig12 = (io.quarkus.amazon.common.runtime.SdkBuildTimeConfig) tmp[5];
        // The arguments are the builder, the AWS config and the SDK config, in that order,
        // followed by the client name.
        io.quarkus.runtime.RuntimeValue runtimeValue14 = ((AmazonClientRecorder) tmp[2])
                .configure((io.quarkus.runtime.RuntimeValue) runtimeValue9,
                        (io.quarkus.runtime.RuntimeValue) runtimeValue10,
                        (io.quarkus.runtime.RuntimeValue) runtimeValue11,
                        (io.quarkus.amazon.common.runtime.SdkBuildTimeConfig) sdkBuildTimeConfig12,
                        (String) "dynamodb");
        // Published so that later tasks can read the configured builder by this key.
        context.putValue("proxykey215", runtimeValue14);
    }

}
