package com.sun.web.ui.model;

import java.io.File;
import java.io.Serializable;

/**
 * The state of a file chooser (CCFileChooser) that lists the server's
 * folders and files: what it chooses, the folder it shows, how it shows it
 * and what was chosen. It may be kept in the HTTP session.
 */
public interface CCFileChooserModelInterface extends Serializable {

    /**
     * Returns the type: "file" to choose files, any other value to choose
     * folders.
     */
    public String getType();

    /**
     * Returns whether more than one entry may be chosen.
     */
    public boolean multipleSelect();

    /**
     * Returns the path of the folder shown.
     */
    public String getCurrentDirectory();

    /**
     * Sets the path of the folder shown.
     */
    public void setCurrentDirectory(String value);

    /**
     * Returns the entries of the folder shown: its folders, then, for the
     * type "file", its files that match the filter, each sorted by name.
     */
    public File[] getFiles();

    /**
     * Returns the chosen paths, or null when nothing is chosen.
     */
    public String[] getSelectedFiles();

    /**
     * Sets the chosen paths; null when nothing is chosen.
     */
    public void setSelectedFiles(String[] value);

    /**
     * Returns the name of the server shown above the folder, or null.
     */
    public String getServerName();

    /**
     * Sets the name of the server shown above the folder; null shows none.
     */
    public void setServerName(String value);

    /**
     * Returns the number of rows of the list of entries.
     */
    public int getFileListBoxHeight();

    /**
     * Sets the number of rows of the list of entries.
     */
    public void setFileListBoxHeight(int value);

    /**
     * Returns whether the chooser is in a popup window, whose page (a
     * CCPopupEventHandlerInterface) handles a double click on an entry and
     * Enter in the selection field.
     */
    public boolean isPopupMode();

    /**
     * Sets whether the chooser is in a popup window.
     */
    public void setPopupMode(boolean value);

    /**
     * Returns the name of the chooser's sibling CCAlertInline that shows
     * what is wrong with a choice.
     */
    public String getAlertChildView();

    /**
     * Sets the name of the chooser's sibling CCAlertInline.
     */
    public void setAlertChildView(String value);

    /**
     * Returns the height of the product name image in the masthead of the
     * chooser's window, or null for its own.
     */
    public String getProductNameHeight();

    /**
     * Returns the width of the product name image in the masthead of the
     * chooser's window, or null for its own.
     */
    public String getProductNameWidth();
}
