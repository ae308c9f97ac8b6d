/*
 * Stand-in for the MVC framework under the library (com.iplanet.jato), which
 * is not to be had. Written from the way the library calls it.
 */
package com.iplanet.jato;

import com.iplanet.jato.view.CommandField;
import com.iplanet.jato.view.CommandFieldDescriptor;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.ContainerViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.event.RequestInvocationEvent;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The servlet of a module. The path segment after the module names the page;
 * a request that names a command child runs that child's request handler,
 * any other request displays the page.
 */
public class ApplicationServletBase extends HttpServlet {

    protected void doGet(HttpServletRequest request,
            HttpServletResponse response) throws ServletException, IOException {
        processRequest(request, response);
    }

    protected void doPost(HttpServletRequest request,
            HttpServletResponse response) throws ServletException, IOException {
        processRequest(request, response);
    }

    /**
     * Builds the request context, binds it to the thread and serves the page.
     */
    protected void processRequest(HttpServletRequest request,
            HttpServletResponse response) throws ServletException, IOException {
        RequestContextImpl context = new RequestContextImpl(
            getServletContext(), request, response);
        RequestManager.setRequestContext(context);
        try {
            initializeRequestContext(context);
            getServletContext().setAttribute(getModuleURLKey(), getModuleURL());

            String pageName = request.getPathInfo();
            pageName = (pageName == null) ? "" : pageName.substring(1);
            ViewBean viewBean = null;
            try {
                if (pageName.length() > 0 && pageName.indexOf('/') < 0) {
                    viewBean = context.getViewBeanManager().getViewBean(pageName);
                }
            } catch (ClassNotFoundException e) {
                viewBean = null;
            }
            if (viewBean == null) {
                response.sendError(HttpServletResponse.SC_NOT_FOUND,
                    "No page [" + pageName + "] in this module");
                return;
            }
            dispatchRequest(context, viewBean);
        } finally {
            RequestManager.setRequestContext(null);
        }
    }

    /**
     * Installs the view bean manager of the servlet's own package.
     * Subclasses may replace it.
     */
    protected void initializeRequestContext(RequestContext requestContext) {
        ((RequestContextImpl) requestContext).setViewBeanManager(
            new ViewBeanManager(requestContext, getClass().getPackage().getName()));
    }

    /**
     * Returns the module URL set for this servlet's package in the servlet
     * context, or null.
     */
    public String getModuleURL() {
        return (String) getServletContext().getAttribute(getModuleURLKey());
    }

    private String getModuleURLKey() {
        return ViewBeanBase.getModuleURLKey(getClass().getPackage().getName());
    }

    /**
     * Restores the page session, then runs the handler of the submitted
     * command child, or displays the page when none was submitted.
     */
    protected void dispatchRequest(RequestContext context, ViewBean viewBean)
            throws ServletException, IOException {
        ((ViewBeanBase) viewBean).deserializePageAttributes();
        String prefix = viewBean.getQualifiedName() + ".";
        Enumeration names = context.getRequest().getParameterNames();
        while (names.hasMoreElements()) {
            String name = (String) names.nextElement();
            if (name.startsWith(prefix)) {
                View child = findChild(viewBean, name.substring(prefix.length()));
                if (child instanceof CommandField) {
                    invokeRequestHandler(context, viewBean, child);
                    return;
                }
            }
        }
        viewBean.forwardTo(context);
    }

    /**
     * Follows a dotted child path from a container; null when a step fails.
     */
    private View findChild(View view, String path) {
        String[] names = path.split("\\.");
        for (int i = 0; i < names.length; i++) {
            if (!(view instanceof ContainerView)) {
                return null;
            }
            try {
                view = ((ContainerView) view).getChild(names[i]);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        return view;
    }

    /**
     * Runs the command child's command, if it has one, then its handler
     * handle&lt;Child&gt;Request(RequestInvocationEvent) on the child's own
     * parent container. A child with a command needs no handler: the page is
     * then shown, unless the command answered the request.
     */
    private void invokeRequestHandler(RequestContext context, ViewBean viewBean,
            View child) throws ServletException, IOException {
        View parent = child.getParent();
        String handlerName = "handle" + ContainerViewBase.capitalize(child.getName()) + "Request";
        RequestInvocationEvent event = new RequestInvocationEvent(child, context);
        CommandFieldDescriptor descriptor =
            ((CommandField) child).getCommandDescriptor();
        if (descriptor != null) {
            descriptor.execute(event);
        }
        Method handler;
        try {
            handler = parent.getClass().getMethod(handlerName,
                new Class[] {RequestInvocationEvent.class});
        } catch (NoSuchMethodException e) {
            if (descriptor == null) {
                throw new ServletException("No request handler " + handlerName
                    + " in " + parent.getClass().getName());
            }
            if (!context.getResponse().isCommitted()) {
                viewBean.forwardTo(context);
            }
            return;
        }
        try {
            handler.invoke(parent, new Object[] {event});
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof ServletException) {
                throw (ServletException) cause;
            } else if (cause instanceof IOException) {
                throw (IOException) cause;
            } else if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new ServletException(cause);
        } catch (IllegalAccessException e) {
            throw new ServletException(e);
        }
    }
}
