package com.sun.web.ui.common;

/**
 * System-wide facts about the components: where their resources are served,
 * whether the application runs in the console, and the component version.
 */
public class CCSystem {

    /**
     * The path, under the web application, of the components' JSPs, scripts
     * and images.
     */
    private static final String URL_PREFIX = "/com_sun_web_ui";

    private CCSystem() {
    }

    /**
     * Returns the path of the components' resources in the web application.
     */
    public static String getURLPrefix() {
        return URL_PREFIX;
    }

    /**
     * Returns whether the application is hosted in the console.
     */
    public static boolean isAppInConsole() {
        return false;
    }

    /**
     * Returns the product name of the components.
     */
    public static String getProductName() {
        return ComponentVersion.productName;
    }

    /**
     * Returns the full version of the components, such as "3.1".
     */
    public static String getFullVersion() {
        return ComponentVersion.fullVersion;
    }

    /**
     * Returns the build date of the components, as "mm/dd/yy".
     */
    public static String getBuildDate() {
        return ComponentVersion.buildDate;
    }
}
