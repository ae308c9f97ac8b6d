/*
 * Stand-in for the MVC framework under the library (com.iplanet.jato), which
 * is not to be had. Written from the way the library calls it.
 */
package com.iplanet.jato.view.html;

import com.iplanet.jato.view.DisplayFieldImpl;
import com.iplanet.jato.view.View;

/**
 * A field shown as an image; its value is the image URL.
 */
public class ImageField extends DisplayFieldImpl {

    public ImageField(View parent, String name, Object value) {
        super(parent, name, value);
    }
}
