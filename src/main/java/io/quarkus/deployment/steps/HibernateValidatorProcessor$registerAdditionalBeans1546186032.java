/*
 * Creates a HibernateValidatorRecorder and stores the supplier returned by
 * resteasyConfigSupportSupplier(true) in the StartupContext under proxykey39, where later tasks
 * can look it up.
 */
package io.quarkus.deployment.steps;

public class HibernateValidatorProcessor$registerAdditionalBeans1546186032 implements io.quarkus.runtime.StartupTask {

    public HibernateValidatorProcessor$registerAdditionalBeans1546186032 () {
    }

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("HibernateValidatorProcessor.registerAdditionalBeans");
        Object[] slots = new Object[1];
        deploy_0(context,slots);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {
        slots[0] = new io.quarkus.hibernate.validator.runtime.HibernateValidatorRecorder();

        // The flag is a fixed literal, so every start stores a supplier built with true.
        context.putValue("proxykey39", ((io.quarkus.hibernate.validator.runtime.HibernateValidatorRecorder)slots[0]).resteasyConfigSupportSupplier(true));
    }
}
