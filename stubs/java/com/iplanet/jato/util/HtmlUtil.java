/*
 * Stand-in for the MVC framework under the library (com.iplanet.jato), which
 * is not to be had. Written from the way the library calls it.
 */
package com.iplanet.jato.util;

import java.util.UUID;

/**
 * HTML helpers.
 */
public class HtmlUtil {

    private HtmlUtil() {
    }

    /**
     * Escapes the characters that HTML gives a meaning: &amp; &lt; &gt; and
     * the double quote. Null stays null.
     */
    public static String escape(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder buffer = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
            case '&':
                buffer.append("&amp;");
                break;
            case '<':
                buffer.append("&lt;");
                break;
            case '>':
                buffer.append("&gt;");
                break;
            case '"':
                buffer.append("&quot;");
                break;
            default:
                buffer.append(c);
            }
        }
        return buffer.toString();
    }

    /**
     * Escapes the double quote, for a value inside a quoted HTML attribute.
     * Null stays null.
     */
    public static String escapeQuotes(String value) {
        return (value == null) ? null : value.replace("\"", "&quot;");
    }

    /**
     * Returns a value that no other call returns.
     */
    public static String getUniqueValue() {
        return UUID.randomUUID().toString();
    }
}
