/*
 * Stand-in for the MVC framework under the library (com.iplanet.jato), which
 * is not to be had. Written from the way the library calls it.
 */
package com.iplanet.jato.model;

/**
 * Named values that display fields are bound to.
 */
public interface Model {

    public String getName();

    public void setName(String name);

    /**
     * Returns the value of a field, or null.
     */
    public Object getValue(String name);

    public void setValue(String name, Object value);

    /**
     * Returns all the values of a field, or an empty array.
     */
    public Object[] getValues(String name);

    public void setValues(String name, Object[] values);
}
