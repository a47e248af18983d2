/*
 * Uses one HttpSecurityRecorder to build two handlers, an authentication-mechanism handler and a
 * permission-check handler, and stores them in the StartupContext under proxykey24 and proxykey44.
 */
package io.quarkus.deployment.steps;

public class HttpSecurityProcessor$setupAuthenticationMechanisms_1840628556 implements io.quarkus.runtime.StartupTask {

    public HttpSecurityProcessor$setupAuthenticationMechanisms_1840628556 () {
    }

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("HttpSecurityProcessor.setupAuthenticationMechanisms");
        Object[] slots = new Object[1];
        deploy_0(context,slots);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {
        slots[0] = new io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder();

        context.putValue("proxykey24", ((io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder)slots[0]).authenticationMechanismHandler(true));
        // Uses the same recorder instance as the call above. Each handler gets its own key, so
        // later tasks can fetch either one on its own.
        context.putValue("proxykey44", ((io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder)slots[0]).permissionCheckHandler());
    }
}
