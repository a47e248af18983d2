package org.galrarel.server.config;

import io.quarkus.arc.BeanCreator;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.runtime.ConfigMappingCreator;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;

/**
 * Synthetic bean that creates the config mapping for {@link QuarkusVersionStoreAdvancedConfig}.
 */
public class QuarkusVersionStoreAdvancedConfig_3a2f982bb2d377011fd58454ec8a08ccf134c55d_Synthetic_Bean implements InjectableBean, Supplier {
  private final Set types;

  private final Map params;

  public QuarkusVersionStoreAdvancedConfig_3a2f982bb2d377011fd58454ec8a08ccf134c55d_Synthetic_Bean() {
    try {
      ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
      // The set lists every type this bean can be injected as. Each class is loaded and
      // initialized through the context class loader, so if one cannot be loaded, construction
      // fails.
      types = Set.of(Class.forName("org.galrarel.versioned.persist.nontx.NonTransactionalDatabaseAdapterConfig", true, classLoader), Class.forName("org.galrarel.server.config.QuarkusVersionStoreAdvancedConfig", true, classLoader), Class.forName("org.galrarel.versioned.persist.adapter.DatabaseAdapterConfig", true, classLoader), Class.forName("org.galrarel.versioned.persist.tx.TxDatabaseAdapterConfig", true, classLoader));
      HashMap builder = new HashMap();
      // The prefix is the property root for the mapping, so keys are read under
      // nessie.version.store.advanced.
      builder.put("prefix", "nessie.version.store.advanced");
      builder.put("type", QuarkusVersionStoreAdvancedConfig.class);
      this.params = builder;

    }
    catch (Throwable t) {
      // Rethrows the original Throwable, checked ones included, without wrapping it.
      throw rethrow(t);
    }
  }

  public String getIdentifier() {
    return "3a2f982bb2d377011fd58454ec8a08ccf134c55d";
  }

  public Object get() {
    return this;
  }

  public QuarkusVersionStoreAdvancedConfig create(CreationalContext creationalContext) {
    Map _p = this.params;
    // Every call builds a fresh mapping instance from the same params.
    return (QuarkusVersionStoreAdvancedConfig)((BeanCreator) new ConfigMappingCreator()).create(creationalContext, _p);
  }

  public QuarkusVersionStoreAdvancedConfig get(CreationalContext creationalContext) {
    QuarkusVersionStoreAdvancedConfig instance = create(creationalContext);
    // Ties the new instance to the parent context so it is released with that context.
    CreationalContextImpl.addDependencyToParent(this, instance, creationalContext);
    return instance;
  }

  /**
   * <p> The set of bean types. </p>
   *
   * @return the set of bean types
   * @see InjectableBean
   */
  public Set getTypes() {
    return types;
  }

  /**
   * <p> The bean class. </p>
   *
   * @return the bean class
   * @see InjectableBean
   */
  public Class getBeanClass() {
    return QuarkusVersionStoreAdvancedConfig.class;
  }

  public Kind getKind() {
    return Kind.SYNTHETIC;
  }

  /**
   * <p> Two beans are equal if they have the same identifier. </p>
   *
   * @param other an object to be tested for equality with this bean
   * @return true if equal
   */
  public boolean equals(Object other) {
    if (this != other) {
      if (other != null) {
        if (other instanceof InjectableBean) {
          // Equality depends only on the identifier string, so any InjectableBean with the same
          // identifier counts as equal, whatever its class.
          return getIdentifier().equals(((InjectableBean) other).getIdentifier());
        }
        return false;
      }
      else {
        return false;
      }
    }
    else {
      return true;
    }
  }

  /**
   * <p> Returns a fixed hash code value for this bean. </p>
   *
   * @return a hash code value for this bean
   */
  public int hashCode() {
    return -192304658;
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    // The unchecked cast lets a checked Throwable escape without being declared. The
    // RuntimeException return type lets callers write "throw rethrow(t)", so the final fields are
    // definitely assigned on every path.
    throw (T)t;
  }
}
