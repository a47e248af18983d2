/*
 * Registers NessieJaxRsJsonParseExceptionMapper with the Quarkus ArC container as a singleton
 * bean. A lookup calls get(CreationalContext), which hands the request to the active Singleton
 * context. That context calls create once, on the first lookup; create resolves ServerConfig from
 * the supplied provider and passes it to the mapper's constructor. Equality and hashing rest on
 * the fixed identifier string rather than on which object is compared.
 */
package org.galrarel.services.rest;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.inject.Singleton;

import org.galrarel.services.config.ServerConfig;

public class NessieJaxRsJsonParseExceptionMapper_Bean
  implements InjectableBean, Supplier
{
  /**
   * Holds the mapper class and Object, the types an injection point may declare to receive this
   * bean; set once in the constructor.
   */
  private final Set types;
  private final Supplier configProvider;
  
  public NessieJaxRsJsonParseExceptionMapper_Bean(Supplier configProvider)
  {
    try
    {
      // Using the context class loader resolves the names in the application's loader; an
      // unloadable class makes the constructor fail through sneakyThrow without a checked
      // exception.
      ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
      this.configProvider = configProvider;
      types = Set.of(Class.forName("java.lang.Object", true, classLoader), Class.forName("org.galrarel.services.rest.NessieJaxRsJsonParseExceptionMapper", true, classLoader));
    }
    catch (Throwable e)
    {
      throw sneakyThrow(e);
    }
  }
  
  public String getIdentifier()
  {
    return "3c6de09250e069dbf97d43da7e082f9b4336f4a2";
  }
  
  public Object get()
  {
    return this;
  }
  
  public NessieJaxRsJsonParseExceptionMapper create(CreationalContext context)
  {
    InjectableReferenceProvider provider = (InjectableReferenceProvider)configProvider.get();
    // A child creational context of the caller's context is made for the config lookup so objects
    // created for it are tracked with this mapper.
    CreationalContextImpl childContext = CreationalContextImpl.child(provider, context);
    Object config = provider.get(childContext);
    return new NessieJaxRsJsonParseExceptionMapper((ServerConfig)config);
  }
  
  public NessieJaxRsJsonParseExceptionMapper get(CreationalContext context)
  {
    // The active Singleton context either returns the mapper it holds or builds one through
    // create, so every caller gets one shared mapper; the passed context is not used.
    return (NessieJaxRsJsonParseExceptionMapper)Arc.container().getActiveContext(Singleton.class).get(this, new CreationalContextImpl(this));
  }
  
  public Set getTypes()
  {
    return types;
  }
  
  public Class getScope()
  {
    return Singleton.class;
  }
  
  public Class getBeanClass()
  {
    return NessieJaxRsJsonParseExceptionMapper.class;
  }
  
  public boolean equals(Object other)
  {
    if (this == other) {
      return true;
    }
    if (other == null) {
      return false;
    }
    if ((other instanceof InjectableBean)) {
      // Equality is decided only by the identifier, so a different bean object with the same
      // identifier counts as equal; the constant hashCode agrees with that.
      return "3c6de09250e069dbf97d43da7e082f9b4336f4a2".equals(((InjectableBean)other).getIdentifier());
    }
    return false;
  }
  
  public int hashCode()
  {
    return 738140569;
  }
  
  // Rethrows any throwable without having to declare it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
    throws T
  {
    throw (T)thrown;
  }
}
