/*
 * Registers RestContentsResource with the Quarkus ArC container as a request-scoped bean with
 * three dependencies and one interceptor. Callers of get(CreationalContext) receive a single
 * lazily built client proxy, which at call time finds the instance belonging to the current
 * request. To build that instance, create resolves ServerConfig, VersionStore and AccessChecker
 * from their providers, each under its own child creational context, fetches the interceptor bean,
 * and constructs an interception subclass with all of them. Bean identity is the fixed identifier
 * string compared in equals.
 */
package org.galrarel.services.rest;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableInterceptor;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.RequestScoped;
import javax.enterprise.context.spi.CreationalContext;

import org.galrarel.services.authz.AccessChecker;
import org.galrarel.services.config.ServerConfig;
import org.galrarel.versioned.VersionStore;

public class RestContentsResource_Bean
  implements InjectableBean, Supplier
{
  private final Set types;
  /**
   * Cached client proxy; volatile so that other threads see the proxy only once it is fully built.
   */
  private volatile RestContentsResource_ClientProxy proxy;
  private final Supplier accessCheckerProvider;
  private final Supplier configProvider;
  private final Supplier versionStoreProvider;
  /**
   * Supplies the interceptor bean itself; unlike the three dependency providers it is not resolved
   * to a contextual instance in create.
   */
  private final Supplier interceptorProvider;
  
  private RestContentsResource_ClientProxy proxy()
  {
    // Reading the field once into a local keeps the null check and the returned value on the same
    // reference.
    RestContentsResource_ClientProxy clientProxy = proxy;
    if (clientProxy == null) {
      proxy = (clientProxy = new RestContentsResource_ClientProxy(this));
    }
    return clientProxy;
  }
  
  /**
   * The constructor's parameter order differs from the field declaration order, so callers must
   * pass config, version store, access checker and interceptor providers in that order.
   */
  public RestContentsResource_Bean(Supplier configProvider, Supplier versionStoreProvider, Supplier accessCheckerProvider, Supplier interceptorProvider)
  {
    try
    {
      ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
      this.configProvider = configProvider;
      this.versionStoreProvider = versionStoreProvider;
      this.accessCheckerProvider = accessCheckerProvider;
      this.interceptorProvider = interceptorProvider;
      // Both contents API interfaces, the resource class and Object are listed so an injection
      // point of any of these types resolves to this bean.
      types = Set.of(Class.forName("org.galrarel.api.http.HttpContentsApi", true, classLoader), Class.forName("org.galrarel.api.ContentsApi", true, classLoader), Class.forName("java.lang.Object", true, classLoader), Class.forName("org.galrarel.services.rest.RestContentsResource", true, classLoader));
    }
    catch (Throwable e)
    {
      throw sneakyThrow(e);
    }
  }
  
  public String getIdentifier()
  {
    return "ae185798bb08355ffe0d529438d4d46269edf161";
  }
  
  public Object get()
  {
    return this;
  }
  
  public RestContentsResource create(CreationalContext context)
  {
    // Dependencies are resolved in the order config, version store, access checker; each gets its
    // own child of the caller's context so objects made for each one are tracked under this
    // creation.
    InjectableReferenceProvider configRefProvider = (InjectableReferenceProvider)configProvider.get();
    CreationalContextImpl configContext = CreationalContextImpl.child(configRefProvider, context);
    Object config = configRefProvider.get(configContext);
    InjectableReferenceProvider versionStoreRefProvider = (InjectableReferenceProvider)versionStoreProvider.get();
    CreationalContextImpl versionStoreContext = CreationalContextImpl.child(versionStoreRefProvider, context);
    Object versionStore = versionStoreRefProvider.get(versionStoreContext);
    InjectableReferenceProvider accessCheckerRefProvider = (InjectableReferenceProvider)accessCheckerProvider.get();
    CreationalContextImpl accessCheckerContext = CreationalContextImpl.child(accessCheckerRefProvider, context);
    Object accessChecker = accessCheckerRefProvider.get(accessCheckerContext);
    // The interceptor provider's result is cast straight to InjectableInterceptor and used as is,
    // with no creational context.
    InjectableInterceptor interceptor = (InjectableInterceptor)interceptorProvider.get();
    // The instance is a RestContentsResource_Subclass, not the plain resource; along with the
    // three dependencies it is given the caller's creational context and the interceptor.
    return new RestContentsResource_Subclass((ServerConfig)config, (VersionStore)versionStore, (AccessChecker)accessChecker, context, interceptor);
  }
  
  public RestContentsResource get(CreationalContext context)
  {
    // Returns the shared proxy instead of creating an instance, since each request needs its own;
    // the context argument is not used.
    return proxy();
  }
  
  public Set getTypes()
  {
    return types;
  }
  
  public Class getScope()
  {
    return RequestScoped.class;
  }
  
  public Class getBeanClass()
  {
    return RestContentsResource.class;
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
      // Equality depends only on the identifier, so a distinct bean object with the same
      // identifier is equal; the constant hashCode matches that.
      return "ae185798bb08355ffe0d529438d4d46269edf161".equals(((InjectableBean)other).getIdentifier());
    }
    return false;
  }
  
  public int hashCode()
  {
    return 987523163;
  }
  
  // Rethrows any throwable without having to declare it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
    throws T
  {
    throw (T)thrown;
  }
}
