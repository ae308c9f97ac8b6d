/*
 * Stand-in for the MVC framework under the library (com.iplanet.jato), which
 * is not to be had. Written from the way the library calls it.
 */
package com.iplanet.jato.view.html;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.DisplayFieldDescriptor;
import com.iplanet.jato.view.DisplayFieldImpl;
import com.iplanet.jato.view.View;

/**
 * A field shown as a text input.
 */
public class TextField extends DisplayFieldImpl {

    public TextField(ContainerView parent, String name, Object value) {
        super(parent, name, value);
    }

    public TextField(ContainerView parent, String name, String qualifiedName,
            Object value) {
        super(parent, null, name, name, qualifiedName, value);
    }

    public TextField(View parent, Model model, String name, Object value) {
        super(parent, model, name, value);
    }

    public TextField(View parent, Model model, String name,
            String qualifiedName, Object value) {
        super(parent, model, name, name, qualifiedName, value);
    }

    public TextField(View parent, Model model, String name,
            String qualifiedName, Object value,
            DisplayFieldDescriptor descriptor) {
        super(parent, model, name, name, qualifiedName, value);
    }
}
