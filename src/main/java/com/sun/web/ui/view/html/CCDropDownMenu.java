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
    private String labelForNoneSelected = null;
    private String title = null;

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
     * Returns the options, or null when none were set; with a label for
     * none selected, a leading option of that label and an empty value.
     */
    public OptionList getOptions() {
        if (labelForNoneSelected == null) {
            return options;
        }
        // A new list on every call, so the leading option never enters the stored options. With
        // options A and B and the label "None", this gives None (""), A, B.
        OptionList list = new OptionList();
        list.add(labelForNoneSelected, "");
        Option[] others = (options == null) ? new Option[0] : options.toOptionArray();
        for (int i = 0; i < others.length; i++) {
            list.add(others[i].getLabel(), others[i].getValue());
        }
        return list;
    }

    /**
     * Sets the label of a leading option that stands for no choice; only
     * while the menu has no options yet, else it does nothing.
     */
    public void setLabelForNoneSelected(String label) {
        // A label set while the menu was empty stays after setOptions.
        if (options == null || options.toOptionArray().length == 0) {
            labelForNoneSelected = label;
        }
    }

    /**
     * Returns the tooltip, or null.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the tooltip: a message key or text. The tag's title attribute
     * takes precedence.
     */
    public void setTitle(String value) {
        title = value;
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
        // Compared by string form, so a null value selects no option, not even the leading one
        // with "".
        return value != null && value.toString().equals(option.getValue());
    }
}
