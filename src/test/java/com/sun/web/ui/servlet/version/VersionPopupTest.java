/*
 * Fetches the version popup's frameset and each of its two frames, checking that the masthead
 * frame shows the product name and version and that the button frame posts back to itself with a
 * Close button that closes the top window instead of submitting.
 */
package com.sun.web.ui.servlet.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.web.ui.WebApp;
import com.sun.web.ui.common.CCSystem;

import org.junit.Test;

public class VersionPopupTest {

    @Test
    public void versionWindowShowsItsFramesVersionAndCloseButton()
            throws Exception {
        WebApp.Answer window = WebApp.get("/ccversion/Version");
        assertEquals(200, window.status);
        assertTrue(window.body.contains("<frame src=\"Masthead\""));
        assertTrue(window.body.contains("<frame src=\"ButtonFrame\""));
        assertTrue(window.body.contains("<noframes><body>This window uses frames"));

        String masthead = WebApp.get("/ccversion/Masthead").body;
        // The product name is read from CCSystem, so the check follows whatever name the library
        // reports.
        assertTrue(masthead.contains(CCSystem.getProductName()));
        assertTrue(masthead.contains("Version 3.1"));
        assertTrue(masthead.contains("09/25/09"));

        String buttons = WebApp.get("/ccversion/ButtonFrame").body;
        assertTrue(buttons.contains("action=\"../ccversion/ButtonFrame\""));
        assertTrue(buttons.contains("name=\"ButtonFrame.Close\" value=\"Close\""
            + " onclick=\"javascript: top.close(); return false;\""));
        assertTrue(buttons.contains(
            "<input type=\"hidden\" name=\"ButtonFrame.com_sun_web_ui_vtxt\""));
    }
}
