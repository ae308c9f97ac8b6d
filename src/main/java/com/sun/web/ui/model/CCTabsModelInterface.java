package com.sun.web.ui.model;

import java.util.List;

/**
 * What the application tells a tabs component (CCTabs): its tabs and
 * which one is selected.
 */
public interface CCTabsModelInterface {

    /**
     * Returns the top-level tabs (CCNavNodeInterface), in order.
     */
    public List getNodes();

    /**
     * Returns the depth of the deepest tab: 0 when there are only top-level
     * tabs, 1 for two levels, 2 for three.
     */
    public int getMaxDepth();

    /**
     * Returns the selected tab, at any level, or null.
     */
    public CCNavNodeInterface getSelectedNode();

    /**
     * Selects a tab.
     */
    public void setSelectedNode(CCNavNodeInterface node);
}
