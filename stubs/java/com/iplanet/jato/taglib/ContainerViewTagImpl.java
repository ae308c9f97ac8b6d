/*
 * Stand-in for the MVC framework under the library (com.iplanet.jato), which
 * is not to be had. Written from the way the library calls it.
 */
package com.iplanet.jato.taglib;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.event.JspDisplayEvent;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Begins the display of the container view that it names in the enclosing
 * container view and shows its body once; the tags in the body find their
 * views in it.
 */
public class ContainerViewTagImpl extends TagSupport implements ContainerViewTag {

    private String name;
    private ContainerView containerView;

    public void setName(String name) {
        this.name = name;
    }

    public ContainerView getContainerView() {
        return containerView;
    }

    public int doStartTag() throws JspException {
        containerView = (ContainerView) ((ContainerViewTag) findAncestorWithClass(
            this, ContainerViewTag.class)).getContainerView().getChild(name);
        try {
            containerView.beginDisplay(new JspDisplayEvent(this, pageContext));
        } catch (ModelControlException e) {
            throw new JspException(e.getMessage(), e);
        }
        return EVAL_BODY_INCLUDE;
    }

    public void release() {
        super.release();
        name = null;
        containerView = null;
    }
}
