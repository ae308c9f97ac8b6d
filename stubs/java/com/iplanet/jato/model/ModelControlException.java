/*
 * Stand-in for the MVC framework under the library (com.iplanet.jato), which
 * is not to be had. Written from the way the library calls it.
 */
package com.iplanet.jato.model;

/**
 * A model could not be read or moved.
 */
public class ModelControlException extends Exception {

    public ModelControlException(String message) {
        super(message);
    }
}
