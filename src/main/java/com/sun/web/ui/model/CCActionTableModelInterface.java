package com.sun.web.ui.model;

import org.w3c.dom.Document;

/**
 * What the application tells an action table and its advanced sort panel:
 * the table's columns, their labels, the selection type and whether the
 * pagination controls show.
 */
public interface CCActionTableModelInterface {

    /**
     * Returns the table's XML document: its column elements carry the
     * attributes name (the column's action value) and sortname (the name
     * the table sorts the column by).
     */
    public Document getDocument();

    /**
     * Returns the action value of a name: for a column, its label, a message
     * key or text.
     */
    public Object getActionValue(String name);

    /**
     * Returns whether the pagination controls show, or null when not set.
     */
    public Boolean getShowPaginationControls();

    /**
     * Returns the selection type: "none", "single" or "multiple".
     */
    public String getSelectionType();
}
