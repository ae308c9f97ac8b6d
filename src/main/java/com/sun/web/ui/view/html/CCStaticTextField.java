package com.sun.web.ui.view.html;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.html.StaticTextField;

/**
 * A field shown as text; its value is a message key or text.
 */
public class CCStaticTextField extends StaticTextField {

    /**
     * Constructor: the value is bound to the parent's default model.
     */
    public CCStaticTextField(ContainerView parent, String name, Object value) {
        super(parent, name, value);
    }

    /**
     * Constructor.
     *
     * @param model the model the field's value is bound to
     */
    public CCStaticTextField(View parent, Model model, String name,
            Object value) {
        // The value is read and written through this model, not the parent's default model, as in
        // the other constructor.
        super(parent, model, name, value);
    }
}
