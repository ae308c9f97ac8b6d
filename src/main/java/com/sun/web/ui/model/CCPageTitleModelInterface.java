package com.sun.web.ui.model;

import org.w3c.dom.Document;

/**
 * What a page title (CCPageTitle) shows: the descriptor of its buttons and
 * menus, its title, alert and help, and whether its parts show. A null
 * value leaves the page title tag's attribute of that name in force.
 */
public interface CCPageTitleModelInterface {

    /**
     * Returns the parsed XML descriptor of the page buttons, page actions
     * and page views, or null when there is none.
     */
    public Document getDocument();

    /**
     * Returns the title: a message key or text.
     */
    public String getPageTitleText();

    /**
     * Returns the type of the alert icon before the title: "error",
     * "help", "info" or "warning".
     */
    public String getAlertIconType();

    /**
     * Returns the help text under the title: a message key or text.
     */
    public String getPageTitleHelpMessage();

    /**
     * Returns whether the separator line shows.
     */
    public Boolean getShowPageTitleSeparator();

    /**
     * Returns whether the page buttons show beside the title.
     */
    public Boolean getShowPageButtonsTop();

    /**
     * Returns whether the page buttons show under the content.
     */
    public Boolean getShowPageButtonsBottom();

    /**
     * Returns whether space is left above the bottom page buttons.
     */
    public Boolean getShowPageBottomSpacer();
}
