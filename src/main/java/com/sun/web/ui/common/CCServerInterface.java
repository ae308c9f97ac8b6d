package com.sun.web.ui.common;

import javax.servlet.http.HttpServletRequest;

/**
 * The services of the console that hosts the application.
 */
public interface CCServerInterface {

    /**
     * Returns the console's masthead settings for a request.
     */
    public CCMastheadDescriptor getCCMastheadDescriptor(
        HttpServletRequest request);
}
