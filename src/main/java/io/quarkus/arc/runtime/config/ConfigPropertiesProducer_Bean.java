/*
 * Registers ConfigPropertiesProducer as a singleton-scoped bean. The constructor resolves the
 * bean's types through the thread context class loader. get(CreationalContext) asks the
 * container's active Singleton context for the instance, and that context can call create to build
 * a new one. Two beans are equal when their identifier strings match.
 */
package io.quarkus.arc.runtime.config;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.Context;
import javax.enterprise.context.spi.CreationalContext;
import javax.inject.Singleton;

public class ConfigPropertiesProducer_Bean implements InjectableBean, Supplier {

   /**
    * Holds the two classes resolved in the constructor; getTypes returns this same set on every
    * call.
    */
   private final Set types;

   public ConfigPropertiesProducer_Bean() {
      Set types;
      try {
         ClassLoader loader = Thread.currentThread().getContextClassLoader();
         // Classes are loaded through the context class loader with initialization; a lookup
         // failure such as ClassNotFoundException escapes unchecked via sneakyThrow.
         types = Set.of(Class.forName("io.quarkus.arc.runtime.config.ConfigPropertiesProducer", true, loader), Class.forName("java.lang.Object", true, loader));
      } catch (Throwable throwable) {
         throw sneakyThrow(throwable);
      }
      this.types = types;
   }

   @Override
   public String getIdentifier() {
      return "6a038f5e10fd803b5c0444feba6f71c35407e6d0";
   }

   @Override
   public Object get() {
      // The implicit/unspecified reference
      return this;
   }

   @Override
   public ConfigPropertiesProducer create(CreationalContext creationalContext) {
      return new ConfigPropertiesProducer();
   }

   @Override
   public ConfigPropertiesProducer get(CreationalContext creationalContext) {
      // The active Singleton context decides whether to reuse an instance or call create; a new
      // CreationalContextImpl owned by this bean is passed on every call.
      return (ConfigPropertiesProducer) ((Context) Arc.container().getActiveContext(Singleton.class)).get(this, new CreationalContextImpl<>(this));
   }

   @Override
   public Set<Type> getTypes() {
      return types;
   }

   @Override
   public Class<? extends Annotation> getScope() {
      return Singleton.class;
   }

   @Override
   public Class<?> getBeanClass() {
      return ConfigPropertiesProducer.class;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (other == null) {
         return false;
      }
      // Equality depends only on the identifier, so any InjectableBean implementation with the
      // same identifier string counts as equal.
      if (other instanceof InjectableBean) {
         return getIdentifier().equals(((InjectableBean) other).getIdentifier());
      }
      return false;
   }

   @Override
   public int hashCode() {
      return -1546835651;
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
      // The cast to T is erased, so the original throwable propagates unchanged; the
      // RuntimeException return type only lets callers write "throw sneakyThrow(...)".
      throw (T) throwable;
   }

}
