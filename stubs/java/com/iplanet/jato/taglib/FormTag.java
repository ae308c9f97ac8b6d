/*
 * Stand-in for the MVC framework under the library (com.iplanet.jato), which
 * is not to be had. Written from the way the library calls it.
 */
package com.iplanet.jato.taglib;

import com.iplanet.jato.util.HtmlUtil;
import com.iplanet.jato.view.ViewBeanBase;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * An HTML form that posts to the page through its module, carrying the page
 * session in a hidden field.
 */
public class FormTag extends TagSupport {

    private String name;
    private String method = "post";

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    private ViewBeanBase getViewBean() {
        return (ViewBeanBase) ((UseViewBeanTag) findAncestorWithClass(this,
            UseViewBeanTag.class)).getContainerView();
    }

    public int doStartTag() throws JspException {
        ViewBeanBase viewBean = getViewBean();
        String moduleURL = viewBean.getModuleURL();
        String action = (moduleURL == null) ? viewBean.getName()
            : moduleURL + "/" + viewBean.getName();
        write("<form name=\"" + HtmlUtil.escape(name) + "\" method=\""
            + HtmlUtil.escape(method) + "\" action=\""
            + HtmlUtil.escape(action) + "\">");
        return EVAL_BODY_INCLUDE;
    }

    public int doEndTag() throws JspException {
        write("<input type=\"hidden\" name=\""
            + ViewBeanBase.PAGE_SESSION_ATTRIBUTE_NVP_NAME + "\" value=\""
            + getViewBean().getPageSessionAttributeString() + "\" />\n</form>");
        return EVAL_PAGE;
    }

    private void write(String html) throws JspException {
        try {
            pageContext.getOut().write(html);
        } catch (IOException e) {
            throw new JspException(e.getMessage(), e);
        }
    }

    public void release() {
        super.release();
        name = null;
        method = "post";
    }
}
