package com.sun.web.ui.common;

/**
 * The ComponentVersion class defines the version of the web console
 * components.
 *
 */
final class ComponentVersion {


    /** Major version number. */
    static final int major = 3;

    /** Minor version number. */
    static final int minor = 1;

    /** Micro version number. */
    static final int micro = 0;

    /** Release type. */
    static final String releaseType = "";

    /** Full version string. */
    static final String fullVersion = major + "." + minor;

    /** Product Name. */
    static final String productName = "Sun Java(tm) Web Console";

    /** Build date. Format: "mm/dd/yy" */
    static final String buildDate = "09/25/09";


    /** Private default constructor to prevent instantiation. */
    private ComponentVersion() {
    }
}
