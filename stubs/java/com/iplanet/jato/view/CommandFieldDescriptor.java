/*
 * Stand-in for the MVC framework under the library (com.iplanet.jato), which
 * is not to be had. Written from the way the library calls it.
 */
package com.iplanet.jato.view;

import com.iplanet.jato.command.CommandDescriptor;
import com.iplanet.jato.view.event.RequestInvocationEvent;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * The command that a command field runs when it is submitted, before its
 * request handler.
 */
public class CommandFieldDescriptor {

    private CommandDescriptor commandDescriptor;

    public CommandFieldDescriptor(CommandDescriptor commandDescriptor) {
        this.commandDescriptor = commandDescriptor;
    }

    /**
     * Runs the described command.
     */
    public void execute(RequestInvocationEvent event)
            throws ServletException, IOException {
        commandDescriptor.execute(event);
    }
}
