package com.sun.web.ui.servlet.filechooser;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestContextImpl;
import com.iplanet.jato.ViewBeanManager;
import com.sun.web.ui.servlet.common.TagsServletBase;

/**
 * This class is a servlet that renders a resource browser.
 *
 */
public class FileChooserServlet extends TagsServletBase {
    /**
     * <p>The module URL for the resource browser module.</p>
     */
    public static final String DEFAULT_MODULE_URL = "../filechooser";

    /**
     * <p>The name of the module associated with this servlet.
     * This value is used to retrieve message keys from the module's
     * message resource file.</p>
     */
    public static String PACKAGE_NAME =
        getPackageName(FileChooserServlet.class.getName());

    /**
     * <p>Prepare request context.</p>
     */
    protected void initializeRequestContext(RequestContext context) {
        // Install a view bean manager scoped to this module's package after the base setup, so it
        // replaces whatever manager the base set. The cast assumes the framework passes a
        // RequestContextImpl.
        super.initializeRequestContext(context);
        ViewBeanManager viewBeanManager =
            new ViewBeanManager(context, PACKAGE_NAME);

        ((RequestContextImpl) context).setViewBeanManager(viewBeanManager);
    }

    /**
     * <p>Return the module URL applicable to this servlet.
     *
     * @return the module URL
     */
    public String getModuleURL() {
        // A null module URL from the superclass falls back to the relative default; any non-null
        // value, even empty, is kept.
        String url = DEFAULT_MODULE_URL;
        if (super.getModuleURL() != null) {
            url = super.getModuleURL();
        }
        return url;
    }

}
