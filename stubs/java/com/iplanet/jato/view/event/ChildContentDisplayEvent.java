/*
 * Stand-in for the MVC framework under the library (com.iplanet.jato), which
 * is not to be had. Written from the way the library calls it.
 */
package com.iplanet.jato.view.event;

import javax.servlet.jsp.PageContext;

/**
 * Sent to a container after the HTML of one of its children is made; the
 * source is the tag that displays it.
 */
public class ChildContentDisplayEvent extends ChildDisplayEvent {

    private String content;

    public ChildContentDisplayEvent(Object source, PageContext pageContext,
            String childName, String content) {
        super(source, pageContext, childName);
        this.content = content;
    }

    /**
     * Returns the child's HTML.
     */
    public String getContent() {
        return content;
    }
}
