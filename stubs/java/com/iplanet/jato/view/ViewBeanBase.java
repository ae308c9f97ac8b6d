/*
 * Stand-in for the MVC framework under the library (com.iplanet.jato), which
 * is not to be had. Written from the way the library calls it.
 */
package com.iplanet.jato.view;

import com.iplanet.jato.RequestContext;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.util.Base64;
import java.util.HashMap;

import javax.servlet.ServletException;

/**
 * The base of a page. Its page session holds values that travel with the
 * page from post to post, in a hidden field that the form tag writes.
 */
public abstract class ViewBeanBase extends ContainerViewBase implements ViewBean {

    /**
     * The request parameter that carries the page session.
     */
    public static final String PAGE_SESSION_ATTRIBUTE_NVP_NAME =
        "jato.pageSession";

    private String defaultDisplayURL;
    private RequestContext requestContext;
    private HashMap pageSessionAttributes;

    /**
     * Constructor.
     *
     * @param name the page name
     */
    public ViewBeanBase(String name) {
        super(null, name);
    }

    public String getDefaultDisplayURL() {
        return defaultDisplayURL;
    }

    /**
     * Sets the JSP that displays the page.
     */
    public void setDefaultDisplayURL(String url) {
        defaultDisplayURL = url;
    }

    public RequestContext getRequestContext() {
        return (requestContext != null) ? requestContext
            : super.getRequestContext();
    }

    public void setRequestContext(RequestContext requestContext) {
        this.requestContext = requestContext;
    }

    /**
     * Returns the servlet-context attribute that holds the module URL of
     * the pages of a package.
     */
    public static String getModuleURLKey(String packageName) {
        return "jato:" + packageName + ".*:moduleURL";
    }

    public String getModuleURL() {
        return (String) getRequestContext().getServletContext().getAttribute(
            getModuleURLKey(getClass().getPackage().getName()));
    }

    /**
     * Restores the page session posted with the request. Later calls do
     * nothing.
     */
    public void deserializePageAttributes() {
        if (pageSessionAttributes != null) {
            return;
        }
        pageSessionAttributes = new HashMap();
        RequestContext context = getRequestContext();
        String encoded = (context == null) ? null
            : context.getRequest().getParameter(PAGE_SESSION_ATTRIBUTE_NVP_NAME);
        if (encoded == null || encoded.length() == 0) {
            return;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(
                    new ByteArrayInputStream(Base64.getDecoder().decode(encoded))) {
                // The field comes from the browser: only a map of plain values.
                protected Class resolveClass(ObjectStreamClass type)
                        throws IOException, ClassNotFoundException {
                    Class c = super.resolveClass(type);
                    if (c == HashMap.class || c == String.class
                            || c == Boolean.class || Number.class.isAssignableFrom(c)) {
                        return c;
                    }
                    throw new InvalidClassException(type.getName());
                }
            };
            pageSessionAttributes.putAll((HashMap) in.readObject());
        } catch (IOException | ClassNotFoundException
                | ClassCastException | IllegalArgumentException e) {
            // A page session that cannot be read is left empty.
        }
    }

    public void setPageSessionAttribute(String name, Serializable value) {
        deserializePageAttributes();
        pageSessionAttributes.put(name, value);
    }

    public Object getPageSessionAttribute(String name) {
        deserializePageAttributes();
        return pageSessionAttributes.get(name);
    }

    /**
     * Returns the page session encoded for the hidden field.
     */
    public String getPageSessionAttributeString() {
        deserializePageAttributes();
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(pageSessionAttributes);
            out.close();
            return Base64.getEncoder().encodeToString(bytes.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Forwards to the display URL; the JSP finds this bean in the request
     * attribute named by its class.
     */
    public void forwardTo(RequestContext requestContext)
            throws ServletException, IOException {
        requestContext.getRequest().setAttribute(getClass().getName(), this);
        requestContext.getServletContext()
            .getRequestDispatcher(getDefaultDisplayURL())
            .forward(requestContext.getRequest(), requestContext.getResponse());
    }
}
