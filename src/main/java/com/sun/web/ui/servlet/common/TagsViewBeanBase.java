package com.sun.web.ui.servlet.common;

import com.iplanet.jato.view.ViewBeanBase;

/**
 * The base of the view beans of the components' own pages.
 */
public abstract class TagsViewBeanBase extends ViewBeanBase {

    /**
     * Constructor.
     *
     * @param pageName the page name
     */
    public TagsViewBeanBase(String pageName) {
        // The page name goes to ViewBeanBase unchanged.
        super(pageName);
    }
}
