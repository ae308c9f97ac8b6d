/*
 * Stand-in for the MVC framework under the library (com.iplanet.jato), which
 * is not to be had. Written from the way the library calls it.
 */
package com.iplanet.jato.taglib;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.event.ChildDisplayEvent;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * A named region of a page, shown when the enclosing container view's
 * beginChildDisplay agrees for its name.
 */
public class ContentTag extends TagSupport {

    private String name;

    public void setName(String name) {
        this.name = name;
    }

    public int doStartTag() throws JspException {
        ContainerViewTag tag = (ContainerViewTag) findAncestorWithClass(this,
            ContainerViewTag.class);
        try {
            return tag.getContainerView().beginChildDisplay(
                new ChildDisplayEvent(this, pageContext, name))
                ? EVAL_BODY_INCLUDE : SKIP_BODY;
        } catch (ModelControlException e) {
            throw new JspException(e.getMessage(), e);
        }
    }

    public void release() {
        super.release();
        name = null;
    }
}
