package com.sun.web.ui.taglib.common;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.taglib.PageletTag;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.JspDisplayEvent;
import com.sun.web.ui.common.CCPagelet;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;

/**
 * The tag for pagelets, views that name the JSP that shows them: it begins
 * the pagelet's display and includes that JSP, whose outer pagelet tag
 * gives the pagelet to the tags inside.
 */
public class CCPageletTag extends CCTagBase {

    /**
     * Unlike CCTagBase.doEndTag, the container is not asked whether to show the pagelet.
     */
    public int doEndTag() throws JspException {
        View view = getContainerView().getChild(getName());
        checkChildType(view, CCPagelet.class);
        ServletRequest request = pageContext.getRequest();
        // The enclosing pagelet, if any, is saved so that nested pagelet tags each hand the right
        // view to their own JSP.
        Object outer = request.getAttribute(PageletTag.PAGELET_VIEW);
        try {
            ((ContainerView) view).beginDisplay(
                new JspDisplayEvent(this, pageContext));
            // This is set after beginDisplay, so the included JSP finds this pagelet.
            request.setAttribute(PageletTag.PAGELET_VIEW, view);
            pageContext.include(((CCPagelet) view).getPageletUrl());
        } catch (ModelControlException | ServletException | IOException e) {
            throw new JspException(e.getMessage(), e);
        } finally {
            // This is restored on success and on failure. When there was no outer pagelet, setting
            // null removes the attribute.
            request.setAttribute(PageletTag.PAGELET_VIEW, outer);
        }
        return EVAL_PAGE;
    }
}
