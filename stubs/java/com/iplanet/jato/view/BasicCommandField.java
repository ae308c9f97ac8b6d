/*
 * Stand-in for the MVC framework under the library (com.iplanet.jato), which
 * is not to be had. Written from the way the library calls it.
 */
package com.iplanet.jato.view;

/**
 * A command field with no look of its own: when its request parameter comes
 * in, the command of its descriptor runs.
 */
public class BasicCommandField extends DisplayFieldImpl implements CommandField {

    private CommandFieldDescriptor commandDescriptor;

    public BasicCommandField(View parent, String name) {
        super(parent, name, null);
    }

    public CommandFieldDescriptor getCommandDescriptor() {
        return commandDescriptor;
    }

    public void setCommandDescriptor(CommandFieldDescriptor commandDescriptor) {
        this.commandDescriptor = commandDescriptor;
    }
}
