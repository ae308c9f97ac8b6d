/*
 * Stand-in for the MVC framework under the library (com.iplanet.jato), which
 * is not to be had. Written from the way the library calls it.
 */
package com.iplanet.jato.view;

/**
 * A field that submits the page, such as a button or a link: when its
 * request parameter comes in, the framework runs its command, if it has one,
 * and its request handler.
 */
public interface CommandField extends View {

    /**
     * Returns the command the field runs when submitted, or null.
     */
    public CommandFieldDescriptor getCommandDescriptor();
}
