/*
 * Stand-in for the MVC framework under the library (com.iplanet.jato), which
 * is not to be had. Written from the way the library calls it.
 */
package com.iplanet.jato.view.event;

import java.util.EventObject;

/**
 * Sent to a view before it is displayed; the source is the tag that
 * displays it.
 */
public class DisplayEvent extends EventObject {

    public DisplayEvent(Object source) {
        super(source);
    }
}
