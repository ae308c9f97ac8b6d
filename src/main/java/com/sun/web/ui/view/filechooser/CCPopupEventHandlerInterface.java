package com.sun.web.ui.view.filechooser;

import com.iplanet.jato.view.event.RequestInvocationEvent;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * The page of a popup window that holds a CCFileChooser in popup mode: the
 * chooser hands it a double click on an entry and Enter in the selection
 * field, after it has put the choice into its model.
 */
public interface CCPopupEventHandlerInterface {

    /**
     * Handles a double click on a file of the chooser.
     */
    public void dblClickEvent(RequestInvocationEvent event)
        throws ServletException, IOException;

    /**
     * Handles Enter in the chooser's selection field.
     */
    public void selectFieldEnterEvent(RequestInvocationEvent event)
        throws ServletException, IOException;
}
