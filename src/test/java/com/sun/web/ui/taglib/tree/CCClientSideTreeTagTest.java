/*
 * Checks the client-side tree tag: the script it writes for the example page, severity roll-up and
 * badge image choice on CCNavNode trees built in place, and the box Tree page, which does not use
 * node targets. The page checks match the exact JavaScript lines that build the CCContainerNode
 * and CCObjectNode entries and initialise the tree. They also confirm that the referenced tree.js
 * is served.
 */
package com.sun.web.ui.taglib.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.web.ui.WebApp;
import com.sun.web.ui.common.CCImage;
import com.sun.web.ui.model.CCNavNode;

import org.junit.Test;

public class CCClientSideTreeTagTest {

    private static final String IMAGES = "/com_sun_web_ui/images/tree/";

    @Test
    public void theExamplePageWritesTheScriptThatBuildsItsTree() throws Exception {
        // The first request renders the tag once, so the second is a repeat render of the same
        // handler, which the open-container check covers.
        WebApp.get("/example/Example");
        String page = WebApp.get("/example/Example").body;
        assertTrue(page.contains("<script type=\"text/javascript\""
            + " src=\"/com_sun_web_ui/js/tree.js\"></script>"));
        assertTrue(page.contains("var Example_Tree= new CCTree(\"Example_Tree\");"));
        assertTrue(page.contains("container1 = new CCContainerNode(\"Servers\","
            + " \"Servers\", \"null\", \"" + IMAGES + "folder_alarm_major.gif\","
            + " \"2\", 19, \"null\", \"treeFrame\");\ncontainer0.addChild(container1);"));
        assertTrue(page.contains("object = new CCObjectNode(\"Host B\", \"Open Host B\","
            + " \"../help/alarms.html\", \"" + IMAGES + "document_alarm_major.gif\","
            + " \"4\", 19, \"null\", \"treeFrame\");\ncontainer1.addChild(object);"));
        // A container with its own image carries its own alarm badge.
        assertTrue(page.contains("\"/images/storage_alarm_minor.gif\", \"5\", 16,"));
        // Inside the generated double-quoted JavaScript string, the onclick's single quotes are
        // backslash-escaped, and this node's link targets _blank.
        assertTrue(page.contains("\"8\", 19, \"return confirm(\\'Open the help in"
            + " a new window?\\')\", \"_blank\");"));
        // A second render of the same tag handler lists each open container once.
        assertTrue(page.contains("Example_Tree.isPersistent = true;\n"
            + "var openContainers = new Array(\"1\", \"2\");\n"
            + "Example_Tree.target = \"treeFrame\";\nExample_Tree.init(openContainers);\n"
            + "if (Example_Tree.selectedNode == null) {\n"
            + "   Example_Tree.yokeToAndLoad(3);"));
        assertTrue(WebApp.get("/com_sun_web_ui/js/tree.js").body
            .contains("CCTree.prototype.yokeToAndLoad"));
    }

    @Test
    public void aFolderShowsTheWorstSeverityBelowIt() {
        // folder holds minor (severity 4) and inner, which holds critical (severity 2); the folder
        // yields 2, taken from two levels down, so the roll-up recurses and keeps the smaller
        // number.
        CCNavNode folder = new CCNavNode(1, "folder", null, null);
        CCNavNode minor = new CCNavNode(2, "minor", null, null);
        CCNavNode inner = new CCNavNode(3, "inner", null, null);
        CCNavNode critical = new CCNavNode(4, "critical", null, null);
        minor.setAlarmSeverity(4);
        critical.setAlarmSeverity(2);
        folder.addChild(minor);
        folder.addChild(inner);
        inner.addChild(critical);
        CCClientSideTreeTag tag = new CCClientSideTreeTag();
        assertEquals(2, tag.getMaximumChildSeverity(folder));
        // A node with no children yields 5.
        assertEquals(5, tag.getMaximumChildSeverity(critical));
        // With severity 1, a folder gets the alarm-down folder image; with 0, a document keeps its
        // plain image.
        assertEquals(CCImage.TREE_FOLDER_ALARM_DOWN,
            tag.getBadgeSrc(CCImage.TREE_FOLDER, 1, 9, 9));
        assertEquals(CCImage.TREE_DOCUMENT, tag.getBadgeSrc(CCImage.TREE_DOCUMENT, 0, 9, 9));
    }

    @Test
    public void withoutUseNodeTargetEveryLinkOpensInTheTargetFrame() throws Exception {
        String page = WebApp.get("/box/Tree").body;
        // The box tree sets a white background variable, and every link targets main, so no _blank
        // appears.
        assertTrue(page.contains("var CCTREE_BGCOLOR = \"#FFFFFF\";"));
        assertTrue(page.contains("window?\\')\", \"main\");"));
        assertFalse(page.contains("_blank"));
    }
}
