package com.sun.web.ui.model;

import java.util.List;

/**
 * A node of a navigation tree: a tab of a tabs component or a node of a
 * tree. Texts may be message keys.
 */
public interface CCNavNodeInterface {

    /**
     * Returns the number that names the node in its tree.
     */
    public int getId();

    /**
     * Returns the label: a message key or text.
     */
    public String getLabel();

    /**
     * Returns the tooltip: a message key or text, or null.
     */
    public String getTooltip();

    /**
     * Returns the status bar text: a message key or text, or null.
     */
    public String getStatus();

    /**
     * Returns the name of the frame or window the node opens in, or null.
     */
    public String getTarget();

    /**
     * Returns JavaScript run on a click, or null.
     */
    public String getOnClick();

    /**
     * Returns the parent, null for a top-level node.
     */
    public CCNavNodeInterface getParent();

    /**
     * Returns the depth of the node: 0 for a top-level node.
     */
    public int getLevel();

    /**
     * Returns the nodes from the top-level ancestor down to this node.
     */
    public CCNavNodeInterface[] getPath();

    /**
     * Returns the children, in order.
     */
    public List getChildren();

    /**
     * Returns the number of children.
     */
    public int getNumChildren();

    /**
     * Returns the number of nodes below this one, at any depth.
     */
    public int getNumDescendants();
}
