package com.sun.web.ui.servlet.topology;

import com.iplanet.jato.util.HtmlUtil;
import com.iplanet.jato.util.NonSyncStringBuffer;
import com.sun.web.ui.common.CCI18N;
import com.sun.web.ui.model.CCDefaultActionSet;
import com.sun.web.ui.model.CCTopologyModelInterface;
import com.sun.web.ui.model.CCTopologyModelInterface.Edge;
import com.sun.web.ui.model.CCTopologyModelInterface.GroupNode;
import com.sun.web.ui.model.CCTopologyModelInterface.Node;
import com.sun.web.ui.taglib.common.CCTagBase;
import com.sun.web.ui.view.topology.CCTopology;

import java.awt.Dimension;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.net.URLDecoder;

import javax.imageio.ImageIO;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

/**
 * Serves the image of a topology at /ccTopologyImage?&lt;view&gt;, the
 * qualified name of a CCTopology view whose tag stored its model in the
 * session, and writes the tag's image and image map.
 */
public class CCTopologyServlet extends HttpServlet {

    /**
     * The session attribute of a view's model is this prefix and the
     * qualified name of the view (see CCTopologyTag).
     */
    private static final String MODEL_PREFIX = "CCTopology.";

    /**
     * The session attribute of the messages a view's image is drawn with is
     * this prefix and the qualified name of the view.
     */
    private static final String I18N_PREFIX =
        CCTopologyServlet.class.getName() + ".i18n.";

    /**
     * Writes the PNG image of the model of the view named by the query, or
     * answers 404 when the session holds no such model.
     */
    protected void doGet(HttpServletRequest request,
            HttpServletResponse response) throws ServletException, IOException {
        // The whole query is the view name, URL-decoded as UTF-8. A request with no query has no
        // name and is answered 404 below.
        String name = (request.getQueryString() == null) ? null
            : URLDecoder.decode(request.getQueryString(), "UTF-8");
        // false, so an image request without a session does not start one; it is answered 404.
        HttpSession session = request.getSession(false);
        // The model is held softly. Once memory pressure clears it, get() returns null and the
        // request is answered 404, as if it had never been stored.
        SoftReference reference = (name == null || session == null) ? null
            : (SoftReference) session.getAttribute(MODEL_PREFIX + name);
        CCTopologyModelInterface model = (reference == null) ? null
            : (CCTopologyModelInterface) reference.get();
        if (model == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND,
                "No topology model in the session for [" + name + "]");
            return;
        }
        // This can be null when getTopologyImageTags has not run for this view in this session.
        CCI18N i18n = (CCI18N) session.getAttribute(I18N_PREFIX + name);
        response.setContentType("image/png");
        // Each request draws the current session model, so the browser must not reuse an earlier
        // image.
        response.setHeader("Cache-Control", "no-store");
        ImageIO.write(createRenderer(request, response, model, i18n)
            .getImage(null), "png", response.getOutputStream());
    }

    /**
     * Returns the image and image map of a topology. A click on an element
     * with an action, or on a turner, posts "action:elementId" as the
     * view's CCTopology.CHILD_ACTION through the form.
     *
     * @param pc the page context
     * @param targetURI the image URL, whose query names the view
     * @param formName the name of the enclosing form
     * @param i18n the messages of the labels and tooltips
     * @param model the topology model
     * @param nav4 whether the browser is Netscape 4
     * @param ie whether the browser is Internet Explorer
     * @param tabIndex the tab index of the clickable areas, or null
     */
    public static String getTopologyImageTags(PageContext pc, String targetURI,
            String formName, CCI18N i18n, CCTopologyModelInterface model,
            boolean nav4, boolean ie, String tabIndex) {
        // Everything after the first '?'. For example, "/app/ccTopologyImage?f.topo" gives
        // "f.topo". Without a '?', indexOf gives -1 and the whole URI is used.
        String name = targetURI.substring(targetURI.indexOf('?') + 1);
        // Stored so that the image request, which arrives later, draws with the same messages as
        // this map.
        pc.getSession().setAttribute(I18N_PREFIX + name, i18n);
        CCTopologyRenderer renderer = createRenderer(
            (HttpServletRequest) pc.getRequest(),
            (HttpServletResponse) pc.getResponse(), model, i18n);
        Dimension size = renderer.getImageSize();
        // The call is left open; appendArea closes it with the quoted "action:id" argument and
        // ")".
        String submit = "return ccTopologySubmit(" + jsString(formName) + ","
            + jsString(name + "." + CCTopology.CHILD_ACTION) + ",";
        NonSyncStringBuffer buffer = new NonSyncStringBuffer(4096);
        buffer.append("<img src=\"").append(HtmlUtil.escape(targetURI))
            .append("\" width=\"").append(size.width)
            .append("\" height=\"").append(size.height)
            .append("\" border=\"0\" alt=\"\" usemap=\"#")
            .append(HtmlUtil.escape(name)).append("\" />\n<map name=\"")
            .append(HtmlUtil.escape(name)).append("\">\n");

        // Badges come before the icons and edges they overlap.
        Node[] nodes = renderer.getDisplayedNodes();
        for (int n = 0; n < nodes.length; n++) {
            Node node = nodes[n];
            // In an image map the first matching area wins. So for each node the turner comes
            // first, then the badge, icon and label.
            appendArea(buffer, submit, tabIndex,
                renderer.getTurnerArea(node, null), node.getLabel(),
                CCTopology.TURNER_ACTION, node.getId());
            // An expanded group draws no icon and no badge.
            if (!(node instanceof GroupNode && ((GroupNode) node).isExpanded())) {
                appendArea(buffer, submit, tabIndex,
                    renderer.getBadgeArea(node, null), node.getBadgeTooltip(),
                    node.getBadgeAction(), node.getId());
                appendArea(buffer, submit, tabIndex,
                    renderer.getIconArea(node, null), node.getTooltip(),
                    node.getAction(), node.getId());
            }
            // The label gets an area even for an expanded group.
            appendArea(buffer, submit, tabIndex,
                renderer.getLabelArea(node, null), node.getTooltip(),
                node.getAction(), node.getId());
        }
        Edge[] edges = renderer.getDisplayedEdges();
        for (int e = 0; e < edges.length; e++) {
            Edge edge = edges[e];
            appendArea(buffer, submit, tabIndex,
                renderer.getBadgeArea(edge, null), edge.getBadgeTooltip(),
                edge.getBadgeAction(), edge.getId());
            // Like the image, an edge action of Integer.MIN_VALUE is
            // clickable only with the default action set.
            int action = (edge.getAction() != Integer.MIN_VALUE
                || model.getActionSet() instanceof CCDefaultActionSet)
                ? edge.getAction() : 0;
            appendArea(buffer, submit, tabIndex,
                renderer.getEdgeArea(edge, null), edge.getTooltip(), action,
                edge.getId());
        }
        // The name given here is the same one used for the map and the image request.
        return buffer.append("</map>\n<script type=\"text/javascript\">"
            + "ccScrollFromCookie(").append(jsString(name))
            .append(");</script>\n").toString();
    }

    /**
     * Makes the renderer of a model, with the components' messages and the
     * given ones.
     */
    private static CCTopologyRenderer createRenderer(
            HttpServletRequest request, HttpServletResponse response,
            CCTopologyModelInterface model, CCI18N i18n) {
        // The components' own bundle is passed alongside the given messages.
        return new CCDefaultTopologyRenderer(model, new CCI18N(request,
            response, CCI18N.BUNDLE_NAME, CCI18N.BUNDLE_ID, null), i18n, null);
    }

    /**
     * Appends an area for a Rectangle or Polygon; nothing for null or for
     * an area with neither tooltip nor action. An area with an action posts
     * it, any other shows only its tooltip.
     */
    private static void appendArea(NonSyncStringBuffer buffer, String submit,
            String tabIndex, Object area, String tooltip, int action,
            String id) {
        // An area with neither a click nor a tooltip would do nothing, so none is written.
        if (area == null || (action == 0 && tooltip == null)) {
            return;
        }
        // Anything that is not a Rectangle is cast to Polygon; any other type throws
        // ClassCastException.
        String shape = (area instanceof Rectangle) ? "rect" : "poly";
        String coords = "";
        if (area instanceof Rectangle) {
            Rectangle r = (Rectangle) area;
            // The coordinates are left, top, right, bottom. For example, x=10, y=5, width 20,
            // height 8 gives "10,5,30,13".
            coords = r.x + "," + r.y + "," + (r.x + r.width) + ","
                + (r.y + r.height);
        } else {
            Polygon p = (Polygon) area;
            // The points are listed as x1,y1,x2,y2,... in polygon order.
            for (int i = 0; i < p.npoints; i++) {
                coords += ((i == 0) ? "" : ",") + p.xpoints[i] + ","
                    + p.ypoints[i];
            }
        }
        String text = HtmlUtil.escape((tooltip == null) ? "" : tooltip);
        buffer.append("<area shape=\"").append(shape).append("\" coords=\"")
            .append(coords).append("\" title=\"").append(text)
            .append("\" alt=\"").append(text).append("\"");
        if (action == 0) {
            buffer.append(" nohref=\"nohref\" />\n");
            return;
        }
        buffer.append(" href=\"#\"");
        if (tabIndex != null) {
            buffer.append(" tabindex=\"").append(HtmlUtil.escape(tabIndex))
                .append("\"");
        }
        // The script is JavaScript-escaped first, then HTML-escaped as a whole for the attribute.
        // For example, action 3 on "n1" gives ...,'3:n1').
        buffer.append(" onclick=\"").append(HtmlUtil.escape(submit
            + jsString(action + ":" + id) + ")")).append("\" />\n");
    }

    /**
     * Returns a value as a quoted JavaScript string.
     */
    private static String jsString(String value) {
        // String.valueOf turns null into 'null' rather than failing.
        return "'" + CCTagBase.escapeJsQuotes(String.valueOf(value)) + "'";
    }
}
