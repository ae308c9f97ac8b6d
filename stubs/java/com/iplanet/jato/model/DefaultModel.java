/*
 * Stand-in for the MVC framework under the library (com.iplanet.jato), which
 * is not to be had. Written from the way the library calls it.
 */
package com.iplanet.jato.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An in-memory model of rows with a cursor. Values are read and written on
 * the current row; a model with no rows gets its first row on first write.
 */
public class DefaultModel implements Model {

    private String name;
    private List rows = new ArrayList();
    private int location = 0;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getValue(String name) {
        Object[] values = getValues(name);
        return (values.length == 0) ? null : values[0];
    }

    public void setValue(String name, Object value) {
        setValues(name, new Object[] {value});
    }

    public Object[] getValues(String name) {
        Map row = currentRow(false);
        Object[] values = (row == null) ? null : (Object[]) row.get(name);
        return (values == null) ? new Object[0] : values;
    }

    public void setValues(String name, Object[] values) {
        currentRow(true).put(name, values);
    }

    /**
     * Adds an empty row and moves the cursor to it.
     */
    public void appendRow() {
        rows.add(new HashMap());
        location = rows.size() - 1;
    }

    /**
     * Moves the cursor before the first row.
     */
    public void beforeFirst() throws ModelControlException {
        location = -1;
    }

    /**
     * Moves the cursor to the next row; false when there is none.
     */
    public boolean next() {
        location++;
        return location < rows.size();
    }

    private Map currentRow(boolean create) {
        if (rows.isEmpty() && create) {
            appendRow();
        }
        return (location >= 0 && location < rows.size())
            ? (Map) rows.get(location) : null;
    }
}
