package com.sun.web.ui.servlet.wizard;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestContextImpl;
import com.iplanet.jato.ViewBeanManager;
import com.sun.web.ui.servlet.common.TagsServletBase;

/**
 * This is the main Servlet for Wizard module
 */
public class WizardWindowServlet extends TagsServletBase {
    
    public static final String DEFAULT_MODULE_URL = "../wizard";
    /**
     * WizardWindowViewBean uses this name to build its "jato:<package>.*:moduleURL"
     * servlet-context key.
     */
    public static String PACKAGE_NAME = getPackageName(WizardWindowServlet.class.getName());

    /**
     * Processes key request parameters before dispatching to Page Handlers
     * Subclasses may override this method to allow Request Context
     * customization.
     * @param requestContext Request Context containing ServletContext, Request,
     *                Response objects.
     */
    protected void initializeRequestContext(RequestContext requestContext){
        // Unlike the version module, no request encoding is set here. The ViewBeanManager is
        // installed after base initialization, so view beans are looked up in PACKAGE_NAME.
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

	// If the base returns null, the URL falls back to "../wizard". WizardWindowViewBean stores the
	// same value as the module URL.
	retVal = (retVal == null) ? DEFAULT_MODULE_URL : retVal;
        return retVal;
    }
    
}
