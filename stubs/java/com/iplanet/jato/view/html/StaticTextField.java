/*
 * Stand-in for the MVC framework under the library (com.iplanet.jato), which
 * is not to be had. Written from the way the library calls it.
 */
package com.iplanet.jato.view.html;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.DisplayFieldImpl;
import com.iplanet.jato.view.View;

/**
 * A field shown as text.
 */
public class StaticTextField extends DisplayFieldImpl {

    public StaticTextField(View parent, String name, Object value) {
        super(parent, name, value);
    }

    public StaticTextField(View parent, Model model, String name,
            Object value) {
        super(parent, model, name, value);
    }
}
