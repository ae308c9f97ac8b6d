/*
 * Stand-in for the MVC framework under the library (com.iplanet.jato), which
 * is not to be had. Written from the way the library calls it.
 */
package com.iplanet.jato.view;

/**
 * A view that shows a value of its model.
 */
public interface DisplayField extends View {

    public Object getValue();

    public void setValue(Object value);
}
