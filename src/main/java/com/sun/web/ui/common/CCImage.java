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

    /** A transparent dot, stretched to make space. */
    public static final String DOT = IMAGES + "other/dot.gif";

    /**
     * A dot in medium grey, for links that must not show on a medium grey
     * background.
     */
    public static final String COLOR_MEDIUM_GREY1 =
        IMAGES + "other/dot_medium_grey1.gif";

    /** The required-field indicator. */
    public static final String REQUIRED = IMAGES + "other/required.gif";

    /** The icon of an inline error alert. */
    public static final String ALERT_ERROR_MEDIUM =
        IMAGES + "alerts/error_medium.gif";

    /** The icon of an inline warning alert. */
    public static final String ALERT_WARNING_MEDIUM =
        IMAGES + "alerts/warning_medium.gif";

    /** The icon of an inline information alert. */
    public static final String ALERT_INFO_MEDIUM =
        IMAGES + "alerts/info_medium.gif";

    /** The divider between unselected third-level tabs. */
    public static final String TAB_DIVIDER = IMAGES + "tabs/divider.gif";

    private CCImage() {
    }
}
