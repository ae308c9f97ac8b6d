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

    /**
     * Returns the image of the node: a path under the web application or a
     * message key, or null for the tree's default image.
     */
    public String getImage();

    /**
     * Returns the URL a click on the node opens, or null.
     */
    public String getValue();

    /**
     * Returns whether the node is a container of other nodes.
     */
    public boolean getAcceptsChildren();

    /**
     * Returns whether a container is open when the tree is first shown.
     */
    public boolean getExpanded();

    /**
     * Returns the alarm severity: 1 down, 2 critical, 3 major, 4 minor,
     * 5 no alarm.
     */
    public int getAlarmSeverity();

    /**
     * Returns whether the node is the root of its tree.
     */
    public boolean isRoot();
}
