package com.sun.web.ui.model;

import com.sun.web.ui.model.CCTopologyModelInterface.Node;

/**
 * An edge of a topology model. The getters return the values it was made
 * with; subclasses may change the protected fields.
 */
public class CCTopologyEdge implements CCTopologyModelInterface.Edge {

    /**
     * The getters read these fields on every call, so a subclass's change shows at the next call.
     */
    protected String id;
    protected Node source;
    protected Node destination;
    protected String tooltip;
    protected int action;
    protected boolean inFilter;
    protected int badge;
    protected String badgeTooltip;
    protected int badgeAction;
    protected boolean directed;
    protected boolean bidirectional;

    /**
     * Constructor.
     *
     * @param id the unique id
     * @param source the source node
     * @param destination the destination node
     * @param tooltip the tooltip, a message key or text, or null
     * @param action the action; 0 for none
     * @param inFilter false to draw the edge grayed out
     * @param badge the badge; 0 for none
     * @param badgeTooltip the tooltip of the badge, or null
     * @param badgeAction the action of the badge; 0 for none
     * @param directed true for an arrowhead at the destination
     * @param bidirectional true for arrowheads at both ends
     */
    public CCTopologyEdge(String id, Node source, Node destination,
            String tooltip, int action, boolean inFilter, int badge,
            String badgeTooltip, int badgeAction, boolean directed,
            boolean bidirectional) {
        // Nothing is checked: null nodes, nulls and any numbers are kept as given.
        this.id = id;
        this.source = source;
        this.destination = destination;
        this.tooltip = tooltip;
        this.action = action;
        this.inFilter = inFilter;
        this.badge = badge;
        this.badgeTooltip = badgeTooltip;
        this.badgeAction = badgeAction;
        this.directed = directed;
        this.bidirectional = bidirectional;
    }

    public String getId() {
        return id;
    }

    public Node getSource() {
        return source;
    }

    public Node getDestination() {
        return destination;
    }

    public String getTooltip() {
        return tooltip;
    }

    public int getAction() {
        return action;
    }

    public boolean isInFilter() {
        return inFilter;
    }

    public int getBadge() {
        return badge;
    }

    public String getBadgeTooltip() {
        return badgeTooltip;
    }

    public int getBadgeAction() {
        return badgeAction;
    }

    /**
     * The two flags are kept independently; nothing here keeps them consistent with each other.
     */
    public boolean isDirected() {
        return directed;
    }

    public boolean isBidirectional() {
        return bidirectional;
    }
}
