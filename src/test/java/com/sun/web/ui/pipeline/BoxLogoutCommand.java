package com.sun.web.ui.pipeline;

import com.iplanet.jato.command.Command;
import com.iplanet.jato.view.event.RequestInvocationEvent;

/** A logout command that leaves a mark for Box.jsp. */
public class BoxLogoutCommand implements Command {

    public void execute(RequestInvocationEvent event) {
        // Box.jsp reads this request attribute to show that this command ran on logout.
        event.getRequestContext().getRequest().setAttribute("loggedOutBy", "box");
    }
}
