/*
 * Builds the two-level tab set once per HTTP session and hands the same instance back on later
 * requests, so the node that setSelectedNode records survives between pages. getModel fills the
 * node list through the add helpers, so a model made directly with the constructor has no tabs.
 */
package com.sun.web.ui.example;

import com.sun.web.ui.model.CCNavNode;
import com.sun.web.ui.model.CCNavNodeInterface;
import com.sun.web.ui.model.CCTabsModelInterface;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpSession;

/**
 * The example's tabs: two levels; one session keeps one model, so the
 * selected tab stays selected.
 */
public class ExampleTabsModel implements CCTabsModelInterface {

    private List nodes = new ArrayList();
    /**
     * Null until a tab is chosen, so at first no tab is selected.
     */
    private CCNavNodeInterface selected = null;

    /**
     * Returns the model kept in a session, made on first use: Servers
     * (General, Disks), Users (Accounts, Groups) and Alarms.
     */
    public static synchronized ExampleTabsModel getModel(HttpSession session) {
        String key = ExampleTabsModel.class.getName();
        // The static synchronized method locks the class, so two concurrent requests of one
        // session cannot both see no model and store two.
        if (session.getAttribute(key) == null) {
            ExampleTabsModel model = new ExampleTabsModel();
            model.add(new CCNavNode(1, "Servers", "The servers", null),
                new CCNavNode(11, "General", null, null),
                new CCNavNode(12, "Disks", null, null));
            model.add(new CCNavNode(2, "Users", null, "Show the users"),
                new CCNavNode(21, "Accounts", null, null),
                new CCNavNode(22, "Groups", null, null));
            model.add(new CCNavNode(3, "Alarms", null, null));
            session.setAttribute(key, model);
        }
        return (ExampleTabsModel) session.getAttribute(key);
    }

    /**
     * Attaches both children before the tab joins the list; a tab with no children uses the
     * single-argument add instead.
     */
    private void add(CCNavNode tab, CCNavNode child1, CCNavNode child2) {
        tab.addChild(child1);
        tab.addChild(child2);
        add(tab);
    }

    private void add(CCNavNode tab) {
        nodes.add(tab);
    }

    public List getNodes() {
        return nodes;
    }

    public int getMaxDepth() {
        return 1;
    }

    public CCNavNodeInterface getSelectedNode() {
        return selected;
    }

    public void setSelectedNode(CCNavNodeInterface node) {
        selected = node;
    }
}
