/*
 * Stand-in for the MVC framework under the library (com.iplanet.jato), which
 * is not to be had. Written from the way the library calls it.
 */
package com.iplanet.jato.view.command;

import com.iplanet.jato.command.Command;
import com.iplanet.jato.view.CommandFieldDescriptor;
import com.iplanet.jato.view.event.RequestInvocationEvent;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * Runs a command instance; the servlet then shows the page unless the
 * command answered the request.
 */
public class ExecuteAndForwardCommandDescriptor extends CommandFieldDescriptor {

    private Command command;

    public ExecuteAndForwardCommandDescriptor() {
        super(null);
    }

    public void setCommand(Command command) {
        this.command = command;
    }

    public void execute(RequestInvocationEvent event)
            throws ServletException, IOException {
        command.execute(event);
    }
}
