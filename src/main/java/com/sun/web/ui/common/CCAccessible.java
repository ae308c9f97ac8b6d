package com.sun.web.ui.common;

/**
 * A component that assistive technologies can name: an element id that a
 * label points to, and a tooltip.
 */
public interface CCAccessible {

    /**
     * Returns the id of the component's HTML element.
     */
    public String getElementId();

    /**
     * Sets the id of the component's HTML element.
     */
    public void setElementId(String value);

    /**
     * Returns the tooltip text.
     */
    public String getTitle();

    /**
     * Sets the tooltip text.
     */
    public void setTitle(String value);
}
