/*
 * Stand-in for the MVC framework under the library (com.iplanet.jato), which
 * is not to be had. Written from the way the library calls it.
 */
package com.iplanet.jato.taglib;

import com.iplanet.jato.view.ContainerView;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * The outer tag of an included JSP that shows a container view (a
 * pagelet): the page that includes it puts the view in the request
 * attribute PAGELET_VIEW, and the tags in the body find their views in it.
 */
public class PageletTag extends TagSupport implements ContainerViewTag {

    public static final String PAGELET_VIEW = "com.iplanet.jato.pageletView";

    private ContainerView containerView;

    public ContainerView getContainerView() {
        return containerView;
    }

    public int doStartTag() throws JspException {
        containerView =
            (ContainerView) pageContext.getRequest().getAttribute(PAGELET_VIEW);
        if (containerView == null) {
            throw new JspException("No pagelet view: the JSP is included by"
                + " the page that shows the view");
        }
        return EVAL_BODY_INCLUDE;
    }

    public void release() {
        super.release();
        containerView = null;
    }
}
