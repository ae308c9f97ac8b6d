package com.sun.web.ui.example;

import com.sun.web.ui.model.CCNavNode;
import com.sun.web.ui.model.CCNavNodeInterface;
import com.sun.web.ui.model.CCTreeModelInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * The example's tree: the root Site holds the open container Servers (Host
 * A, Host B with a major alarm), the closed container Storage (Disk 1,
 * Disk 2) and the leaf Getting Started, which opens in a new window. Host
 * A is selected.
 */
public class ExampleTreeModel implements CCTreeModelInterface {

    private List nodes = new ArrayList();
    private CCNavNode selected;

    /**
     * Constructor.
     */
    public ExampleTreeModel() {
        CCNavNode root = container(1, "Site", true);
        root.setNotClickable(true);
        CCNavNode servers = container(2, "Servers", true);
        selected = leaf(servers, 3, "Host A", "../help/servers.html");
        leaf(servers, 4, "Host B", "../help/alarms.html").setAlarmSeverity(3);
        CCNavNode storage = container(5, "Storage", false);
        storage.setImage("/images/storage.gif");
        storage.setImageWidth(16);
        storage.setAlarmSeverity(4);
        leaf(storage, 6, "Disk 1", "../help/servers.html");
        leaf(storage, 7, "Disk 2", "../help/servers.html");
        // Servers and Storage already hold their leaves when they join the root. The help leaf is
        // added after them, so it comes last.
        root.addChild(servers);
        root.addChild(storage);
        CCNavNode help = leaf(root, 8, "Getting Started",
            "../help/gettingStarted.html");
        help.setTarget("_blank");
        // confirm returns false on Cancel, and a false onclick result keeps the browser from
        // following the link.
        help.setOnClick("return confirm('Open the help in a new window?')");
        // Only the root is top level; every other node hangs under it.
        nodes.add(root);
    }

    private static CCNavNode container(int id, String label, boolean expanded) {
        CCNavNode node = new CCNavNode(id, label, null, null);
        node.setExpanded(expanded);
        return node;
    }

    private static CCNavNode leaf(CCNavNode parent, int id, String label,
            String value) {
        // Leaves pass "Open " plus their label, e.g. "Open Disk 1", where containers pass null.
        CCNavNode node = new CCNavNode(id, label, null, "Open " + label);
        node.setValue(value);
        parent.addChild(node);
        return node;
    }

    public List getNodes() {
        return nodes;
    }

    public CCNavNodeInterface getSelectedNode() {
        return selected;
    }
}
