package com.sun.web.ui.view.filechooser;

import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.DisplayFieldImpl;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.web.ui.model.CCFileChooserModelInterface;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCTextField;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.ServletException;

/**
 * A chooser of the server's files or folders (CCFileChooserTag shows it):
 * the folder its model shows, with a button up one level, the list of the
 * folder's entries, where a double click on a folder opens it, and a
 * selection field for names, separated by ";", of the folder or absolute.
 * In popup mode a double click on a file and Enter in the selection field
 * choose, through the parent's CCPopupEventHandlerInterface.
 */
public class CCFileChooser extends RequestHandlingViewBase {

    public static final String CHILD_UP_BUTTON = "UpOneLevelButton";
    public static final String CHILD_FILE_LIST = "FileList";
    public static final String CHILD_SELECTED_FILE = "SelectedFileField";
    // Commands that the list's double click and the field's Enter post.
    public static final String CHILD_DBL_CLICK = "DblClick";
    public static final String CHILD_SELECT_FIELD_ENTER = "SelectFieldEnter";

    private CCFileChooserModelInterface model;

    /**
     * Constructor.
     */
    public CCFileChooser(ContainerView parent,
            CCFileChooserModelInterface model, String name) {
        super(parent, name);
        this.model = model;
        registerChildren();
    }

    /**
     * Register all the child components.
     */
    protected void registerChildren() {
        registerChild(CHILD_UP_BUTTON, CCButton.class);
        registerChild(CHILD_FILE_LIST, DisplayFieldImpl.class);
        registerChild(CHILD_SELECTED_FILE, CCTextField.class);
        registerChild(CHILD_DBL_CLICK, CCButton.class);
        registerChild(CHILD_SELECT_FIELD_ENTER, CCButton.class);
    }

    /**
     * Create the child component with the given name.
     */
    protected View createChild(String name) {
        // Names must match those in registerChildren; any other name throws.
        if (name.equals(CHILD_UP_BUTTON)) {
            return new CCButton(this, name, "filechooser.upOneLevel");
        } else if (name.equals(CHILD_DBL_CLICK)
                || name.equals(CHILD_SELECT_FIELD_ENTER)) {
            // These buttons carry no label key.
            return new CCButton(this, name, null);
        } else if (name.equals(CHILD_FILE_LIST)) {
            return new DisplayFieldImpl(this, name, null);
        } else if (name.equals(CHILD_SELECTED_FILE)) {
            return new CCTextField(this, name, null);
        }
        throw new IllegalArgumentException("Invalid child name [" + name + "]");
    }

    /**
     * Returns the model.
     */
    public CCFileChooserModelInterface getModel() {
        return model;
    }

    /**
     * Returns the chosen paths, the entries chosen in the list and the names
     * typed in the selection field, and keeps them in the model. When
     * nothing is chosen, or a chosen path is not an existing file (type
     * "file") or folder (other types), it keeps and returns null; the alert
     * that the model names then tells which path is wrong.
     */
    public String[] getSelectedResources() {
        // Copied into an ArrayList because Arrays.asList is fixed-size, and the typed names are
        // added below.
        List chosen = new ArrayList(Arrays.asList(getListSelection()));
        Object typed = getDisplayFieldValue(CHILD_SELECTED_FILE);
        // A null field gives no names. split drops trailing empty parts, so "a;" gives one name;
        // an empty middle part, as in "a;;b", is skipped by the length check.
        String[] names = (typed == null) ? new String[0]
            : typed.toString().split(";");
        for (int i = 0; i < names.length; i++) {
            File file = new File(names[i].trim());
            if (names[i].trim().length() > 0) {
                // A relative name is taken under the folder shown: with folder /data, "a.txt;
                // /tmp/b" gives /data/a.txt and /tmp/b.
                chosen.add((file.isAbsolute() ? file : new File(
                    model.getCurrentDirectory(), file.getPath())).getPath());
            }
        }
        // Nothing chosen gives null, never an empty array.
        String[] paths = chosen.isEmpty() ? null
            : (String[]) chosen.toArray(new String[chosen.size()]);
        // Any type but "file", null included, checks for folders.
        boolean files = "file".equals(model.getType());
        // Setting paths to null ends the check, so the alert names only the first wrong path.
        for (int i = 0; paths != null && i < paths.length; i++) {
            File file = new File(paths[i]);
            if (files ? !file.isFile() : !file.isDirectory()) {
                // The parent must be a ContainerView with a CCAlertInline child under the model's
                // alert name, else the casts throw.
                CCAlertInline alert = (CCAlertInline) ((ContainerView)
                    getParent()).getChild(model.getAlertChildView());
                alert.setSummary(files ? "filechooser.notAFileSum"
                    : "filechooser.notAFolderSum");
                alert.setDetail(paths[i]);
                paths = null;
            }
        }
        // The model also gets null on failure, which replaces any earlier choice.
        model.setSelectedFiles(paths);
        return paths;
    }

    /**
     * Shows the folder above the one shown.
     */
    public void handleUpOneLevelButtonRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        // getParentFile is null at a root or for a name with no separator; the folder then stays.
        File parent = new File(model.getCurrentDirectory()).getParentFile();
        if (parent != null) {
            model.setCurrentDirectory(parent.getPath());
        }
        getParentViewBean().forwardTo(getRequestContext());
    }

    /**
     * A double click on a folder opens it; on a file it chooses the list's
     * entries.
     */
    public void handleDblClickRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        String[] entries = getListSelection();
        // Only one chosen folder opens; several entries, or a file, are chosen.
        if (entries.length == 1 && new File(entries[0]).isDirectory()) {
            model.setCurrentDirectory(entries[0]);
            getParentViewBean().forwardTo(getRequestContext());
        } else {
            // The result is kept in the model, where the popup's parent reads it.
            getSelectedResources();
            firePopupEvent(event, true);
        }
    }

    /**
     * Enter in the selection field chooses.
     */
    public void handleSelectFieldEnterRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        getSelectedResources();
        firePopupEvent(event, false);
    }

    /**
     * Hands an event to the parent in popup mode; else shows the page.
     */
    private void firePopupEvent(RequestInvocationEvent event, boolean dblClick)
            throws ServletException, IOException {
        // In popup mode the parent must implement CCPopupEventHandlerInterface, else the cast
        // throws.
        if (!model.isPopupMode()) {
            getParentViewBean().forwardTo(getRequestContext());
        } else if (dblClick) {
            ((CCPopupEventHandlerInterface) getParent()).dblClickEvent(event);
        } else {
            ((CCPopupEventHandlerInterface) getParent())
                .selectFieldEnterEvent(event);
        }
    }

    /**
     * Returns the paths of the entries chosen in the list.
     */
    private String[] getListSelection() {
        Object[] values = ((DisplayFieldImpl) getChild(CHILD_FILE_LIST))
            .getModel().getValues(CHILD_FILE_LIST);
        // Every list value must be a String, or toArray throws ArrayStoreException.
        return (String[]) Arrays.asList(values).toArray(new String[0]);
    }
}
