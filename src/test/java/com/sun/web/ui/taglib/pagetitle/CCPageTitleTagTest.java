/*
 * Checks the page title tag through rendered pages. The example page supplies a title with buttons
 * and page action and view menus. The box Title page renders a bare title and can read its buttons
 * from an XML descriptor named by the xml parameter. A descriptor with the wrong content, or one
 * that does not exist, makes the page answer 500.
 */
package com.sun.web.ui.taglib.pagetitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.web.ui.WebApp;

import org.junit.Test;

public class CCPageTitleTagTest {

    private static final String TITLE = "<h1 class=\"TtlTxt\">";

    @Test
    public void theExampleShowsItsPageTitleAndItsButtonsAndMenusRunTheirHandlers()
            throws Exception {
        String page = WebApp.get("/example/Example").body;
        assertTrue(page.contains(TITLE + "Example Settings</h1>"));
        assertTrue(page.contains("<div class=\"HlpPgeTxt\">The page title of a page"));
        // Counts the Reset button by splitting on it as a regex, which is why the parentheses and
        // question mark are escaped; two matches give three pieces, so the button must appear
        // exactly twice.
        assertEquals(2, page.split("name=\"Example.ResetButton\" value=\"Reset\""
            + " onclick=\"return confirm\\('Reset the page\\?'\\)\"").length - 1);
        assertTrue(page.contains("<div class=\"TtlActDiv\"><select name=\"Example.ActionMenu\""));
        assertTrue(page.contains("<label for=\"Example.ViewMenu\" class=\"LblLev2Txt\">"
            + "Show:</label>&nbsp;<select name=\"Example.ViewMenu\" id=\"Example.ViewMenu\""));
        // The page content must come before the bottom button row.
        assertTrue(page.indexOf("id=\"pageContent\"") < page.indexOf("TtlBtnBtmDiv"));

        // Saving replaces the title text with an information alert image.
        String saved = WebApp.request("/example/Example", "Example.SaveButton=Save").body;
        assertTrue(saved.contains(TITLE + "<img src=\"/com_sun_web_ui/images/alerts/"
            + "info_large.gif\" alt=\"Information\""));
        // The alert belonged to that request alone.
        assertTrue(WebApp.get("/example/Example").body.contains(TITLE + "Example Settings</h1>"));

        // PageMenuHref submits both menus at once; the page echoes both values and keeps running
        // selected.
        String chosen = WebApp.request("/example/Example", "Example.ActionMenu=stop"
            + "&Example.ViewMenu=running&Example.PageMenuHref=").body;
        assertTrue(chosen.contains("Action chosen: [stop], view shown: [running]"));
        assertTrue(chosen.contains("<option value=\"running\" selected=\"selected\">"));
    }

    @Test
    public void withoutADescriptorOrItsPagetitleElementTheTitleStaysAndTheRestFollowsIt()
            throws Exception {
        String alone = WebApp.get("/box/Title").body;
        assertTrue(alone.contains(TITLE + "Plain</h1>"));
        assertTrue(alone.contains("[content]"));
        // Without a descriptor, neither a button row nor a title line is written.
        assertFalse(alone.contains("TtlBtnDiv") || alone.contains("TtlLin"));

        String buttons = WebApp.get("/box/Title?xml=/jsp/box/notitle.xml").body;
        assertTrue(buttons.contains(TITLE + "Plain</h1>"));
        assertTrue(buttons.contains("<div class=\"TtlBtnDiv\"><input type=\"submit\""
            + " class=\"Btn1\" name=\"Title.Go\" value=\"Go\" onclick=\"return false\" />"));
    }

    @Test
    public void aWrongTagClassOrAMissingDescriptorIsAnError() throws Exception {
        WebApp.Answer wrong = WebApp.get("/box/Title?xml=/jsp/box/wrongtitle.xml");
        assertEquals(500, wrong.status);
        assertTrue(wrong.body.contains("The content of element"));
        WebApp.Answer missing = WebApp.get("/box/Title?xml=/nope.xml");
        assertEquals(500, missing.status);
        assertTrue(missing.body.contains("No page title descriptor [/nope.xml]"));
    }
}
