/*
 * Stand-in for the MVC framework under the library (com.iplanet.jato), which
 * is not to be had. Written from the way the library calls it.
 */
package com.iplanet.jato.view.event;

import javax.servlet.jsp.PageContext;

/**
 * Sent to a container before one of its children, or one of its content
 * regions, is displayed; the source is the tag that displays it.
 */
public class ChildDisplayEvent extends JspDisplayEvent {

    private String childName;

    public ChildDisplayEvent(Object source, PageContext pageContext,
            String childName) {
        super(source, pageContext);
        this.childName = childName;
    }

    public String getChildName() {
        return childName;
    }
}
