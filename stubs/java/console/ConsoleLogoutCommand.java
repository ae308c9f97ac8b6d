/*
 * Stand-in for the console that hosts applications, which is not rebuilt:
 * its logout command.
 */
package console;

import com.iplanet.jato.command.Command;
import com.iplanet.jato.view.event.RequestInvocationEvent;

import javax.servlet.http.HttpSession;

/**
 * Ends the user's HTTP session.
 */
public class ConsoleLogoutCommand implements Command {

    public void execute(RequestInvocationEvent event) {
        HttpSession session =
            event.getRequestContext().getRequest().getSession(false);
        if (session != null) {
            session.invalidate();
        }
    }
}
