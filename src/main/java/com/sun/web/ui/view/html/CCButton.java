package com.sun.web.ui.view.html;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.CommandField;
import com.iplanet.jato.view.CommandFieldDescriptor;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.DisplayFieldImpl;
import com.iplanet.jato.view.View;

/**
 * A button that submits the page. Its value is the key of its label; when
 * it is pressed, its parent's handle&lt;Name&gt;Request handler runs.
 */
public class CCButton extends DisplayFieldImpl implements CommandField {

    private String title = null;
    /**
     * Null until setType is called, which makes a primary button.
     */
    private String type = null;

    /**
     * Constructor.
     */
    public CCButton(ContainerView parent, String name, Object value) {
        super(parent, name, value);
    }

    /**
     * Constructor.
     *
     * @param model the model the value is bound to
     */
    public CCButton(View parent, Model model, String name, Object value) {
        // The value is read and written through this model, not the parent's default model.
        super(parent, model, name, value);
    }

    /**
     * A button runs no command of its own; its handler does the work.
     */
    public CommandFieldDescriptor getCommandDescriptor() {
        // With no descriptor, pressing the button runs only the parent's handle<Name>Request
        // handler.
        return null;
    }

    /**
     * Returns the tooltip, or null.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the tooltip: a message key or text.
     */
    public void setTitle(String value) {
        title = value;
    }

    /**
     * Returns the type, or null for a primary button.
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the type: "secondary" for a button of lesser weight.
     */
    public void setType(String value) {
        type = value;
    }
}
