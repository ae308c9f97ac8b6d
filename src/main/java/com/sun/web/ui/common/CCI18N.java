package com.sun.web.ui.common;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Looks up messages in a resource bundle for the request's locale. A key
 * that the bundle lacks, or a bundle that does not exist, gives the key back.
 */
public class CCI18N {

    /**
     * The base name of the components' own bundle.
     */
    public static final String BUNDLE_NAME = "com.sun.web.ui.resources.Resources";

    /**
     * The id of the components' own bundle.
     */
    public static final String BUNDLE_ID = "com.sun.web.ui";

    private ResourceBundle bundle;

    /**
     * Constructor.
     *
     * @param request the current request, whose locale is used
     * @param response the current response
     * @param baseName the base name of the bundle
     * @param bundleId the id under which pages name the bundle
     * @param locale the locale to use instead of the request's, or null
     */
    public CCI18N(HttpServletRequest request, HttpServletResponse response,
            String baseName, String bundleId, Locale locale) {
        if (locale == null) {
            // Without a request, the JVM's default locale is used.
            locale = (request != null) ? request.getLocale() : Locale.getDefault();
        }
        try {
            bundle = ResourceBundle.getBundle(baseName, locale);
        } catch (MissingResourceException e) {
            // A missing bundle leaves the field null, so every lookup later returns its key
            // instead of throwing.
            bundle = null;
        }
    }

    /**
     * Returns the message of a key, the key when there is none, or null for
     * a null key.
     */
    public String getMessage(String key) {
        // A null key gives null. With no bundle, any key comes back unchanged.
        if (key == null || bundle == null) {
            return key;
        }
        try {
            return bundle.getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }

    /**
     * Returns the message of a key formatted with arguments.
     */
    public String getMessage(String key, Object[] args) {
        // The message, or the key when there is none, is used as a MessageFormat pattern. {0}
        // takes args[0], and a single quote starts quoted text, so a literal quote needs two.
        return MessageFormat.format(getMessage(key), args);
    }
}
