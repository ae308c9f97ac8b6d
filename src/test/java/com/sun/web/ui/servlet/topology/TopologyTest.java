/*
 * Exercises the topology view end to end and the default renderer directly. The first test drives
 * the example page in a new session. It reads the image size from the page's img tag with IMG,
 * fetches the PNG from the image servlet and checks that the two agree. It then posts a turner
 * action and checks that the opened group's members appear. The other two tests build
 * CCDefaultTopologyRenderer on the example model, or on an anonymous subclass from render that
 * supplies its own tiers and no edges, and look up nodes and edges by id through find.
 */
package com.sun.web.ui.servlet.topology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.web.ui.WebApp;
import com.sun.web.ui.common.CCI18N;
import com.sun.web.ui.example.ExampleTopologyModel;
import com.sun.web.ui.model.CCTopologyModelInterface.Edge;
import com.sun.web.ui.model.CCTopologyModelInterface.Node;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.junit.Test;

public class TopologyTest {

    /**
     * Message source on the library bundle, shared by all tests; render passes it in both message
     * positions, while the second test passes it only in the first and null in the second.
     */
    private static final CCI18N MESSAGES = new CCI18N(null, null,
        CCI18N.BUNDLE_NAME, CCI18N.BUNDLE_ID, null);
    /**
     * Captures the width and height written on the topology img tag; the question mark is escaped
     * so the model name after it matches literally, and the same pattern is reused before and
     * after the group opens.
     */
    private static final Pattern IMG = Pattern.compile("<img src=\"../example/"
        + "../ccTopologyImage\\?Example.Topology\" width=\"(\\d+)\" height=\"(\\d+)\"");

    @Test
    public void thePageShowsTheImageAndMapOfTheSessionsModelAndATurnerOpensAGroup()
            throws Exception {
        WebApp.newSession();
        // In this fresh session the image servlet answers 404 until the page has been rendered, so
        // the page request must come before any image fetch.
        assertEquals(404, WebApp.get("/ccTopologyImage?Example.Topology").status);

        String page = WebApp.get("/example/Example").body;
        Matcher img = IMG.matcher(page);
        assertTrue(img.find());
        assertTrue(page.contains("<map name=\"Example.Topology\">\n<area shape=\"rect\""));
        assertTrue(page.contains("title=\"Disk space low\" alt=\"Disk space low\" href=\"#\""
            + " tabindex=\"1\" onclick=\"return ccTopologySubmit('Example',"
            + "'Example.Topology.Action','1:hostB')\""));
        // The group starts collapsed, so no area targets a member disk yet.
        assertFalse(page.contains("1:disk1"));
        WebApp.Answer image = WebApp.get("/ccTopologyImage?Example.Topology");
        assertEquals("image/png", image.contentType);
        BufferedImage png = ImageIO.read(new ByteArrayInputStream(image.bytes));
        // Comparing one WxH string reports both dimensions in a single failure message.
        assertEquals(img.group(1) + "x" + img.group(2), png.getWidth() + "x" + png.getHeight());

        // The action is posted as a number, an encoded colon (%3A) and a node id, the same shape
        // as the '1:hostB' argument written into the map.
        String opened = WebApp.request("/example/Example",
            "Example.Topology.Action=-2147483644%3Astorage").body;
        assertTrue(opened.contains("'Example.Topology.Action','1:disk1'"));
        assertTrue(opened.contains("Action -2147483644 on storage"));
        img = IMG.matcher(opened);
        assertTrue(img.find());
        // The image is fetched again because opening the group changes the layout, and the new PNG
        // must match the new img tag.
        png = ImageIO.read(new ByteArrayInputStream(
            WebApp.get("/ccTopologyImage?Example.Topology").bytes));
        assertEquals(img.group(1) + "x" + img.group(2), png.getWidth() + "x" + png.getHeight());
    }

    @Test
    public void groupEdgesMergeAndTooltipsHoldWithoutPageMessages() {
        CCDefaultTopologyRenderer renderer = new CCDefaultTopologyRenderer(
            new ExampleTopologyModel(), MESSAGES, null, null);
        Edge[] edges = renderer.getDisplayedEdges();
        // e3 and e4 run to the two disks of the collapsed group.
        assertEquals(4, edges.length);
        // The merged edge is found under the id switch^cc^storage, and its tooltip counts the two
        // edges it stands for.
        Edge merged = (Edge) find(edges, "switch^cc^storage");
        assertEquals("Connections to the group: 2", merged.getTooltip());
        assertEquals("Host A to switch", ((Edge) find(edges, "e1")).getTooltip());

        Node group = (Node) find(renderer.getDisplayedNodes(), "storage");
        // With null in the second message position, the group's badge tooltip still comes from the
        // bundle, and its node tooltip lists Disk 1 and Disk 2 separated by a comma.
        assertEquals("Rolled up from the group members", group.getBadgeTooltip());
        assertEquals("Disk 1, Disk 2", group.getTooltip());

        // A clip at (2,2) shifts areas by its origin: an edge whose unclipped bounds start at x =
        // 10 starts at x = 8 when clipped; the second check asks that repeated calls return equal
        // bounds.
        Rectangle clip = new Rectangle(2, 2, 300, 300);
        assertEquals(renderer.getEdgeArea(merged, null).getBounds().x - 2,
            renderer.getEdgeArea(merged, clip).getBounds().x);
        assertEquals(renderer.getEdgeArea(merged, clip).getBounds(),
            renderer.getEdgeArea(merged, clip).getBounds());
    }

    @Test
    public void theLayoutFollowsTheTierCount() {
        ExampleTopologyModel model = new ExampleTopologyModel();
        // hosts is tier 0 and row is tier 1 of the example model; the cases below reuse these same
        // Node objects in new tier arrays.
        Node[] hosts = model.getTierNodes(0);
        Node[] row = model.getTierNodes(1);

        // One tier without groups runs diagonally.
        CCDefaultTopologyRenderer renderer = render(new Node[][] {hosts});
        Rectangle a = renderer.getIconArea(hosts[0], null);
        Rectangle b = renderer.getIconArea(hosts[1], null);
        assertTrue(b.x > a.x && b.y > a.y);

        // One tier with a group is a column.
        renderer = render(new Node[][] {row});
        a = renderer.getIconArea(row[0], null);
        b = renderer.getIconArea(row[1], null);
        assertTrue(b.x == a.x && b.y > a.y);
        // In this column layout row[1] has a turner area; only that it is non-null is checked.
        assertTrue(renderer.getTurnerArea(row[1], null) != null);

        // Of two tiers the first is the row, the second the column below.
        renderer = render(new Node[][] {hosts, row});
        a = renderer.getIconArea(hosts[0], null);
        b = renderer.getIconArea(hosts[1], null);
        assertTrue(b.x > a.x && b.y == a.y);
        // The second tier's first node sits below the first tier's row.
        assertTrue(renderer.getIconArea(row[0], null).y > a.y);
    }

    /**
     * Builds a renderer over the example model with getTierCount and getTierNodes overridden to
     * serve the given arrays and getEdges returning none, so only node placement differs between
     * calls; tiers is final so the anonymous class can read it.
     */
    private static CCDefaultTopologyRenderer render(final Node[][] tiers) {
        return new CCDefaultTopologyRenderer(new ExampleTopologyModel() {
            public int getTierCount() {
                return tiers.length;
            }

            public Node[] getTierNodes(int tier) {
                return tiers[tier];
            }

            public Edge[] getEdges() {
                return new Edge[0];
            }
        }, MESSAGES, MESSAGES, null);
    }

    /**
     * Linear search by id; any element that is not a Node is cast to Edge, and an absent id fails
     * with an AssertionError that names it.
     */
    private static Object find(Object[] elements, String id) {
        for (int i = 0; i < elements.length; i++) {
            String elementId = (elements[i] instanceof Node)
                ? ((Node) elements[i]).getId() : ((Edge) elements[i]).getId();
            if (elementId.equals(id)) {
                return elements[i];
            }
        }
        throw new AssertionError("No " + id);
    }
}
