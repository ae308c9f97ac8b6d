/*
 * Stand-in for the MVC framework under the library (com.iplanet.jato), which
 * is not to be had. Written from the way the library calls it.
 */
package com.iplanet.jato.taglib;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.JspDisplayEvent;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * The outer tag of a page's JSP: finds the view bean that forwarded to the
 * JSP and begins its display.
 */
public class UseViewBeanTag extends TagSupport implements ContainerViewTag {

    private String className;
    private ViewBean viewBean;

    public void setClassName(String className) {
        this.className = className;
    }

    public ContainerView getContainerView() {
        return viewBean;
    }

    public int doStartTag() throws JspException {
        viewBean = (ViewBean) pageContext.getRequest().getAttribute(className);
        if (viewBean == null) {
            throw new JspException("No view bean " + className
                + ": the page is shown through its module servlet");
        }
        try {
            viewBean.beginDisplay(new JspDisplayEvent(this, pageContext));
        } catch (ModelControlException e) {
            throw new JspException(e.getMessage(), e);
        }
        return EVAL_BODY_INCLUDE;
    }

    public void release() {
        super.release();
        className = null;
        viewBean = null;
    }
}
