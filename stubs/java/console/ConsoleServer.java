/*
 * Stand-in for the console that hosts applications, which is not rebuilt.
 * It answers CCSystem.getServerInterface() when the system property
 * com.sun.web.ui.console names this class.
 */
package console;

import com.sun.web.ui.common.CCMastheadDescriptor;
import com.sun.web.ui.common.CCServerInterface;

import javax.servlet.http.HttpServletRequest;

/**
 * The console's services: its masthead settings log the user out with
 * ConsoleLogoutCommand.
 */
public class ConsoleServer implements CCServerInterface {

    public CCMastheadDescriptor getCCMastheadDescriptor(
            HttpServletRequest request) {
        return new CCMastheadDescriptor(ConsoleLogoutCommand.class);
    }
}
