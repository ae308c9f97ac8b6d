package com.sun.web.ui.model;

import com.iplanet.jato.model.Model;

import java.awt.Color;
import java.awt.Image;

/**
 * The model of a topology, handed in by the application: one to three tiers
 * of nodes, the edges between them, and the icons, badges and actions they
 * use. Labels and tooltips are message keys or text.
 */
public interface CCTopologyModelInterface extends Model {

    /**
     * Returns the number of tiers: 1, 2 or 3.
     */
    public int getTierCount();

    /**
     * Returns the top-level nodes of a tier; groups carry their subnodes.
     */
    public Node[] getTierNodes(int tier);

    /**
     * Returns all edges.
     */
    public Edge[] getEdges();

    /**
     * Returns the node of an id, subnodes of groups included, or null.
     */
    public Node getNode(String id);

    /**
     * Returns the edge of an id, or null.
     */
    public Edge getEdge(String id);

    /**
     * Returns the icons of the nodes, or null.
     */
    public IconSet getIconSet();

    /**
     * Returns the badges of nodes and edges, or null.
     */
    public BadgeSet getBadgeSet();

    /**
     * Returns the actions of nodes and edges, or null.
     */
    public ActionSet getActionSet();

    /**
     * A node of the topology.
     */
    public interface Node {

        /** Returns the unique id. */
        public String getId();

        /** Returns the label, a message key or text. */
        public String getLabel();

        /** Returns the tooltip, a message key or text, or null. */
        public String getTooltip();

        /** Returns the action of the node; 0 for none. */
        public int getAction();

        /** Returns false to draw the node grayed out. */
        public boolean isInFilter();

        /** Returns the badge; 0 for none. */
        public int getBadge();

        /** Returns the tooltip of the badge, or null. */
        public String getBadgeTooltip();

        /** Returns the action of the badge; 0 for none. */
        public int getBadgeAction();

        /** Returns the icon id of the icon set. */
        public int getIcon();
    }

    /**
     * A node that holds other nodes, shown expanded or collapsed.
     */
    public interface GroupNode extends Node {

        /** Returns the subnodes, never null. */
        public Node[] getNodes();

        /** Returns whether the subnodes are shown. */
        public boolean isExpanded();

        /** Shows or hides the subnodes. */
        public void setExpanded(boolean expanded);

        /** Returns whether the icon is drawn as a stack of three. */
        public boolean usesPluralIcon();

        /** Returns whether a collapsed group sums up its subnodes. */
        public boolean usesSubnodeRollup();
    }

    /**
     * An edge between two nodes.
     */
    public interface Edge {

        /** Returns the unique id. */
        public String getId();

        /** Returns the source node. */
        public Node getSource();

        /** Returns the destination node. */
        public Node getDestination();

        /** Returns the tooltip, a message key or text, or null. */
        public String getTooltip();

        /** Returns the action of the edge; 0 for none. */
        public int getAction();

        /** Returns false to draw the edge grayed out. */
        public boolean isInFilter();

        /** Returns the badge; 0 for none. */
        public int getBadge();

        /** Returns the tooltip of the badge, or null. */
        public String getBadgeTooltip();

        /** Returns the action of the badge; 0 for none. */
        public int getBadgeAction();

        /** Returns whether an arrowhead points at the destination. */
        public boolean isDirected();

        /** Returns whether arrowheads point at both ends. */
        public boolean isBidirectional();
    }

    /**
     * The icons of the nodes.
     */
    public interface IconSet {

        /** Returns the loaded image of an icon id, the same each time, or null. */
        public Image getImage(int icon);
    }

    /**
     * The badges of nodes and edges.
     */
    public interface BadgeSet {

        /** Returns the loaded image of a badge, or null. */
        public Image getImage(int badge);

        /** Returns the color of edges with a badge, or null for black. */
        public Color getColor(int badge);

        /** Returns the badge that stands for two badges. */
        public int getCombinedBadge(int badge1, int badge2);
    }

    /**
     * The actions of nodes and edges.
     */
    public interface ActionSet {

        /** Returns the action ids of the set, or null. */
        public int[] getValidIds();

        /** Returns the popup menu of an action, or null for none. */
        public Object getMenu(int id);
    }
}
