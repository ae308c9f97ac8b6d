package com.sun.web.ui.model;

/**
 * The action set of a topology whose actions have no popup menus: a click
 * posts the action back to the page. With this set, edges whose action is
 * Integer.MIN_VALUE are clickable too.
 */
public class CCDefaultActionSet implements CCTopologyModelInterface.ActionSet {

    private int[] validIds;

    /**
     * Constructor.
     *
     * @param validIds the action ids of the set
     */
    public CCDefaultActionSet(int[] validIds) {
        // The array is kept, not copied, so later changes to it change the set. getValidIds
        // returns this same array.
        this.validIds = validIds;
    }

    public int[] getValidIds() {
        return validIds;
    }

    /**
     * Returns null: the actions of this set have no menus.
     */
    public Object getMenu(int id) {
        // Every id, valid or not, gives null.
        return null;
    }
}
