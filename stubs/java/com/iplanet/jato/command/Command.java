/*
 * Stand-in for the MVC framework under the library (com.iplanet.jato), which
 * is not to be had. Written from the way the library calls it.
 */
package com.iplanet.jato.command;

import com.iplanet.jato.view.event.RequestInvocationEvent;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * Work that runs when a command child that describes it is submitted.
 * Command classes have a public no-argument constructor.
 */
public interface Command {

    public void execute(RequestInvocationEvent event)
        throws ServletException, IOException;
}
