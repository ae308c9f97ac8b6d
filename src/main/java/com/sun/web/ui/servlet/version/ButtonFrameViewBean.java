/*
 * Defines the view bean for the "ButtonFrame" page, which renders from a JSP under the system URL
 * prefix and holds two children: a button and a hidden field. The constructor registers both child
 * names, and createChild builds each one by name when asked, rejecting any other name.
 */
package com.sun.web.ui.servlet.version;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBeanBase;
import com.sun.web.ui.common.CCSystem;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCHiddenField;

/** Containes a "Close" Button and a hidden field
 */
public class ButtonFrameViewBean extends ViewBeanBase {
    public static final String PAGE_NAME = "ButtonFrame";
    
    /**
     * Built once when the class loads, so the prefix CCSystem returns at that moment is fixed for
     * every instance.
     */
    public static final String DEFAULT_DISPLAY_URL = 
	CCSystem.getURLPrefix() + "/jsp" + "/" + 
	"version/ButtonFrame.jsp";
    public static final String CHILD_CLOSE_BUTTON = "Close";
    public static final String CHILD_HIDDEN_FIELD = "com_sun_web_ui_vtxt";

    public ButtonFrameViewBean() {
        super(PAGE_NAME);
        setDefaultDisplayURL(DEFAULT_DISPLAY_URL);
        // The children must be registered before createChild can be asked for them.
        registerChildren();
    }

    /**
     * Registers the Close button and the hidden field.
     */
    protected void registerChildren() {
        registerChild(CHILD_CLOSE_BUTTON, CCButton.class);
        registerChild(CHILD_HIDDEN_FIELD, CCHiddenField.class);
    }

    protected View createChild(String name) {
        View child = null;
	
        if (name.equals(CHILD_CLOSE_BUTTON)) {
            child = new CCButton(this, CHILD_CLOSE_BUTTON, null);
            return child;
        } else if (name.equals(CHILD_HIDDEN_FIELD)) {
            child = new CCHiddenField(this, CHILD_HIDDEN_FIELD, null);
            return child;
        } else {
            // Any name other than the two registered ones ends here, so createChild never returns
            // null.
            throw new IllegalArgumentException("Invalid child name [" + name + "]");
        }
    }
}
