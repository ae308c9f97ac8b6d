/*
 * Shows that a command posted under a nested name such as "Box.Panel.Go" runs a handler on the
 * child container that holds the button, not on the page. It also shows that page session
 * attributes set in that handler come back when the client posts the encoded page session. Box.jsp
 * gets two mastheads, one with a logout command and one without.
 */
package com.sun.web.ui.pipeline;

import com.iplanet.jato.view.ContainerViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.web.ui.servlet.common.TagsViewBeanBase;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.masthead.CCPrimaryMasthead;

import java.io.IOException;

/**
 * A test page whose child container "Panel" holds the button "Go" and the
 * hidden field "Note"; the Go handler lives on Panel, counts its calls in
 * the page session and writes what it saw. "Masthead" has a logout command,
 * "Plain" has none.
 */
public class BoxViewBean extends TagsViewBeanBase {

    public BoxViewBean() {
        // The page name is the first part of every posted field name, as in "Box.Panel.Note".
        super("Box");
        setDefaultDisplayURL("/jsp/box/Box.jsp");
    }

    /**
     * Children are made when first asked for; any name other than these three throws.
     */
    protected View createChild(String name) {
        if (name.equals("Panel")) {
            return new Panel(this);
        } else if (name.equals("Masthead")) {
            CCPrimaryMasthead masthead = new CCPrimaryMasthead(this, null, name);
            // When this masthead logs out, BoxLogoutCommand sets the request attribute loggedOutBy
            // to "box" so that Box.jsp can show it.
            masthead.setLogoutCommand(BoxLogoutCommand.class);
            return masthead;
        } else if (name.equals("Plain")) {
            return new CCPrimaryMasthead(this, null, name);
        }
        throw new IllegalArgumentException("Invalid child name [" + name + "]");
    }

    /** The child container. */
    public static class Panel extends ContainerViewBase {

        Panel(View parent) {
            super(parent, "Panel");
        }

        protected View createChild(String name) {
            if (name.equals("Go")) {
                return new CCButton(this, name, null);
            } else if (name.equals("Note")) {
                return new CCHiddenField(this, name, null);
            }
            throw new IllegalArgumentException("Invalid child name [" + name + "]");
        }

        /**
         * JATO finds this handler by the command child's name "Go". The count starts at 1 when the
         * page session has none and goes up by one on each call. The response is written directly
         * and the page is not shown, e.g. "hello 1 " followed by the encoded page session.
         */
        public void handleGoRequest(RequestInvocationEvent event)
                throws IOException {
            BoxViewBean page = (BoxViewBean) getParentViewBean();
            Integer count = (Integer) page.getPageSessionAttribute("count");
            page.setPageSessionAttribute("count",
                Integer.valueOf((count == null) ? 1 : count.intValue() + 1));
            event.getRequestContext().getResponse().getWriter().print(
                getDisplayFieldValue("Note") + " "
                + page.getPageSessionAttribute("count") + " "
                + page.getPageSessionAttributeString());
        }
    }
}
