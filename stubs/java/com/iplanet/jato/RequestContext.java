/*
 * Stand-in for the MVC framework under the library (com.iplanet.jato), which
 * is not to be had. Written from the way the library calls it.
 */
package com.iplanet.jato;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The objects that belong to one request.
 */
public interface RequestContext {

    /**
     * Returns the servlet context of the web application.
     */
    public ServletContext getServletContext();

    /**
     * Returns the current request.
     */
    public HttpServletRequest getRequest();

    /**
     * Returns the current response.
     */
    public HttpServletResponse getResponse();

    /**
     * Returns the manager that makes the view beans of the current module.
     */
    public ViewBeanManager getViewBeanManager();

    /**
     * Returns the manager that makes the models of the current request.
     */
    public ModelManager getModelManager();
}
