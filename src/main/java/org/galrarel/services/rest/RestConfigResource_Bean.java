/*
 * Registers RestConfigResource with the Quarkus ArC container as a request-scoped bean.
 * get(CreationalContext) never returns a resource instance; it returns one client proxy, built
 * lazily and then cached, which looks up the instance for the current request when called. The
 * container builds each such instance through create, which resolves ServerConfig from the
 * supplied provider and passes it to the constructor. equals and hashCode identify the bean by its
 * fixed identifier string.
 */
package org.galrarel.services.rest;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.RequestScoped;
import javax.enterprise.context.spi.CreationalContext;

import org.galrarel.services.config.ServerConfig;

public class RestConfigResource_Bean
  implements InjectableBean, Supplier
{
  private final Set types;
  /**
   * The cached client proxy; volatile so a proxy built on one thread is seen fully built by other
   * threads.
   */
  private volatile RestConfigResource_ClientProxy proxy;
  private final Supplier configProvider;
  
  private RestConfigResource_ClientProxy proxy()
  {
    // The field is read once into a local, so the null check and the returned value see the same
    // reference.
    RestConfigResource_ClientProxy clientProxy = proxy;
    if (clientProxy == null) {
      proxy = (clientProxy = new RestConfigResource_ClientProxy(this));
    }
    return clientProxy;
  }
  
  public RestConfigResource_Bean(Supplier configProvider)
  {
    try
    {
      ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
      this.configProvider = configProvider;
      // Both config API interfaces, the resource class and Object are listed, so injection points
      // declared as any of these types resolve to this bean.
      types = Set.of(Class.forName("org.galrarel.api.http.HttpConfigApi", true, classLoader), Class.forName("org.galrarel.services.rest.RestConfigResource", true, classLoader), Class.forName("org.galrarel.api.ConfigApi", true, classLoader), Class.forName("java.lang.Object", true, classLoader));
    }
    catch (Throwable e)
    {
      throw sneakyThrow(e);
    }
  }
  
  public String getIdentifier()
  {
    return "3b28b35b040fe9af2bbee34907a6a01ac0f900c1";
  }
  
  public Object get()
  {
    return this;
  }
  
  public RestConfigResource create(CreationalContext context)
  {
    InjectableReferenceProvider provider = (InjectableReferenceProvider)configProvider.get();
    CreationalContextImpl childContext = CreationalContextImpl.child(provider, context);
    Object config = provider.get(childContext);
    // Builds a new resource for each request; the config comes from a child of the caller's
    // creational context.
    return new RestConfigResource((ServerConfig)config);
  }
  
  public RestConfigResource get(CreationalContext context)
  {
    // Returns the shared proxy rather than calling create, because the real instance must differ
    // per request; the context argument is not used.
    return proxy();
  }
  
  public Set getTypes()
  {
    return types;
  }
  
  public Class getScope()
  {
    // With RequestScoped, the container calls create once per request and the proxy forwards to
    // that request's instance.
    return RequestScoped.class;
  }
  
  public Class getBeanClass()
  {
    return RestConfigResource.class;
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
      // Any InjectableBean whose identifier matches counts as equal; the constant hashCode keeps
      // equal beans hashing alike.
      return "3b28b35b040fe9af2bbee34907a6a01ac0f900c1".equals(((InjectableBean)other).getIdentifier());
    }
    return false;
  }
  
  public int hashCode()
  {
    return 1381202965;
  }
  
  // Rethrows any throwable without having to declare it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
    throws T
  {
    throw (T)thrown;
  }
}
