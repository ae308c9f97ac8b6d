/*
 * Builds a fixed network picture for a topology view: nodes placed in three tiers, edges between
 * them, and a group node that folds two disks into one. Each node and edge is also stored by id in
 * one map, which getNode and getEdge search and then filter by type. The model itself answers for
 * badge images, colors and how two badges combine, while icons and actions come from preset sets.
 * getModel keeps one instance per session, so a group's expanded flag persists across requests.
 */
package com.sun.web.ui.example;

import com.iplanet.jato.model.DefaultModel;
import com.sun.web.ui.model.CCDefaultActionSet;
import com.sun.web.ui.model.CCTopologyEdge;
import com.sun.web.ui.model.CCTopologyIconSet;
import com.sun.web.ui.model.CCTopologyModelInterface;
import com.sun.web.ui.model.CCTopologyNode;

import java.awt.Color;
import java.awt.Image;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpSession;

/**
 * The example's topology: two hosts in a column, a switch and a rollup
 * group of two disks in a row, a backup host below; one session keeps one
 * model, so opened groups stay open.
 */
public class ExampleTopologyModel extends DefaultModel
        implements CCTopologyModelInterface, CCTopologyModelInterface.BadgeSet {

    /**
     * Icon numbers are positions in the iconSet file list: ICON_HOST 0 is host.png, ICON_SWITCH 1
     * is switch.png and ICON_DISK 2 is disk.png.
     */
    public static final int ICON_HOST = 0;
    public static final int ICON_SWITCH = 1;
    public static final int ICON_DISK = 2;
    /**
     * Badge numbers are ordered by gravity, which getCombinedBadge relies on. The value 0, passed
     * by elements without a badge, gets no image and no color.
     */
    public static final int BADGE_WARNING = 1;
    public static final int BADGE_ERROR = 2;
    public static final int ACTION_SHOW = 1;

    private Node[][] tiers;
    private Edge[] edges;
    /**
     * Nodes and edges share this one id space. An edge given a node's id would replace that node,
     * after which getNode returns null for the id.
     */
    private Map elements = new HashMap();
    private IconSet iconSet = new CCTopologyIconSet(ExampleTopologyModel.class,
        new String[] {"host.png", "switch.png", "disk.png"});
    private ActionSet actionSet = new CCDefaultActionSet(new int[] {ACTION_SHOW});

    /**
     * Returns the model kept in a session, made on first use.
     */
    public static synchronized ExampleTopologyModel getModel(HttpSession session) {
        String key = ExampleTopologyModel.class.getName();
        // The lock on the class keeps two requests from storing two models at once.
        if (session.getAttribute(key) == null) {
            session.setAttribute(key, new ExampleTopologyModel());
        }
        return (ExampleTopologyModel) session.getAttribute(key);
    }

    /**
     * Constructor.
     */
    public ExampleTopologyModel() {
        Node hostA = node(new CCTopologyNode("hostA", "Host A", "Web server",
            ACTION_SHOW, true, 0, null, 0, ICON_HOST));
        Node hostB = node(new CCTopologyNode("hostB", "Host B", "Mail server",
            ACTION_SHOW, true, BADGE_WARNING, "Disk space low", ACTION_SHOW,
            ICON_HOST));
        Node sw = node(new CCTopologyNode("switch", "Switch", "Core switch",
            0, true, 0, null, 0, ICON_SWITCH));
        Node disk1 = node(new CCTopologyNode("disk1", "Disk 1", null,
            ACTION_SHOW, true, 0, null, 0, ICON_DISK));
        Node disk2 = node(new CCTopologyNode("disk2", "Disk 2", null,
            ACTION_SHOW, true, BADGE_ERROR, "Disk failed", ACTION_SHOW,
            ICON_DISK));
        // disk1 and disk2 sit in no tier and are reached only through the storage group, though
        // edges e3, e4 and e5 still name them as ends.
        Node storage = node(new Group("storage", "Storage",
            new Node[] {disk1, disk2}));
        Node backup = node(new CCTopologyNode("backup", "Backup", null,
            0, false, 0, null, 0, ICON_HOST));
        // Tier 0 holds the two hosts, tier 1 holds the switch and the storage group, and tier 2
        // holds the backup host.
        tiers = new Node[][] {{hostA, hostB}, {sw, storage}, {backup}};
        edges = new Edge[] {
            edge(new CCTopologyEdge("e1", hostA, sw, "Host A to switch",
                ACTION_SHOW, true, 0, null, 0, true, false)),
            edge(new CCTopologyEdge("e2", hostB, sw, "Host B and switch",
                0, true, BADGE_WARNING, "Slow link", 0, true, true)),
            edge(new CCTopologyEdge("e3", sw, disk1, null,
                0, true, 0, null, 0, false, false)),
            edge(new CCTopologyEdge("e4", sw, disk2, null,
                0, true, 0, null, 0, false, false)),
            edge(new CCTopologyEdge("e5", disk2, backup, "Disk 2 to backup",
                0, false, 0, null, 0, true, false))};
    }

    private Node node(Node node) {
        elements.put(node.getId(), node);
        return node;
    }

    private Edge edge(Edge edge) {
        elements.put(edge.getId(), edge);
        return edge;
    }

    public int getTierCount() {
        return tiers.length;
    }

    /**
     * A tier outside 0 to getTierCount()-1 throws ArrayIndexOutOfBoundsException.
     */
    public Node[] getTierNodes(int tier) {
        return tiers[tier];
    }

    public Edge[] getEdges() {
        return edges;
    }

    public Node getNode(String id) {
        Object element = elements.get(id);
        // The type check makes an edge id, such as e1, return null here rather than fail the cast.
        return (element instanceof Node) ? (Node) element : null;
    }

    public Edge getEdge(String id) {
        Object element = elements.get(id);
        return (element instanceof Edge) ? (Edge) element : null;
    }

    public IconSet getIconSet() {
        return iconSet;
    }

    public BadgeSet getBadgeSet() {
        // The model is its own badge set, through the BadgeSet methods below.
        return this;
    }

    public ActionSet getActionSet() {
        return actionSet;
    }

    /**
     * Returns the image of a warning or error badge.
     */
    public Image getImage(int badge) {
        return (badge == BADGE_WARNING || badge == BADGE_ERROR)
            ? CCTopologyIconSet.ImageLoader.getCachedImage(ExampleTopologyModel.class,
                (badge == BADGE_WARNING) ? "warning.png" : "error.png")
            : null;
    }

    /**
     * Returns orange for warnings and red for errors.
     */
    public Color getColor(int badge) {
        return (badge == BADGE_WARNING) ? Color.orange
            : (badge == BADGE_ERROR) ? Color.red : null;
    }

    /**
     * Returns the graver of two badges.
     */
    public int getCombinedBadge(int badge1, int badge2) {
        // This works because BADGE_ERROR (2) is above BADGE_WARNING (1) and both are above 0. For
        // example, combining 1 and 2 gives 2, an error.
        return Math.max(badge1, badge2);
    }

    /**
     * A collapsed group of disks that sums up their badges.
     */
    private static class Group extends CCTopologyNode implements GroupNode {

        private Node[] nodes;
        /**
         * False at first, so the group starts collapsed until setExpanded changes it.
         */
        private boolean expanded;

        Group(String id, String label, Node[] nodes) {
            super(id, label, null, 0, true, 0, null, 0, ICON_DISK);
            this.nodes = nodes;
        }

        public Node[] getNodes() {
            return nodes;
        }

        public boolean isExpanded() {
            return expanded;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        public boolean usesPluralIcon() {
            return true;
        }

        public boolean usesSubnodeRollup() {
            return true;
        }
    }
}
