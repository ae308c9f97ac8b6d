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

    /**
     * The system property that names the CCServerInterface class of the
     * console hosting the application; unset outside a console.
     */
    public static final String CONSOLE_PROPERTY = "com.sun.web.ui.console";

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
        // Only the presence of the property counts, whatever its value.
        return System.getProperty(CONSOLE_PROPERTY) != null;
    }

    /**
     * Returns the services of the hosting console, made from the class that
     * CONSOLE_PROPERTY names.
     *
     * @throws IllegalStateException outside a console, or when the class
     * cannot be made
     */
    public static CCServerInterface getServerInterface() {
        // The property is read on every call, not cached, so a change to it takes effect at once.
        String className = System.getProperty(CONSOLE_PROPERTY);
        if (className == null) {
            throw new IllegalStateException("Not in a console");
        }
        try {
            // The thread's context class loader is used, so a class from the web application can
            // be found. The class needs a public no-argument constructor. A class that is not a
            // CCServerInterface fails with a ClassCastException, which is not wrapped.
            return (CCServerInterface) Class.forName(className, true,
                Thread.currentThread().getContextClassLoader()).newInstance();
        } catch (ReflectiveOperationException e) {
            // Reflective failures are rethrown with the original exception kept as the cause.
            throw new IllegalStateException(e);
        }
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
