/*
 * Checks the tabs tag on the example page in a fresh session: the default selection, following a
 * tab link taken from the page and selection by a posted TabHref. assertSelected looks for the
 * current-tab titles of both levels and for the second-level row.
 */
package com.sun.web.ui.taglib.tabs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.web.ui.WebApp;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class CCTabsTagTest {

    @Test
    public void theFirstTabAndItsFirstChildAreSelectedAndAClickSelectsAnother()
            throws Exception {
        WebApp.newSession();
        String page = WebApp.get("/example/Example").body;
        assertSelected(page, "Servers", "General");
        assertTrue(page.contains("alt=\"Skip the tabs: Servers: General\""));
        assertTrue(page.contains("Tabs of an empty model: []"));

        // The captured group starts at /example, so the relative .. prefix is dropped, and &amp;
        // is turned back into & before the link is requested.
        Matcher users = Pattern.compile("<a href=\"\\.\\.(/example/Example\\?"
            + "Example\\.Tabs\\.TabHref=2&amp;[^\"]*)\" class=\"Tab1Lnk TabPad\""
            + " onmouseover=\"window.status='Show the users'; return true\"")
            .matcher(page);
        assertTrue(users.find());
        page = WebApp.get(users.group(1).replace("&amp;", "&")).body;
        assertSelected(page, "Users", "Accounts");
        // After the switch the Servers tab gets a link, and the selected Users tab no longer does.
        assertTrue(page.contains("TabHref=1&amp;"));
        assertFalse(page.contains("TabHref=2&amp;"));
    }

    @Test
    public void aChildKeepsItsParentSelectedAndAnUnknownTabChangesNothing()
            throws Exception {
        WebApp.newSession();
        assertSelected(WebApp.get("/example/Example?Example.Tabs.TabHref=22").body,
            "Users", "Groups");
        // An unknown TabHref leaves the previous selection, Users and Groups, in place.
        assertSelected(WebApp.get("/example/Example?Example.Tabs.TabHref=99").body,
            "Users", "Groups");
    }

    private static void assertSelected(String page, String tab, String child) {
        assertTrue(page.contains("title=\"Current tab: " + tab + "\">" + tab + "</div>"));
        assertTrue(page.contains("title=\"Current tab: " + child + "\">" + child
            + "</div>"));
        assertTrue(page.contains("class=\"Tab2Div\""));
    }
}
