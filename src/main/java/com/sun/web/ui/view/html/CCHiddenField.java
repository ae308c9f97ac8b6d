package com.sun.web.ui.view.html;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.DisplayFieldImpl;

/**
 * A value that the page posts back in a hidden input.
 */
public class CCHiddenField extends DisplayFieldImpl {

    /**
     * Constructor.
     */
    public CCHiddenField(ContainerView parent, String name, Object value) {
        super(parent, name, value);
    }

    /**
     * Constructor.
     *
     * @param model the model the value is bound to
     */
    public CCHiddenField(ContainerView parent, Model model, String name,
            Object value) {
        // The hidden value is read and written through this model, not the parent's default model.
        super(parent, model, name, value);
    }
}
