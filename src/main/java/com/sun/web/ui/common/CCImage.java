package com.sun.web.ui.common;

/**
 * The paths, under the web application, of the components' images.
 */
public class CCImage {

    private static final String IMAGES = CCSystem.getURLPrefix() + "/images/";

    /** The logo at the right of a masthead. */
    public static final String MASTHEAD_LOGO = IMAGES + "masthead/logo.gif";

    /** The brand logo of a primary masthead. */
    public static final String MASTHEAD_BRAND = IMAGES + "masthead/brand.gif";

    /** The endorser logo of a primary masthead. */
    public static final String MASTHEAD_ENDORSER =
        IMAGES + "masthead/endorser.gif";

    private CCImage() {
    }
}
