package com.sun.web.ui.model;

import java.util.List;

/**
 * What the application tells a tree (CCClientSideTree): its nodes and which
 * one is selected.
 */
public interface CCTreeModelInterface {

    /**
     * Returns the top-level nodes (CCNavNodeInterface), in order.
     */
    public List getNodes();

    /**
     * Returns the selected node, or null.
     */
    public CCNavNodeInterface getSelectedNode();
}
