/*
 * Stand-in for the MVC framework under the library (com.iplanet.jato), which
 * is not to be had. Written from the way the library calls it.
 */
package com.iplanet.jato;

import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.ViewBeanBase;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * Makes the view beans of one module: page "Name" is the class
 * "&lt;package&gt;.NameViewBean". Each bean is made once per request.
 */
public class ViewBeanManager {

    private RequestContext requestContext;
    private String packageName;
    private Map viewBeans = new HashMap();

    /**
     * Constructor.
     *
     * @param requestContext the current request context
     * @param packageName the package that holds the module's view beans
     */
    public ViewBeanManager(RequestContext requestContext, String packageName) {
        this.requestContext = requestContext;
        this.packageName = packageName;
    }

    /**
     * Returns the view bean of a page name.
     *
     * @throws ClassNotFoundException when the module has no such page
     */
    public ViewBean getViewBean(String pageName) throws ClassNotFoundException {
        Class beanClass = Class.forName(packageName + "." + pageName
            + "ViewBean", false, Thread.currentThread().getContextClassLoader());
        if (!ViewBean.class.isAssignableFrom(beanClass)) {
            throw new ClassNotFoundException(beanClass.getName()
                + " is not a view bean");
        }
        return getViewBean(beanClass);
    }

    /**
     * Returns the view bean of a class, made with its (RequestContext)
     * constructor or else its no-argument one.
     */
    public ViewBean getViewBean(Class beanClass) {
        ViewBean viewBean = (ViewBean) viewBeans.get(beanClass);
        if (viewBean != null) {
            return viewBean;
        }
        try {
            try {
                Constructor ctor =
                    beanClass.getConstructor(new Class[] {RequestContext.class});
                viewBean = (ViewBean) ctor.newInstance(
                    new Object[] {requestContext});
            } catch (NoSuchMethodException e) {
                viewBean = (ViewBean) beanClass.newInstance();
                ((ViewBeanBase) viewBean).setRequestContext(requestContext);
            }
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw (cause instanceof RuntimeException) ? (RuntimeException) cause
                : new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        viewBeans.put(beanClass, viewBean);
        return viewBean;
    }
}
