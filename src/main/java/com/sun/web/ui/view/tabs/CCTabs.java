package com.sun.web.ui.view.tabs;

import com.iplanet.jato.view.ContainerViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.web.ui.model.CCNavNodeInterface;
import com.sun.web.ui.model.CCTabsModelInterface;
import com.sun.web.ui.view.html.CCHref;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;

/**
 * Tabs of a model that the application hands in. Each unselected tab is a
 * link through the child CHILD_HREF with the tab's id as its value; the
 * handler selects that tab and shows the page again.
 */
public class CCTabs extends ContainerViewBase {

    /**
     * The link that every tab uses.
     */
    public static final String CHILD_HREF = "TabHref";

    private CCTabsModelInterface model;

    /**
     * Constructor.
     *
     * @param parent the parent view
     * @param model the tabs model
     * @param name the name of the view
     */
    public CCTabs(View parent, CCTabsModelInterface model, String name) {
        super(parent, name);
        this.model = model;
        registerChildren();
    }

    protected void registerChildren() {
        registerChild(CHILD_HREF, CCHref.class);
    }

    protected View createChild(String name) {
        if (name.equals(CHILD_HREF)) {
            return new CCHref(this, name, null);
        }
        throw new IllegalArgumentException("Invalid child name [" + name + "]");
    }

    /**
     * Returns the tabs model.
     */
    public CCTabsModelInterface getCCTabsModel() {
        return model;
    }

    /**
     * Handles a click on a tab: selects the tab whose id the link carries
     * and shows the page.
     */
    public void handleTabHrefRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        // The link's value must be a tab id in decimal; anything else throws NumberFormatException
        // before the selection changes.
        int id = Integer.parseInt(getDisplayFieldStringValue(CHILD_HREF));
        CCNavNodeInterface node = find(model.getNodes(), id);
        // An id that is not found leaves the selection as it was, and the page is shown all the
        // same.
        if (node != null) {
            model.setSelectedNode(node);
        }
        getParentViewBean().forwardTo(event.getRequestContext());
    }

    /**
     * Returns the node of an id among some nodes and their descendants, or
     * null.
     */
    private static CCNavNodeInterface find(List nodes, int id) {
        // Each node's getChildren() must return a list, possibly empty, or the search throws.
        for (int i = 0; i < nodes.size(); i++) {
            CCNavNodeInterface node = (CCNavNodeInterface) nodes.get(i);
            // Depth-first in list order: a node is tested before its children, so with duplicate
            // ids the first one found wins.
            CCNavNodeInterface found = (node.getId() == id) ? node
                : find(node.getChildren(), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
