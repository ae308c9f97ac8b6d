package com.sun.web.ui.taglib.tree;

import com.sun.web.ui.model.CCNavNodeInterface;
import com.sun.web.ui.model.CCTreeModelInterface;
import com.sun.web.ui.taglib.common.CCTagBase;

import java.util.List;

import javax.servlet.jsp.JspException;

/**
 * The base of the tree tags: the tree model, the texts and attributes the
 * trees share, and the alarm badges of their nodes.
 */
public abstract class CCTreeTagBase extends CCTagBase {

    public static final String ATTRIB_TARGET_FRAME = "targetFrame";
    public static final String ATTRIB_SPACER_WIDTH = "spacerWidth";
    public static final String ATTRIB_USE_NODE_TARGET = "useNodeTarget";
    public static final String ATTRIB_TYPE = "type";

    /**
     * The names of the alarm severities 1 to 4 in the names of the badged
     * images.
     */
    private static final String[] SEVERITIES =
        {"down", "critical", "major", "minor"};

    protected CCTreeModelInterface model = null;

    /**
     * The look: 2 for a tree on a white background.
     */
    protected int type = 0;

    protected String treeTitle = null;
    protected String treeAltText = null;
    protected String turnerOpenAltText = null;
    protected String turnerClosedAltText = null;

    public void reset() {
        super.reset();
        // Only the model is cleared, so a reused tag instance does not keep the previous tree.
        model = null;
    }

    /**
     * Reads the texts of the tree from the components' bundle and the type
     * from its attribute.
     */
    protected void initProperties() throws JspException {
        treeTitle = getTagMessage("tree.title");
        treeAltText = getTagMessage("tree.altText");
        turnerOpenAltText = getTagMessage("tree.turnerOpenAltText");
        turnerClosedAltText = getTagMessage("tree.turnerClosedAltText");
        // When unset, the type is 0. A value that is not an integer makes parseInt throw
        // NumberFormatException.
        type = (getType() == null) ? 0 : Integer.parseInt(getType());
    }

    /**
     * Returns the worst alarm severity below a node, at any depth: 1 down is
     * the worst, 5 (no alarm) when there is none.
     */
    public int getMaximumChildSeverity(CCNavNodeInterface node) {
        // The search starts at 5, meaning no alarm, so a node without children returns 5. Lower
        // numbers are worse, so min keeps the worst.
        int severity = 5;
        List children = node.getChildren();
        for (int i = 0; i < children.size(); i++) {
            CCNavNodeInterface child = (CCNavNodeInterface) children.get(i);
            // Each child counts with its own severity and, recursively, with everything below it.
            severity = Math.min(severity, Math.min(child.getAlarmSeverity(),
                getMaximumChildSeverity(child)));
        }
        return severity;
    }

    /**
     * Returns the image with the badge of an alarm severity: its path with
     * "_alarm_" and the severity's name (down, critical, major, minor)
     * before the extension; the image itself for any other severity.
     *
     * @param width the width of the badge in the badged image
     * @param height the height of the badge in the badged image
     */
    public String getBadgeSrc(String image, int severity, int width,
            int height) {
        // Severities outside 1 to 4, including 5 for no alarm, leave the image as it is.
        if (severity < 1 || severity > SEVERITIES.length) {
            return image;
        }
        // Example: folder.gif with severity 2 gives folder_alarm_critical.gif. A path with no dot
        // gets the suffix at its end.
        int dot = image.lastIndexOf('.');
        if (dot < 0) {
            dot = image.length();
        }
        return image.substring(0, dot) + "_alarm_" + SEVERITIES[severity - 1]
            + image.substring(dot);
    }

    public String getTargetFrame() {
        return (String) getValue(ATTRIB_TARGET_FRAME);
    }

    /**
     * Sets the frame or window that the nodes' links open in.
     */
    public void setTargetFrame(String value) {
        setValue(ATTRIB_TARGET_FRAME, value);
    }

    public String getSpacerWidth() {
        return (String) getValue(ATTRIB_SPACER_WIDTH);
    }

    /**
     * Sets the space in pixels between a node's image and its label.
     */
    public void setSpacerWidth(String value) {
        setValue(ATTRIB_SPACER_WIDTH, value);
    }

    /**
     * Returns whether a node's own target wins over targetFrame: "true"
     * unless set.
     */
    public String getUseNodeTarget() {
        String value = (String) getValue(ATTRIB_USE_NODE_TARGET);
        return (value == null) ? "true" : value;
    }

    public void setUseNodeTarget(String value) {
        setValue(ATTRIB_USE_NODE_TARGET, value);
    }

    public String getType() {
        return (String) getValue(ATTRIB_TYPE);
    }

    /**
     * Sets the look: "2" for a tree on a white background.
     */
    public void setType(String value) {
        setValue(ATTRIB_TYPE, value);
    }
}
