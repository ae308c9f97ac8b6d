/*
 * Builds the example page's components on demand: the view framework asks createChild for each
 * child name and gets back a component wired to one of the example models. Some of those models
 * are kept in the session, so their state lasts between requests. The page title's buttons and
 * menus are declared in an XML descriptor loaded in the constructor, and any name it supports
 * falls through to it. Button handlers adjust the page title model or field values and then
 * forward to this same page, so each action redisplays it, and the nested SortPanel turns the
 * chosen sort menus into a line of text on the parent page.
 */
package com.sun.web.ui.example;

import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.DisplayField;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.OptionList;
import com.iplanet.jato.view.html.StaticTextField;
import com.sun.web.ui.model.CCFileChooserModel;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.servlet.common.TagsViewBeanBase;
import com.sun.web.ui.servlet.table.AdvancedSort;
import com.sun.web.ui.view.datetime.CCDateTime;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCHref;
import com.sun.web.ui.view.html.CCTextField;
import com.sun.web.ui.view.masthead.CCPrimaryMasthead;
import com.sun.web.ui.view.pagetitle.CCPageTitle;
import com.sun.web.ui.view.tabs.CCTabs;
import com.sun.web.ui.view.tree.CCClientSideTree;
import com.sun.web.ui.view.topology.CCTopology;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpSession;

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
    public static final String CHILD_PAGE_TITLE = "PageTitle";
    public static final String CHILD_PAGE_MENU_HREF = "PageMenuHref";
    public static final String CHILD_ADVANCED_SORT = "AdvancedSort";
    public static final String CHILD_SORT_RESULT = "SortResult";
    public static final String CHILD_CHOSEN_FILES = "ChosenFiles";
    public static final String CHILD_BROWSE = "Browse";
    // The session attribute of the file chooser's model, named in the
    // window's URL (model_key).
    public static final String FILE_CHOOSER_MODEL_KEY = "exampleFileChooser";

    // The page title's buttons and menus come from this descriptor.
    private CCPageTitleModel pageTitleModel;
    /**
     * Shows the session's item list, which ExampleWizard.finish fills.
     */
    public static final String CHILD_ITEMS = "Items";

    public ExampleViewBean() {
        super(PAGE_NAME);
        setDefaultDisplayURL(DEFAULT_DISPLAY_URL);
        // pageTitleModel is set here, before any child is made, because createChild asks it about
        // every name it does not handle itself.
        pageTitleModel = new CCPageTitleModel(
            getRequestContext().getServletContext(), "/jsp/example/pagetitle.xml");
        pageTitleModel.registerChildren(this);
    }

    protected View createChild(String name) {
        // Names are tested in order and the first match wins. A name that the page title
        // descriptor also declares is handled by the fixed branches above it, and CHILD_ITEMS is
        // reached only if the descriptor does not claim it.
        if (name.equals(CHILD_MASTHEAD)) {
            CCPrimaryMasthead masthead = new CCPrimaryMasthead(this,
                new ExampleMastheadModel(), name);
            masthead.setLogoutCommand(ExampleLogoutCommand.class);
            // The user and role names are fixed strings, not values taken from the request.
            masthead.setUserName("jdoe");
            masthead.setRoleName("Administrator");
            // The server name comes from the current request, so it shows the host name the
            // request was addressed to.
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
            // The topology shares the session's model, so a group opened on one request is still
            // open on the next.
            return new CCTopology(this, ExampleTopologyModel.getModel(
                getRequestContext().getRequest().getSession()), name);
        } else if (name.equals(CHILD_TOPOLOGY_ACTION)) {
            // The action that a click on the topology posted, if any.
            CCTopology topology = (CCTopology) getChild(CHILD_TOPOLOGY);
            // getChild returns the topology child. With no posted element the text is empty, and a
            // click on hostB gives "Action " plus the posted action plus " on hostB".
            return new StaticTextField(this, name, (topology.getElementId() == null)
                ? "" : "Action " + topology.getAction() + " on " + topology.getElementId());
        } else if (name.equals(CHILD_DATE_TIME)) {
            CCDateTime dateTime =
                new CCDateTime(this, new ExampleDateTimeModel(), name);
            dateTime.setShowPreviewButton(Boolean.TRUE);
            return dateTime;
        } else if (name.equals(CHILD_TABS)) {
            // Tabs uses the session model, which holds the three tabs and keeps the selection
            // between requests.
            return new CCTabs(this, ExampleTabsModel.getModel(
                getRequestContext().getRequest().getSession()), name);
        } else if (name.equals(CHILD_NO_TABS)) {
            // A model made with the constructor has no nodes, since only getModel adds them, so
            // this tab set shows no tabs.
            return new CCTabs(this, new ExampleTabsModel(), name);
        } else if (name.equals(CHILD_TREE)) {
            // A new tree model is made on each creation, so the selection and the open containers
            // start from what the model's constructor sets.
            return new CCClientSideTree(this, new ExampleTreeModel(), name);
        } else if (name.equals(CHILD_PAGE_TITLE)) {
            CCPageTitle title = new CCPageTitle(this, pageTitleModel, name);
            title.setViewMenuLabel("Show:");
            return title;
        } else if (name.equals(CHILD_PAGE_MENU_HREF)) {
            // The command child of both page title menus.
            return new CCHref(this, name, null);
        } else if (name.equals(CHILD_ADVANCED_SORT)) {
            return new SortPanel(this, name);
        } else if (name.equals(CHILD_SORT_RESULT)) {
            return new StaticTextField(this, name, "");
        } else if (name.equals(CHILD_CHOSEN_FILES)) {
            return new CCTextField(this, name, null);
        } else if (name.equals(CHILD_BROWSE)) {
            // The file chooser window reads its model and the name of the
            // field to fill from the session: the .txt files of the samples.
            CCFileChooserModel model = new CCFileChooserModel();
            // This branch also writes to the session: each time the Browse button is created, a
            // fresh chooser model replaces the stored one.
            model.setCurrentDirectory(
                getRequestContext().getServletContext().getRealPath("/samples"));
            model.setFilter("*.txt");
            model.setMultipleSelect(true);
            model.setServerName(getRequestContext().getRequest().getServerName());
            model.setProductNameHeight("40");
            model.setProductNameWidth("200");
            HttpSession session = getRequestContext().getRequest().getSession();
            session.setAttribute(FILE_CHOOSER_MODEL_KEY, model);
            // getChild(CHILD_CHOSEN_FILES) makes that field if it does not exist yet, and its
            // qualified name is the one the chooser window fills.
            session.setAttribute("field_name",
                getChild(CHILD_CHOSEN_FILES).getQualifiedName());
            return new CCButton(this, name, "Browse...");
        } else if (pageTitleModel.isChildSupported(name)) {
            View child = pageTitleModel.createChild(this, name);
            // Option values pair by position with their labels. The empty value of More Actions is
            // the one that handlePageMenuHrefRequest restores.
            if (name.equals("ActionMenu")) {
                ((CCDropDownMenu) child).setOptions(new OptionList(
                    new String[] {"More Actions", "Start", "Stop"},
                    new String[] {"", "start", "stop"}));
            } else if (name.equals("ViewMenu")) {
                ((CCDropDownMenu) child).setOptions(new OptionList(
                    new String[] {"All Items", "Running Items"},
                    new String[] {"all", "running"}));
            }
            return child;
        } else if (name.equals(CHILD_ITEMS)) {
            // The items that the new-item wizard added.
            return new StaticTextField(this, name, ExampleWizard.getItems(
                getRequestContext().getRequest().getSession()).toString());
        }
        // Reached for any name that no branch claims, including a name the descriptor does not
        // support.
        throw new IllegalArgumentException("Invalid child name [" + name + "]");
    }

    /**
     * Saves: the page title shows an information alert.
     */
    public void handleSaveButtonRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        pageTitleModel.setValue("alertIconType", "info");
        pageTitleModel.setValue("pageTitleText", "Example Settings (saved)");
        // Forwarding to this page redisplays it with the model's new title text and alert.
        forwardTo(getRequestContext());
    }

    /**
     * Shows all items again.
     */
    public void handleResetButtonRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        // "all" is the value of the All Items option of ViewMenu.
        setDisplayFieldValue("ViewMenu", "all");
        forwardTo(getRequestContext());
    }

    /**
     * A page action or view was chosen: the help text tells which.
     */
    public void handlePageMenuHrefRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        // With Start chosen and Running Items shown, the message reads "Action chosen: [start],
        // view shown: [running]".
        pageTitleModel.setValue("pageTitleHelpMessage", "Action chosen: ["
            + getDisplayFieldValue("ActionMenu") + "], view shown: ["
            + getDisplayFieldValue("ViewMenu") + "]");
        // After its choice has been reported, ActionMenu's model value is set back to the empty
        // value, the one of the More Actions option.
        pageTitleModel.setValue("ActionMenu", "");
        forwardTo(getRequestContext());
    }

    /**
     * Shows the page again with what was posted.
     */
    public void handleSubmitRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        forwardTo(getRequestContext());
    }

    /**
     * The advanced sort panel of the example's table (ExampleTableModel):
     * Sort shows the chosen sort on the page, Cancel clears the choice.
     */
    public static class SortPanel extends AdvancedSort {

        /**
         * Each row pairs a name menu with its order menu, in the order primary, secondary,
         * advanced, which is also the order of the sort text.
         */
        private static final String[][] MENUS = {
            {CHILD_PRIMARY_SORT_NAME_MENU, CHILD_PRIMARY_SORT_ORDER_MENU},
            {CHILD_SECONDARY_SORT_NAME_MENU, CHILD_SECONDARY_SORT_ORDER_MENU},
            {CHILD_ADVANCED_SORT_NAME_MENU, CHILD_ADVANCED_SORT_ORDER_MENU}};

        public SortPanel(ContainerView parent, String name) {
            super(parent, new ExampleTableModel(), name);
        }

        /**
         * Shows the chosen sort names and orders.
         */
        public void handleSubmitButtonRequest(RequestInvocationEvent event)
                throws ServletException, IOException {
            String sort = "";
            for (int i = 0; i < MENUS.length; i++) {
                Object column = getDisplayFieldValue(MENUS[i][0]);
                // A null or empty name skips the row without breaking the chain. With primary name
                // "name" and advanced name "size" set and secondary empty, the text reads "Sorted
                // by name <order>, then size <order>".
                if (column != null && column.toString().length() > 0) {
                    sort += ((sort.length() == 0) ? "Sorted by " : ", then ")
                        + column + " " + getDisplayFieldValue(MENUS[i][1]);
                }
            }
            // The cast assumes the panel sits in ExampleViewBean; under any other page it throws
            // ClassCastException.
            ExampleViewBean page = (ExampleViewBean) getParentViewBean();
            page.setDisplayFieldValue(CHILD_SORT_RESULT,
                (sort.length() == 0) ? "No sort chosen" : sort);
            page.forwardTo(getRequestContext());
        }

        /**
         * Clears the chosen sort names.
         */
        public void handleCancelButtonRequest(RequestInvocationEvent event)
                throws ServletException, IOException {
            // Only the name menus are cleared and the order menus keep their values. A later
            // submit skips rows with empty names and shows "No sort chosen".
            for (int i = 0; i < MENUS.length; i++) {
                setDisplayFieldValue(MENUS[i][0], "");
            }
            getParentViewBean().forwardTo(getRequestContext());
        }
    }
}
