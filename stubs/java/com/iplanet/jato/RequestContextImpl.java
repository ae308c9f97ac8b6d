/*
 * Stand-in for the MVC framework under the library (com.iplanet.jato), which
 * is not to be had. Written from the way the library calls it.
 */
package com.iplanet.jato;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The request context that the servlet base builds for each request.
 */
public class RequestContextImpl implements RequestContext {

    private ServletContext servletContext;
    private HttpServletRequest request;
    private HttpServletResponse response;
    private ViewBeanManager viewBeanManager;
    private ModelManager modelManager = new ModelManager();

    /**
     * Constructor.
     */
    public RequestContextImpl(ServletContext servletContext,
            HttpServletRequest request, HttpServletResponse response) {
        this.servletContext = servletContext;
        this.request = request;
        this.response = response;
    }

    public ServletContext getServletContext() {
        return servletContext;
    }

    public HttpServletRequest getRequest() {
        return request;
    }

    public HttpServletResponse getResponse() {
        return response;
    }

    public ViewBeanManager getViewBeanManager() {
        return viewBeanManager;
    }

    public ModelManager getModelManager() {
        return modelManager;
    }

    /**
     * Sets the manager that makes the view beans of the current module.
     */
    public void setViewBeanManager(ViewBeanManager viewBeanManager) {
        this.viewBeanManager = viewBeanManager;
    }
}
