package com.sun.web.ui.view.masthead;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.command.CommandDescriptor;
import com.iplanet.jato.view.CommandFieldDescriptor;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.ImageField;
import com.iplanet.jato.view.html.StaticTextField;
import com.sun.web.ui.common.CCDebug;
import com.sun.web.ui.common.CCMastheadDescriptor;
import com.sun.web.ui.common.CCSystem;
import com.sun.web.ui.model.CCMastheadModelInterface;
import com.sun.web.ui.view.html.CCHref;
import com.sun.web.ui.view.html.CCImageField;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

/**
 * CCPrimaryMasthead displays the top-level area of the page. It uses JATO's
 * RequestHandlingViewBase to create it's respective child components.
 *
 * See the JATO documentation for the RequestHandlingViewBase component
 * for more information on the RequestHandlingViewBase component.
 */
public class CCPrimaryMasthead extends RequestHandlingViewBase {

    ///////////////////////////////////////////////////////////////////////////
    // Child display fields constants
    ///////////////////////////////////////////////////////////////////////////
    public static final String CHILD_SUNLOGOIMAGE = "SunLogo";
    /**
     * Child names; createChild must handle each registered name, or it throws
     * IllegalArgumentException.
     */
    public static final String CHILD_BRANDLOGOIMAGE = "BrandLogo";
    public static final String CHILD_ENDORSERLOGOIMAGE = "EndorserLogo";
    public static final String CHILD_PRODNAMEIMAGE = "ProdName";
    public static final String CHILD_HELPLINK = "HelpLink";
    public static final String CHILD_USERROLETEXT = "UserRoleText";
    public static final String CHILD_SERVERNAMETEXT = "ServerNameText";
    public static final String CHILD_CONSOLE_HREF = "ConsoleHREF";
    public static final String CHILD_VERSION_HREF = "VersionHREF";
    public static final String CHILD_LOGOUT_LINK = "LogOutHREF";
    public static final String CHILD_STATUS_IMAGE = "StatusImage";

    private CCMastheadModelInterface model = null;
    private Boolean submitFormData = null;

    private String tasksRunningLabel = null;
    private String userInfoHref = null;

    private String notificationMsg = null;
    private String notificationImgSrc = null;
    private String notificationHREF = null;
    private String consoleOnClick = null;
    private String helpOnClick = null;
    private String logoutOnClick = null;
    private String versionOnClick = null;
    private String userName = null;
    private String roleName = null;
    private String serverName= null;
    /**
     * This field has package visibility, unlike the others. It is read by getLogoutCommand and
     * used to build the LogOutHREF command.
     */
    Class logoutCommand = null;

    public static final String CHILD_CLOSELINK = "CloseLink";
    public static final String CHILD_USERROLEIMAGE = "UserRoleImage";
    public static final String CHILD_SERVERIMAGE = "ServerImage";

    public static final String CHILD_TABS = "Tabs";

    private String pageletUrl1 = null;
    private String pageletUrl2 = null;


    /**
     * Constructor.
     */
    public CCPrimaryMasthead(ContainerView parent,
            CCMastheadModelInterface cdm, String name) {
        super(parent, name);
        this.model = cdm;
        // Children are registered during construction, so the model is assigned before this call.
        // Subclasses overriding registerChildren run before their own fields are initialized.
        registerChildren();
    }

    /**
     * Constructor.
     *
     * @param parent        Reference to parent container view.
     * @param cdm           The data model used by the component.
     * @param name          The name of the component.
     * @param pageletUrl1   The url of the top region pagelet.
     * @param pageletUrl2   The url of the bottom region pagelet.
     */
    public CCPrimaryMasthead(ContainerView parent,
            CCMastheadModelInterface cdm, String name,
            String pageletUrl1, String pageletUrl2) {
        // The pagelet URLs are set after the children are registered. Registration does not depend
        // on them.
        this(parent, cdm, name);
        setPageletUrl1(pageletUrl1);
        setPageletUrl2(pageletUrl2);
    }

    /**
     * Register all the child components.
     */
    protected void registerChildren() {
        registerChild(CHILD_BRANDLOGOIMAGE, ImageField.class);
        registerChild(CHILD_ENDORSERLOGOIMAGE, ImageField.class);
        registerChild(CHILD_SUNLOGOIMAGE, ImageField.class);
        registerChild(CHILD_PRODNAMEIMAGE, ImageField.class);
        registerChild(CHILD_HELPLINK, CCHref.class);
        registerChild(CHILD_USERROLETEXT, StaticTextField.class);
        registerChild(CHILD_SERVERNAMETEXT, StaticTextField.class);
        registerChild(CHILD_CONSOLE_HREF, CCHref.class);
        registerChild(CHILD_VERSION_HREF, CCHref.class);
        registerChild(CHILD_LOGOUT_LINK, CCHref.class);
        registerChild(CHILD_STATUS_IMAGE, CCImageField.class);
    }

    /**
     * Create the child component with the given name.
     */
    protected View createChild(String name) {

        View child = null;
        CCHref hrefChild = null;

        // Logo and product-name images use the plain ImageField. Only the status image uses
        // CCImageField.
        if (name.equals(CHILD_SUNLOGOIMAGE)
              || name.equals(CHILD_BRANDLOGOIMAGE)
              || name.equals(CHILD_ENDORSERLOGOIMAGE)
              || name.equals(CHILD_PRODNAMEIMAGE)) {
            child = new ImageField(this, name, null);
        } else if (name.equals(CHILD_HELPLINK)
            || name.equals(CHILD_VERSION_HREF)) {
            hrefChild = new CCHref(this, name, null);
            child = hrefChild;
        } else if (name.equals(CHILD_LOGOUT_LINK)) {
            try {
                Class command = getLogoutCommand();
                // A command set through setLogoutCommand takes precedence. The console's masthead
                // descriptor is consulted only when none was set and the application runs in the
                // console.
                if (command == null && CCSystem.isAppInConsole()) {
                    // No logout command set; use the one from the console's
                    // masthead descriptor.
                    CCMastheadDescriptor masthead =
                        CCSystem.getServerInterface().
                            getCCMastheadDescriptor(
                                getRequestContext().getRequest());
                    command = masthead.getLogoutCommand();
                }

                if (command == null) {
                    CCDebug.trace3("COMMAND IS null");
                } else {
                    CCDebug.trace3("command class is " + command.getName());
                }

                // A null command still reaches this point. The trace above only records it, and
                // whatever the descriptor constructors throw is caught below.
                CommandFieldDescriptor cfd = new CommandFieldDescriptor(
                    new CommandDescriptor(command, "DEFAULT", null));

                hrefChild = new CCHref(this, getDefaultModel(), name,
                    name, null, cfd);
            } catch (Exception e) {
                CCDebug.trace1("Masthead exception", e);
                // On any failure the logout link falls back to a plain CCHref with no command
                // descriptor, so the page still renders.
                hrefChild = new CCHref(this, name, null);
            }

            // target="_top" makes logout replace the whole frameset rather than only the frame
            // holding the masthead.
            hrefChild.setExtraHtml("target=\"_top\"");
            child = hrefChild;
        } else if (name.equals(CHILD_CONSOLE_HREF)) {
            hrefChild = new CCHref(this, name, null);
            hrefChild.setExtraHtml("target=\"_top\"");
            child = hrefChild;
        } else if (name.equals(CHILD_USERROLETEXT) ||
            name.equals(CHILD_SERVERNAMETEXT)) {
            child = new StaticTextField(this, name, null);
        } else if (name.equals(CHILD_STATUS_IMAGE)) {
            child = new CCImageField(this, name, null);
        } else {
            throw new IllegalArgumentException("Invalid child name [" +
                name + "]");
        }

        return child;
    }

    /**
     * Return a reference to the model for this component.
     */
    public CCMastheadModelInterface getCCMastheadModel() {
        return model;
    }

    /**
     * Resets the model for this field to the one specified.
     */
    public void setCCMastheadModel(CCMastheadModelInterface m) {
        model = m;
    }

    /**
     * Set the text for the tasks running area.
     */
    public void setTasksRunningLabel(String value) {
        tasksRunningLabel = value;
    }

    /**
     * Retrieve the text for the tasks running area.
     */
    public String getTasksRunningLabel() {
        return tasksRunningLabel;
    }

    /**
     * Retrieve the user info HREF.
     */
    public String getUserInfoHREF() {
        return userInfoHref;
    }

    /**
     * Set the user info HREF.
     */
    public void setUserInfoHREF(String value) {
        userInfoHref = value;
    }


    /**
     * Retrieve the notification message.
     */
    public String getNotificationMsg() {
        return notificationMsg;
    }

    /**
     * Set the notification message.
     */
    public void setNotificationMsg(String value) {
        notificationMsg = value;
    }


    /**
     * Retrieve the notification HREF.
     */
    public String getNotificationHREF() {
        return notificationHREF;
    }

    /**
     * Set the notification HREF.
     */
    public void setNotificationHREF(String value) {
        notificationHREF = value;
    }

    /**
     * Retrieve the notification image URL.
     */
    public String getNotificationImageSrc() {
        return notificationImgSrc;
    }

    /**
     * Set the notification image URL.
     */
    public void setNotificationImageSrc(String value) {
        notificationImgSrc = value;
    }

    /**
     * Retrieve the user name (for welcome information).
     */
    public String getUserName() {
        return userName;
    }

    /**
     * Set the user name (for welcome information).
     */
    public void setUserName(String value) {
         // Null values are ignored by the name setters and the logout-command setter, so a value,
         // once set, cannot be cleared through them.
         if (value != null) {
            userName = value;
        }
    }

    /**
     * Retrieve the user role (for welcome information).
     */
    public String getRoleName() {
        return roleName;
    }

    /**
     * Set the user role (for welcome information).
     */
    public void setRoleName(String value) {
         if (value != null) {
            roleName = value;
        }
    }

    /**
     * Retrieve the server name (for welcome information).
     */
    public String getServerName() {
        return serverName;
    }

    /**
     * Set the server name (for welcome information).
     */
    public void setServerName(String value) {
         if (value != null) {
            serverName = value;
        }
    }

    /**
     * Retrieve the logout command (for jato).
     */
    public Class getLogoutCommand() {
        return logoutCommand;
    }

    /**
     * Set the logout command (for jato).
     */
    public void setLogoutCommand(Class value) {
         if (value != null) {
            logoutCommand = value;
        }
    }

    /**
     * returns the top pagelet for the Masthead region.
     */
     public String getPageletUrl1() {
        return pageletUrl1;
     }

     /**
     * sets the top pagelet for the Masthead region.
     *
     */
     public void setPageletUrl1(String url) {
         this.pageletUrl1 = url;
     }

     /**
     * returns the bottom pagelet for the Masthead region.
     */
     public String getPageletUrl2() {
        return pageletUrl2;
     }

     /**
     * sets the bottom pagelet for the Masthead region.
     *
     */
     public void setPageletUrl2(String url) {
         this.pageletUrl2 = url;
     }

    /**
     * CloseLink request handler; does nothing.
     */
    public void handleCloseLinkRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
    }

    /**
     * HREF onClick Handler.
     */
    public void handleConsoleHREFRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        try {
            RequestContext rc = event.getRequestContext();
            HttpServletResponse response = rc.getResponse();

            // This is an absolute path on the same host, not relative to the web application
            // context. A failure to redirect is only traced, and the request then ends without a
            // response being written here.
            response.sendRedirect("/console");
        } catch (Exception ex) {
            CCDebug.trace1("could not redirect to the console");
        }
    }

    /**
     * HREF onClick Handler.
     */
    public void handleVersionHREFRequest(RequestInvocationEvent event)
            throws javax.servlet.ServletException, java.io.IOException {
        // The version and logout handlers both simply redisplay the parent view bean. The logout
        // work itself is done by the command descriptor attached in createChild.
        getParentViewBean().forwardTo(getRequestContext());
     }

    /**
     * HREF onClick Handler.
     */
    public void handleLogOutHREFRequest(RequestInvocationEvent event)
            throws javax.servlet.ServletException, java.io.IOException {
        getParentViewBean().forwardTo(getRequestContext());
    }

    /**
     * Return a Boolean value indicating whether the 'submitFormData' property
     * has been set.
     */
    public boolean isSubmitFormDataSet() {
        // The result is false only when setSubmitFormData was never called. An explicit false
        // still counts as set.
        return submitFormData != null;
    }

    /**
     * Retrieve whether form data is submitted.
     */
    public boolean getSubmitFormData() {
        // If the property was never set, this returns false, the same as an explicit false. Use
        // isSubmitFormDataSet to tell the two apart.
        return (submitFormData == null) ? false : submitFormData.booleanValue();
    }

    /**
     * Set whether form data is submitted.
     */
    public void setSubmitFormData(boolean value) {
        submitFormData = new Boolean(value);
    }

    /**
     * Retrieve the attribute that defines the behavior for the onclick Event
     * of the help URL.
     */
    public String getHelpOnClick() {
        return helpOnClick;
    }

    /**
     * Set the attribute that defines the behavior for the onclick Event of the
     * help URL.
     */
    public void setHelpOnClick(String value) {
        helpOnClick = value;
    }

    /**
     * Retrieve the attribute that defines the behavior for the onclick Event
     * of the console link.
     */
    public String getConsoleOnClick() {
        return consoleOnClick;
    }

    /**
     * Set the attribute that defines the behavior for the onclick Event
     * of the console link.
     */
    public void setConsoleOnClick(String value) {
        consoleOnClick = value;
    }

    /**
     * Retrieve the attribute that defines the behavior for the onclick Event
     * of the Product Version.
     */
    public String getVersionOnClick() {
        return versionOnClick;
    }

    /**
     * Set the attribute that defines the behavior for the onclick Event
     * of the Product Version.
     */
    public void setVersionOnClick(String value) {
        versionOnClick = value;
    }

    /**
     * Retrieve the attribute that defines the behavior for the onclick Event
     * of the Logout link.
     */
    public String getLogoutOnClick() {
        return logoutOnClick;
    }

    /**
     * Set the attribute that defines the behavior for the onclick Event
     * of the Logout link.
     */
    public void setLogoutOnClick(String value) {
        logoutOnClick = value;
    }
}
