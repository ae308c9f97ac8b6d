package com.sun.web.ui.model;

import java.io.File;
import java.nio.file.FileSystems;
import java.nio.file.PathMatcher;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The state of a file chooser. By default it chooses one file and shows the
 * home folder of the server's user, with every file, in a list of 10 rows.
 */
public class CCFileChooserModel implements CCFileChooserModelInterface {

    private String type = "file";
    private boolean multipleSelect = false;
    /**
     * The default folder is the home folder of the user the server runs as.
     */
    private String currentDirectory = System.getProperty("user.home");
    private String filter = null;
    private String[] selectedFiles = null;
    private String serverName = null;
    private int fileListBoxHeight = 10;
    private boolean popupMode = false;
    private String alertChildView = null;
    private String productNameHeight = null;
    private String productNameWidth = null;

    /**
     * Constructor.
     */
    public CCFileChooserModel() {
    }

    public String getType() {
        return type;
    }

    /**
     * Sets the type: "file" to choose files, "folder" to choose folders.
     */
    public void setType(String value) {
        type = value;
    }

    public boolean multipleSelect() {
        return multipleSelect;
    }

    /**
     * Sets whether more than one entry may be chosen.
     */
    public void setMultipleSelect(boolean value) {
        multipleSelect = value;
    }

    public String getCurrentDirectory() {
        return currentDirectory;
    }

    public void setCurrentDirectory(String value) {
        currentDirectory = value;
    }

    /**
     * Sets the pattern of the names of the files listed, such as "*.txt"
     * or "*.{txt,log}"; null lists every file. Folders are always listed.
     */
    public void setFilter(String value) {
        filter = value;
    }

    public File[] getFiles() {
        // listFiles gives null when the path is not a readable folder; then the result is an empty
        // array.
        File[] entries = new File(currentDirectory).listFiles();
        List folders = new ArrayList();
        List files = new ArrayList();
        if (entries != null) {
            // Files compare by path name, so folders and files each come out in that order because
            // they are added in turn.
            Arrays.sort(entries);
            // The glob is compiled on every call. A malformed pattern throws a
            // PatternSyntaxException here.
            PathMatcher matcher = (filter == null) ? null
                : FileSystems.getDefault().getPathMatcher("glob:" + filter);
            for (int i = 0; i < entries.length; i++) {
                if (entries[i].isDirectory()) {
                    folders.add(entries[i]);
                } else if ("file".equals(type) && (matcher == null
                        || matcher.matches(Paths.get(entries[i].getName())))) {
                    files.add(entries[i]);
                }
            }
        }
        // Folders come first, then files.
        folders.addAll(files);
        return (File[]) folders.toArray(new File[folders.size()]);
    }

    public String[] getSelectedFiles() {
        return selectedFiles;
    }

    public void setSelectedFiles(String[] value) {
        selectedFiles = value;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String value) {
        serverName = value;
    }

    public int getFileListBoxHeight() {
        return fileListBoxHeight;
    }

    public void setFileListBoxHeight(int value) {
        fileListBoxHeight = value;
    }

    public boolean isPopupMode() {
        return popupMode;
    }

    public void setPopupMode(boolean value) {
        popupMode = value;
    }

    public String getAlertChildView() {
        return alertChildView;
    }

    public void setAlertChildView(String value) {
        alertChildView = value;
    }

    public String getProductNameHeight() {
        return productNameHeight;
    }

    /**
     * Sets the height of the product name image in the window's masthead.
     */
    public void setProductNameHeight(String value) {
        productNameHeight = value;
    }

    public String getProductNameWidth() {
        return productNameWidth;
    }

    /**
     * Sets the width of the product name image in the window's masthead.
     */
    public void setProductNameWidth(String value) {
        productNameWidth = value;
    }
}
