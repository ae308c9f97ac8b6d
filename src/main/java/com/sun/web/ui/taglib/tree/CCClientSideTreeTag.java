package com.sun.web.ui.taglib.tree;

import com.iplanet.jato.util.NonSyncStringBuffer;
import com.iplanet.jato.view.View;
import com.sun.web.ui.model.CCNavNode;
import com.sun.web.ui.model.CCNavNodeInterface;
import com.sun.web.ui.model.CCTreeModelInterface;
import com.sun.web.ui.view.tree.CCClientSideTree;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * The tag for CCClientSideTree components.
 */
public class CCClientSideTreeTag extends CCTreeTagBase {
    
    //
    // The set of member variables.
    //

    protected CCClientSideTree treeView = null;
    protected static final String ATTRIB_IS_PERSISTENT = "isPersistent";
    protected static final String ATTRIB_TOP = "top";
    protected String jsTreeName = null;
    protected ArrayList openContainers = new ArrayList();
    
    //
    // The set of basic overridden methods.
    //
    
    /**
     * Resets this Tag object and clears the tree view.
     */
    public void reset() {
        //
        // Reset our parent, setting our reset flag.
        //
        super.reset();
        //
        // Reset this as well.
        //
        treeView = null;
        openContainers.clear();
    }

    /**
     * Draw a client side tree, processing any sub-tags if necessary.
     *
     * @param cp Current parent of this tag
     * @param pc The current pageContext
     * @param cv The current view bean
     * @return a string that is result of applying HTML markup to the
     * tag.
     * @exception javax.servlet.jsp.JspException  Thrown if the JSP system has a problem.
     */ 
    protected String getHTMLStringInternal(Tag cp, PageContext pc,
            View cv) throws JspException {
        //
        // Verify what we get.
        //
        if (cp == null) {
            // Unlike the topology tag, null arguments here are treated as programming errors and
            // throw rather than rendering nothing.
            throw new IllegalArgumentException("parent cannot be null");
        } else if (pc == null) {
            throw new IllegalArgumentException("pageContext cannot be null");
        } else if (cv == null) {
            throw new IllegalArgumentException("view cannot be null");
        }
        //
        // Call our parent and then verify if our view is a CCClientSideTree component.
        //
        super.getHTMLStringInternal(cp, pc, cv);
        checkChildType(cv, CCClientSideTree.class);
        treeView = (CCClientSideTree) cv;
        model = (CCTreeModelInterface) treeView.getModel();
        // A tree with no model renders nothing after a trace message, with no script emitted.
        if (model == null) {
            com.sun.web.ui.common.CCDebug.trace1("Model is null.");
            return (null);
        }
        //
        // Initialize properties.
        //
        initProperties();
        //
        // "Save" the parent and pageContext.
        //    
        setParent(cp);
        setPageContext(pc);
        //
        // Include the tree js.
        //
        includeJavascriptFile(com.sun.web.ui.common.CCJavascript.BROWSER_VERSION_JS);
        includeJavascriptFile(com.sun.web.ui.common.CCJavascript.TREE_JS);        
        //
        // Create and fill a string buffer used to contain the data for our tag.
        //
        NonSyncStringBuffer buff = new NonSyncStringBuffer(8192);
        buff.append("<script type=\"text/javascript\">\n");
        //
        // Render the various constants used by the tree js.
        //
        appendConstants(buff);
        // Only on Nav4 is a vertical start position emitted, defaulting to 8 when no top attribute
        // is set.
        if (isNav4()) {
            buff.append("doc.yPos = ").append(
                    getTop() != null ? getTop() : "8").append(";\n");
        }
        List nodes = model.getNodes();
        //
        // Now render each node.
        //
        jsTreeName = treeView.getQualifiedName().replace('.', '_');
        buff.append("var ").append(jsTreeName).append("= new CCTree(\"").append(jsTreeName).
                  append("\");\nvar container;\nvar object;\n");
        // outputNode appends the ids of expanded containers to openContainers while rendering, so
        // every node must be output before the array below is written.
        for (int i = 0; i < nodes.size(); i++) {
            outputNode(buff, (CCNavNodeInterface) nodes.get(i), jsTreeName);
        }
        //
        // Now render the init call for the tree.
        //
        if (isTrue(getIsPersistent())) {
            buff.append(jsTreeName).append(".isPersistent = true;\n");
        }
        // Ids are written as comma-separated quoted strings, for example expanded ids 3 and 7 give
        // new Array("3", "7"); an empty list gives new Array().
        buff.append("var openContainers = new Array(");
        for (int i = 0; i < openContainers.size(); i++) {
            buff.append("\"").append(openContainers.get(i)).append("\"");
            if (i < openContainers.size() - 1) {
                buff.append(", ");
            }
        }
        buff.append(");\n");
        buff.append(jsTreeName).append(".target = \"").
                append(getTargetFrame() != null ? getTargetFrame() : "").
                append("\";\n").append(jsTreeName).append(".init(openContainers);\n");
        // The selected node is loaded only if the client has not already restored a selection, so
        // a persisted selection wins over the model's one.
        if (model.getSelectedNode() != null) {
            buff.append("if (").append(jsTreeName).append(".selectedNode == null) {\n   ").
                    append(jsTreeName).append(".yokeToAndLoad(").
                    append(model.getSelectedNode().getId()).append(");\n};\n");
        }
        buff.append("\n</script>\n");

        return (buff.toString());
    }

    /**
     * Add the tree constants to the specified buffer.
     * @param buff The buffer in which to append the constants.
     */
    protected void appendConstants(NonSyncStringBuffer buff) {
        buff.append("var CCTREE_BGCOLOR = \"");
        // Type 2 swaps the background and selected-row colours and uses the white selected-row
        // style.
        if(type != 2) {
            buff.append("#E5E5E5");
        } else {
            buff.append("#FFFFFF");
        }
        buff.append("\";\nvar CCTREE_SELECTEDCOLOR = \"");
        if(type != 2) {
            buff.append("#FFFFFF");
        } else {
            buff.append("#E5E5E5");
        }
        buff.append("\";\nvar CCTREE_SELECTED_ROW = \"");
        if(type != 2) {
            buff.append("TreSelRow");
        } else {
            buff.append("TreWhtSelRow");
        }
        buff.append("\"; \nvar CCTREE_ROOT_ROW_STLYE = \"").append("TreRotRow").
                append("\";\nvar CCTREE_LINK_STYLE = \"").append("TreLnk").
                append("\";\nvar CCTREE_SPACER_WIDTH = ").
                append(getSpacerWidth() != null ? getSpacerWidth() : "5").
                append(";\nvar CCTREE_OPEN_LAST_SRC = \"").append(com.sun.web.ui.common.CCImage.TREE_HANDLE_DOWN_LAST).
                append("\";\nvar CCTREE_OPEN_MIDDLE_SRC = \"").append(com.sun.web.ui.common.CCImage.TREE_HANDLE_DOWN_MIDDLE).
                append("\";\nvar CCTREE_CLOSED_LAST_SRC = \"").append(com.sun.web.ui.common.CCImage.TREE_HANDLE_RIGHT_LAST).
                append("\";\nvar CCTREE_CLOSED_MIDDLE_SRC = \"").append(com.sun.web.ui.common.CCImage.TREE_HANDLE_RIGHT_MIDDLE).
                append("\";\nvar CCTREE_OPEN_TOP_SRC = \"").append(com.sun.web.ui.common.CCImage.TREE_HANDLE_DOWN_TOP).
                append("\";\nvar CCTREE_CLOSED_TOP_SRC = \"").append(com.sun.web.ui.common.CCImage.TREE_HANDLE_RIGHT_TOP).
                append("\";\nvar CCTREE_OPEN_TOP_NS_SRC = \"").append(com.sun.web.ui.common.CCImage.TREE_HANDLE_DOWN_TOP_NOSIBLING).
                append("\";\nvar CCTREE_CLOSED_TOP_NS_SRC = \"").append(com.sun.web.ui.common.CCImage.TREE_HANDLE_RIGHT_TOP_NOSIBLING).
                append("\";\nvar CCTREE_BLANK_SRC = \"").append(com.sun.web.ui.common.CCImage.TREE_BLANK).
                append("\";\nvar CCTREE_BLANK_IMG = \"<img src='").
                append(com.sun.web.ui.common.CCImage.TREE_BLANK).
                append("' border='0' width='16' height='22' alt=''>\";\n").
                append("var CCTREE_LINE_IMG = \"<img src='").append(com.sun.web.ui.common.CCImage.TREE_LINE_VERTICAL).
                append("' border='0' width='16' height='22' alt=''>\";\n").
                append("var CCTREE_LINE_FIRST_IMG = \"<img src='").append(com.sun.web.ui.common.CCImage.TREE_LINE_FIRST_NODE).
                append("' border='0' width='16' height='22' alt=''>\";\n").
                append("var CCTREE_LINE_LAST_IMG = \"<img src='").append(com.sun.web.ui.common.CCImage.TREE_LINE_LAST_NODE).
                append("' border='0' width='16' height='22' alt=''>\";\n").
                append("var CCTREE_LINE_MIDDLE_IMG = \"<img src='").append(com.sun.web.ui.common.CCImage.TREE_LINE_MIDDLE_NODE).
                append("' border='0' width='16' height='22' alt=''>\";\n").
                append("var CCTREE_TABINDEX = ").append(getTabIndex()).
                append(";\nvar CCTREE_TITLE = \"").append(treeTitle).
                append("\";\nvar CCTREE_ALTTXT = \"").append(treeAltText).
                append("\";\nvar CCTREE_TURNER_OPEN_ALTTXT = \"").append(turnerOpenAltText).
                append("\";\nvar CCTREE_TURNER_CLOSED_ALTTXT = \"").append(turnerClosedAltText).
                append("\";\nvar CCIMAGE_DOT_SRC =\"").append(com.sun.web.ui.common.CCImage.DOT).
                append("\";\nvar CCTREE_NODE_IMG_WIDTH=").append(19).append(";\n");
    }

    /**
     * Create a js call used to describe the specified node and add it to the tree JS object.
     * @param buff The buffer in which to append the node.
     * @param node The nav node object to output.
     * @param parentJsName The JS name of the node to which this node will be added.
     *        E.g. container0
     */
    protected void outputNode(NonSyncStringBuffer buff, CCNavNodeInterface node, String parentJsName) {
        // An image the node supplies suppresses the folder alarm lookup for containers; only a
        // container with no image of its own takes its image from the children's maximum severity.
        String image = getMessage(node.getImage());
        int depth = node.getLevel();
        String target = node.getTarget();
        boolean isContainer = node.getAcceptsChildren();
        //
        // If the alarm severity is not "OK", then use an image
        // with an alarm badge.
        //
        // See if we have to calculate any children in the group
        // to be faulted for alarms.
        //
        if (isContainer) {
            if (image == null) {
                image = com.sun.web.ui.common.CCImage.TREE_FOLDER;
                //
                // Check all the children to see if any alarms...
                //
                switch (getMaximumChildSeverity(node)) {
                    case 2:
                        image = com.sun.web.ui.common.CCImage.TREE_FOLDER_ALARM_CRITICAL;
                        break;
                    case 3:
                        image = com.sun.web.ui.common.CCImage.TREE_FOLDER_ALARM_MAJOR;
                        break;
                    case 4:
                        image = com.sun.web.ui.common.CCImage.TREE_FOLDER_ALARM_MINOR;
                        break;
                    case 1:
                        image = com.sun.web.ui.common.CCImage.TREE_FOLDER_ALARM_DOWN;
                        break;
                }
                // If we have any alarm other then OK, change the image.
            } else {
                // Severity 5 is treated as OK and leaves the image unbadged; any other value adds
                // a 9 by 9 badge.
                if (node.getAlarmSeverity() != 5) {  // ok
                    image = getBadgeSrc(image, node.getAlarmSeverity(), 9, 9);
                }
            }
            if (node.getExpanded()) {
                openContainers.add(Integer.toString(node.getId()));
            }
            // Containers are held in one JavaScript variable per depth, so a child container at
            // depth n+1 cannot overwrite its parent at depth n while the parent still takes
            // children.
            buff.append("container").append(depth).append(" = new CCContainerNode(\"");
        } else {
            if (image == null) {
                image = com.sun.web.ui.common.CCImage.TREE_DOCUMENT;
            }
            buff.append("object = new CCObjectNode(\"");
            // If we have any alarm other then OK, change the image.
             if (node.getAlarmSeverity() != 5) {  // ok
                   // Set the image badge
                    image = getBadgeSrc(image, node.getAlarmSeverity(), 9, 9);
             }
        }
        buff.append(jsStringValue(getMessage(node.getLabel()))).append("\", \"");
        // The status text falls back to the label when the node has no status.
        String status = (node.getStatus() != null) ? node.getStatus() : node.getLabel();
        buff.append(escapeJsQuotes(getMessage(status))).append("\", \"");
        //
        // Check if we have to take on the nav capabilities, for things
        // like "notClickable".
        //
        boolean notClickable = false;
        // Nodes that are not CCNavNode keep the default width of 19 and stay clickable.
        int imageWidth = 19;
        
        if (node instanceof CCNavNode) {
            CCNavNode navNode = (CCNavNode) node;
            notClickable = navNode.getNotClickable();
            imageWidth = navNode.getImageWidth();
        }
        
        // A non-clickable node passes the literal text null inside the quotes, so the script
        // receives the string "null" rather than a value.
        if (notClickable) {
            buff.append("null");
        } else {
            buff.append(jsStringValue(node.getValue()));
        }
        buff.append("\", \"").append(jsStringValue(image)).append("\", \"").append(node.getId()).append("\", ").append(imageWidth).append(", \"").append(jsStringValue(node.getOnClick())).append("\", \"");
        // Set the target frame
       if(getUseNodeTarget().equals("false")) {
            //
            // Apparent override to use the default target
            //
            buff.append(jsStringValue(getTargetFrame()));
        } else if (target != null) {
            buff.append(jsStringValue(target));
        } else {
            buff.append(jsStringValue(getTargetFrame()));
        }
        buff.append("\");\n");
        //
        // If this node is a container, output its children.
        //
        if (isContainer) {
            buff.append(parentJsName).append(".addChild(container").append(depth).append(");\n");
            // Only a root node at depth 0 is marked as the tree root; a node that reports root at
            // a deeper level is not.
            if (node.isRoot() && (depth == 0)) {
                buff.append("container").append(depth).append(".isRoot = true;\n");
            }
            List children = node.getChildren();
            for (int i = 0; i < children.size(); i++) {
                CCNavNodeInterface child = (CCNavNodeInterface) children.get(i);
                // Recursion depth follows tree depth, and each child attaches to its parent's
                // per-depth container variable.
                outputNode(buff, child, "container" + depth);
            }
        } else {
            // Leaf nodes all share the single object variable, so each must be added to its parent
            // right after it is created.
            buff.append(parentJsName).append(".addChild(object);\n");
        }
    }
    
    //
    // The set of setters/getters for CCClientSideTree attributes.
    //
    /**
     * Set the isPersistent attribute.
     *
     * @param s The new value for the attribute
     */
    public void setIsPersistent(String s) {
        setValue(ATTRIB_IS_PERSISTENT, s);
    }

    /**
     * Get the isPersistent attribute.
     *
     * @return The current value of the attribute
     */
    public String getIsPersistent() {
        return ((String) getValue(ATTRIB_IS_PERSISTENT));
    }

    /**
     * Set the top attribute.
     *
     * @param s The new value for the attribute
     */
    public void setTop(String s) {
        setValue(ATTRIB_TOP, s);
    }

    /**
     * Get the top attribute.
     *
     * @return The current value of the attribute
     */
    public String getTop() {
        return ((String) getValue(ATTRIB_TOP));
    }   


    /**
     * Escape a value for use inside a double quoted JavaScript string.
     * @param s The value to escape.
     * @return The escaped value, or "null" if the value is null.
     */
    private String jsStringValue(String s) {
        // Null becomes the text null, so inside the surrounding quotes the script sees the string
        // "null".
        return (s == null) ? "null" : escapeJsQuotes(s);
    }
}
