/*
 * Stand-in for the MVC framework under the library (com.iplanet.jato), which
 * is not to be had. Written from the way the library calls it.
 */
package com.iplanet.jato.view;

/**
 * Describes a display field declared for a view.
 */
public class DisplayFieldDescriptor {
}
