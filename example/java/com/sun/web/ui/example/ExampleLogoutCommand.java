package com.sun.web.ui.example;

import com.iplanet.jato.command.Command;
import com.iplanet.jato.view.event.RequestInvocationEvent;

/**
 * The example's logout: ends the HTTP session.
 */
public class ExampleLogoutCommand implements Command {

    public void execute(RequestInvocationEvent event) {
        // getSession() makes a session when none exists, so there is always one to invalidate.
        event.getRequestContext().getRequest().getSession().invalidate();
    }
}
