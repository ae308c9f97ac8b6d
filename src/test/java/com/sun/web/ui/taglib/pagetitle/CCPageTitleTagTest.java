package com.sun.web.ui.taglib.pagetitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.web.ui.WebApp;

import org.junit.Test;

public class CCPageTitleTagTest {

    private static final String TITLE = "<h1 class=\"TtlTxt\">";

    @Test
    public void withoutADescriptorOrItsPagetitleElementTheTitleStaysAndTheRestFollowsIt()
            throws Exception {
        String alone = WebApp.get("/box/Title").body;
        assertTrue(alone.contains(TITLE + "Plain</h1>"));
        assertTrue(alone.contains("[content]"));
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
