/*
 * Checks how the module servlets dispatch requests. An unknown page gives 404. Children are made
 * on demand and cached, and unknown child names are rejected. A posted name selects a command only
 * when it names a child that has a handler. Page session state survives only when the client posts
 * it back as jato.pageSession.
 */
package com.sun.web.ui.pipeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.web.ui.WebApp;
import com.sun.web.ui.servlet.version.ButtonFrameViewBean;

import java.net.URLEncoder;

import org.junit.Test;

public class PipelineTest {

    @Test
    public void aPageWithNoViewBeanIsNotFound() throws Exception {
        assertEquals(404, WebApp.get("/ccversion/Nope").status);
        // With an empty page name there is no view bean either.
        assertEquals(404, WebApp.get("/ccversion/").status);
    }

    @Test
    public void childrenAreMadeOnDemandAndUnknownNamesRejected() throws Exception {
        // Built directly, without the server, to test child creation by itself.
        ButtonFrameViewBean page = new ButtonFrameViewBean();
        // Made by createChild although it is not registered, then kept.
        assertTrue(page.getChild("com_sun_web_ui_vtxt")
            == page.getChild("com_sun_web_ui_vtxt"));
        try {
            page.getChild("Nope");
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Invalid child name [Nope]", e.getMessage());
        }
        // A posted name that is no child is not a command: the page shows.
        assertEquals(200, WebApp.request("/ccversion/ButtonFrame",
            "ButtonFrame.Nope=1").status);
        // A command child with no handler is an error.
        assertEquals(500, WebApp.request("/ccversion/ButtonFrame",
            "ButtonFrame.Close=Close").status);
    }

    @Test
    public void theHandlerRunsOnTheCommandChildsParentAndThePageSessionSurvives()
            throws Exception {
        // Note and Go are posted under their full names; Go is the command, and Note is read by
        // the handler.
        WebApp.Answer first = WebApp.request("/box/Box",
            "Box.Panel.Note=hello&Box.Panel.Go=Go");
        assertEquals(200, first.status);
        assertTrue(first.body.startsWith("hello 1 "));

        // The rest of the body is the encoded page session, which holds count=1. When it is posted
        // back the count becomes 2, and because Note is not posted this time the handler prints
        // "null".
        String pageSession = first.body.substring("hello 1 ".length());
        WebApp.Answer second = WebApp.request("/box/Box",
            "Box.Panel.Go=Go&jato.pageSession="
            + URLEncoder.encode(pageSession, "UTF-8"));
        assertTrue(second.body.startsWith("null 2 "));
    }
}
