package com.sun.web.ui.common;

/**
 * A view that a JSP fragment (a pagelet) renders: the page that shows the
 * view includes the fragment inside the view's container tag.
 */
public interface CCPagelet {

    /**
     * Returns the path of the JSP fragment in the web application.
     */
    public String getPageletUrl();
}
