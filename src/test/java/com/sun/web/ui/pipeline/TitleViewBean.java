package com.sun.web.ui.pipeline;

import com.iplanet.jato.view.View;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.model.CCPageTitleModelInterface;
import com.sun.web.ui.servlet.common.TagsViewBeanBase;
import com.sun.web.ui.view.pagetitle.CCPageTitle;

import java.lang.reflect.Proxy;

/**
 * A test page with the page title "PageTitle": its model reads the
 * descriptor named by the request parameter "xml", or, without one, has no
 * document (nor any other value).
 */
public class TitleViewBean extends TagsViewBeanBase {

    private CCPageTitleModel descriptorModel;

    public TitleViewBean() {
        super("Title");
        setDefaultDisplayURL("/jsp/box/Title.jsp");
        // The parameter is read in the constructor, before any child is made, so the descriptor
        // decides the children.
        String xml = getRequestContext().getRequest().getParameter("xml");
        if (xml != null) {
            descriptorModel = new CCPageTitleModel(
                getRequestContext().getServletContext(), xml);
            // The descriptor registers its own child names on this page.
            descriptorModel.registerChildren(this);
        }
    }

    protected View createChild(String name) {
        if (name.equals("PageTitle")) {
            // Without a descriptor, the title's model answers null to every call.
            return new CCPageTitle(this, (descriptorModel != null) ? descriptorModel
                : (CCPageTitleModelInterface) Proxy.newProxyInstance(
                    getClass().getClassLoader(),
                    new Class[] {CCPageTitleModelInterface.class},
                    (proxy, method, args) -> null), name);
        }
        // Names other than "PageTitle" are handed to the descriptor model, so they need the "xml"
        // parameter.
        return descriptorModel.createChild(this, name);
    }
}
