package com.sun.web.ui.servlet.help2;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.web.ui.common.CCSystem;
import com.sun.web.ui.servlet.common.TagsViewBeanBase;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCTextField;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * The navigator of the help window: a search field, the Search button and
 * the pages found, which open in the window's frame "contentFrame".
 */
public class NavigatorViewBean extends TagsViewBeanBase {

    // Page Name
    public static final String PAGE_NAME = "Navigator";

    // Default URL of the page.
    public static final String DEFAULT_DISPLAY_URL =
        CCSystem.getURLPrefix() + "/jsp" + "/" + "help2/Navigator.jsp";

    // Child names
    public static final String CHILD_SEARCH_FIELD = "SearchField";
    public static final String CHILD_SEARCH_BUTTON = "Search";
    public static final String CHILD_SEARCH_RESULTS = "SearchResultsTiledView";

    /**
     * Made on first use from the servlet context of the request at that time, then kept for the
     * life of this view bean.
     */
    private Help2Utils utils = null;

    public NavigatorViewBean() {
        super(PAGE_NAME);
        setDefaultDisplayURL(DEFAULT_DISPLAY_URL);
        // The children are registered here so that createChild can be asked for any of the three
        // names.
        registerChildren();
    }

    protected void registerChildren() {
        registerChild(CHILD_SEARCH_FIELD, CCTextField.class);
        registerChild(CHILD_SEARCH_BUTTON, CCButton.class);
        registerChild(CHILD_SEARCH_RESULTS, SearchResultsTiledView.class);
    }

    protected View createChild(String name) {
        if (name.equals(CHILD_SEARCH_FIELD)) {
            return new CCTextField(this, name, null);
        } else if (name.equals(CHILD_SEARCH_BUTTON)) {
            return new CCButton(this, name, "help2.search");
        } else if (name.equals(CHILD_SEARCH_RESULTS)) {
            return new SearchResultsTiledView(this, name);
        } else {
            // Only the three registered names can be created; any other name, including a misspelt
            // one, fails here.
            throw new IllegalArgumentException("Invalid child name [" + name + "]");
        }
    }

    /**
     * Returns the search of the application's help.
     */
    public Help2Utils getUtils() {
        if (utils == null) {
            utils = new Help2Utils(getRequestContext().getServletContext());
        }
        return utils;
    }

    /**
     * Shows the page again with the pages found for the search field.
     */
    public void handleSearchRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        // Shows this page again for the same request; this handler does nothing else.
        forwardTo(getRequestContext());
    }
}
