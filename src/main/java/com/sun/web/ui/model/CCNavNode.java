package com.sun.web.ui.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a navigation tree, for tabs and trees.
 */
public class CCNavNode implements CCNavNodeInterface {

    private int id;
    private String label;
    private String tooltip;
    private String status;
    private String target = null;
    private String onClick = null;
    private CCNavNodeInterface parent = null;
    private List children = new ArrayList();

    /**
     * Constructor.
     *
     * @param id the number that names the node in its tree
     * @param label the label: a message key or text
     * @param tooltip the tooltip: a message key or text, or null
     * @param status the status bar text: a message key or text, or null
     */
    public CCNavNode(int id, String label, String tooltip, String status) {
        this.id = id;
        this.label = label;
        this.tooltip = tooltip;
        this.status = status;
    }

    /**
     * Adds a child at the end and makes this node its parent.
     */
    public void addChild(CCNavNode child) {
        child.parent = this;
        children.add(child);
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getTooltip() {
        return tooltip;
    }

    public String getStatus() {
        return status;
    }

    public String getTarget() {
        return target;
    }

    /**
     * Sets the name of the frame or window the node opens in.
     */
    public void setTarget(String value) {
        target = value;
    }

    public String getOnClick() {
        return onClick;
    }

    public CCNavNodeInterface getParent() {
        return parent;
    }

    public int getLevel() {
        return (parent == null) ? 0 : parent.getLevel() + 1;
    }

    public CCNavNodeInterface[] getPath() {
        CCNavNodeInterface[] path = new CCNavNodeInterface[getLevel() + 1];
        CCNavNodeInterface node = this;
        for (int i = path.length - 1; i >= 0; i--) {
            path[i] = node;
            node = node.getParent();
        }
        return path;
    }

    public List getChildren() {
        return children;
    }

    public int getNumChildren() {
        return children.size();
    }

    public int getNumDescendants() {
        int count = children.size();
        for (int i = 0; i < children.size(); i++) {
            count += ((CCNavNodeInterface) children.get(i)).getNumDescendants();
        }
        return count;
    }
}
