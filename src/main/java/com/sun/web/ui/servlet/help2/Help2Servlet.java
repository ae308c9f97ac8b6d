package com.sun.web.ui.servlet.help2;

import com.sun.web.ui.servlet.common.TagsServletBase;

/**
 * The servlet of the help module, which serves the help window's navigator.
 */
public class Help2Servlet extends TagsServletBase {

    /**
     * The module URL of the help module.
     */
    public static final String DEFAULT_MODULE_URL = "../help2";

    /**
     * Returns the module URL, falling back to DEFAULT_MODULE_URL.
     */
    public String getModuleURL() {
        // Only a null module URL falls back to the default; any other value, an empty one
        // included, is kept.
        String url = super.getModuleURL();
        return (url == null) ? DEFAULT_MODULE_URL : url;
    }
}
