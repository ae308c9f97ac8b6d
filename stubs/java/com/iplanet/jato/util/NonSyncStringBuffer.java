/*
 * Stand-in for the MVC framework under the library (com.iplanet.jato), which
 * is not to be had. Written from the way the library calls it.
 */
package com.iplanet.jato.util;

/**
 * An unsynchronized string buffer whose appends chain.
 */
public class NonSyncStringBuffer {

    private StringBuilder buffer;

    public NonSyncStringBuffer() {
        buffer = new StringBuilder();
    }

    public NonSyncStringBuffer(int capacity) {
        buffer = new StringBuilder(capacity);
    }

    public NonSyncStringBuffer append(String value) {
        buffer.append(value);
        return this;
    }

    public NonSyncStringBuffer append(Object value) {
        buffer.append(value);
        return this;
    }

    public NonSyncStringBuffer append(int value) {
        buffer.append(value);
        return this;
    }

    public NonSyncStringBuffer append(char value) {
        buffer.append(value);
        return this;
    }

    public String toString() {
        return buffer.toString();
    }
}
