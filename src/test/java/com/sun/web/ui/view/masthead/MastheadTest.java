/*
 * Checks masthead rendering and its log-out and console links through the example and box pages.
 * sessionId snapshots the cookie store as a string, so a test can tell whether a request replaced
 * the session cookie. The second test sets the console system property for part of its run and
 * clears it in finally, so later tests run without it.
 */
package com.sun.web.ui.view.masthead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.sun.web.ui.WebApp;
import com.sun.web.ui.common.CCSystem;

import java.net.CookieHandler;
import java.net.CookieManager;

import org.junit.Test;

public class MastheadTest {

    private static String sessionId() {
        // The cast requires the default cookie handler to be a CookieManager.
        return ((CookieManager) CookieHandler.getDefault()).getCookieStore()
            .getCookies().toString();
    }

    @Test
    public void exampleMastheadShowsItsNamesAndLinksAndLogsOut() throws Exception {
        String page = WebApp.get("/example/Example").body;
        assertTrue(page.contains("User: jdoe"));
        assertTrue(page.contains("Role: Administrator"));
        assertTrue(page.contains("<img src=\"/images/productName.gif\""
            + " alt=\"Example Application\" height=\"40\" width=\"200\""));
        assertTrue(page.contains("src=\"/com_sun_web_ui/images/masthead/logo.gif\""));
        assertTrue(page.contains("window.open('../ccversion/Version'"));
        assertTrue(page.contains("href=\"../example/Example?Example.Masthead.LogOutHREF="));

        // Logging out answers 200 and shows the page again, but under a new session cookie.
        String before = sessionId();
        WebApp.Answer loggedOut = WebApp.request("/example/Example",
            "Example.Masthead.LogOutHREF=");
        assertEquals(200, loggedOut.status);
        assertTrue(loggedOut.body.contains("User: jdoe"));
        assertNotEquals(before, sessionId());

        // The console link redirects; the scheme and host are stripped, so only the path /console
        // is compared.
        assertEquals("/console", WebApp.request("/example/Example",
            "Example.Masthead.ConsoleHREF=").location.replaceAll("^http://[^/]*", ""));
    }

    @Test
    public void logoutCommandSetWinsOverTheConsolesAndNoneFallsBackToAPlainLink()
            throws Exception {
        // The box page is fetched first, so before records the cookies as they stand after a
        // visit.
        WebApp.get("/box/Box");
        String before = sessionId();
        // Outside the console a masthead without a command gets a plain link.
        assertTrue(WebApp.request("/box/Box", "Box.Plain.LogOutHREF=").body
            .contains("logged out by null"));
        assertEquals(before, sessionId());

        System.setProperty(CCSystem.CONSOLE_PROPERTY, "console.ConsoleServer");
        try {
            // With the console property set, the masthead with a command runs it and keeps the
            // session; the plain masthead no longer shows the box message, and the session cookie
            // changes.
            assertTrue(WebApp.request("/box/Box", "Box.Masthead.LogOutHREF=").body
                .contains("logged out by box"));
            assertEquals(before, sessionId());
            assertFalse(WebApp.request("/box/Box", "Box.Plain.LogOutHREF=").body
                .contains("logged out by box"));
            assertNotEquals(before, sessionId());
        } finally {
            System.clearProperty(CCSystem.CONSOLE_PROPERTY);
        }
    }
}
