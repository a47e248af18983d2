/*
 * Builds, at startup, the table that maps each method of the four security interceptor classes to
 * the security check enforced for it. One SecurityCheckRecorder creates eight check objects, two
 * each of roles-allowed, permit-all, authenticated and deny-all, and stores them in the shared
 * StartupContext. It then opens a builder, registers the constructor and intercept method of every
 * interceptor against one of those checks, and finally calls create on the builder. The checks and
 * the builder must be stored before any addMethod call reads them back by key.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.security.runtime.SecurityCheckRecorder;
import io.quarkus.security.spi.runtime.SecurityCheck;

public class SecurityProcessor$gatherSecurityChecks_364299317 implements StartupTask {
    
    @Override
    public void deploy(StartupContext startupContext) {
        // The step name is recorded in the context before any work runs, so it is already set
        // while deploy_0 executes.
        startupContext.setCurrentBuildStepName("SecurityProcessor.gatherSecurityChecks");

        // The eleven-slot scratch array covers indices 0 through 10, and prereq[10] is the highest
        // slot used; another parameter list would need a larger array.
        deploy_0(startupContext, new Object[11]);
    }

    /**
     * Slot 0 holds the one recorder used for every call, and the other slots hold parameter-type
     * arrays. Each check value is written to and read back from the context by key rather than
     * kept in a local variable.
     */
    public void deploy_0(StartupContext deploymentContext, Object[] prereq) {
        prereq[1] = new String[]{ ""};
        prereq[0] = new SecurityCheckRecorder();
        // The two roles-allowed checks are built from separate arrays and stored under separate
        // keys, so the constructor and the intercept method registered below each get their own
        // check instance.
        deploymentContext.putValue("proxykey123", ((SecurityCheckRecorder)prereq[0]).rolesAllowed((String[])prereq[1]));
        prereq[2] = new String[]{ ""};
        deploymentContext.putValue("proxykey124", ((SecurityCheckRecorder)prereq[0]).rolesAllowed((String[])prereq[2]));
        deploymentContext.putValue("proxykey125", ((SecurityCheckRecorder)prereq[0]).permitAll());
        deploymentContext.putValue("proxykey126", ((SecurityCheckRecorder)prereq[0]).permitAll());
        // The addMethod calls below pair PermitAllInterceptor with proxykey125 and proxykey126,
        // AuthenticatedInterceptor with proxykey136 and proxykey137, RolesAllowedInterceptor with
        // proxykey123 and proxykey124, and DenyAllInterceptor with proxykey138 and proxykey139,
        // registering the constructor first each time.
        deploymentContext.putValue("proxykey136", ((SecurityCheckRecorder)prereq[0]).authenticated());
        deploymentContext.putValue("proxykey137", ((SecurityCheckRecorder)prereq[0]).authenticated());
        deploymentContext.putValue("proxykey138", ((SecurityCheckRecorder)prereq[0]).denyAll());
        deploymentContext.putValue("proxykey139", ((SecurityCheckRecorder)prereq[0]).denyAll());

        // builder collecting the security check of each interceptor method
        deploymentContext.putValue("proxykey141", ((SecurityCheckRecorder)prereq[0]).newBuilder());

        // An empty array stands for a method that takes no parameters, which here is the
        // interceptor's constructor.
        prereq[3] = new String[0];
        ((SecurityCheckRecorder)prereq[0]).addMethod((RuntimeValue)deploymentContext.getValue("proxykey141"),
                "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "<init>", (String[])prereq[3],
                (SecurityCheck)deploymentContext.getValue("proxykey125"));
        // Parameter types are given as fully qualified class names; intercept takes a single
        // InvocationContext.
        prereq[4] = new String[]{ "javax.interceptor.InvocationContext"};
        ((SecurityCheckRecorder)prereq[0]).addMethod((RuntimeValue)deploymentContext.getValue("proxykey141"),
                "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "intercept", (String[])prereq[4],
                (SecurityCheck)deploymentContext.getValue("proxykey126"));
        prereq[5] = new String[0];
        ((SecurityCheckRecorder)prereq[0]).addMethod((RuntimeValue)deploymentContext.getValue("proxykey141"),
                "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "<init>", (String[])prereq[5],
                (SecurityCheck)deploymentContext.getValue("proxykey136"));
        prereq[6] = new String[]{ "javax.interceptor.InvocationContext"};
        ((SecurityCheckRecorder)prereq[0]).addMethod((RuntimeValue)deploymentContext.getValue("proxykey141"),
                "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "intercept", (String[])prereq[6],
                (SecurityCheck)deploymentContext.getValue("proxykey137"));
        prereq[7] = new String[0];

        ((SecurityCheckRecorder)prereq[0]).addMethod((RuntimeValue)deploymentContext.getValue("proxykey141"),
                "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "<init>", (String[])prereq[7],
                (SecurityCheck)deploymentContext.getValue("proxykey123"));
        prereq[8] = new String[]{ "javax.interceptor.InvocationContext"};
        ((SecurityCheckRecorder)prereq[0]).addMethod((RuntimeValue)deploymentContext.getValue("proxykey141"),
                "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "intercept", (String[])prereq[8],
                (SecurityCheck)deploymentContext.getValue("proxykey124"));
        prereq[9] = new String[0];
        ((SecurityCheckRecorder)prereq[0]).addMethod((RuntimeValue)deploymentContext.getValue("proxykey141"),
                "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "<init>", (String[])prereq[9],
                (SecurityCheck)deploymentContext.getValue("proxykey138"));
        // This is the last registration; create runs only after all eight methods have been added
        // to the builder held under proxykey141.
        prereq[10] = new String[]{ "javax.interceptor.InvocationContext"};
        ((SecurityCheckRecorder)prereq[0]).addMethod((RuntimeValue)deploymentContext.getValue("proxykey141"),
                "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "intercept", (String[])prereq[10],
                (SecurityCheck)deploymentContext.getValue("proxykey139"));
        ((SecurityCheckRecorder)prereq[0]).create((RuntimeValue)deploymentContext.getValue("proxykey141"));

    }
}
