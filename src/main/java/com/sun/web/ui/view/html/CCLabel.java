package com.sun.web.ui.view.html;

import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.DisplayFieldImpl;

/**
 * A label for a field; its value is the label text or a message key.
 */
public class CCLabel extends DisplayFieldImpl {

    /**
     * False until setShowRequired(true), so by default the label shows no required mark.
     */
    private boolean showRequired = false;

    /**
     * Constructor.
     */
    public CCLabel(ContainerView parent, String name, Object value) {
        super(parent, name, value);
    }

    /**
     * Returns whether the label marks its field as required.
     */
    public boolean getShowRequired() {
        return showRequired;
    }

    /**
     * Sets whether the label marks its field as required.
     */
    public void setShowRequired(boolean value) {
        showRequired = value;
    }
}
