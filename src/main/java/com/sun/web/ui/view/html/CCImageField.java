package com.sun.web.ui.view.html;

import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.html.ImageField;

/**
 * An image whose value is its URL.
 */
public class CCImageField extends ImageField {

    /**
     * Constructor.
     */
    public CCImageField(ContainerView parent, String name, Object value) {
        // The value given here is the image URL.
        super(parent, name, value);
    }
}
