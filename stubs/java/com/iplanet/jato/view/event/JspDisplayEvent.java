/*
 * Stand-in for the MVC framework under the library (com.iplanet.jato), which
 * is not to be had. Written from the way the library calls it.
 */
package com.iplanet.jato.view.event;

import javax.servlet.jsp.PageContext;

/**
 * A display event sent from a JSP.
 */
public class JspDisplayEvent extends DisplayEvent {

    public JspDisplayEvent(Object source, PageContext pageContext) {
        // This stub drops the page context, unlike the framework's event, which keeps it for
        // getPageContext.
        super(source);
    }
}
