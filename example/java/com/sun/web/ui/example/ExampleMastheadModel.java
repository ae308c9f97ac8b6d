/*
 * Supplies fixed values for the masthead's product-name image: its path, its alt text, and its
 * height and width, which are given as strings rather than numbers.
 */
package com.sun.web.ui.example;

import com.sun.web.ui.model.CCMastheadModelInterface;

/**
 * The example's masthead: its product name image.
 */
public class ExampleMastheadModel implements CCMastheadModelInterface {

    public String getSrc() {
        return "/images/productName.gif";
    }

    public String getAlt() {
        return "Example Application";
    }

    public String getHeight() {
        return "40";
    }

    public String getWidth() {
        return "200";
    }
}
