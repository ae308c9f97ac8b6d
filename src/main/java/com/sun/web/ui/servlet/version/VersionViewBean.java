/*
 * Defines the view bean for the "Version" page, whose JSP lies under the system URL prefix and
 * whose one child is a static text field. The constructor sets the display URL and registers that
 * child. createChild then builds it on request and rejects any other name.
 */
package com.sun.web.ui.servlet.version;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.html.StaticTextField;
import com.sun.web.ui.common.CCSystem;
import com.sun.web.ui.servlet.common.TagsViewBeanBase;

/**
 * Implementation of Version component.
 * Derives ViewBean from TagsViewBeanBase class instead of ViewBeanBase
 */
public class VersionViewBean extends TagsViewBeanBase {

    // Page Name
    public static final String PAGE_NAME = "Version";
    
    // Default URL of the page.
    public static final String DEFAULT_DISPLAY_URL = 
	CCSystem.getURLPrefix() + "/jsp" + "/" + 
	"version/Version.jsp";

    // Child names
    public static final String CHILD_TEXT = "Text";
    
    public VersionViewBean() {
        super(PAGE_NAME);
        setDefaultDisplayURL(DEFAULT_DISPLAY_URL);
        registerChildren();
    }

    protected void registerChildren() {
	registerChild(CHILD_TEXT, StaticTextField.class);
    }

    protected View createChild(String name) {
        View child = null;
	
        if (name.equals(CHILD_TEXT)) {
            // No model is supplied, so the field shows the literal "help.noframes" passed as its
            // value.
            child = new StaticTextField(this, name, "help.noframes");
            return child;
        } else {
            throw new IllegalArgumentException("Invalid child name [" + name +"]");
        }
    }
}
