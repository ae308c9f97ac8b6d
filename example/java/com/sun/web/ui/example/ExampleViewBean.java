package com.sun.web.ui.example;

import com.iplanet.jato.view.DisplayField;
import com.iplanet.jato.view.View;
import com.sun.web.ui.servlet.common.TagsViewBeanBase;
import com.sun.web.ui.view.masthead.CCPrimaryMasthead;

/**
 * The example page: shows the components and opens the popups.
 */
public class ExampleViewBean extends TagsViewBeanBase {

    public static final String PAGE_NAME = "Example";
    public static final String DEFAULT_DISPLAY_URL = "/jsp/example/Example.jsp";
    public static final String CHILD_MASTHEAD = "Masthead";

    public ExampleViewBean() {
        super(PAGE_NAME);
        setDefaultDisplayURL(DEFAULT_DISPLAY_URL);
    }

    protected View createChild(String name) {
        if (name.equals(CHILD_MASTHEAD)) {
            CCPrimaryMasthead masthead = new CCPrimaryMasthead(this,
                new ExampleMastheadModel(), name);
            masthead.setLogoutCommand(ExampleLogoutCommand.class);
            masthead.setUserName("jdoe");
            masthead.setRoleName("Administrator");
            masthead.setServerName(getRequestContext().getRequest().getServerName());
            masthead.setVersionOnClick("javascript: window.open('../ccversion/Version',"
                + " 'VersionWindow', 'height=300,width=500,resizable=yes'); return false;");
            masthead.setNotificationMsg("2 new alarms");
            masthead.setNotificationHREF("#alarms");
            ((DisplayField) masthead.getChild(CCPrimaryMasthead.CHILD_STATUS_IMAGE))
                .setValue("/images/status.gif");
            return masthead;
        }
        throw new IllegalArgumentException("Invalid child name [" + name + "]");
    }
}
