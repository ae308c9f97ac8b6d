package com.sun.web.ui.view.topology;

import com.iplanet.jato.view.ContainerViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.web.ui.model.CCTopologyModelInterface;
import com.sun.web.ui.model.CCTopologyModelInterface.GroupNode;
import com.sun.web.ui.view.html.CCHref;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * A topology diagram of a model that the application hands in. A click on
 * an element of its image map posts "action:elementId" as the value of the
 * child CHILD_ACTION; the handler opens or closes a group for
 * TURNER_ACTION, keeps the action and element for the page, and shows the
 * page again.
 */
public class CCTopology extends ContainerViewBase {

    /**
     * The command child that a click posts.
     */
    public static final String CHILD_ACTION = "Action";

    /**
     * The action of a click on a group's turner.
     */
    public static final int TURNER_ACTION = Integer.MIN_VALUE + 4;

    private CCTopologyModelInterface model;
    /**
     * This stays 0 until handleActionRequest runs in this instance.
     */
    private int action;
    private String elementId;

    /**
     * Constructor.
     *
     * @param parent the parent view
     * @param model the topology model
     * @param name the name of the view
     */
    public CCTopology(View parent, CCTopologyModelInterface model,
            String name) {
        // The constructor calls registerChildren itself, so a subclass override runs before the
        // subclass's own fields are set.
        super(parent, name);
        this.model = model;
        registerChildren();
    }

    protected void registerChildren() {
        // "Action" is the only child. Any other name reaches createChild and is rejected there.
        registerChild(CHILD_ACTION, CCHref.class);
    }

    protected View createChild(String name) {
        if (name.equals(CHILD_ACTION)) {
            return new CCHref(this, name, null);
        }
        // Callers and tests depend on this message format, for example "Invalid child name
        // [Nope]".
        throw new IllegalArgumentException("Invalid child name [" + name + "]");
    }

    /**
     * Returns the topology model.
     */
    public CCTopologyModelInterface getTopologyModel() {
        return model;
    }

    /**
     * Returns the action posted by a click, or 0 when there was none.
     */
    public int getAction() {
        return action;
    }

    /**
     * Returns the id of the node or edge that was clicked, or null.
     */
    public String getElementId() {
        return elementId;
    }

    /**
     * Handles a click: opens or closes the group of a turner, keeps the
     * action and element, and shows the page.
     */
    public void handleActionRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        // The posted value must hold a decimal action, a colon, then the element id. For example,
        // "-2147483644:n1" gives TURNER_ACTION and "n1".
        String value = (String) getDisplayFieldValue(CHILD_ACTION);
        int colon = value.indexOf(':');
        action = Integer.parseInt(value.substring(0, colon));
        // Everything after the first colon is the id, so an id may itself contain colons.
        elementId = value.substring(colon + 1);
        if (action == TURNER_ACTION) {
            // The element of a turner click must be a group node of this model, or the cast fails.
            GroupNode group = (GroupNode) model.getNode(elementId);
            group.setExpanded(!group.isExpanded());
        }
        // The page renders within this same request, so getAction and getElementId still hold the
        // click.
        getParentViewBean().forwardTo(event.getRequestContext());
    }
}
