/*
 * Stand-in for the MVC framework under the library (com.iplanet.jato), which
 * is not to be had. Written from the way the library calls it.
 */
package com.iplanet.jato.view.event;

import com.iplanet.jato.RequestContext;

import java.util.EventObject;

/**
 * Sent to a request handler; the source is the command child submitted.
 */
public class RequestInvocationEvent extends EventObject {

    private RequestContext requestContext;

    public RequestInvocationEvent(Object source, RequestContext requestContext) {
        super(source);
        this.requestContext = requestContext;
    }

    public RequestContext getRequestContext() {
        return requestContext;
    }
}
