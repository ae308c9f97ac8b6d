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
    private CCNavNodeInterface parent = null;
    private List children = new ArrayList();
    private String value = null;
    private boolean expanded = false;
    /**
     * 5 means no alarm.
     */
    private int alarmSeverity = 5;
    private boolean notClickable = false;
    private String onClick = null;
    private String image = null;
    /**
     * 19 is the width of the tree's own images.
     */
    private int imageWidth = 19;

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
        // Only the parent field is set. A child that already belongs to another node stays in that
        // node's list too, and adding the same child twice lists it twice.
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

    /**
     * Sets a script that runs on a click, or null.
     */
    public void setOnClick(String value) {
        onClick = value;
    }

    public CCNavNodeInterface getParent() {
        return parent;
    }

    public int getLevel() {
        // The level counts the steps to the root: the root is 0 and its children are 1. It is
        // worked out again on every call by walking up the parents.
        return (parent == null) ? 0 : parent.getLevel() + 1;
    }

    public CCNavNodeInterface[] getPath() {
        // The path runs from the root to this node. For example, a node at level 2 gives [root,
        // parent, node].
        CCNavNodeInterface[] path = new CCNavNodeInterface[getLevel() + 1];
        CCNavNodeInterface node = this;
        for (int i = path.length - 1; i >= 0; i--) {
            path[i] = node;
            node = node.getParent();
        }
        return path;
    }

    public List getChildren() {
        // This is the live list. Adding to it directly skips addChild, so the child's parent is
        // not set.
        return children;
    }

    public int getNumChildren() {
        return children.size();
    }

    public int getNumDescendants() {
        // This counts every node below this one, but not the node itself. A leaf gives 0; a node
        // with two children that each have one child gives 4.
        int count = children.size();
        for (int i = 0; i < children.size(); i++) {
            count += ((CCNavNodeInterface) children.get(i)).getNumDescendants();
        }
        return count;
    }

    /**
     * Returns the node's own image, or null for the tree's image of a
     * container or a leaf.
     */
    public String getImage() {
        return image;
    }

    /**
     * Sets the node's own image, or null.
     */
    public void setImage(String value) {
        image = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Sets the URL a click on the node opens.
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns whether the node has children.
     */
    public boolean getAcceptsChildren() {
        // This follows the current children, not a setting, so a container with no children reads
        // as a leaf.
        return !children.isEmpty();
    }

    public boolean getExpanded() {
        return expanded;
    }

    /**
     * Sets whether a container is open when the tree is first shown.
     */
    public void setExpanded(boolean value) {
        expanded = value;
    }

    public int getAlarmSeverity() {
        return alarmSeverity;
    }

    /**
     * Sets the alarm severity: 1 down, 2 critical, 3 major, 4 minor, 5 no
     * alarm (the default).
     */
    public void setAlarmSeverity(int value) {
        alarmSeverity = value;
    }

    /**
     * Returns whether the node has no parent.
     */
    public boolean isRoot() {
        return parent == null;
    }

    /**
     * Returns whether the node's label is plain text rather than a link.
     */
    public boolean getNotClickable() {
        return notClickable;
    }

    /**
     * Sets whether the node's label is plain text rather than a link.
     */
    public void setNotClickable(boolean value) {
        notClickable = value;
    }

    /**
     * Returns the width of the node's image: 19, the width of the tree's
     * images, unless set.
     */
    public int getImageWidth() {
        return imageWidth;
    }

    /**
     * Sets the width of the node's own image.
     */
    public void setImageWidth(int value) {
        imageWidth = value;
    }
}
