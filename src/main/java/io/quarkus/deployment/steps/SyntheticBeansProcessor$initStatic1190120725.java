/*
 * Registers the static-init synthetic beans with Arc. It maps two bean identifiers to values read
 * from the StartupContext under proxykey97 and proxykey39 and passes the map to
 * ArcRecorder.initStaticSupplierBeans. Earlier tasks must already have stored both values, and the
 * map is built locally and not kept after the call.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        deploy_0(startupContext, new Object[3]);
    }
    public void deploy_0(StartupContext deploymentContext, Object[] prereq) {
        HashMap<String, Object> staticSupplierBeans = new HashMap<>();
        staticSupplierBeans.put("io_quarkus_mongodb_runtime_MongoClientSupport_97d170e1550eee4afc0af065b78cda302a97674c",
                deploymentContext.getValue("proxykey97"));
        staticSupplierBeans.put("io_quarkus_hibernate_validator_runtime_jaxrs_ResteasyConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c",
                deploymentContext.getValue("proxykey39"));
        ArcRecorder arcRecorder = new ArcRecorder();
        arcRecorder.initStaticSupplierBeans((Map) staticSupplierBeans);
    }

}
