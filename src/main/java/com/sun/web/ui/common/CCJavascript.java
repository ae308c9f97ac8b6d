package com.sun.web.ui.common;

/**
 * The paths, under the web application, of the components' scripts.
 */
public class CCJavascript {

    /**
     * Every script path starts with the components' prefix, for example
     * "/com_sun_web_ui/js/tree.js". This field must stay above the constants that use it.
     */
    private static final String JS = CCSystem.getURLPrefix() + "/js/";

    /** Browser detection, used by the tree script. */
    public static final String BROWSER_VERSION_JS = JS + "browserVersion.js";

    /** The client-side tree. */
    public static final String TREE_JS = JS + "tree.js";

    /** The topology's image map. */
    public static final String TOPOLOGY_JS = JS + "topology.js";

    /** Cookie helpers. */
    public static final String COOKIE_JS = JS + "cookie.js";

    /** Keeps a page's scroll position in a cookie. */
    public static final String SCROLL_COOKIE_JS = JS + "scrollCookie.js";

    /** Popup menus. */
    public static final String POPUP_JS = JS + "popup.js";

    /**
     * The class holds only constants and is never instantiated.
     */
    private CCJavascript() {
    }
}
