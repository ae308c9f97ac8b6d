package com.sun.web.ui.view.html;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.DisplayFieldImpl;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.html.Option;
import com.iplanet.jato.view.html.OptionList;
import com.iplanet.jato.view.html.SelectableGroup;

/**
 * A drop-down menu: its value is the value of the chosen option.
 */
public class CCDropDownMenu extends DisplayFieldImpl implements SelectableGroup {

    private OptionList options = null;

    /**
     * Constructor.
     */
    public CCDropDownMenu(ContainerView parent, String name, Object value) {
        super(parent, name, value);
    }

    /**
     * Constructor.
     *
     * @param model the model the value is bound to
     */
    public CCDropDownMenu(View parent, Model model, String name, Object value) {
        super(parent, model, name, value);
    }

    /**
     * Returns the options, or null when none were set.
     */
    public OptionList getOptions() {
        return options;
    }

    /**
     * Sets the options.
     */
    public void setOptions(OptionList value) {
        options = value;
    }

    /**
     * Returns whether an option holds the menu's value.
     */
    public boolean isSelected(Option option) {
        Object value = getValue();
        return value != null && value.toString().equals(option.getValue());
    }
}
