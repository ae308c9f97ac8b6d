package com.sun.web.ui.example;

import com.sun.web.ui.servlet.common.TagsServletBase;

/**
 * The servlet of the example module, at /example/*.
 */
public class ExampleServlet extends TagsServletBase {

    public static final String DEFAULT_MODULE_URL = "../example";

    /**
     * Returns the module URL, falling back to DEFAULT_MODULE_URL.
     */
    public String getModuleURL() {
        String url = super.getModuleURL();
        // Only null falls back to the default; an empty string from the base class is returned as
        // it is.
        return (url == null) ? DEFAULT_MODULE_URL : url;
    }
}
