package com.sun.web.ui.servlet.version;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestContextImpl;
import com.iplanet.jato.ViewBeanManager;
import com.sun.web.ui.common.CCSystem;
import com.sun.web.ui.servlet.common.TagsServletBase;

import java.io.UnsupportedEncodingException;

/**
 * This is the main Servlet for Version module
 */
public class VersionServlet extends TagsServletBase {
    
    public static final String DEFAULT_MODULE_URL = "../ccversion";
    /**
     * This package name tells the ViewBeanManager where to find this module's view beans.
     */
    public static String PACKAGE_NAME = getPackageName(VersionServlet.class.getName());

    /**
     * Processes key request parameters before dispatching to Page Handlers
     * Subclasses may override this method to allow Request Context
     * customization.
     * @param requestContext Request Context containing ServletContext, Request,
     *                Response objects.
     */
    protected void initializeRequestContext(RequestContext requestContext){
        // Requests are decoded as UTF-8 only outside the console. The encoding must be set before
        // any parameter is read, so this step runs ahead of super.initializeRequestContext.
        if (!CCSystem.isAppInConsole()) {
	    try {
		requestContext.getRequest().setCharacterEncoding("UTF-8");
	    } catch (UnsupportedEncodingException uee) {
	    }
	}

        super.initializeRequestContext(requestContext);

        // Create a ViewBeanManager - by doing this framework will know
        // where to look for the View Beans. The location is based on the
        // module package name specified in the constructor arguments.
        ViewBeanManager viewBeanManager = new ViewBeanManager(requestContext, PACKAGE_NAME);
        ((RequestContextImpl)requestContext).setViewBeanManager(viewBeanManager);
    }

    /**
     * Returns the module URL, falling back to DEFAULT_MODULE_URL.
     *
     * @return URL path to the current servlet
     */
    public String getModuleURL(){
	String retVal = super.getModuleURL();

	// If the base returns null, the module URL falls back to "../ccversion". That path is relative
	// to the current request.
	retVal = (retVal == null) ? DEFAULT_MODULE_URL : retVal;
        return retVal;
    }
    
}
