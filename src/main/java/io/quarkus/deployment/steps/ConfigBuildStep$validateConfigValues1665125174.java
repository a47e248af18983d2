/*
 * Builds validation metadata for nine configuration properties, each made of a property name, a
 * type name, an empty list and an optional default string. It collects them into a HashSet and
 * passes that set to ConfigRecorder.validateConfigProperties. All work happens in one call of
 * deploy_0, with the tmp array as scratch storage. Apart from setting the build step name, nothing
 * is read from or written to the startup context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ConfigRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashSet;

public class ConfigBuildStep$validateConfigValues1665125174 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ConfigBuildStep.validateConfigValues");
        // 21 slots: 0 for the recorder, 1 to 18 for nine metadata objects each stored twice, 19
        // for the set being filled and 20 for the finished set.
        Object[] tmp = new Object[21];
        deploy_0(context, tmp);

    }

    public void deploy_0(StartupContext context, Object[] tmp) {
        // The set is created before any metadata is added. Because it is a HashSet, elements that
        // are equal by the metadata's equals would collapse into one, and iteration order need not
        // follow insertion order.
        tmp[19] = new HashSet();
        // Collections.emptyList() is immutable, so adding to this list later throws
        // UnsupportedOperationException.
        java.util.List defaultList1 = java.util.Collections.emptyList();
        // The fourth argument is a default string; null is passed where none is given, as here,
        // while other entries pass values such as "60".
        tmp[1] = new ConfigRecorder.ConfigValidationMetadata("quarkus.mongodb.database",
                "java.lang.String",
                (java.util.List) defaultList1,
                (String) null);
        // Each object is built in an odd slot and aliased in the next even slot; the set is filled
        // from the even slots 2 through 18.
        tmp[2] = (ConfigRecorder.ConfigValidationMetadata) tmp[1];
        java.util.List defaultList3 = java.util.Collections.emptyList();
        // Type names are plain strings, either a primitive name such as "int" or a fully qualified
        // class name such as "java.lang.String".
        tmp[3] = new ConfigRecorder.ConfigValidationMetadata("io.smallrye.health.timeout.seconds",
                "int",
                (java.util.List) defaultList3,
                "60");
        tmp[4] = (ConfigRecorder.ConfigValidationMetadata) tmp[3];
        java.util.List defaultList5 = java.util.Collections.emptyList();
        tmp[5] = new ConfigRecorder.ConfigValidationMetadata("nessie.server.send-stacktrace-to-client",
                "boolean",
                (java.util.List) defaultList5,
                (String) null);
        tmp[6] = (ConfigRecorder.ConfigValidationMetadata) tmp[5];
        java.util.List defaultList7 = java.util.Collections.emptyList();
        tmp[7] = new ConfigRecorder.ConfigValidationMetadata("io.smallrye.health.uncheckedExceptionDataStyle",
                "java.lang.String",
                (java.util.List) defaultList7,
                "rootCause");
        tmp[8] = (ConfigRecorder.ConfigValidationMetadata) tmp[7];
        java.util.List defaultList9 = java.util.Collections.emptyList();
        tmp[9] = new ConfigRecorder.ConfigValidationMetadata("nessie.server.default-branch",
                "java.lang.String",
                (java.util.List) defaultList9,
                (String) null);
        tmp[10] = (ConfigRecorder.ConfigValidationMetadata) tmp[9];
        java.util.List defaultList11 = java.util.Collections.emptyList();
        tmp[11] = new ConfigRecorder.ConfigValidationMetadata("io.smallrye.health.emptyChecksOutcome",
                "java.lang.String",
                (java.util.List) defaultList11,
                "UP");
        tmp[12] = (ConfigRecorder.ConfigValidationMetadata) tmp[11];
        java.util.List defaultList13 = java.util.Collections.emptyList();
        tmp[13] = new ConfigRecorder.ConfigValidationMetadata("quarkus.security.roles-claim-name",
                "java.lang.String",
                (java.util.List) defaultList13,
                "groups");
        tmp[14] = (ConfigRecorder.ConfigValidationMetadata) tmp[13];
        java.util.List defaultList15 = java.util.Collections.emptyList();
        tmp[15] = new ConfigRecorder.ConfigValidationMetadata("io.smallrye.health.context.propagation",
                "boolean",
                (java.util.List) defaultList15,
                "false");
        tmp[16] = (ConfigRecorder.ConfigValidationMetadata) tmp[15];
        java.util.List defaultList17 = java.util.Collections.emptyList();
        tmp[17] = new ConfigRecorder.ConfigValidationMetadata("quarkus.http.proxy.enable-forwarded-prefix",
                "boolean",
                (java.util.List) defaultList17,
                (String) null);
        tmp[18] = (ConfigRecorder.ConfigValidationMetadata) tmp[17];
        // Adds the nine aliases in slot order 2, 4, ..., 18, reusing one variable for each
        // element.
        java.util.Set validationMetadata19 = (java.util.Set) tmp[19];
        java.lang.Object validationMetadata20 = (java.lang.Object) tmp[2];
        validationMetadata19.add(validationMetadata20);
        validationMetadata20 = (java.lang.Object) tmp[4];
        validationMetadata19.add(validationMetadata20);
        validationMetadata20 = (java.lang.Object) tmp[6];
        validationMetadata19.add(validationMetadata20);
        validationMetadata20 = (java.lang.Object) tmp[8];
        validationMetadata19.add(validationMetadata20);
        validationMetadata20 = (java.lang.Object) tmp[10];
        validationMetadata19.add(validationMetadata20);
        validationMetadata20 = (java.lang.Object) tmp[12];
        validationMetadata19.add(validationMetadata20);
        validationMetadata20 = (java.lang.Object) tmp[14];
        validationMetadata19.add(validationMetadata20);
        validationMetadata20 = (java.lang.Object) tmp[16];
        validationMetadata19.add(validationMetadata20);
        validationMetadata20 = (java.lang.Object) tmp[18];
        validationMetadata19.add(validationMetadata20);
        // Slot 20 refers to the same set object as slot 19, not a copy.
        tmp[20] = validationMetadata19;
        tmp[0] = new ConfigRecorder();
        // No catch surrounds this call, so anything validateConfigProperties throws leaves
        // deploy_0 unchanged.
        java.util.Set validationMetdatas1 = (java.util.Set) tmp[20];
        ((ConfigRecorder) tmp[0]).validateConfigProperties((java.util.Set) validationMetdatas1);
    }

}
