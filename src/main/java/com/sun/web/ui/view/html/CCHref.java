package com.sun.web.ui.view.html;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.CommandField;
import com.iplanet.jato.view.CommandFieldDescriptor;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.DisplayFieldImpl;
import com.iplanet.jato.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * A link that submits the page with its value; when it is followed, its
 * parent's handle&lt;Name&gt;Request handler runs.
 */
public class CCHref extends DisplayFieldImpl implements CommandField {

    /**
     * Null until set, which adds no attributes.
     */
    private String extraHtml = null;
    private CommandFieldDescriptor commandDescriptor = null;
    /**
     * Made once and never replaced, so getExtraValues never returns null.
     */
    private Map extraValues = new HashMap();

    /**
     * Constructor.
     */
    public CCHref(ContainerView parent, String name, Object value) {
        super(parent, name, value);
    }

    /**
     * Constructor.
     *
     * @param model the model the link's value is bound to
     */
    public CCHref(View parent, Model model, String name, Object value) {
        super(parent, model, name, value);
    }

    /**
     * Constructor.
     *
     * @param model the model the link's value is bound to
     * @param boundName the name of the value in the model
     * @param commandDescriptor the command run when the link is followed
     */
    public CCHref(View parent, Model model, String name, String boundName,
            Object value, CommandFieldDescriptor commandDescriptor) {
        super(parent, model, name, boundName, null, value);
        // The other constructors leave this null.
        this.commandDescriptor = commandDescriptor;
    }

    /**
     * Returns the command run when the link is followed, or null.
     */
    public CommandFieldDescriptor getCommandDescriptor() {
        return commandDescriptor;
    }

    /**
     * Returns the HTML attributes added to the link.
     */
    public String getExtraHtml() {
        return extraHtml;
    }

    /**
     * Sets HTML attributes added to the link, such as target="_top".
     */
    public void setExtraHtml(String value) {
        extraHtml = value;
    }

    /**
     * Adds a request parameter that the link carries besides its value; a
     * name added again gets the new value.
     */
    public void addExtraValue(String name, Object value) {
        extraValues.put(name, value);
    }

    /**
     * Returns the request parameters that the link carries besides its
     * value, by name.
     */
    public Map getExtraValues() {
        // The map itself is returned, so changes through it change what the link carries.
        return extraValues;
    }
}
