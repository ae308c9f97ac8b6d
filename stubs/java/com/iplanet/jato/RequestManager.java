/*
 * Stand-in for the MVC framework under the library (com.iplanet.jato), which
 * is not to be had. Written from the way the library calls it.
 */
package com.iplanet.jato;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Static access to the request context bound to the current thread.
 */
public class RequestManager {

    private static final ThreadLocal CONTEXT = new ThreadLocal();

    private RequestManager() {
    }

    /**
     * Binds a request context to the current thread; null unbinds it.
     */
    public static void setRequestContext(RequestContext context) {
        if (context == null) {
            CONTEXT.remove();
        } else {
            CONTEXT.set(context);
        }
    }

    /**
     * Returns the request context of the current thread, or null.
     */
    public static RequestContext getRequestContext() {
        return (RequestContext) CONTEXT.get();
    }

    /**
     * Returns the current request, or null outside a request.
     */
    public static HttpServletRequest getRequest() {
        RequestContext context = getRequestContext();
        return (context == null) ? null : context.getRequest();
    }

    /**
     * Returns the current response, or null outside a request.
     */
    public static HttpServletResponse getResponse() {
        RequestContext context = getRequestContext();
        return (context == null) ? null : context.getResponse();
    }
}
