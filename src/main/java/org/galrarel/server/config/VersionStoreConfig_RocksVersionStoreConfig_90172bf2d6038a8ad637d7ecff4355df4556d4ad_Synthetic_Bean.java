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
 * Synthetic bean that creates the config mapping for {@link VersionStoreConfig.RocksVersionStoreConfig}.
 */
public class VersionStoreConfig_RocksVersionStoreConfig_90172bf2d6038a8ad637d7ecff4355df4556d4ad_Synthetic_Bean implements InjectableBean, Supplier {
  private final Set types;

  private final Map params;

  public VersionStoreConfig_RocksVersionStoreConfig_90172bf2d6038a8ad637d7ecff4355df4556d4ad_Synthetic_Bean() {
    try {
      ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
      // The binary name with '$' is needed here because RocksVersionStoreConfig is nested inside
      // VersionStoreConfig. A dotted name would not load.
      types = Set.of(Class.forName("org.galrarel.server.config.VersionStoreConfig$RocksVersionStoreConfig", true, classLoader));
      HashMap builder = new HashMap();
      // Properties for this mapping are looked up under nessie.version.store.rocks.
      builder.put("prefix", "nessie.version.store.rocks");
      builder.put("type", VersionStoreConfig.RocksVersionStoreConfig.class);
      this.params = builder;

    }
    catch (Throwable t) {
      // Any failure, a ClassNotFoundException included, leaves the constructor as the original
      // Throwable.
      throw rethrow(t);
    }
  }

  public String getIdentifier() {
    return "90172bf2d6038a8ad637d7ecff4355df4556d4ad";
  }

  public Object get() {
    return this;
  }

  public VersionStoreConfig.RocksVersionStoreConfig create(CreationalContext creationalContext) {
    Map _p = this.params;
    // The cast relies on the creator building an instance of the "type" entry in params.
    return (VersionStoreConfig.RocksVersionStoreConfig)((BeanCreator) new ConfigMappingCreator()).create(creationalContext, _p);
  }

  public VersionStoreConfig.RocksVersionStoreConfig get(CreationalContext creationalContext) {
    VersionStoreConfig.RocksVersionStoreConfig instance = create(creationalContext);
    // Registering with the parent context makes the instance dependent on it.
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
    return VersionStoreConfig.RocksVersionStoreConfig.class;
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
          // Equality rests only on the identifier, so a different InjectableBean class with the
          // same identifier is treated as the same bean.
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
    return 935714301;
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T)t;
  }
}
