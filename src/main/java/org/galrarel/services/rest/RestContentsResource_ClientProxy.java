/*
 * Stands in for the request-scoped RestContentsResource: each call asks ClientProxies.getDelegate
 * for the bean's instance in the current context and forwards to it, so one proxy object can serve
 * every request.
 */
package org.galrarel.services.rest;

import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.ClientProxies;

import org.galrarel.error.NessieNotFoundException;
import org.galrarel.model.Contents;
import org.galrarel.model.ContentsKey;
import org.galrarel.model.MultiGetContentsRequest;
import org.galrarel.model.MultiGetContentsResponse;

public class RestContentsResource_ClientProxy
  extends RestContentsResource
  implements ClientProxy
{
  private final RestContentsResource_Bean bean;
  
  public RestContentsResource_ClientProxy(RestContentsResource_Bean bean)
  {
    this.bean = bean;
  }
  
  private RestContentsResource delegate()
  {
    return (RestContentsResource)ClientProxies.getDelegate(bean);
  }
  
  public Object arc_contextualInstance()
  {
    return delegate();
  }
  
  public InjectableBean arc_bean()
  {
    return bean;
  }
  
  public String toString()
  {
    // bean is still null while the superclass constructor runs, because this class's field has not
    // yet been assigned; calls made during that time fall through to the superclass instead of
    // forwarding.
    return bean != null ? delegate().toString() : super.toString();
  }
  
  public Contents getContents(ContentsKey key, String ref, String hash)
    throws NessieNotFoundException
  {
    // Each call fetches the delegate again rather than keeping it, so the call reaches whichever
    // instance the current request owns.
    return bean != null ? delegate().getContents(key, ref, hash) : super.getContents(key, ref, hash);
  }
  
  public MultiGetContentsResponse getMultipleContents(String ref, String hash, MultiGetContentsRequest request)
    throws NessieNotFoundException
  {
    return bean != null ? delegate().getMultipleContents(ref, hash, request) : super.getMultipleContents(ref, hash, request);
  }
}
