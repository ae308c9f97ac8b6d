package com.sun.web.ui.example;

import com.iplanet.jato.view.DisplayField;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.StaticTextField;
import com.sun.web.ui.servlet.common.TagsViewBeanBase;
import com.sun.web.ui.view.datetime.CCDateTime;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCTextField;
import com.sun.web.ui.view.masthead.CCPrimaryMasthead;
import com.sun.web.ui.view.tabs.CCTabs;
import com.sun.web.ui.view.tree.CCClientSideTree;
import com.sun.web.ui.view.topology.CCTopology;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * The example page: shows the components and opens the popups.
 */
public class ExampleViewBean extends TagsViewBeanBase {

    public static final String PAGE_NAME = "Example";
    public static final String DEFAULT_DISPLAY_URL = "/jsp/example/Example.jsp";
    public static final String CHILD_MASTHEAD = "Masthead";

    public static final String CHILD_ENABLED_TEXT = "EnabledText";
    public static final String CHILD_DISABLED_TEXT = "DisabledText";
    public static final String CHILD_SUBMIT = "Submit";
    public static final String CHILD_TOPOLOGY = "Topology";
    public static final String CHILD_TOPOLOGY_ACTION = "TopologyAction";
    public static final String CHILD_DATE_TIME = "DateTime";
    public static final String CHILD_TABS = "Tabs";
    public static final String CHILD_NO_TABS = "NoTabs";
    public static final String CHILD_TREE = "Tree";
    public static final String CHILD_ITEMS = "Items";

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
            masthead.setHelpOnClick("javascript: window.open("
                + "'../com_sun_web_ui/jsp/help2/Help.jsp', 'HelpWindow',"
                + " 'height=500,width=750,resizable=yes'); return false;");
            masthead.setNotificationMsg("2 new alarms");
            masthead.setNotificationHREF("#alarms");
            ((DisplayField) masthead.getChild(CCPrimaryMasthead.CHILD_STATUS_IMAGE))
                .setValue("/images/status.gif");
            return masthead;
        } else if (name.equals(CHILD_ENABLED_TEXT)) {
            CCTextField field = new CCTextField(this, name, null);
            field.setTitle("Type some text, then submit");
            return field;
        } else if (name.equals(CHILD_DISABLED_TEXT)) {
            CCTextField field = new CCTextField(this, name, null);
            // The first display disables the field and sets its value; after
            // a submit the field keeps both through its hidden fields.
            if (getRequestContext().getRequest().getParameter(
                    PAGE_SESSION_ATTRIBUTE_NVP_NAME) == null) {
                field.setDisabled(true);
                field.setValue("Set by the page");
            }
            return field;
        } else if (name.equals(CHILD_SUBMIT)) {
            return new CCButton(this, name, "Submit");
        } else if (name.equals(CHILD_TOPOLOGY)) {
            return new CCTopology(this, ExampleTopologyModel.getModel(
                getRequestContext().getRequest().getSession()), name);
        } else if (name.equals(CHILD_TOPOLOGY_ACTION)) {
            // The action that a click on the topology posted, if any.
            CCTopology topology = (CCTopology) getChild(CHILD_TOPOLOGY);
            return new StaticTextField(this, name, (topology.getElementId() == null)
                ? "" : "Action " + topology.getAction() + " on " + topology.getElementId());
        } else if (name.equals(CHILD_DATE_TIME)) {
            CCDateTime dateTime =
                new CCDateTime(this, new ExampleDateTimeModel(), name);
            dateTime.setShowPreviewButton(Boolean.TRUE);
            return dateTime;
        } else if (name.equals(CHILD_TABS)) {
            return new CCTabs(this, ExampleTabsModel.getModel(
                getRequestContext().getRequest().getSession()), name);
        } else if (name.equals(CHILD_NO_TABS)) {
            return new CCTabs(this, new ExampleTabsModel(), name);
        } else if (name.equals(CHILD_TREE)) {
            return new CCClientSideTree(this, new ExampleTreeModel(), name);
        } else if (name.equals(CHILD_ITEMS)) {
            // The items that the new-item wizard added.
            return new StaticTextField(this, name, ExampleWizard.getItems(
                getRequestContext().getRequest().getSession()).toString());
        }
        throw new IllegalArgumentException("Invalid child name [" + name + "]");
    }

    /**
     * Shows the page again with what was posted.
     */
    public void handleSubmitRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        forwardTo(getRequestContext());
    }
}
