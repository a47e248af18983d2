/*
 * Exposes the QuarkusServerConfig built by ConfigPropertiesProducer.produceQuarkusServerConfig as
 * a bean, with ServerConfig, QuarkusServerConfig and Object as types and Default and Any as
 * qualifiers. Two suppliers are stored at construction and only resolved when an instance is
 * needed: one gives the provider of the declaring producer, the other the provider of the Config
 * argument. create gets the declaring instance, gets the Config reference in a child of the
 * caller's creational context, and calls the producer method. get builds a fresh instance on every
 * call and registers it with the parent context when it has dependents.
 */
package io.quarkus.arc.runtime.config;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;
import javax.enterprise.inject.Default;

import org.eclipse.microprofile.config.Config;
import org.galrarel.server.config.QuarkusServerConfig;

public class ConfigPropertiesProducer_ProducerMethod_produceQuarkusServerConfig_ad1c59e7460fbd74f900160c6a283e000f7aa315_Bean
   implements InjectableBean, Supplier {

   private final Set types;
   private final Set qualifiers;
   /**
    * Must yield an object that is both an InjectableReferenceProvider (used in create) and an
    * InjectableBean (used in getDeclaringBean).
    */
   private final Supplier declaringProviderSupplier;
   /**
    * Must yield an InjectableReferenceProvider whose references are Config instances.
    */
   private final Supplier injectProviderSupplier;

   public ConfigPropertiesProducer_ProducerMethod_produceQuarkusServerConfig_ad1c59e7460fbd74f900160c6a283e000f7aa315_Bean(
       Supplier declaringProviderSupplier, Supplier injectProviderSupplier) {
      Set types;
      Set qualifiers;
      try {
         ClassLoader loader = Thread.currentThread().getContextClassLoader();
         // The suppliers are stored but not invoked here, so their providers need not exist until
         // create or getDeclaringBean runs.
         this.declaringProviderSupplier = declaringProviderSupplier;
         this.injectProviderSupplier = injectProviderSupplier;
         types = Set.of(Class.forName("org.galrarel.services.config.ServerConfig", true, loader), Class.forName("java.lang.Object", true, loader),
                 Class.forName("org.galrarel.server.config.QuarkusServerConfig", true, loader));
         qualifiers = Set
                 .of(Default.Literal.INSTANCE,
                         Any.Literal.INSTANCE);
      } catch (Throwable throwable) {
         throw sneakyThrow(throwable);
      }
      this.types = types;
      this.qualifiers = qualifiers;
   }

   @Override
   public String getIdentifier() {
      return "90dc469d2d7af3411b1ed069036b47354ce33c62";
   }

   @Override
   public Object get() {
      // The implicit/unspecified reference
      return this;
   }

   @Override
   public QuarkusServerConfig create(CreationalContext creationalContext) {
      // The declaring instance gets its own context owned by this bean rather than a child of the
      // caller's, so it is not recorded among the caller's dependents.
      CreationalContextImpl declaringProviderCtx = new CreationalContextImpl<>(this);
      ConfigPropertiesProducer declaringProviderInstance = (ConfigPropertiesProducer) ((InjectableReferenceProvider) declaringProviderSupplier.get()).get(declaringProviderCtx);
      InjectableReferenceProvider injectProviderInstance = (InjectableReferenceProvider) injectProviderSupplier.get();
      // The child context records the Config reference under the caller's context, so anything
      // dependent that it creates is tracked there.
      CreationalContextImpl injectProviderCtx = CreationalContextImpl.child(injectProviderInstance, creationalContext);
      Config injectProviderInstanceReference = (Config) injectProviderInstance.get(injectProviderCtx);
      return declaringProviderInstance.produceQuarkusServerConfig(injectProviderInstanceReference);
   }

   @Override
   public QuarkusServerConfig get(CreationalContext creationalContext) {
      QuarkusServerConfig instance = create(creationalContext);
      // The caller must pass a CreationalContextImpl, otherwise this cast throws
      // ClassCastException; when nothing dependent was recorded, the instance is returned without
      // registration.
      if (!((CreationalContextImpl<?>) creationalContext).hasDependentInstances()) {
         return instance;
      }
      // When dependents exist, the instance is added to the parent together with this bean, so the
      // dependents stay linked to it.
      CreationalContextImpl.addDependencyToParent(this, instance, creationalContext);
      return instance;
   }

   @Override
   public Set<Type> getTypes() {
      return types;
   }

   @Override
   public Set<Annotation> getQualifiers() {
      return qualifiers;
   }

   @Override
   public InjectableBean<?> getDeclaringBean() {
      // Resolves the supplier on every call and does not cache the result.
      return (InjectableBean<?>) declaringProviderSupplier.get();
   }

   @Override
   public Class<?> getBeanClass() {
      return ConfigPropertiesProducer.class;
   }

   @Override
   public Kind getKind() {
      return Kind.PRODUCER_METHOD;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (other == null) {
         return false;
      }
      if (other instanceof InjectableBean) {
         return getIdentifier().equals(((InjectableBean) other).getIdentifier());
      }
      return false;
   }

   @Override
   public int hashCode() {
      // A fixed constant that does not depend on any instance state.
      return -2088635942;
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
      // Erasure turns this cast into a no-op, so checked exceptions from class loading leave the
      // constructor undeclared.
      throw (T) throwable;
   }

}
