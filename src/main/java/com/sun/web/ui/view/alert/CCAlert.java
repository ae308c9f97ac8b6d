package com.sun.web.ui.view.alert;

import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.DisplayFieldImpl;

/**
 * An alert icon: its type ("error", "help", "info" or "warning"), its
 * size ("large" or "medium") and the space beside it.
 */
public class CCAlert extends DisplayFieldImpl {

    private String type = null;
    /**
     * A new icon is medium, with type and hspace null. The setters take any string, not only the
     * values listed.
     */
    private String size = "medium";
    private String hspace = null;

    /**
     * Constructor.
     */
    public CCAlert(ContainerView parent, String name, Object value) {
        super(parent, name, value);
    }

    /**
     * Returns the type.
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the type: "error", "help", "info" or "warning".
     */
    public void setType(String value) {
        type = value;
    }

    /**
     * Returns the size.
     */
    public String getSize() {
        return size;
    }

    /**
     * Sets the size: "large" or "medium".
     */
    public void setSize(String value) {
        size = value;
    }

    /**
     * Returns the space left and right of the icon in pixels, or null.
     */
    public String getHspace() {
        return hspace;
    }

    /**
     * Sets the space left and right of the icon in pixels.
     */
    public void setHspace(String value) {
        hspace = value;
    }
}
