/*
 * Stand-in for the MVC framework under the library (com.iplanet.jato), which
 * is not to be had. Written from the way the library calls it.
 */
package com.iplanet.jato.view;

/**
 * A node of the view tree.
 */
public interface View {

    public String getName();

    /**
     * Returns the dotted name of this view from the page down, which names
     * its request parameter.
     */
    public String getQualifiedName();

    public View getParent();
}
