package com.sun.web.ui.servlet.common;

import com.iplanet.jato.ApplicationServletBase;

/**
 * The base of the components' module servlets.
 */
public class TagsServletBase extends ApplicationServletBase {

    /**
     * Returns the package part of a class name: "a.b.C" gives "a.b".
     */
    public static String getPackageName(String className) {
        // A name with no dot, in the default package, gives the empty string.
        int index = className.lastIndexOf('.');
        return (index < 0) ? "" : className.substring(0, index);
    }
}
