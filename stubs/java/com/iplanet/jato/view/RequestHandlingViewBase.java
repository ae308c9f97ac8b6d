/*
 * Stand-in for the MVC framework under the library (com.iplanet.jato), which
 * is not to be had. Written from the way the library calls it.
 */
package com.iplanet.jato.view;

/**
 * A container that handles the requests of its command children: the
 * framework calls its handle&lt;Child&gt;Request methods.
 */
public abstract class RequestHandlingViewBase extends ContainerViewBase {

    public RequestHandlingViewBase(View parent, String name) {
        super(parent, name);
    }
}
