package com.sun.web.ui.model;

/**
 * A node of a topology model. Subclasses that implement
 * CCTopologyModelInterface.GroupNode make groups; the renderer writes the
 * badge it sums up for a rollup group back with setBadge.
 */
public class CCTopologyNode implements CCTopologyModelInterface.Node {

    /**
     * Unlike CCTopologyEdge the fields are private; only the badge can change after construction.
     */
    private String id;
    private String label;
    private String tooltip;
    private int action;
    private boolean inFilter;
    private int badge;
    private String badgeTooltip;
    private int badgeAction;
    private int icon;

    /**
     * Constructor.
     *
     * @param id the unique id
     * @param label the label, a message key or text
     * @param tooltip the tooltip, a message key or text, or null
     * @param action the action; 0 for none
     * @param inFilter false to draw the node grayed out
     * @param badge the badge; 0 for none
     * @param badgeTooltip the tooltip of the badge, or null
     * @param badgeAction the action of the badge; 0 for none
     * @param icon the icon id
     */
    public CCTopologyNode(String id, String label, String tooltip, int action,
            boolean inFilter, int badge, String badgeTooltip, int badgeAction,
            int icon) {
        // Nothing is checked: nulls and any numbers are kept as given.
        this.id = id;
        this.label = label;
        this.tooltip = tooltip;
        this.action = action;
        this.inFilter = inFilter;
        this.badge = badge;
        this.badgeTooltip = badgeTooltip;
        this.badgeAction = badgeAction;
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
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

    /**
     * Sets the badge; 0 for none.
     */
    public void setBadge(int badge) {
        // No range check. This is where the renderer writes the badge it sums up for a rollup
        // group.
        this.badge = badge;
    }

    public String getBadgeTooltip() {
        return badgeTooltip;
    }

    public int getBadgeAction() {
        return badgeAction;
    }

    public int getIcon() {
        return icon;
    }
}
