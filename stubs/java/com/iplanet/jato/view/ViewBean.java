/*
 * Stand-in for the MVC framework under the library (com.iplanet.jato), which
 * is not to be had. Written from the way the library calls it.
 */
package com.iplanet.jato.view;

import com.iplanet.jato.RequestContext;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * The root view of a page.
 */
public interface ViewBean extends ContainerView {

    /**
     * Displays the page: forwards the request to its display URL.
     */
    public void forwardTo(RequestContext requestContext)
        throws ServletException, IOException;

    /**
     * Returns the URL of the page's module, relative to the page.
     */
    public String getModuleURL();

    /**
     * Returns the context of the current request.
     */
    public RequestContext getRequestContext();
}
