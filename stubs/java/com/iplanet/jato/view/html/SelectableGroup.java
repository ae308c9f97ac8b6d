/*
 * Stand-in for the MVC framework under the library (com.iplanet.jato), which
 * is not to be had. Written from the way the library calls it.
 */
package com.iplanet.jato.view.html;

import com.iplanet.jato.view.DisplayField;

/**
 * A field whose value is chosen from a list of options.
 */
public interface SelectableGroup extends DisplayField {

    public OptionList getOptions();

    public void setOptions(OptionList options);

    /**
     * Returns whether an option holds the field's value.
     */
    public boolean isSelected(Option option);
}
