package com.sun.web.ui.common;

/**
 * The masthead settings that the console gives an application it hosts.
 */
public class CCMastheadDescriptor {

    private Class logoutCommand;

    /**
     * Constructor.
     *
     * @param logoutCommand the command class that logs the user out
     */
    public CCMastheadDescriptor(Class logoutCommand) {
        // The class is stored as given, without a check; getLogoutCommand returns this same value.
        this.logoutCommand = logoutCommand;
    }

    /**
     * Returns the command class that logs the user out.
     */
    public Class getLogoutCommand() {
        return logoutCommand;
    }
}
