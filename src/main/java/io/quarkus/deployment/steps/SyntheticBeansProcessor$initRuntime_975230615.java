/*
 * Registers the runtime-initialized synthetic beans with Arc. Four RuntimeValues already in the
 * StartupContext are wrapped into suppliers and stored under proxykey217 to proxykey220. A map is
 * then built from bean identifiers to values, mixing those suppliers with values other tasks
 * stored directly, such as the managed executor under proxykey66 and the OpenAPI filter supplier
 * under proxykey99. The map is passed to ArcRecorder.initRuntimeSupplierBeans, and every key read
 * here must be present in the context before this task runs.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initRuntime_975230615 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {

        startupContext.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");

        deploy_0(startupContext, new Object[3]);
    }

    public void deploy_0(StartupContext deploymentContext, Object[] prereq) {
        prereq[0] = new ArcRecorder();
        // Each createSupplier call reads a stored RuntimeValue and puts the supplier under a new
        // key. These four puts must come before the map entries below that read proxykey217 to
        // proxykey220.
        deploymentContext.putValue("proxykey217",
                ((ArcRecorder)prereq[0]).createSupplier( (RuntimeValue)deploymentContext.getValue("proxykey68")));
        deploymentContext.putValue("proxykey218",
                ((ArcRecorder)prereq[0]).createSupplier( (RuntimeValue)deploymentContext.getValue("proxykey90")));
        deploymentContext.putValue("proxykey219",
                ((ArcRecorder)prereq[0]).createSupplier( (RuntimeValue)deploymentContext.getValue("proxykey91")));
        deploymentContext.putValue("proxykey220",
                ((ArcRecorder)prereq[0]).createSupplier( (RuntimeValue)deploymentContext.getValue("proxykey215")));

        // Each key begins with the bean's type name. The two EventLoopGroup entries differ only in
        // their suffix, so they are separate keys holding the values from proxykey76 and
        // proxykey75. A repeated key would leave HashMap holding only the last value put.
        prereq[1] = new HashMap<>();

        ((HashMap)prereq[1]).put("software_amazon_awssdk_services_dynamodb_DynamoDbClientBuilder_97d170e1550eee4afc0af065b78cda302a97674c",
                deploymentContext.getValue("proxykey220"));

        ((HashMap)prereq[1]).put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d",
                deploymentContext.getValue("proxykey76"));

        ((HashMap)prereq[1]).put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c",
                deploymentContext.getValue("proxykey74"));

        ((HashMap)prereq[1]).put("io_vertx_mutiny_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c",
                deploymentContext.getValue("proxykey219"));

        ((HashMap)prereq[1]).put("org_eclipse_microprofile_openapi_OASFilter_97d170e1550eee4afc0af065b78cda302a97674c",
                deploymentContext.getValue("proxykey99"));

        ((HashMap)prereq[1]).put("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c",
                deploymentContext.getValue("proxykey66"));


        ((HashMap)prereq[1]).put("io_vertx_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c",
                deploymentContext.getValue("proxykey218"));

        ((HashMap)prereq[1]).put("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707",
                (Object)deploymentContext.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args"));

        ((HashMap)prereq[1]).put("io_quarkus_micrometer_runtime_binder_HttpBinderConfiguration_97d170e1550eee4afc0af065b78cda302a97674c",
                deploymentContext.getValue("proxykey217"));

        ((HashMap)prereq[1]).put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0",
                deploymentContext.getValue("proxykey75"));

        ((HashMap)prereq[1]).put("io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c",
                deploymentContext.getValue("proxykey85"));

        ((HashMap)prereq[1]).put("io_quarkus_oidc_runtime_DefaultTokenIntrospectionUserInfoCache_97d170e1550eee4afc0af065b78cda302a97674c",
                deploymentContext.getValue("proxykey83"));


        // Slot 2 refers to the same map as slot 1, and the map is passed whole only after every
        // entry has been added.
        prereq[2] = (HashMap)prereq[1];
        ((ArcRecorder)prereq[0]).initRuntimeSupplierBeans
                ( (Map)(HashMap)prereq[2] );
    }
}
