/*
 * Stand-in for the MVC framework under the library (com.iplanet.jato), which
 * is not to be had. Written from the way the library calls it.
 */
package com.iplanet.jato.command;

import com.iplanet.jato.view.event.RequestInvocationEvent;

import java.io.IOException;
import java.util.Map;

import javax.servlet.ServletException;

/**
 * Names the class of a command, made anew each time it runs.
 */
public class CommandDescriptor {

    private Class commandClass;

    /**
     * Constructor.
     *
     * @param commandClass a class that implements Command
     * @param operationName the operation to run
     * @param parameters parameters of the operation, or null
     * @throws IllegalArgumentException when the class is null or no Command
     */
    public CommandDescriptor(Class commandClass, String operationName,
            Map parameters) {
        if (commandClass == null || !Command.class.isAssignableFrom(commandClass)) {
            throw new IllegalArgumentException("Not a command class: "
                + commandClass);
        }
        this.commandClass = commandClass;
    }

    /**
     * Makes the command and runs it.
     */
    public void execute(RequestInvocationEvent event)
            throws ServletException, IOException {
        Command command;
        try {
            command = (Command) commandClass.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new ServletException(e);
        }
        command.execute(event);
    }
}
