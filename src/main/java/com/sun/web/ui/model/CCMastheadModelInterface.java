package com.sun.web.ui.model;

/**
 * What an application tells its primary masthead: the product name image.
 */
public interface CCMastheadModelInterface {

    /**
     * Returns the URL of the product name image.
     */
    public String getSrc();

    /**
     * Returns the alternate text of the product name image: a message key
     * or text.
     */
    public String getAlt();

    /**
     * Returns the height of the product name image, or null.
     */
    public String getHeight();

    /**
     * Returns the width of the product name image, or null.
     */
    public String getWidth();
}
