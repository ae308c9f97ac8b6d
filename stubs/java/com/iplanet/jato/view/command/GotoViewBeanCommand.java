/*
 * Stand-in for the MVC framework under the library (com.iplanet.jato), which
 * is not to be had. Written from the way the library calls it.
 */
package com.iplanet.jato.view.command;

import com.iplanet.jato.command.Command;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.RequestInvocationEvent;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * Shows the page that the submitted command field belongs to.
 */
public class GotoViewBeanCommand implements Command {

    public void execute(RequestInvocationEvent event)
            throws ServletException, IOException {
        View view = (View) event.getSource();
        while (!(view instanceof ViewBean)) {
            view = view.getParent();
        }
        ((ViewBean) view).forwardTo(event.getRequestContext());
    }
}
