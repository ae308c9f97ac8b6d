/*
 * Defines the view bean for the "Masthead" page, which only points at its JSP and has no children:
 * registerChildren registers nothing, so createChild rejects every name.
 */
package com.sun.web.ui.servlet.version;

import com.iplanet.jato.view.View;
import com.sun.web.ui.common.CCSystem;
import com.sun.web.ui.servlet.common.TagsViewBeanBase;

public class MastheadViewBean extends TagsViewBeanBase {

    // Page Name
    public static final String PAGE_NAME = "Masthead";
    
    // Default URL of the page.
    public static final String DEFAULT_DISPLAY_URL = 
	CCSystem.getURLPrefix() + "/jsp" + "/" + 
	"version/Masthead.jsp";

    public MastheadViewBean() {
        super(PAGE_NAME);
        setDefaultDisplayURL(DEFAULT_DISPLAY_URL);
        registerChildren();
    }

    protected void registerChildren() {
    }

    protected View createChild(String name) {
        // Reached for any name, since no child is registered.
        throw new IllegalArgumentException("Invalid child name [" + name + "]");
    }

}
