/*
 * Stand-in for the MVC framework under the library (com.iplanet.jato), which
 * is not to be had. Written from the way the library calls it.
 */
package com.iplanet.jato.view.html;

import java.util.ArrayList;
import java.util.List;

/**
 * The choices of a selectable field, in order.
 */
public class OptionList {

    private List options = new ArrayList();

    /**
     * Constructor: an empty list.
     */
    public OptionList() {
    }

    /**
     * Adds an option at the end.
     */
    public void add(String label, String value) {
        options.add(new Option(label, value));
    }

    /**
     * Constructor: one option per label and value at the same position;
     * null arrays give an empty list.
     */
    public OptionList(String[] labels, String[] values) {
        for (int i = 0; labels != null && i < labels.length; i++) {
            options.add(new Option(labels[i], values[i]));
        }
    }

    public Option[] toOptionArray() {
        return (Option[]) options.toArray(new Option[options.size()]);
    }
}
