/*
 * Posts searches to the help navigator and checks the result list in the returned HTML. Each hit
 * is one link whose onclick loads the help page into the contentFrame frame. A page is found only
 * when it holds every word, in any case, and a search with no hit shows the no-results text and no
 * link.
 */
package com.sun.web.ui.servlet.help2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.web.ui.WebApp;

import java.net.URLEncoder;

import org.junit.Test;

public class HelpSearchTest {

    /**
     * The query is posted in SearchField, with Search as the command; any status other than 200
     * fails the test.
     */
    private static String search(String query) throws Exception {
        WebApp.Answer answer = WebApp.request("/help2/Navigator",
            "Navigator.SearchField=" + URLEncoder.encode(query, "UTF-8")
            + "&Navigator.Search=Search");
        assertEquals(200, answer.status);
        return answer.body;
    }

    private static int links(String page) {
        // With limit -1, split keeps trailing empty pieces, so n occurrences give n+1 pieces; e.g.
        // "x<a y<a " splits into 3 pieces, which counts 2 links.
        return page.split("<a ", -1).length - 1;
    }

    @Test
    public void searchListsALinkIntoContentFrameForEachPageWithTheWord()
            throws Exception {
        // "server" matches two pages: Getting Started and Managing Servers.
        String page = search("server");
        assertEquals(2, links(page));
        assertTrue(page.contains("title=\"Getting Started\" onclick=\"javascript: "
            + "window.parent.frames['contentFrame'].location = "
            + "'/help/gettingStarted.html'; return false;\">Getting Started</a>"));
        assertTrue(page.contains("title=\"Managing Servers\""));
        assertTrue(page.contains("'/help/servers.html'"));
        assertFalse(page.contains("No results found."));
        // The link target is itself served and holds that page's text.
        assertTrue(WebApp.get("/help/servers.html").body.contains("Stop a server"));
    }

    @Test
    public void wordsMatchInAnyCaseAndAPageMustHoldThemAll() throws Exception {
        // Upper-case MASTHEAD still matches, and only one page holds both words.
        String page = search("MASTHEAD alarm");
        assertEquals(1, links(page));
        assertTrue(page.contains(">Alarms</a>"));
    }

    @Test
    public void noHitAndNoWordShowTheNoResultsTextWithoutALink() throws Exception {
        // "printer" matches no page, and a blank query holds no word; both must give no link.
        String[] queries = {"printer", " "};
        for (int i = 0; i < queries.length; i++) {
            String page = search(queries[i]);
            assertEquals(0, links(page));
            assertTrue(page.contains("<div>No results found.</div>"));
        }
    }
}
