/*
 * Lays out a topology model of one to three tiers into pixel positions, paints it into a
 * BufferedImage, and reports the clickable areas of nodes, labels, edges, badges and turners.
 * layoutImage builds a DisplayModel that wraps each model node and edge in a DisplayNode or
 * DisplayEdge, folds the members of collapsed groups into their group, and merges edges that cross
 * a collapsed group into one group edge. It then runs layoutDiagonally for a single tier without
 * groups, or layoutOrthogonally otherwise, which set bounds and edge endpoints and return the
 * image size. Each public query lays out on demand when no display model exists yet, looks up the
 * display element for the given model object, and converts its area into clip-region coordinates.
 * drawTopology paints nodes first, then edges not in the filter, then edges in the filter, so the
 * in-filter edges end up on top. Badge sizes and the plural and filtered variants of images are
 * cached in maps owned by the renderer.
 */
package com.sun.web.ui.servlet.topology;

import com.iplanet.jato.util.NonSyncStringBuffer;
import com.sun.web.ui.common.CCDebug;
import com.sun.web.ui.common.CCI18N;
import com.sun.web.ui.model.CCDefaultActionSet;
import com.sun.web.ui.model.CCTopologyEdge;
import com.sun.web.ui.model.CCTopologyIconSet;
import com.sun.web.ui.model.CCTopologyModelInterface;
import com.sun.web.ui.model.CCTopologyModelInterface.ActionSet;
import com.sun.web.ui.model.CCTopologyModelInterface.BadgeSet;
import com.sun.web.ui.model.CCTopologyModelInterface.Edge;
import com.sun.web.ui.model.CCTopologyModelInterface.GroupNode;
import com.sun.web.ui.model.CCTopologyModelInterface.IconSet;
import com.sun.web.ui.model.CCTopologyModelInterface.Node;
import com.sun.web.ui.model.CCTopologyNode;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Class for rendering the CCTopology model.
 */
public class CCDefaultTopologyRenderer implements CCTopologyRenderer
{
    // constants
    private static final int DEFAULT_ICON_SIZE = 8;
    /**
     * Extra pixels set aside near edges for clickable hot spots, badges and arrowheads; it feeds
     * edgeSpace, minEdgeLength and the size of the hot-spot polygon in drawEdgeAdornments.
     */
    private static final int EDGE_HOT_SPACE = 2;
    private static final int TEXT_HSPACE = 5;
    private static final int TEXT_VSPACE = 1;
    /**
     * Lower bound on minEdgeLength. The layouts take the larger of this and EDGE_SPACE plus the
     * arrow and hot-spot allowances: with arrowheads and selectable edges that is 4 + 7 + (2 + 4 +
     * 1) = 18, so 18 wins over 10.
     */
    private static final int MIN_EDGE_LENGTH = 10;
    private static final int ARROW_SPACE = 7;
    private static final int NODE_SPACE = 5;
    /**
     * Base step between neighbouring edge endpoints on one side of a node. The layouts raise it to
     * 7 (EDGE_SPACE + EDGE_HOT_SPACE + 1) when hot spots, badges, arrows or group edges need room.
     */
    private static final int EDGE_SPACE = 4;
    /**
     * How far a node badge sticks out past the icon's lower-right corner. It is also added to node
     * spacing and to node-to-edge spacing whenever any node has a badge, so badges do not touch
     * neighbours.
     */
    private static final int BADGE_OVERHANG = 3;
    /**
     * Turner images are loaded through CCTopologyIconSet.ImageLoader relative to this class: the
     * open one for expanded groups, the with-line one for collapsed top-level groups in tier index
     * 1, the plain closed one otherwise.
     */
    private static final String TURNER_OPEN = "topologyTurnerOpen.gif";
    private static final String TURNER_CLOSED = "topologyTurnerClosed.gif";
    private static final String TURNER_CLOSED_WLINE =
        "topologyTurnerClosedWithLine.gif";
    /**
     * Added to turnerPoint in both directions to find the corner where the group box lines of an
     * expanded group start.
     */
    private static final int TURNER_CENTER = 4;
    /**
     * The turner hit rectangle is TURNER_WIDE by TURNER_NARROW (9 x 5) when expanded and
     * TURNER_NARROW by TURNER_WIDE (5 x 9) when collapsed; see getTurnerArea.
     */
    private static final int TURNER_NARROW = 5;
    private static final int TURNER_WIDE = 9;
    private static final int TURNER_HEIGHT = 13;
    /**
     * A plural image holds PLURAL_IMAGE_COUNT copies, each PLURAL_IMAGE_OFFSET pixels further
     * right and down, so the copies sit at offsets 0, 4 and 8.
     */
    private static final int PLURAL_IMAGE_COUNT = 3;
    private static final int PLURAL_IMAGE_OFFSET = 4;
    /**
     * Size increase for plural images. It equals (3 - 1) * 4, so the last copy, drawn at offset 8,
     * ends exactly at the enlarged right and bottom edges.
     */
    private static final int PLURAL_EXTRA = 8;
    private static final int GROUP_LINE_WIDTH = 1;
    private static final int GROUP_LINE_HEIGHT = 1;
    private static final int GROUP_LINE_SPACE = 5;
    /**
     * Offset applied per nesting level to group members: horizontal in the two columns, vertical
     * in the middle row.
     */
    private static final int GROUP_INDENT = 25;
    /**
     * Fixed side of the box drawn around an expanded group. In the middle row the box is
     * GROUP_BOX_HEIGHT tall and groupLineLength wide; in a column it is groupLineLength tall and
     * GROUP_BOX_WIDTH plus half the icon width wide.
     */
    private static final int GROUP_BOX_WIDTH = 38;
    private static final int GROUP_BOX_HEIGHT = 32;
    private static final int NODE_EDGE_SPACE = 3;

    private static final Color BG_COLOR = Color.white;
    private static final Color FG_COLOR = Color.black;
    /**
     * Marker stored in badgeSizes for a badge with no image. It lets getBadgeSize tell "cached as
     * missing" apart from "not yet looked up", so the badge set is not queried again.
     */
    private static final Object NULL_SIZE = new Object();
    /**
     * Gray 0xCC used for group box lines and for labels and edges outside the filter.
     */
    private static final Color GROUP_LINE_COLOR = new Color(0xCC, 0xCC, 0xCC);
    private static final Color FILTER_COLOR = new Color(0xCC, 0xCC, 0xCC);
    /**
     * drawEdgeLines first draws a wide background stroke (3 px, or 5 px for group edges) to cut a
     * gap in any line it crosses, then the 1 px coloured line; group edges also get a coloured 3
     * px stroke with a 1 px background core.
     */
    private static final Stroke STROKE_1PIXEL = new BasicStroke(1);
    private static final Stroke STROKE_3PIXEL = new BasicStroke(3,
        BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
    private static final Stroke STROKE_5PIXEL = new BasicStroke(5,
        BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);

    // fields
    private final CCTopologyModelInterface model;
    /**
     * Label font, fixed at construction; every label measurement in calculateSizes and every
     * drawString uses it.
     */
    private final Font font;
    /**
     * Rendering context captured at construction so labels can be measured before any real image
     * is drawn.
     */
    private final FontRenderContext fontContext;
    /**
     * Both bundles go to the DisplayModel. Labels and tooltips are looked up in i18n; cci18n is
     * only consulted for the group keys, when i18n hands the key back unchanged.
     */
    private final CCI18N cci18n;
    private final CCI18N i18n;
    /**
     * Null until layoutImage runs. Each public query calls layoutImage when it is null;
     * renderModel rebuilds it every time.
     */
    private CCDefaultTopologyRenderer.DisplayModel displayModel;
    /**
     * Image size from the most recent layout; getImage and drawTopology rely on it being set along
     * with displayModel.
     */
    private Dimension size;
    /**
     * Weak keys are the source images, so a cached plural or filtered image can be dropped once
     * its source image is no longer strongly reachable elsewhere.
     */
    private final Map pluralImages = new WeakHashMap();
    private final Map filteredImages = new WeakHashMap();
    /**
     * Maps the badge number, as an Integer, to its Dimension or to NULL_SIZE, for the lifetime of
     * this renderer.
     */
    private final Map badgeSizes = new HashMap();

    /**
     * CCDefaultTopologyRenderer constructor.
     *
     * @param model CCTopologyModelInterface .
     * @param cci18n CCI18N class instance for message bundle .
     * @param i18n CCI18N class instance for the topology and PDK message bundles .
     * @param labelFont the label font for the topology .
     */
    public CCDefaultTopologyRenderer(CCTopologyModelInterface model, CCI18N cci18n, CCI18N i18n, Font labelFont)
    {
        // Runs before any field is set, so a bad model makes the constructor throw
        // IllegalArgumentException and no renderer comes into existence.
        validateModel(model);
        this.model = model;
        this.cci18n = cci18n;
        this.i18n = i18n;
        // A null labelFont falls back to plain SansSerif at size 10.
        this.font = ((labelFont != null) ? labelFont : getDefaultLabelFont());
        // Throwaway 1x1 image of the same type getImage uses, created only to get a
        // FontRenderContext for the label font; its graphics and buffers are released right away.
        BufferedImage image = new BufferedImage(1, 1,
            BufferedImage.TYPE_USHORT_555_RGB);
        Graphics2D g2 = image.createGraphics();
        g2.setFont(font);
        fontContext = g2.getFontRenderContext();
        g2.dispose();
        image.flush();
    }

    /**
     * This can be used to create a "plural" image from the given image.
     * The plural effect is done by drawing multiple overlapping copies
     * of the same image offset slightly from the main image.  If the input
     * image is null, null will be returned.
     * @param image Image to render.
     */
    public static Image createPluralImage(Image image)
    {
        if (image == null) {
            return null;
        }
        // Example: a 16x16 icon gives a 24x24 image, with copies at (0,0), (4,4) and (8,8); each
        // later copy overwrites the earlier ones, so the lower-right copy appears in front.
        int width = image.getWidth(null) + PLURAL_EXTRA;
        int height = image.getHeight(null) + PLURAL_EXTRA;
        BufferedImage pluralImage = new BufferedImage(width, height,
            BufferedImage.TYPE_USHORT_555_RGB);
        Graphics2D graphics = pluralImage.createGraphics();
        // TYPE_USHORT_555_RGB has no alpha, so the background is filled first, and drawImage
        // paints transparent source pixels in BG_COLOR through its background-colour argument.
        graphics.setColor(BG_COLOR);
        graphics.fillRect(0, 0, width, height);
        for (int i = 0, offset = 0;
             i < PLURAL_IMAGE_COUNT;
             i++, offset += PLURAL_IMAGE_OFFSET) {
            graphics.drawImage(image, offset, offset, BG_COLOR, null);
        }
        graphics.dispose();
        return pluralImage;
    }

    /**
     * This can be used to create a "filtered" (grayed out) image from the
     * given image.  If the input image is null, null will be returned.
     * @param image Image to render.
     */
    public static Image createFilteredImage(Image image)
    {
        if (image == null) {
            return null;
        }
        // Drawing the source at 20% opacity over white washes it out: a black pixel becomes 0.2 *
        // 0 + 0.8 * 255, about 204, which matches the 0xCC gray used for filtered labels and
        // edges.
        Composite filterOutComposite = AlphaComposite.getInstance(
            AlphaComposite.SRC_OVER, 0.2F);
        int width  = image.getWidth(null);
        int height = image.getHeight(null);
        BufferedImage filteredImage = new BufferedImage(width, height,
            BufferedImage.TYPE_USHORT_555_RGB);
        Graphics2D graphics = filteredImage.createGraphics();
        graphics.setColor(BG_COLOR);
        graphics.fillRect(0, 0, width, height);
        graphics.setComposite(filterOutComposite);
        graphics.drawImage(image, 0, 0, BG_COLOR, null);
        graphics.dispose();
        return filteredImage;
    }

    /**
     * Returns the model associated with this renderer.
     * @return The model associated with this renderer.
     */
    public final CCTopologyModelInterface getModel()
    {
        return model;
    }

    /**
     * Lays out the current model so that other methods can be called to
     * determine the layout of the model.
     */
    public final void renderModel()
    {
        // Unlike the query methods, this lays out again even when a layout exists, so call it
        // after the model changes (for example, a group's expanded state) to refresh positions and
        // size.
        layoutImage();
    }

    /**
     * Gets the size of the topology image for the given model.  If
     * layoutImage() was not called yet, it will be called.
     * @return the Dimension object representing the size of the topology
     * image, in pixels.
     */
    public Dimension getImageSize()
    {
        if (displayModel == null) {
            layoutImage();
        }
        return size;
    }
    
    /**
     * Gets the topology image for the given model.  If layoutImage()
     * was not called yet, it will be called.  If an out of memory error
     * occurs while creating the image, null will be returned.
     * @param clipRegion the Rectangle object representing the boundaries
     * of the clipping rectangle, else null for the entire image boundries.
     * @return the topology image.
     */
    public final BufferedImage getImage(Rectangle clipRegion)
    {
        if (displayModel == null) {
            layoutImage();
        }
        BufferedImage image = null;
        try {
            // The image is the full layout size, or the clip size capped at the layout size.
            // Example: layout 300x200 with clip (100,50,250,100) gives a 250x100 image.
            int width = ((clipRegion == null) ?
                size.width : Math.min(size.width, clipRegion.width));
            int height = ((clipRegion == null) ?
                size.height : Math.min(size.height, clipRegion.height));
            image = new BufferedImage(width, height,
                BufferedImage.TYPE_USHORT_555_RGB);
        } catch (OutOfMemoryError oome) {
            // Only a failure to allocate the image returns null; failures while drawing below
            // still return the partly drawn image.
            CCDebug.trace1("Could not create off-screen image", oome);
            return null;
        }
        Graphics2D graphics = image.createGraphics();
        if (clipRegion != null) {
            // Translating by the negative clip origin makes layout point (clip.x, clip.y) land on
            // pixel (0,0). The clip is given in layout coordinates, since Graphics2D applies it in
            // user space after the transform.
            graphics.setTransform(AffineTransform.getTranslateInstance(
                -clipRegion.x, -clipRegion.y));
            graphics.clip(clipRegion);
        }
        try {
            drawTopology(graphics);
        } catch (ThreadDeath td) {
            // ThreadDeath is rethrown so that stopping the thread still works; every other
            // Throwable from drawing is only traced.
            throw td;
        } catch (Throwable e) {
            CCDebug.trace1("Could not draw topology image", e);
        }
        graphics.dispose();
        return image;
    }

    /**
     * Gets the list of nodes displayed on the topology image.
     * The image may contain nodes that are hidden, such as nodes
     * within an expanded group, or the members of a rollup group.
     * These nodes will not be returned in the list.  This method
     * should be used to get all of the nodes that the user can
     * actually interact with.  If layoutImage() was not called yet, 
     * it will be called.
     * @return the list of currently displayed nodes.
     */
    public Node[] getDisplayedNodes()
    {
        if (displayModel == null) {
            layoutImage();
        }
        // getTierNodes returns an empty array for tiers past the count, so a one-tier model adds
        // nothing for tiers 1 and 2. The arrays hold DisplayNode wrappers: expanded groups are
        // followed by their members, and members of collapsed groups are not listed separately.
        Node[] tier1Nodes = displayModel.getTierNodes(0);
        Node[] tier2Nodes = displayModel.getTierNodes(1);
        Node[] tier3Nodes = displayModel.getTierNodes(2);
        Node[] allNodes = new Node[
            (tier1Nodes.length + tier2Nodes.length + tier3Nodes.length)];
        System.arraycopy(tier1Nodes, 0, allNodes, 0, tier1Nodes.length);
        System.arraycopy(tier2Nodes, 0, allNodes, tier1Nodes.length,
            tier2Nodes.length);
        System.arraycopy(tier3Nodes, 0, allNodes, (tier1Nodes.length +
            tier2Nodes.length), tier3Nodes.length);
        return allNodes;
    }

    /**
     * Gets the list of edges displayed on the topology image.
     * The image may contain edges that are hidden, such as
     * group edges (one of whose real nodes is hidden within
     * a collapsed group).  This method should be used to get
     * all of the edges that the user can actually interact
     * with.
     * The edges returned are sorted in the order in which they
     * were laid out.
     * @return the list of currently displayed edges.
     */
    public Edge[] getDisplayedEdges()
    {
        if (displayModel == null) {
            layoutImage();
        }
        Edge[] edges = displayModel.getEdges();
        // DisplayEdge.compareTo orders by sortIndex, which the layout assigns in the order edges
        // are first met while walking nodes. The sort reorders the display model's own edge array
        // in place, which also changes the order in which drawTopology paints edges.
        Arrays.sort(edges);
        return edges;
    }

    /**
     * Gets the boundaries of the icon associated with the given node
     * against the clip area.  This method will return null if this
     * node does not have an icon, or if the node does not really
     * exist in the diagram because it is a collapsed subnode.  Note
     * that the returned boundaries may not intersect with the clip
     * region, in which case the icon is (by definition) clipped out
     * of the region, and null will be returned.
     * @param node the Node for which the icon area must be obtained.
     * @param clipRegion the Rectangle object representing the boundaries
     * of the clipping rectangle, else null for the entire icon boundries.
     * @return Rectangle containing the node icon boundries, else null.
     */
    public Rectangle getIconArea(Node node, Rectangle clipRegion)
    {
        if (displayModel == null) {
            layoutImage();
        }
        // A member hidden in a collapsed group is mapped to its group's DisplayNode, so its icon
        // area is the group's icon area.
        DisplayElement element = displayModel.getDisplayElement(node);
        Rectangle area = ((element instanceof DisplayNode) ?
            ((DisplayNode)element).imageBounds : null);
        // With a null clip the DisplayNode's own bounds object is handed to the caller in
        // full-image coordinates; otherwise clipArea returns a new, trimmed and translated copy.
        return clipArea(area, clipRegion);
    }

    /**
     * Gets the boundaries of the label associated with the given node.
     * @param node the Node for which the label area must be obtained.
     * @param clipRegion the Rectangle object representing the boundaries
     * of the clipping rectangle, else null for the entire icon boundries.
     * @return Rectangle containing the node label boundries, else null.
     */
    public Rectangle getLabelArea(Node node, Rectangle clipRegion)
    {
        if (displayModel == null) {
            layoutImage();
        }
        DisplayElement element = displayModel.getDisplayElement(node);
        Rectangle area = ((element instanceof DisplayNode) ?
            ((DisplayNode)element).labelBounds : null);
        return clipArea(area, clipRegion);
    }

    /**
     * Gets the boundaries of a clickable area on an edge.
     * @param edge the Edge for which the area must be obtained.
     * @param clipRegion the Rectangle object representing the boundaries
     * of the clipping rectangle, else null for the entire edge boundries.
     * @return Polygon containing the edge area boundries, else null.
     */
    public Polygon getEdgeArea(Edge edge, Rectangle clipRegion)
    {
        if (displayModel == null) {
            layoutImage();
        }
        // Only the first model edge folded into a group edge is mapped to it, so later merged
        // edges, and edges between members of one collapsed group, find no element and yield null.
        DisplayElement element = displayModel.getDisplayElement(edge);
        Polygon area = ((element instanceof DisplayEdge) ?
            ((DisplayEdge)element).getArea() : null);
        return clipArea(area, clipRegion);
    }

    /**
     * Gets the boundaries of a clickable area on the badge
     * (if any) for a node.
     * If the node does not have a badge associated with it, null
     * will be returned.
     * @param node the Node for which the badge area must be obtained.
     * @param clipRegion the Rectangle object representing the boundaries
     * of the clipping rectangle, else null for the entire badge boundries.
     * @return Rectangle containing the node badge boundries, else null.
     */
    public Rectangle getBadgeArea(Node node, Rectangle clipRegion)
    {
        if (displayModel == null) {
            layoutImage();
        }
        // Checked before the node lookup: a badge with no image in the badge set returns null.
        Dimension badgeSize = getBadgeSize(node.getBadge());
        if (badgeSize == null) {
            return null;
        }
        DisplayNode dNode = (DisplayNode)displayModel.getDisplayElement(node);
        // The badge's lower-right corner sits BADGE_OVERHANG past the icon's. Example: icon at
        // (40,20) sized 16x16 with an 8x8 badge gives x = 40 + 16 - 8 + 3 = 51 and y = 20 + 16 - 8
        // + 3 = 31, the same spot drawNode paints it at.
        return ((dNode == null) ? null :
            clipArea(new Rectangle(dNode.imageBounds.x +
            dNode.imageBounds.width - badgeSize.width + BADGE_OVERHANG,
            dNode.imageBounds.y + dNode.imageBounds.height -
            badgeSize.height + BADGE_OVERHANG, badgeSize.width,
            badgeSize.height), clipRegion));
    }

    /**
     * Gets the boundaries of a clickable area on the badge
     * (if any) for an edge.
     * If the edge does not have a badge associated with it, null
     * will be returned.
     * @param edge the Edge for which the icon area must be obtained.
     * @param clipRegion the Rectangle object representing the boundaries
     * of the clipping rectangle, else null for the entire icon boundries.
     * @return Rectangle containing the edge icon boundries, else null.
     */
    public Rectangle getBadgeArea(Edge edge, Rectangle clipRegion)
    {
        if (displayModel == null) {
            layoutImage();
        }
        Dimension badgeSize = getBadgeSize(edge.getBadge());
        if (badgeSize != null) {
            DisplayEdge dEdge = (DisplayEdge)displayModel.getDisplayElement(edge);
            if (dEdge == null) {
                return null;
            }
            // Badge number 0 counts as no badge here, even if the badge set has an image for it.
            if (dEdge.getBadge() != 0) {
                // getPoints() runs before badgePoint is read, because Java evaluates the array
                // expression before the index, and getPoints is what sets badgePoint on its first
                // call.
                Point badgePoint = dEdge.getPoints()[dEdge.badgePoint];
                // The badge is centred on the bend point: an 8x8 badge at (100,60) occupies
                // (96,56) to (104,64).
                int x = badgePoint.x - (badgeSize.width / 2);
                int y = badgePoint.y - (badgeSize.height / 2);
                return clipArea(new Rectangle(x, y, badgeSize.width,
                    badgeSize.height), clipRegion);
            }
        }
        return null;
    }

    /**
     * Gets the boundaries of a clickable area on the turner
     * (for non-GroupNodes this is null).
     * If the node does not have a turner associated with it, null
     * will be returned.
     * @param node the Node for which the turner area must be obtained.
     * @param clipRegion the Rectangle object representing the boundaries
     * of the clipping rectangle, else null for the entire turner boundries.
     * @return Rectangle containing the turner boundries, else null.
     */
    public Rectangle getTurnerArea(Node node, Rectangle clipRegion)
    {
        // Returns before any layout work for nodes that are not groups.
        if (!(node instanceof GroupNode)) {
            return null;
        }
        if (displayModel == null) {
            layoutImage();
        }
        DisplayNode dNode = (DisplayNode)displayModel.getDisplayElement(node);
        // Expanded turners get a 9 wide by 5 high rectangle and collapsed ones 5 wide by 9 high,
        // anchored at the turner's top-left corner.
        return ((dNode == null) ? null :
            clipArea(new Rectangle(dNode.turnerPoint.x,
            dNode.turnerPoint.y, (dNode.isExpanded ? TURNER_WIDE : TURNER_NARROW),
            (dNode.isExpanded ? TURNER_NARROW : TURNER_WIDE)), clipRegion));
    }

    /**
     * Returns the current label font.
     * @return the current label font.
     */
    public final Font getLabelFont()
    {
        return font;
    }

    /**
     * Returns the default label font for the topology.
     * Call this method instead of getLabelFont() to get the default
     * instead of a custom label, in getImage().  This method may be
     * useful if the topology component wants to set its default font
     * to the same default font as the renderer.
     * @return the default label font.
     */
    public final Font getDefaultLabelFont()
    {
        // A new Font object is built on each call.
        return new Font("SansSerif", Font.PLAIN, 10);
    }

    // Internal Methods

    // validates the model
    private void validateModel(CCTopologyModelInterface model)
    {
        if (model == null) {
            throw new IllegalArgumentException("model == null");
        }
        // Only one to three tiers are accepted; DisplayModel and the layout methods are built
        // around at most three.
        int tierCount = model.getTierCount();
        if (tierCount < 1 || tierCount > 3) {
            throw new IllegalArgumentException(
                "invalid model: tierCount not 1, 2 or 3");
        }
        // Only the top-level nodes of each tier are checked; members inside groups are not
        // inspected here.
        Node[][] tierNodes = new Node[tierCount][0];
        for (int t = 0; t < tierCount; t++) {
            tierNodes[t] = model.getTierNodes(t);
            if (tierNodes[t] == null) {
                throw new IllegalArgumentException("invalid model: " +
                    "getTierNodes(" + t + ") == null");
            }
            for (int n = 0; n < tierNodes[t].length; n++) {
                if (tierNodes[t][n] == null) {
                    throw new IllegalArgumentException("invalid model: " +
                        "getTierNodes(" + t + ")[" + n + "] == null");
                }
                if (tierNodes[t][n].getLabel() == null) {
                    throw new IllegalArgumentException("invalid model: " +
                        "getTierNodes(" + t + ")[" + n + "].getLabel()" +
                        " == null");
                }
            }
        }
        Edge[] edges = model.getEdges();
        if (edges == null) {
            throw new IllegalArgumentException(
                "invalid model: getEdges() == null");
        }
        for (int e = 0; e < edges.length; e++) {
            if (edges[e] == null) {
                throw new IllegalArgumentException("invalid model: " +
                    "getEdges()[" + e + "] == null");
            }
            Node src = edges[e].getSource();
            Node dst = edges[e].getDestination();
            if (src == null) {
                throw new IllegalArgumentException("invalid model: " +
                    "getEdges()[" + e + "].getSource() == null");
            }
            if (dst == null) {
                throw new IllegalArgumentException("invalid model: " +
                    "getEdges()[" + e + "].getDestination() == null");
            }
            // Each endpoint must also be found again by id through the model, not just be
            // non-null; the destination message adds the label to help identify the node.
            if (model.getNode(src.getId()) == null) {
                throw new IllegalArgumentException("invalid model: " +
                    "getNode(getEdges()[" + e + "].getSource().getId()) == null");
            }
            if (model.getNode(dst.getId()) == null) {
                throw new IllegalArgumentException("invalid model: " +
                    "getNode(getEdges()[" + e + "].getDestination().getId()) == null " +
                    "(label=" + dst.getLabel() + ")");
            }
        }
    }

    // gets the badge size but caches it for performance
    private Dimension getBadgeSize(int badge)
    {
        // When the model has no badge set, nothing is cached and null comes back each time; sizes
        // start being cached once a badge set is present.
        Integer key = new Integer(badge);
        Object value = badgeSizes.get(key);
        BadgeSet badgeSet = model.getBadgeSet();
        if ((value == null) && (badgeSet != null)) {
            Image image = badgeSet.getImage(badge);
            // A badge whose image is missing is cached as NULL_SIZE, so the badge set is asked for
            // it only once.
            value = ((image == null) ? NULL_SIZE :
                new Dimension(image.getWidth(null), image.getHeight(null)));
            badgeSizes.put(key, value);
        }
        // Both NULL_SIZE and an absent entry come back as null.
        return (value instanceof Dimension) ? (Dimension)value : null;
    }

    // returns the area clipped by the clip region, relative to its origin
    private Rectangle clipArea(Rectangle area, Rectangle clipRegion)
    {
        if (clipRegion == null) {
            return area;
        }
        // The result is the visible part of the area in clip coordinates. Example: area
        // (120,40,16,16) and clip (100,30,50,50) intersect in (120,40,16,16), which is translated
        // to (20,10,16,16); an area reaching past the clip is trimmed.
        if (area != null && area.intersects(clipRegion)) {
            Rectangle intersection = clipRegion.intersection(area);
            intersection.translate(-clipRegion.x, -clipRegion.y);
            return intersection;
        }
        return null;
    }

    // returns the area relative to the clip region origin, if it intersects
    private Polygon clipArea(Polygon area, Rectangle clipRegion)
    {
        if (clipRegion == null) {
            return area;
        }
        // Polygon.intersects tests the shape against the rectangle; the polygon is not trimmed to
        // the clip, only moved.
        if (area != null && area.intersects(clipRegion)) {
            // A copy is translated so that the cached area held by the DisplayEdge keeps its
            // layout coordinates.
            area = new Polygon(area.xpoints, area.ypoints, area.npoints);
            area.translate(-clipRegion.x, -clipRegion.y);
            return area;
        }
        return null;
    }

    // Internal methods - Layout

    // lays out the display model for the current model
    private void layoutImage()
    {
        // A fresh DisplayModel is built every time, so every position from an earlier layout is
        // dropped and recomputed.
        displayModel = new DisplayModel(model, cci18n, i18n);
        int tierCount = displayModel.getTierCount();
        // DisplayModel turns a two-tier model into three tiers, so the count here is 1 or 3 for a
        // model that passed validateModel; one tier with groups still uses the orthogonal layout.
        if (tierCount == 1 && !displayModel.hasGroupNodes) {
            size = layoutDiagonally();
        } else if ((tierCount > 0) && (tierCount < 4)) {
            size = layoutOrthogonally();
        } else {
             // error condition - can't handle 0 or >3 tier topologies.
             // Let getImage return a tiny image - no code for it yet.
            size = new Dimension(1, 1);
        }
    }

    // displays a single tier diagonally
    private Dimension layoutDiagonally()
    {
        // Diagonal layout: nodes step down and to the right from the upper-left corner, labels sit
        // left of their icons, edges to earlier nodes leave from the top of the icon, and edges to
        // the node itself and to later nodes leave from its right side.
        DisplayNode[] t1Nodes = (DisplayNode[])displayModel.getTierNodes(0);
        // Sizes the label and icon bounds of each node; the returned width is not needed for this
        // layout.
        calculateSizes(t1Nodes, true);
        // Example: without arrowheads, badges, selectable or group edges the value is max(10, 4) =
        // 10; with arrowheads only it is max(10, 4 + 7) = 11.
        int minEdgeLength = Math.max(MIN_EDGE_LENGTH, EDGE_SPACE +
            ((displayModel.hasArrowheads) ? ARROW_SPACE : 0) +
            ((!displayModel.hasEdgeBadges &&
            !displayModel.hasSelectableEdges && !displayModel.hasGroupEdges) ?
            0 : EDGE_HOT_SPACE + EDGE_SPACE + 1));
        DisplayEdge[][] sortedEdges = new DisplayEdge[t1Nodes.length][];
        // Starts at 1 because a sortIndex of 0 marks an edge that has not been numbered yet; each
        // edge is numbered once, when the first of its two nodes is processed.
        int edgeSortIndex = 1;
        boolean[] isSelfConnected = new boolean[t1Nodes.length];
        boolean selfConnectedNodes = false;
        for (int t1 = 0; t1 < t1Nodes.length; t1++) {
            DisplayNode node = t1Nodes[t1];
            int edgeCount = node.edges.size();
            sortedEdges[t1] = (DisplayEdge[])node.edges.toArray(
                new DisplayEdge[edgeCount]);
            // The comparator orders edges by the index of the other node, with edges to earlier
            // nodes reversed, so the edge to the nearest earlier node comes first.
            Arrays.sort(sortedEdges[t1], new DiagonalTierEdgeComparator(node));
            for (int e = 0; e < sortedEdges[t1].length; e++) {
                if (sortedEdges[t1][e].sortIndex == 0) {
                    sortedEdges[t1][e].sortIndex = edgeSortIndex++;
                }
            }
            // The first edge whose other node is at or after this node splits the list: the edges
            // before it go on top and the rest on the right side. When no such edge exists,
            // belowEdgeCount keeps the 0 that a fresh DisplayNode starts with.
            for (int i = 0; i < edgeCount; i++) {
                DisplayNode other = sortedEdges[t1][i].getOtherNode(node);
                // A self-connected node gets minEdgeLength of extra horizontal room below, so its
                // loop does not run into the next node.
                if (other.index == node.index) {
                    selfConnectedNodes = true;
                    isSelfConnected[t1] = true;
                }
                if (other.index >= node.index) {
                    node.belowEdgeCount = edgeCount - i;
                    break;
                }
            }
            node.aboveEdgeCount = (edgeCount - node.belowEdgeCount);
        }
        // Edge spacing is 4, or 7 when self edges are selectable or when edge badges, arrowheads
        // or group edges are present.
        int edgeSpace = EDGE_SPACE + ((selfConnectedNodes &&
            displayModel.hasSelectableEdges) || displayModel.hasEdgeBadges ||
            displayModel.hasArrowheads || displayModel.hasGroupEdges ?
            EDGE_HOT_SPACE + 1 : 0);
        // One more pixel for group edges or edge badges, giving 8 in that case.
        if (displayModel.hasGroupEdges || displayModel.hasEdgeBadges) {
            edgeSpace++;
        }
        // With node badges, nodeSpace grows from 5 to 8 and nodeEdgeSpace from 3 to 6, so badges
        // and edge endpoints keep clear of neighbours.
        int nodeSpace = NODE_SPACE + (displayModel.hasNodeBadges ? BADGE_OVERHANG : 0);
        int nodeEdgeSpace = NODE_EDGE_SPACE + (displayModel.hasNodeBadges ? BADGE_OVERHANG : 0);
        int minLabelX = 0;
        int width = 0;
        int height = 0;
        // Every node cell is at least as large as the largest icon in the tier.
        for (int i = 0; i < t1Nodes.length; i++) {
            width = Math.max(width, t1Nodes[i].imageBounds.width);
            height = Math.max(height, t1Nodes[i].imageBounds.height);
        }
        // The first node's label goes left of its icon, so x starts after that label's width plus
        // TEXT_HSPACE.
        int x = ((t1Nodes.length > 0) ? t1Nodes[0].labelBounds.width + TEXT_HSPACE : 0);
        int y = 0;
        // diagonal tier is built from the upper left corner downwards
        for (int t1 = 0; t1 < t1Nodes.length; t1++) {
            DisplayNode node = t1Nodes[t1];
            // A cell widens to fit aboveEdgeCount + 2 edge slots across the top and grows taller
            // to fit belowEdgeCount + 2 slots down the right side. Example: a 16 px icon,
            // edgeSpace 7 and 3 top edges give width max(16, 35) = 35, and the icon is centred at
            // x + 9.
            int nodeWidth = Math.max(width, (node.aboveEdgeCount + 2) * edgeSpace);
            int nodeHeight = Math.max(height, (node.belowEdgeCount + 2) * edgeSpace);
            node.imageBounds.setLocation(x + ((nodeWidth - width) / 2),
                y + ((nodeHeight - height) / 2));
            // The label is right-aligned TEXT_HSPACE left of the icon, with its bottom level with
            // the icon's bottom.
            node.labelBounds.setLocation(node.imageBounds.x - TEXT_HSPACE -
                node.labelBounds.width, (node.imageBounds.y + node.imageBounds.height) -
                node.labelBounds.height);
            // Labels of later nodes can be wider than the space to their left and reach negative
            // x; minLabelX records the most negative value and never exceeds 0.
            minLabelX = Math.min(minLabelX, node.labelBounds.x);
            // Each step moves right and down by the cell plus spacing, and further right past
            // self-connected nodes so their loop stays clear of the next node.
            x += nodeWidth + nodeSpace + ((isSelfConnected[t1]) ? minEdgeLength : 0);
            y += nodeHeight + nodeSpace;
        }
        // Everything is moved right by -minLabelX so no label starts left of 0; y needs no such
        // shift because it starts at 0.
        if (minLabelX < 0) {
            for (int t1 = 0; t1 < t1Nodes.length; t1++) {
                DisplayNode node = t1Nodes[t1];
                node.labelBounds.x -= minLabelX;
                node.imageBounds.x -= minLabelX;
            }
            x -= minLabelX;
        }
        // The last step added nodeSpace, but only NODE_SPACE is taken off, so with node badges 3
        // px of room are left for the last badge.
        width = x - NODE_SPACE;
        height  = y - NODE_SPACE;
        // now add edges and adjust bounds as necessary
        boolean lastNodeIsSelfConnected = false;
        // Second pass: places edge endpoints on each node now that the icons have their final
        // positions.
        for (int t1 = 0; t1 < t1Nodes.length; t1++) {
            DisplayNode node = t1Nodes[t1];
            DisplayEdge[] edges = sortedEdges[t1];
            // Top endpoints are centred over the icon, edgeSpace apart, NODE_EDGE_SPACE above it.
            // Example: an icon at x 40 with width 16, 3 top edges and edgeSpace 7 gives 40 + (16 -
            // 14) / 2 = 41, so x = 41, 48, 55.
            x = node.imageBounds.x + ((node.imageBounds.width -
                ((node.aboveEdgeCount - 1) * edgeSpace)) / 2);
            y = node.imageBounds.y - NODE_EDGE_SPACE;
            int e = 0;
            while (e < node.aboveEdgeCount) {
                // The edge is oriented by which end this node is; its other point is set when the
                // other node is processed.
                if (node == edges[e].displaySource) {
                    edges[e].sourcePoint =
                        new Point(x, y);
                } else {
                    edges[e].destinationPoint =
                        new Point(x, y);
                }
                x += edgeSpace;
                e++;
            }
            // Right-side endpoints start past the icon's right edge, using nodeEdgeSpace, which
            // includes the badge overhang since node badges stick out at the lower right; the max
            // keeps x from the top run if that run reached further right.
            x = Math.max(x, node.imageBounds.x + node.imageBounds.width +
                nodeEdgeSpace);
            // The run of right-side endpoints is centred on the icon and climbs by edgeSpace per
            // edge. Example: an icon at y 20 with height 16, 2 edges and edgeSpace 7 gives y = 20
            // + 23 / 2 = 31, then 24.
            y = node.imageBounds.y + ((node.imageBounds.height +
                ((node.belowEdgeCount - 1) * edgeSpace)) / 2);
            while (e < edges.length) {
                if (node == edges[e].displaySource) {
                    if (node == edges[e].displayDestination) {
                        edges[e].sourcePoint =
                            new Point(x, y);
                        y -= edgeSpace;
                        edges[e].destinationPoint =
                            new Point(x, y);
                        // A non-zero offset makes getPoints route the self edge as a four-point
                        // loop out to the right instead of a plain corner.
                        edges[e].offset = minEdgeLength;
                        // A self edge sits twice in its node's list (once as source, once as
                        // destination) and the two copies are adjacent, because the comparator
                        // ties them and Arrays.sort on objects is stable; this skips the second
                        // copy.
                        e++;
                        // SelfEdge on last node should be visible
                        if (t1 == t1Nodes.length-1) {
                            lastNodeIsSelfConnected = true;
                        }
                    } else {
                        edges[e].sourcePoint =
                            new Point(x, y);
                    }
                } else {
                    edges[e].destinationPoint =
                        new Point(x, y);
                }
                y -= edgeSpace;
                e++;
            }
        }
        // color in rightmost connectivity line for last self-edge node
        if (lastNodeIsSelfConnected) {
            // Adds the node-to-edge gap, the loop length and the badge overhang to the width so
            // the rightmost loop is not cut off.
            width += (nodeEdgeSpace + minEdgeLength + BADGE_OVERHANG);
        }
        return new Dimension(width, height);
    }

    // this returns the area required for the topology image
    private Dimension layoutOrthogonally()
    {
        // Orthogonal layout: tier index 0 is a column at the top left, tier 1 is a row to the
        // right below it, and tier 2 is a column below that row, aligned with the first column.
        // Column nodes connect from their right side and row nodes from their top and bottom.
        DisplayNode[] t1Nodes = (DisplayNode[])displayModel.getTierNodes(0);
        DisplayNode[] t2Nodes = (DisplayNode[])displayModel.getTierNodes(1);
        DisplayNode[] t3Nodes = (DisplayNode[])displayModel.getTierNodes(2);
        // Columns are measured by label plus icon width; the row is measured by height, and that
        // result is not used. Both columns share the wider of the two widths so their icons line
        // up.
        int t1Width = calculateSizes(t1Nodes, true);
        calculateSizes(t2Nodes, false);
        int t3Width = calculateSizes(t3Nodes, true);
        int width = Math.max(t1Width, t3Width);

        // tier two labels go above the icons if there is no tier one
        // or if tier two contains groups
        boolean textAbove = (t1Nodes.length == 0);
        // Groups in the row also move its labels above the icons.
        if (!textAbove && displayModel.hasGroupNodes) {
            for (int n = 0; n < t2Nodes.length; n++) {
                if (t2Nodes[n].isGroup) {
                    textAbove = true;
                    break;
                }
            }
        }

        // calculate edge spacing
        boolean selfConnectedNodes = false;
        // Per tier, per node, that node's edges in layout order; the numbering in edgeSortIndex
        // runs across all three tiers.
        DisplayEdge[][][] sortedEdges = new DisplayEdge[3][][];
        int edgeSortIndex = 1;
        for (int t = 0; t < 3; t++) {
            DisplayNode[] nodes = ((t == 0) ? t1Nodes : ((t == 1) ? t2Nodes : t3Nodes));
            sortedEdges[t] = new DisplayEdge[nodes.length][];
            for (int n = 0; n < nodes.length; n++) {
                DisplayNode node = nodes[n];
                int edgeCount = node.edges.size();
                sortedEdges[t][n] = (DisplayEdge[])node.edges.toArray(
                    new DisplayEdge[edgeCount]);
                // Tier 0, and tier 1 when labels are above, use the comparator whose first
                // position is ABOVE; other nodes use the one whose first position is LEFT.
                if ((t == 0) || (t == 1 && textAbove)) {
                    Arrays.sort(sortedEdges[t][n], new TierOneEdgeComparator(node));
                } else {
                    Arrays.sort(sortedEdges[t][n], new TierThreeEdgeComparator(node));
                }
                for (int e = 0; e < sortedEdges[t][n].length; e++) {
                    if (sortedEdges[t][n][e].sortIndex == 0) {
                        sortedEdges[t][n][e].sortIndex = edgeSortIndex++;
                    }
                }
                switch (t) {
                    case 0 :
                        // Column nodes at tier 0 put every edge on the right side as below edges;
                        // tier 2 nodes count every edge as above.
                        node.belowEdgeCount = edgeCount;
                        break;
                    case 1 :
                        // In the row, edges to the same tier go on the side away from the labels:
                        // below when labels are above (other tier at least the node's), above when
                        // labels are below (only tier-2 edges below).
                        if (textAbove) {
                            for (int i = 0; i < edgeCount; i++) {
                                DisplayNode other = sortedEdges[t][n][i].
                                    getOtherNode(node);
                                if (other.tier >= node.tier) {
                                    node.belowEdgeCount = edgeCount - i;
                                    break;
                                }
                            }
                        } else {
                            for (int i = 0; i < edgeCount; i++) {
                                DisplayNode other = sortedEdges[t][n][i].
                                    getOtherNode(node);
                                if (other.tier > node.tier) {
                                    node.belowEdgeCount = edgeCount - i;
                                    break;
                                }
                            }
                        }
                        break;
                    case 2 :
                        node.belowEdgeCount = 0;
                        break;
                }
                node.aboveEdgeCount = (edgeCount - node.belowEdgeCount);
                // Any self edge in any tier widens the edge spacing below when edges are
                // selectable.
                for (int e = 0; e < sortedEdges[t][n].length; e++) {
                    if (sortedEdges[t][n][e].displaySource ==
                        sortedEdges[t][n][e].displayDestination) {
                        selfConnectedNodes = true;
                    }
                }
            }
        }
        // 4 px between endpoints, or 7 when hot spots, badges, arrows or group edges need room, as
        // in the diagonal layout.
        int edgeSpace = EDGE_SPACE + ((selfConnectedNodes &&
            displayModel.hasSelectableEdges) || displayModel.hasEdgeBadges ||
            displayModel.hasArrowheads || displayModel.hasGroupEdges ?
            EDGE_HOT_SPACE + 1 : 0);
        int nodeSpace = NODE_SPACE + (displayModel.hasNodeBadges ? BADGE_OVERHANG : 0);
        int nodeEdgeSpace = NODE_EDGE_SPACE +
            (displayModel.hasNodeBadges ? BADGE_OVERHANG : 0);
        // Example: with edge badges but no arrowheads, max(10, 4 + 0 + 7) = 11.
        int minEdgeLength = Math.max(MIN_EDGE_LENGTH, EDGE_SPACE +
            ((displayModel.hasArrowheads) ? ARROW_SPACE : 0) +
            ((displayModel.hasEdgeBadges || displayModel.hasSelectableEdges) ?
            EDGE_HOT_SPACE + EDGE_SPACE + 1 : 0));

        // process tier one - layout nodes
        boolean turnersUsed = false;
        // Widest icon in tier 0; icons are left-aligned at width - iWidth, so labels and turners
        // fit left of them within the column width.
        int iWidth = 0;
        for (int i = 0; i < t1Nodes.length; i++) {
            iWidth = Math.max(iWidth, t1Nodes[i].imageBounds.width);
        }
        int x = width - iWidth;
        // Edge badges on the topmost edges may reach above y 0, so the column starts
        // BADGE_OVERHANG down in that case.
        int y = ((displayModel.hasEdgeBadges) ? BADGE_OVERHANG : 0);
        // One slot per nesting level for the group that last opened that level; no tier is deeper
        // than it has nodes, so the longest tier's length is enough.
        DisplayNode[] nestNodes = new DisplayNode[Math.max(t1Nodes.length,
            Math.max(t2Nodes.length, t3Nodes.length))];
        // Deepest horizontal indent in either column, added later to the row's shift so indented
        // members do not collide with it.
        int maxIndentH = 0;


        // Tier 0 nodes are stacked top to bottom in the order the DisplayModel listed them, groups
        // followed by their members.
        for (int t1 = 0; t1 < t1Nodes.length; t1++) {
            DisplayNode node = t1Nodes[t1];
            boolean isExpandedGroup = node.isGroup && node.isExpanded;
            // Expanded groups draw no icon, so their row height comes from the turner or the
            // label.
            int iHeight = ((isExpandedGroup) ?
                Math.max(TURNER_HEIGHT, node.labelBounds.height) : node.imageBounds.height);
            // The row must also fit the node's right-side edges. Example: 4 edges, edgeSpace 7,
            // minEdgeLength 10 and nodeSpace 5 give 28 + 10 - 5 = 33, taller than a 16 px icon.
            int nodeHeight = Math.max(iHeight, ((node.belowEdgeCount * edgeSpace) +
                minEdgeLength) - nodeSpace);
            int turnerX = x;
            int indent = (node.nesting * GROUP_INDENT);
            maxIndentH = Math.max(maxIndentH, indent);
            // An expanded group's imageBounds stays at (0,0); later code tests imageBounds.x > 0
            // to recognise such nodes.
            if (!isExpandedGroup) {
                node.imageBounds.setLocation(x + indent, y + ((nodeHeight - iHeight) / 2));
            }
            if (node.isGroup) {
                turnersUsed = true;
                // The turner sits TEXT_HSPACE plus its narrow width left of the icon column, and
                // the label goes left of the turner.
                turnerX = x - TEXT_HSPACE - TURNER_NARROW;
                node.turnerPoint = new Point(turnerX + indent,
                    y + ((nodeHeight - TURNER_WIDE) / 2));
            }
            // The label is right-aligned TEXT_HSPACE before the turner or icon, shifted by the
            // nesting indent, and vertically centred in the row.
            node.labelBounds.setLocation(turnerX + indent -
                TEXT_HSPACE - node.labelBounds.width, y +
                ((nodeHeight - node.labelBounds.height) / 2));
            y += nodeHeight;
            // save nesting info for group rendering
            int nextNesting = ((t1 == t1Nodes.length-1) ?
                0 : t1Nodes[t1+1].nesting);
            // When the next node is nested deeper, this node opens a group at its level; when it
            // is shallower, each closed level gets groupLineLength measured from its turner to the
            // current y, with TEXT_HSPACE added per level. Example: a turner at y 10 and a member
            // ending at y 60 give a length of 65 - 10 = 55.
            if (nextNesting > node.nesting) {
                nestNodes[node.nesting] = node;
            } else if (nextNesting < node.nesting) {
                for (int n = node.nesting-1; n >= nextNesting; n--) {
                    y += TEXT_HSPACE;
                    nestNodes[n].groupLineLength = y - nestNodes[n].turnerPoint.y;
                }
            }
            y += nodeSpace;
        }

        // process tier two
        int iHeight = 0;
        // iHeight now holds the tallest icon in the row.
        iWidth = 0;
        for (int i = 0; i < t2Nodes.length; i++) {
            iHeight = Math.max(iHeight, t2Nodes[i].imageBounds.height);
        }
        // The row starts to the right of the columns, leaving room for the column nodes'
        // right-side edges.
        x = width + nodeEdgeSpace + minEdgeLength;
        int maxIndentV = 0;
        // Below tier 0 the row starts minEdgeLength under its last node, after taking back the
        // trailing nodeSpace; without tier 0 it starts at the top.
        y = ((t1Nodes.length > 0) ? y - nodeSpace + minEdgeLength : y);
        int labelHeight = 0;
        for (int i = 0; i < t2Nodes.length; i++) {
            labelHeight = Math.max(labelHeight, t2Nodes[i].labelBounds.height);
        }
        labelHeight--;
        // With labels above, icons start below the tallest label; with labels below, labels start
        // one pixel under the tallest icon, plus the badge overhang when nodes have badges.
        int imageY = (textAbove ? y + labelHeight : y);
        int labelY = y;
        if (!textAbove) {
            labelY += iHeight + 1;
            if (displayModel.hasNodeBadges) {
                labelY += BADGE_OVERHANG;
            }
        }

        boolean prevIsExpandedGroup = false;
        for (int t2 = 0; t2 < t2Nodes.length; t2++) {
            DisplayNode node = t2Nodes[t2];
            boolean isExpandedGroup = node.isGroup && node.isExpanded;
            // Expanded groups contribute no icon width.
            iWidth = (isExpandedGroup ? 0 : node.imageBounds.width);
            // Turner width is TEXT_HSPACE plus 9 when expanded or 5 when collapsed, for groups
            // only.
            int turnerWidth = ((node.isGroup) ? TEXT_HSPACE + ((node.isExpanded) ?
                TURNER_WIDE : TURNER_NARROW) : 0);
            // Column width fits the denser side's edges or the icon with its turner or the label,
            // whichever is wider. Example: 2 edges, edgeSpace 7, a 16 px icon and a 60 px label
            // give max(14 + 10 - 5, max(16, 60)) = 60.
            int nodeWidth = Math.max(Math.max(node.aboveEdgeCount, node.belowEdgeCount) *
                edgeSpace + minEdgeLength - nodeSpace, Math.max(iWidth + turnerWidth,
                node.labelBounds.width));
            // In the row, nesting pushes members down by GROUP_INDENT per level rather than
            // sideways.
            int indent = (node.nesting * GROUP_INDENT);
            maxIndentV = Math.max(maxIndentV, indent);
            // Turner and icon are centred together in the column, the turner first.
            int turnerImageX = x + ((nodeWidth - iWidth - turnerWidth) / 2);
            if (node.isGroup) {
                node.turnerPoint = new Point(turnerImageX, imageY + indent + 1);
            }
            if (!isExpandedGroup) {
                node.imageBounds.setLocation(turnerImageX + turnerWidth,
                    imageY + indent);
                node.labelBounds.setLocation(node.imageBounds.x +
                    ((node.imageBounds.width - node.labelBounds.width) / 2), labelY + indent);
            } else {
                // An expanded group has no icon, so only its label is centred in the column.
                node.labelBounds.setLocation(x +
                    ((nodeWidth - node.labelBounds.width) / 2), labelY + indent);
            }
            // adjust left and right group boundaries
            int leftShift = 0;
            // An expanded group in the first column is pulled left by up to its own width plus
            // spacing, but never past x 0.
            if (t2 == 0 && isExpandedGroup) {
                leftShift = Math.min(x, nodeWidth + nodeSpace);
            } else if (prevIsExpandedGroup) {
                // After an expanded group, this node is pulled left into the free space between
                // its leftmost part (label, icon or turner, whichever is furthest left) and the
                // group's turner and label, keeping nodeSpace and TEXT_HSPACE clear.
                DisplayNode lastNode = t2Nodes[t2-1];
                int nodeLeft = node.labelBounds.x;
                // The x > 0 tests leave out the (0,0) bounds of expanded groups.
                if (node.imageBounds.x > 0) {
                    nodeLeft = Math.min(nodeLeft, node.imageBounds.x);
                }
                if (turnerImageX != 0) {
                    nodeLeft = Math.min(nodeLeft, turnerImageX);
                }
                int topEdgesWidth = (node.aboveEdgeCount * edgeSpace);
                // Where the node has top edges, their centred run marks its left boundary;
                // otherwise the node's right side does.
                int edgesLeft = ((topEdgesWidth > 0) ?
                    nodeLeft + ((nodeWidth - topEdgesWidth) / 2) : nodeLeft + nodeWidth);
                leftShift = Math.min(nodeLeft - lastNode.turnerPoint.x - TURNER_WIDE,
                    edgesLeft - (lastNode.labelBounds.x + lastNode.labelBounds.width)) -
                    nodeSpace - TEXT_HSPACE;
            }
            if (leftShift > 0) {
                // When the second column follows an expanded first column, the group's label and
                // turner move right instead of this node moving left.
                if (prevIsExpandedGroup && !isExpandedGroup && t2 == 1) {
                    DisplayNode lastNode = t2Nodes[t2-1];
                    lastNode.labelBounds.x += leftShift;
                    lastNode.turnerPoint.x += leftShift;
                } else {
                    node.labelBounds.x -= leftShift;
                    if (node.imageBounds.x > 0) {
                        node.imageBounds.x -= leftShift;
                    }
                    if (node.turnerPoint != null) {
                        node.turnerPoint.x -= leftShift;
                    }
                    // x is moved back as well so that later columns follow on from the shifted
                    // node.
                    x -= leftShift;
                }
            }
            prevIsExpandedGroup = isExpandedGroup;

            x += nodeWidth;
            // save nesting info for group rendering
            int nextNesting = ((t2 == t2Nodes.length-1) ?
                0 : t2Nodes[t2+1].nesting);
            // Same group bookkeeping as tier 0, but groupLineLength is measured along x from the
            // turner.
            if (nextNesting > node.nesting) {
                nestNodes[node.nesting] = node;
            } else if (nextNesting < node.nesting) {
                for (int n = node.nesting-1; n >= nextNesting; n--) {
                    x += TEXT_HSPACE;
                    nestNodes[n].groupLineLength = x - nestNodes[n].turnerPoint.x;
                }
            }
            x += nodeSpace;
        }
        // Width of the row from its right end, less the trailing spacing, with room for a badge on
        // the last edges.
        int totalWidth = x - NODE_SPACE + ((displayModel.hasEdgeBadges) ? BADGE_OVERHANG : 0);
        // Moves y below the row: icon, label, a minEdgeLength gap and the deepest vertical group
        // indent.
        y += iHeight + 1 + labelHeight + minEdgeLength + maxIndentV;

        // process tier three
        iHeight = 0;
        iWidth = 0;
        for (int i = 0; i < t3Nodes.length; i++) {
            iWidth = Math.max(iWidth, t3Nodes[i].imageBounds.width);
        }
        // Tier 2 icons share the left alignment of tier 0 icons.
        x = width - iWidth;
        for (int t3 = 0; t3 < t3Nodes.length; t3++) {
            DisplayNode node = t3Nodes[t3];
            boolean isExpandedGroup = node.isGroup && node.isExpanded;
            iHeight = ((isExpandedGroup) ?
                Math.max(TURNER_HEIGHT, node.labelBounds.height) : node.imageBounds.height);
            // Tier 2 nodes count every edge as above, so aboveEdgeCount decides the row height
            // here.
            int nodeHeight = Math.max(iHeight, ((node.aboveEdgeCount * edgeSpace) +
                minEdgeLength) - nodeSpace);
            int indent = (node.nesting * GROUP_INDENT);
            maxIndentH = Math.max(maxIndentH, indent);
            if (!isExpandedGroup) {
                node.imageBounds.setLocation(x + indent, y + ((nodeHeight - iHeight) / 2));
            }
            int turnerX = x;
            if (node.isGroup) {
                turnersUsed = true;
                turnerX = x - TEXT_HSPACE - TURNER_NARROW;
                node.turnerPoint = new Point(turnerX + indent,
                    y + ((nodeHeight - TURNER_WIDE) / 2));
            }
            node.labelBounds.setLocation(turnerX + indent - TEXT_HSPACE -
                node.labelBounds.width, y + ((nodeHeight - node.labelBounds.height) / 2));
            y += nodeHeight;
            // save nesting info for group rendering
            int nextNesting = ((t3 == t3Nodes.length-1) ?
                0 : t3Nodes[t3+1].nesting);
            if (nextNesting > node.nesting) {
                nestNodes[node.nesting] = node;
            } else if (nextNesting < node.nesting) {
                for (int n = node.nesting-1; n >= nextNesting; n--) {
                    y += TEXT_HSPACE;
                    nestNodes[n].groupLineLength = y - nestNodes[n].turnerPoint.y;
                }
            }
            y += nodeSpace;
        }
        // Without tier 2 the height is y + 1; otherwise the trailing spacing is taken off and room
        // is added for badges on the lowest edges.
        int height = ((t3Nodes.length == 0) ? y + 1 :
            y - NODE_SPACE + ((displayModel.hasEdgeBadges) ? BADGE_OVERHANG : 0));

        // now create tier edges and adjust bounds as necessary
        // start by generating tier one edges, self edges first
        for (int n = 0; n < t1Nodes.length; n++) {
            // Tier 0 edges leave from the right side, starting at the bottom of a run centred on
            // the icon and climbing. Example: icon height 16, 3 edges, edgeSpace 7 give y + 15, y
            // + 8, y + 1.
            DisplayNode node = t1Nodes[n];
            DisplayEdge[] edges = sortedEdges[0][n];
            x = node.imageBounds.x + node.imageBounds.width + nodeEdgeSpace;
            y = node.imageBounds.y + ((node.imageBounds.height +
                ((node.belowEdgeCount - 1) * edgeSpace)) / 2);
            int e = 0;
            // The comparator ranks self edges first among a tier 0 node's edges, since the node
            // itself counts as RIGHT with the lowest index.
            while (e < edges.length &&
                node == edges[e].displaySource && node == edges[e].displayDestination) {
                edges[e].sourcePoint = new Point(x, y);
                y -= edgeSpace;
                edges[e].destinationPoint = new Point(x, y);
                y -= edgeSpace;
                edges[e].offset = minEdgeLength;
                // Both copies of the self edge are used up together; it takes two slots, one for
                // each end.
                e += 2;
            }
            int firstEdge = e;
            // The remaining edges are placed from the end of the sorted list backwards, so the
            // first sorted edges end up highest.
            for (e = edges.length - 1; e >= firstEdge; e--) {
                if (node == edges[e].displaySource) {
                    edges[e].sourcePoint =
                        new Point(x, y);
                } else {
                    edges[e].destinationPoint =
                        new Point(x, y);
                }
                y -= edgeSpace;
            }
        }

        // generate tier two edges, above and below each node
        for (int n = 0; n < t2Nodes.length; n++) {
            // Row nodes get top endpoints left to right, then bottom endpoints left to right, each
            // run centred on the icon.
            DisplayNode node = t2Nodes[n];
            DisplayEdge[] edges = sortedEdges[1][n];
            x = node.imageBounds.x + ((node.imageBounds.width -
                ((node.aboveEdgeCount - 1) * edgeSpace)) / 2);
            // Top endpoints sit above whichever is higher, the icon or a label drawn above it.
            y = Math.min(node.imageBounds.y, node.labelBounds.y) - NODE_EDGE_SPACE - 1;
            int e = 0;
            while (e < node.aboveEdgeCount) {
                if (node == edges[e].displaySource) {
                    // A self edge uses two slots, the destination and then the source one step to
                    // the right, and e++ skips its second copy in the list.
                    if (node == edges[e].displayDestination) {
                        edges[e].destinationPoint = new Point(x, y);
                        x += edgeSpace;
                        edges[e].sourcePoint = new Point(x, y);
                        edges[e].offset = minEdgeLength;
                        e++;
                    } else {
                        edges[e].sourcePoint =
                            new Point(x, y);
                    }
                } else {
                    edges[e].destinationPoint =
                        new Point(x, y);
                }
                x += edgeSpace;
                e++;
            }
            x = node.imageBounds.x + ((node.imageBounds.width -
                ((node.belowEdgeCount - 1) * edgeSpace)) / 2);
            // Bottom endpoints sit below both the icon (with the badge allowance) and the label.
            y = Math.max(node.imageBounds.y + node.imageBounds.height + nodeEdgeSpace,
                node.labelBounds.y + node.labelBounds.height + NODE_EDGE_SPACE);
            // With labels below, the bottom endpoints are pulled up by EDGE_HOT_SPACE.
            if (!textAbove) {
                y -= EDGE_HOT_SPACE;
            }
            while (e < edges.length) {
                if (node == edges[e].displaySource) {
                    if (node == edges[e].displayDestination) {
                        edges[e].destinationPoint = new Point(x, y);
                        x += edgeSpace;
                        edges[e].sourcePoint = new Point(x, y);
                        edges[e].offset = minEdgeLength;
                        e++;
                    } else {
                        edges[e].sourcePoint =
                            new Point(x, y);
                    }
                } else {
                    edges[e].destinationPoint =
                        new Point(x, y);
                }
                x += edgeSpace;
                e++;
            }
        }
        // generate tier three edges
        for (int n = 0; n < t3Nodes.length; n++) {
            DisplayNode node = t3Nodes[n];
            DisplayEdge[] edges = sortedEdges[2][n];
            // Tier 2 edges leave from the right side, filled from the end of the list backwards
            // and climbing by edgeSpace.
            x = node.imageBounds.x + node.imageBounds.width + nodeEdgeSpace;
            y = node.imageBounds.y + ((node.imageBounds.height +
                ((node.aboveEdgeCount - 1) * edgeSpace)) / 2);
            int e = edges.length - 1;
            while (e >= 0) {
                if (node == edges[e].displaySource) {
                    if (node == edges[e].displayDestination) {
                        edges[e].sourcePoint =
                            new Point(x, y);
                        y -= edgeSpace;
                        edges[e].destinationPoint =
                            new Point(x, y);
                        edges[e].offset = minEdgeLength;
                        // Skips the second copy of the self edge, as in the other tiers.
                        e--;
                    } else {
                        edges[e].sourcePoint =
                            new Point(x, y);
                    }
                } else {
                    edges[e].destinationPoint =
                        new Point(x, y);
                }
                y -= edgeSpace;
                e--;
            }
        }

        // now calculate horizontal and vertical edge offset widths
        int[][] offsets = new int[3][];
        // offsets holds, per tier, one slot per gap between neighbouring nodes: the furthest
        // coordinate any edge crossing that gap reaches; indents holds the further icon edge of
        // the two neighbours.
        int[][] indents = new int[3][];
        offsets[0] = new int[t1Nodes.length];
        indents[0] = new int[t1Nodes.length];
        offsets[1] = new int[t2Nodes.length];
        indents[1] = new int[t2Nodes.length];
        offsets[2] = new int[t3Nodes.length];
        indents[2] = new int[t3Nodes.length];
        int lastIndent = 0;
        // For the columns, the icon's right edge matters; for the row, its bottom edge. Each slot
        // starts minEdgeLength past the further of its two neighbours.
        if (t1Nodes.length > 0) {
            lastIndent = t1Nodes[0].imageBounds.x +
                t1Nodes[0].imageBounds.width;
            for (int n = 0; n < offsets[0].length-1; n++) {
                int indent = t1Nodes[n+1].imageBounds.x +
                t1Nodes[n+1].imageBounds.width;
                indents[0][n] = Math.max(lastIndent, indent);
                offsets[0][n] = minEdgeLength + indents[0][n];
                lastIndent = indent;
            }
        }
        if (t2Nodes.length > 0) {
            lastIndent = t2Nodes[0].imageBounds.y +
                t2Nodes[0].imageBounds.height;
            for (int n = 0; n < offsets[1].length-1; n++) {
                int indent = t2Nodes[n+1].imageBounds.y +
                t2Nodes[n+1].imageBounds.height;
                indents[1][n] = Math.max(lastIndent, indent);
                offsets[1][n] = minEdgeLength + indents[1][n];
                lastIndent = indent;
            }
        }
        if (t3Nodes.length > 0) {
            lastIndent = t3Nodes[0].imageBounds.x +
                t3Nodes[0].imageBounds.width;
            for (int n = 0; n < offsets[2].length-1; n++) {
                int indent = t3Nodes[n+1].imageBounds.x +
                t3Nodes[n+1].imageBounds.width;
                indents[2][n] = Math.max(lastIndent, indent);
                offsets[2][n] = minEdgeLength + indents[2][n];
                lastIndent = indent;
            }
        }

        // fill in offsets for all edges, top to bottom
        DisplayEdge[] edges = (DisplayEdge[])displayModel.getEdges();
        // this is tricky - we want to sort horizontal and vertical edges
        // separately, so assign arbitrarily high edge lengths to the
        // others that will be ignored since they don't yet have an offset.
        Arrays.sort(edges, new WithinTierEdgeComparator());
        // The sort puts same-tier edges shortest first (length from the current endpoints) and
        // gives cross-tier edges Integer.MAX_VALUE so they come last. Shorter edges take the inner
        // offsets and longer ones nest outside them.
        for (int e = 0; e < edges.length; e++) {
            // Cached points and area depend on the offset being assigned here, so they are cleared
            // first.
            edges[e].invalidateLayout();
            // From here on only cross-tier edges remain; they keep offset 0 and the plain corner
            // path.
            if (WithinTierEdgeComparator.getEdgeLength(edges[e]) ==
                Integer.MAX_VALUE) {
                break;
            }
            int tier = edges[e].displaySource.tier;
            int minNode = edges[e].displaySource.index;
            int maxNode = edges[e].displayDestination.index;
            // minNode and maxNode are the two endpoints' display indexes in ascending order.
            if (minNode > maxNode) {
                minNode = maxNode;
                maxNode = edges[e].displaySource.index;
            }
            // Icon edge the offset is measured from: the bottom for row nodes, the right side for
            // column nodes.
            int sourceIndent = ((edges[e].displaySource.tier == 1) ?
                edges[e].displaySource.imageBounds.y +
                edges[e].displaySource.imageBounds.height :
                edges[e].displaySource.imageBounds.x +
                edges[e].displaySource.imageBounds.width);
            int offset = 0;
            // we want to take cross-over space in account, too
            if (minNode == maxNode) {
                // A self edge goes minEdgeLength past its source icon.
                offset = sourceIndent + minEdgeLength;
            } else {
                // An edge spanning several nodes goes one edgeSpace beyond the furthest offset
                // used in any gap it crosses. Example: slots 50 and 57 between indexes 1 and 3
                // give 57 + 7 = 64.
                for (int i = minNode; i < maxNode; i++) {
                    offset = Math.max(offset, offsets[tier][i]);
                }
                offset += edgeSpace;
            }
            // With row labels below, same-tier row edges loop above the row, so the offset is
            // negative. The stored value is relative to the source icon edge, and getPoints adds
            // it to the source point's coordinate.
            if (tier == 1 && !textAbove) {
                edges[e].offset = -(offset - sourceIndent);
            } else {
                edges[e].offset = (offset - sourceIndent);
            }
            if (minNode == maxNode) {
                offsets[tier][minNode] = Math.max(offsets[tier][minNode], offset);
            } else {
                // Every gap the edge crosses now reaches this offset, so a longer edge processed
                // later routes outside it.
                for (int i = minNode; i < maxNode; i++) {
                    offsets[tier][i] = offset;
                }
            }
        }

        // finally build final horizontal and vertical edges based on offsets
        int hOffset = 0;
        // hOffset is the largest bulge of column loops beyond their icons, plus the deepest column
        // indent; vOffset is the largest bulge of row loops beyond the row icons.
        int vOffset = 0;
        for (int o = 0; o < offsets[0].length-1; o++) {
            hOffset = Math.max(hOffset, offsets[0][o] - indents[0][o]);
        }
        for (int o = 0; o < offsets[1].length-1; o++) {
            vOffset = Math.max(vOffset, offsets[1][o] - indents[1][o]);
        }
        for (int o = 0; o < offsets[2].length-1; o++) {
            hOffset = Math.max(hOffset, offsets[2][o] - indents[2][o]);
        }
        hOffset += maxIndentH;
        // The row moves down only when its loops go above it (labels below); tier 2 moves down by
        // vOffset either way.
        int t2vOffset = ((textAbove) ? 0 : vOffset);

        // shift tier two nodes
        if (hOffset > 0 || t2vOffset > 0) {
            // Moves the row right clear of the column loops and down clear of its own upper loops.
            for (int n = 0; n < t2Nodes.length; n++) {
                t2Nodes[n].imageBounds.translate(hOffset, t2vOffset);
                t2Nodes[n].labelBounds.translate(hOffset, t2vOffset);
                if (t2Nodes[n].turnerPoint != null) {
                    t2Nodes[n].turnerPoint.translate(hOffset, t2vOffset);
                }
            }
        }
        // vshift tier three nodes
        if (vOffset > 0) {
            // Moves tier 2 down clear of the loops below the row.
            for (int n = 0; n < t3Nodes.length; n++) {
                t3Nodes[n].imageBounds.translate(0, vOffset);
                t3Nodes[n].labelBounds.translate(0, vOffset);
                if (t3Nodes[n].turnerPoint != null) {
                    t3Nodes[n].turnerPoint.translate(0, vOffset);
                }
            }
        }
        // shift edges
        if (vOffset > 0 || hOffset > 0) {
            // Endpoints on row and tier-2 nodes follow their nodes; tier-0 endpoints keep their
            // places.
            for (int e = 0; e < edges.length; e++) {
                switch (edges[e].displaySource.tier) {
                    case 1 :
                        edges[e].sourcePoint.translate(hOffset, t2vOffset);
                        break;
                    case 2 :
                        edges[e].sourcePoint.translate(0, vOffset);
                        break;
                }
                switch (edges[e].displayDestination.tier) {
                    case 1 :
                        edges[e].destinationPoint.translate(hOffset, t2vOffset);
                        break;
                    case 2 :
                        edges[e].destinationPoint.translate(0, vOffset);
                        break;
                }
            }
        }

        // extra space to work around font measurement
        int font_workaround = 4;
        // The row's shift widens the image, and the loops below the row make it taller.
        return new Dimension(totalWidth + hOffset + 1 + font_workaround,
            height + vOffset + font_workaround);
    }

    // calculate and set sizes and bounds of each node in a list of nodes
    private int calculateSizes(DisplayNode[] nodes, boolean vertical)
    {
        // Returns the largest label-plus-icon width (vertical) or height (horizontal), plus
        // TURNER_NARROW + TEXT_HSPACE when a vertical tier holds a group, plus TEXT_HSPACE or
        // TEXT_VSPACE. Example: a 50 px label, a 16 px icon and a group give 66 + 10 + 5 = 81.
        int maxSize = 0;
        boolean addTurnerSpace = false;
        for (int i = 0; i < nodes.length; i++) {
            DisplayNode node = nodes[i];
            Image image = getIconImage(node.getIcon());
            // Plural icons are drawn PLURAL_EXTRA larger, so their bounds include it.
            int pluralExtra = (node.usesPluralIcon ? PLURAL_EXTRA : 0);
            int imageWidth = ((image == null) ? -1 : image.getWidth(null) + pluralExtra);
            int imageHeight = ((image == null) ? -1 : image.getHeight(null) + pluralExtra);
            // Without an image, for example with no icon set, the icon takes the default 8x8 size.
            if (imageWidth == -1) {
                imageWidth = DEFAULT_ICON_SIZE;
            }
            if (imageHeight == -1) {
                imageHeight = DEFAULT_ICON_SIZE;
            }
            String label = node.getLabel();
            // Bounds come from the label font in the captured context; their location is replaced
            // later by the layout, and the width is widened by one pixel.
            node.labelBounds = font.getStringBounds(((label != null) ? label : " "),
                fontContext).getBounds();
            node.labelBounds.width++;
            // Every node starts at (0,0); expanded groups keep that location.
            node.imageBounds = new Rectangle(0, 0, imageWidth, imageHeight);
            int nodeSize = (vertical ? node.labelBounds.width + imageWidth :
                node.labelBounds.height + imageHeight);
            if (vertical && node.isGroup) {
                addTurnerSpace = true;
            }
            maxSize = Math.max(maxSize, nodeSize);
        }
        if (addTurnerSpace) {
            maxSize += (TURNER_NARROW + TEXT_HSPACE);
        }
        return (maxSize + (vertical ? TEXT_HSPACE : TEXT_VSPACE));
    }

    // internal methods - drawing in Graphics
    private void drawTopology(Graphics2D graphics)
    {
        // clear entire area
        graphics.setFont(getLabelFont());
        // Clears the whole layout area in layout coordinates; with a clip only the visible part is
        // actually painted.
        graphics.setColor(BG_COLOR);
        graphics.fillRect(0, 0, size.width, size.height);
        graphics.setColor(FG_COLOR);
        // render nodes/turners/bounds, tier by tier
        for (int t = 0; t < displayModel.getTierCount(); t++) {
            // The cast holds because DisplayModel builds its tier arrays as DisplayNode arrays.
            DisplayNode[] nodes = (DisplayNode[])displayModel.getTierNodes(t);
            for (int n = 0; n < nodes.length; n++) {
                drawNode(graphics, nodes[n], displayModel.hasGroupNodes);
            }
        }
        // draw filtered edge lines behind others
        Edge[] edges = displayModel.getEdges();
        // isInFilter() false marks edges drawn grayed; they go first so the in-filter edges paint
        // over them.
        for (int e = 0; e < edges.length; e++) {
            if (!edges[e].isInFilter()) {
                drawEdgeLines(graphics, (DisplayEdge)edges[e]);
            }
        }
        // draw filtered edge adornments behind others
        for (int e = 0; e < edges.length; e++) {
            // Adornments of filtered-out edges come after all their lines but before any in-filter
            // line.
            if (!edges[e].isInFilter()) {
                drawEdgeAdornments(graphics, (DisplayEdge)edges[e]);
            }
        }
        // draw non-filtered edges on top of filtered ones
        for (int e = 0; e < edges.length; e++) {
            // In-filter edges come last; their background halo cuts through any grayed line they
            // cross.
            if (edges[e].isInFilter()) {
                drawEdgeLines(graphics, (DisplayEdge)edges[e]);
            }
        }
        // draw non-filtered edge adornments on top of lines
        for (int e = 0; e < edges.length; e++) {
            // Hot spots, badges and arrows of in-filter edges go on top of every line.
            if (edges[e].isInFilter()) {
                drawEdgeAdornments(graphics, (DisplayEdge)edges[e]);
            }
        }
    }

    // draw a node and its turner, if any.
    private void drawNode(Graphics2D graphics, DisplayNode node, boolean hasGroups)
    {
        // labelBounds.y is the top of the text box, while drawString takes the baseline, so the
        // ascent is added.
        int ascent = graphics.getFontMetrics().getAscent();
        // Nodes outside the filter draw their labels in gray.
        graphics.setColor(node.isInFilter() ? FG_COLOR : FILTER_COLOR);
        graphics.setStroke(STROKE_1PIXEL);
        graphics.drawString(node.getLabel(), node.labelBounds.x,
            node.labelBounds.y + ascent);
        if (node.isGroup) {
            if (node.isExpanded) {
                // draw the group box lines of expanded groups
                if (node.tier == 1) {
                    // A group in the row gets a box from the turner's centre, groupLineLength wide
                    // and GROUP_BOX_HEIGHT tall, open on top except for a short stub at the right
                    // end.
                    int left = node.turnerPoint.x + TURNER_CENTER;
                    int top = node.turnerPoint.y + TURNER_CENTER;
                    int right = left + node.groupLineLength;
                    int bottom = top + GROUP_BOX_HEIGHT;
                    // The white fill comes before the member nodes, which follow the group in the
                    // tier list and are drawn over it; edges come later and are drawn over
                    // everything.
                    graphics.setColor(BG_COLOR);
                    graphics.fillRect(left, top, right - left, bottom - top);
                    graphics.setColor(GROUP_LINE_COLOR);
                    graphics.fillRect(left, top, GROUP_LINE_WIDTH, bottom - top);
                    graphics.fillRect(left, bottom, right - left, GROUP_LINE_HEIGHT);
                    graphics.fillRect(right - GROUP_LINE_WIDTH, top, GROUP_LINE_WIDTH, bottom - top);
                    graphics.fillRect(right - TEXT_HSPACE, top, TEXT_HSPACE, GROUP_LINE_HEIGHT);
                } else {
                    // A group in a column gets a box from the turner's centre down
                    // groupLineLength, closed top, right and bottom, with a short stub on the left
                    // at the bottom.
                    int left = node.turnerPoint.x + TURNER_CENTER;
                    int top = node.turnerPoint.y + TURNER_CENTER;
                    // Width is GROUP_BOX_WIDTH plus half the icon width without the plural
                    // enlargement.
                    int right = left + GROUP_BOX_WIDTH + ((node.imageBounds.width -
                        ((node.usesPluralIcon) ? PLURAL_EXTRA : 0)) / 2);
                    int bottom = top + node.groupLineLength;
                    graphics.setColor(BG_COLOR);
                    graphics.fillRect(left, top, right - left, bottom - top);
                    graphics.setColor(GROUP_LINE_COLOR);
                    graphics.fillRect(left, top, right - left, GROUP_LINE_HEIGHT);
                    graphics.fillRect(right - GROUP_LINE_WIDTH, top, GROUP_LINE_WIDTH, bottom - top);
                    graphics.fillRect(left, bottom, right - left, GROUP_LINE_HEIGHT);
                    graphics.fillRect(left, bottom - TEXT_HSPACE, GROUP_LINE_WIDTH, TEXT_HSPACE);
                }
            }
            // draw turner
            String turnerImageFile = ((node.isExpanded) ? TURNER_OPEN :
                ((node.nesting == 0) && (node.tier == 1) ?
                TURNER_CLOSED_WLINE : TURNER_CLOSED));
            // The turner image is loaded as a resource next to this class; when it cannot be
            // found, no turner is drawn.
            Image turnerImage = CCTopologyIconSet.ImageLoader.getCachedImage(
                CCDefaultTopologyRenderer.class,
                turnerImageFile);
            if (turnerImage != null) {
                graphics.drawImage(turnerImage, node.turnerPoint.x, node.turnerPoint.y, null);
            }
        }
        // draw icon
        if (!node.isGroup || !node.isExpanded) {
            // An expanded group shows its turner and box instead of an icon.
            Image nodeImage = getIconImage(node.getIcon());
            // The plural image is made first, so the filtered cache then keys on the plural image.
            if (node.usesPluralIcon) {
                nodeImage = getPluralImage(nodeImage);
            }
            if (!node.isInFilter()) {
                nodeImage = getFilteredImage(nodeImage);
            }
            // Without an icon image, the badge is skipped too.
            if (nodeImage == null) {
                return;
            }
            graphics.drawImage(nodeImage, node.imageBounds.x, node.imageBounds.y, null);
            Image badgeImage = getBadgeImage(node.getBadge());
            if (badgeImage == null) {
                return;
            }
            if (!node.isInFilter()) {
                badgeImage = getFilteredImage(badgeImage);
            }
            // The position matches getBadgeArea: the badge's lower-right corner is BADGE_OVERHANG
            // past the icon's.
            graphics.drawImage(badgeImage, (int)node.imageBounds.getMaxX() +
                BADGE_OVERHANG - badgeImage.getWidth(null),
                (int)node.imageBounds.getMaxY() + BADGE_OVERHANG - badgeImage.getHeight(null),
                null);
        }
    }

    // returns icon image
    private final Image getIconImage(int icon)
    {
        // Looks up the image in the real model's icon set; DisplayModel's own getIconSet returns
        // null.
        IconSet iconSet = model.getIconSet();
        return ((iconSet == null) ? null : iconSet.getImage(icon));
    }

    // returns badge image
    private final Image getBadgeImage(int badge)
    {
        BadgeSet badgeSet = model.getBadgeSet();
        return ((badgeSet == null) ? null : badgeSet.getImage(badge));
    }

    // returns badge color
    private final Color getBadgeColor(int badge)
    {
        BadgeSet badgeSet = model.getBadgeSet();
        return ((badgeSet == null) ? null : badgeSet.getColor(badge));
    }

    /**
     * Builds the plural variant once per source image and reuses it from the weak cache
     * afterwards.
     */
    private Image getPluralImage(Image image)
    {
        if (image == null) {
            return null;
        }
        Image pluralImage = (Image)pluralImages.get(image);
        if (pluralImage == null) {
            pluralImage = createPluralImage(image);
            pluralImages.put(image, pluralImage);
        }
        return pluralImage;
    }

    /**
     * Builds the filtered variant once per source image and reuses it from the weak cache
     * afterwards.
     */
    private Image getFilteredImage(Image image)
    {
        if (image == null) {
            return null;
        }
        Image filteredImage = (Image)filteredImages.get(image);
        if (filteredImage == null) {
            filteredImage = createFilteredImage(image);
            filteredImages.put(image, filteredImage);
        }
        return filteredImage;
    }

    private void drawEdgeLines(Graphics2D graphics, DisplayEdge edge)
    {
        // getPoints returns an empty array until both endpoints are set, and such edges draw
        // nothing.
        Point[] points = edge.getPoints();
        int length = points.length;
        if (length < 2) {
            return;
        }
        int[] xCoords = new int[length+1];
        int[] yCoords = new int[length+1];
        for (int i = 0; i < length; i++) {
            xCoords[i] = points[i].x;
            yCoords[i] = points[i].y;
        }
        // for arrowheads, clear the drawing path just beyond the edge
        // of the tip, to allow the arrow head to render clearly
        xCoords[length] = xCoords[length-2];
        yCoords[length] = yCoords[length-2];

        // A background stroke 3 px wide (5 px for group edges) clears a band along the path so
        // lines drawn earlier appear broken where this edge crosses them.
        graphics.setColor(BG_COLOR);
        graphics.setStroke(edge.isGroup ? STROKE_5PIXEL : STROKE_3PIXEL);
        graphics.drawPolyline(xCoords, yCoords, length);

        // Edges outside the filter are gray; otherwise the badge set's colour for the edge's badge
        // is used, falling back to black when it is null or white so the line stays visible.
        Color edgeColor =
            (!edge.isInFilter() ? FILTER_COLOR : getBadgeColor(edge.getBadge()));
        if (edgeColor == null || edgeColor.equals(BG_COLOR)) {
            edgeColor = FG_COLOR;
        }
        graphics.setColor(edgeColor);
        // Group edges get a coloured 3 px stroke and then a 1 px background core, giving a hollow
        // double line; other edges get a 1 px coloured line.
        if (edge.isGroup) {
            graphics.setStroke(STROKE_3PIXEL);
            graphics.drawPolyline(xCoords, yCoords, length);
            graphics.setColor(BG_COLOR);
        }
        graphics.setStroke(STROKE_1PIXEL);
        graphics.drawPolyline(xCoords, yCoords, length);
    }

    private void drawEdgeAdornments(Graphics2D graphics, DisplayEdge edge)
    {
        Point[] points = edge.getPoints();
        boolean inFilter = edge.isInFilter();
        boolean isSelfEdge = edge.displaySource == edge.displayDestination;
        // The badge image is dimmed for edges outside the filter, like node badges.
        Image badgeImage = getBadgeImage(edge.getBadge());
        if (!edge.isInFilter()) {
            badgeImage = getFilteredImage(badgeImage);
        }
        Color edgeColor =
            (!inFilter ? FILTER_COLOR : getBadgeColor(edge.getBadge()));
        if (edgeColor == null) {
            edgeColor = FG_COLOR;
        }
        graphics.setColor(edgeColor);
        // An action of Integer.MIN_VALUE makes clickability depend on the model's action set being
        // a CCDefaultActionSet; any other non-zero action is clickable.
        boolean clickable = (edge.getAction() == Integer.MIN_VALUE) ?
            model.getActionSet() instanceof CCDefaultActionSet :
            edge.getAction() != 0;
        // Only the bend points between the two endpoints carry adornments.
        for (int p = 1; p < points.length-1; p++) {
            int x = points[p].x;
            int y = points[p].y;
            // A badge takes the place of the hot spot at the badge point.
            if ((badgeImage != null) && (p == edge.badgePoint)) {
                graphics.drawImage(badgeImage, x - (badgeImage.getWidth(null) / 2),
                    y - (badgeImage.getHeight(null) / 2), null);
            } else if (inFilter && (!isSelfEdge || (p == edge.badgePoint))) {
                if (clickable) {
                    int drawSouth = 0;
                    int drawEast = 0;
                    // The signs point back along the incoming segment and forward along the
                    // outgoing one. Example: coming in from the right and heading down, with wide
                    // 0, the polygon runs (x-1,y-1), (x+7,y-1), (x+7,y+1), (x+4,y+1), (x+1,y+4),
                    // (x+1,y+7), (x-1,y+7), an L hugging the corner.
                    if (y == points[p-1].y) {
                        drawSouth = ((y < points[p+1].y) ? 1 : -1);
                        drawEast = ((x < points[p-1].x) ? 1 : -1);
                    } else {
                        drawSouth = ((y < points[p-1].y) ? 1 : -1);
                        drawEast = ((x < points[p+1].x) ? 1 : -1);
                    }
                    // Group edges are thicker, so their marker is one pixel larger in each arm.
                    int wide = (edge.isGroup ? 1 : 0);
                    int[] xCoords = new int[7];
                    int[] yCoords = new int[7];
                    int i = 0;
                    x -= drawEast;
                    y -= drawSouth;
                    xCoords[i] = x;     yCoords[i++] = y;
                    x += drawEast * (2 * EDGE_SPACE + wide);
                                        xCoords[i] = x;     yCoords[i++] = y;
                    y += drawSouth * (EDGE_HOT_SPACE + wide);
                                        xCoords[i] = x;     yCoords[i++] = y;
                    x -= drawEast * (EDGE_HOT_SPACE + 1);
                                        xCoords[i] = x;     yCoords[i++] = y;
                    x -= drawEast * (EDGE_HOT_SPACE + 1);
                    y += drawSouth * (EDGE_HOT_SPACE + 1);
                                        xCoords[i] = x;     yCoords[i++] = y;
                    y += drawSouth * (EDGE_HOT_SPACE + 1);
                                        xCoords[i] = x;     yCoords[i++] = y;
                    x -= drawEast * (EDGE_HOT_SPACE + wide);
                                        xCoords[i] = x;     yCoords[i++] = y;
                    graphics.fillPolygon(xCoords, yCoords, 7);
                    graphics.drawPolygon(xCoords, yCoords, 7);
                 } else if (!edge.isGroup) {
                    // Non-clickable plain edges get a 3x3 square centred on the bend.
                    graphics.fillRect(points[p].x - 1, points[p].y - 1, 3, 3);
                 }
            }
        }
        // The arrow sits at the destination along the last segment; bidirectional edges get a
        // second one at the source along the first segment reversed. getPoints orders points from
        // source to destination, which makes this placement correct.
        if (edge.isDirected() && (points.length > 1)) {
            drawArrowhead(graphics, points[points.length-2],
                points[points.length-1], edge.isGroup);
            if (edge.isBidirectional()) {
                drawArrowhead(graphics, points[1], points[0], edge.isGroup);
            }
        }
    }

    // draws an arrowhead at dst for a line coming from src
    private void drawArrowhead(Graphics2D graphics, Point src, Point dst,
                               boolean clearTip)
    {
        // Erase any group line at the tip
        if (clearTip) {
            // Group edges have a hollow line at the tip, which is cleared in a 5x5 square so the
            // arrow reads clearly.
            Color fg = graphics.getColor();
            graphics.setColor(BG_COLOR);
            graphics.fillRect(dst.x - 2, dst.y - 2, 5, 5);
            graphics.setColor(fg);
        }

        // The tip pixel, then three bars two pixels deep that widen to 1, 3 and 5 pixels moving
        // back toward the source.
        graphics.fillRect(dst.x, dst.y, 1, 1);
        if (src.y == dst.y) {
            // horizontal arrow
            int drawWest =  ((src.x > dst.x) ? 1 : -1);
            // Example: a source to the right gives bars at x offsets 0, 2 and 4; a source to the
            // left gives -1, -3 and -5, so each bar spans two pixels on the source side.
            int x = ((drawWest > 0) ? 0 : -1);
            graphics.fillRect(dst.x + x, dst.y, 2, 1);
                x += 2 * drawWest;
                graphics.fillRect(dst.x + x, dst.y - 1, 2, 3);
                x += 2 * drawWest;
                graphics.fillRect(dst.x + x, dst.y - 2, 2, 5);
        } else {
            // vertical arrow
            int drawNorth = ((src.y > dst.y) ? 1 : -1);
            // Same stepping as the horizontal case, along y.
            int y = ((drawNorth > 0) ? 0 : -1);
            graphics.fillRect(dst.x, dst.y + y, 1, 2);
                y += 2 * drawNorth;
                graphics.fillRect(dst.x - 1, dst.y + y, 3, 2);
                y += 2 * drawNorth;
                graphics.fillRect(dst.x - 2, dst.y + y, 5, 2);
        }
    }

    // Member classes

    // comparator for comparing edges within a tier on the same axis
    private static class WithinTierEdgeComparator implements Comparator
    {
        /**
         * Non-DisplayEdge arguments compare equal.
         */
        public int compare(Object o1, Object o2)
        {
            DisplayEdge edge1 = null;
            DisplayEdge edge2 = null;
            try {
                edge1 = (DisplayEdge)o1;
                edge2 = (DisplayEdge)o2;
            } catch (ClassCastException cce) {
                return 0;
            }
            int length1 = getEdgeLength(edge1);
            int length2 = getEdgeLength(edge2);
            // Shorter first, then by source index, destination index and id. The lengths are
            // non-negative pixel distances, so subtracting them from Integer.MAX_VALUE stays in
            // range.
            return ((length1 != length2) ?
                (length1 - length2) :
                (edge1.displaySource.index != edge2.displaySource.index) ?
                (edge1.displaySource.index - edge2.displaySource.index) :
                (edge1.displayDestination.index != edge2.displayDestination.index) ?
                (edge1.displayDestination.index - edge2.displayDestination.index) :
                (edge1.getId().compareTo(edge2.getId())));
        }

        public static int getEdgeLength(DisplayEdge edge)
        {
            // return max if edge is on a different axis
            if (edge.displaySource.tier != edge.displayDestination.tier) {
                return Integer.MAX_VALUE;
            }
            // Row edges are measured along x and column edges along y, using the endpoints from
            // the first pass.
            return ((edge.displaySource.tier == 1) ?
                Math.abs(edge.sourcePoint.x - edge.destinationPoint.x) :
                Math.abs(edge.sourcePoint.y - edge.destinationPoint.y));
        }
    }

    // comparator for comparing tier 3 edges by orientation, relative to
    // the node the edges belong to
    private static class TierThreeEdgeComparator implements Comparator
    {
        /**
         * Order of positions for this comparator: LEFT, ABOVE, RIGHT, BELOW.
         */
        public static final int LEFT = 0;
        public static final int ABOVE = 1;
        public static final int RIGHT = 2;
        public static final int BELOW = 3;
        private DisplayNode node;
        public TierThreeEdgeComparator(DisplayNode node) {
            this.node = node;
        }

        /**
         * Edges whose other node is null sort first. Within a position, left and right neighbours
         * go by descending index and above and below by ascending index; ties on id are reversed
         * for LEFT, and for ABOVE when the node is in tier 1.
         */
        public int compare(Object o1, Object o2)
        {
            if (!(o1 instanceof DisplayEdge) || !(o2 instanceof DisplayEdge)) {
                return 0;
            }
            DisplayEdge edge1 = (DisplayEdge)o1;
            DisplayEdge edge2 = (DisplayEdge)o2;
            DisplayNode node1 = edge1.getOtherNode(this.node);
            DisplayNode node2 = edge2.getOtherNode(this.node);
            if (node1 == null || node2 == null) {
                return (node1 == null ? (node2 == null ? 0 : -1) : 1);
            }
            int position1 = getPosition(node1);
            int position2 = getPosition(node2);
            if (position1 != position2) {
                return (position1 - position2);
            }
            int delta = (position1 == LEFT || position1 == RIGHT) ?
                (node2.index - node1.index) : (node1.index - node2.index);
            return ((delta != 0) ? delta :
                ((position1 == LEFT || ((position1 == ABOVE) &&
                (node.tier == 1))) ?
                (edge2.getId().compareTo(edge1.getId())) :
                (edge1.getId().compareTo(edge2.getId()))));
        }
        /**
         * Same-tier nodes are LEFT or RIGHT by index (the node itself counts as RIGHT); otherwise
         * a lower tier number is ABOVE.
         */
        public int getPosition(DisplayNode other) {
            return ((other.tier == node.tier) ?
                (other.index < node.index) ? LEFT : RIGHT :
                (other.tier < node.tier) ?
                ABOVE : BELOW);
        }
    }

    // comparator for comparing tier 1 edges by orientation, relative to
    // the node the edges belong to
    private static class TierOneEdgeComparator implements Comparator
    {
        /**
         * Order of positions for this comparator: ABOVE, LEFT, BELOW, RIGHT. A node in tier 1
         * keeps this order; nodes in other tiers reverse it, so RIGHT, which includes self edges,
         * comes first.
         */
        public static final int ABOVE = 0;
        public static final int LEFT = 1;
        public static final int BELOW = 2;
        public static final int RIGHT = 3;
        private DisplayNode node;

        public TierOneEdgeComparator(DisplayNode node)
        {
            this.node = node;
        }

        /**
         * Within a position, left and right neighbours go by ascending index and above and below
         * by descending index, both flipped for tier 1; ties on id are reversed for LEFT and
         * ABOVE.
         */
        public int compare(Object o1, Object o2)
        {
            if (!(o1 instanceof DisplayEdge) || !(o2 instanceof DisplayEdge)) {
                return 0;
            }
            DisplayEdge edge1 = (DisplayEdge)o1;
            DisplayEdge edge2 = (DisplayEdge)o2;
            DisplayNode node1 = edge1.getOtherNode(this.node);
            DisplayNode node2 = edge2.getOtherNode(this.node);
            if (node1 == null || node2 == null) {
                return ((node1 == null) ? ((node2 == null) ? 0 : -1) : 1);
            }
            int position1 = getPosition(node1);
            int position2 = getPosition(node2);
            if (position1 != position2) {
                return ((this.node.tier == 1) ? (position1 - position2) :
                    (position2 - position1));
            }
            int delta = (position1 == LEFT || position1 == RIGHT) ?
                (node1.index - node2.index) : (node2.index - node1.index);
            if (this.node.tier == 1) {
                delta = -delta;
            }
            return ((delta != 0) ? delta : ((position1 == LEFT || position1 == ABOVE) ?
                (edge2.getId().compareTo(edge1.getId())) :
                (edge1.getId().compareTo(edge2.getId()))));
        }

        public int getPosition(DisplayNode other) {
            return ((other.tier == node.tier) ?
                (other.index < node.index) ? LEFT : RIGHT :
                (other.tier < node.tier) ?
                ABOVE : BELOW);
        }
    }

    // comparator for diagonal edges (single tier only)
    private static final class DiagonalTierEdgeComparator implements Comparator
    {
        /**
         * The node whose edge list is being sorted; every edge compared is assumed to touch it.
         */
        private DisplayNode node;

        public DiagonalTierEdgeComparator(DisplayNode node)
        {
            this.node = node;
        }

        /**
         * Ascending by the other node's index, ties broken by the other node's id. When both other
         * nodes come before this node, the order is reversed so the nearest earlier node comes
         * first. Example: for node 3, others 0, 2 and 4 sort as 2, 0, 4.
         */
        public int compare(Object o1, Object o2)
        {
            if (!(o1 instanceof DisplayEdge) || !(o2 instanceof DisplayEdge)) {
                return 0;
            }
            DisplayNode node1 = ((DisplayEdge)o1).getOtherNode(this.node);
            DisplayNode node2 = ((DisplayEdge)o2).getOtherNode(this.node);
            int delta = node1.index - node2.index;
            if (delta == 0) {
                delta = node1.getId().compareTo(node2.getId());
            }
            // negate results if node and nodes are above the diagonal
            if ((node1.index < node.index) && (node2.index < node.index) &&
                (node1.index != node2.index)) {
                delta = -delta;
            }
            return delta;
        }
    }

    // display model based on real model - encapsulates everything needed
    // to generate an image capable of displaying the topology
    private static final class DisplayModel implements CCTopologyModelInterface
    {
        // whether or not the various properties exist
        public boolean hasNodeBadges;
        /**
         * Set while the model is built and only ever switched from false to true; the layouts and
         * spacing rules read them.
         */
        public boolean hasEdgeBadges;
        public boolean hasArrowheads;
        public boolean hasSelectableEdges;
        public boolean hasGroupNodes;
        public boolean hasGroupEdges;

        // other instance data
        private final int tierCount;
        /**
         * Display nodes per tier, in the order createDisplayNodes lists them.
         */
        private final DisplayNode[][] displayNodes;
        private final DisplayEdge[] displayEdges;
        /**
         * Maps model nodes and edges to their display elements; members of collapsed groups map to
         * their group's DisplayNode.
         */
        private final Map elementMap = new HashMap();

        // constructor - instance created by outer class
        DisplayModel(CCTopologyModelInterface model, CCI18N cci18n, CCI18N i18n)
        {
            Node[][] tierNodes = new Node[3][];
            int tierCount = model.getTierCount();
            for (int t = 0; t < tierCount; t++) {
                tierNodes[t] = model.getTierNodes(t);
            }
            // A two-tier model is drawn as the row and the lower column, with the upper column
            // left empty.
            if (tierCount == 2) {  // shift both tiers down, leaving tier one empty
                tierCount = 3;
                tierNodes[2] = tierNodes[1];
                tierNodes[1] = tierNodes[0];
                tierNodes[0] = new DisplayNode[0];
            }
            this.tierCount = tierCount;

            // create display nodes for all nodes (including subnodes)
            displayNodes = new DisplayNode[tierCount][];
            // After this block tierCount is 1 or 3 for models validateModel accepted.
            for (int t = 0; t < tierCount; t++) {
                List nodeList = new ArrayList();
                createDisplayNodes(nodeList, tierNodes[t], 0, cci18n, i18n, model.getBadgeSet());
                displayNodes[t] = (DisplayNode[])nodeList.toArray(
                    new DisplayNode[nodeList.size()]);
                // With more than one tier, tier 0 indexes count from the bottom: the last listed
                // node gets index 0.
                boolean reverseOrder = (tierCount != 1 && t == 0);
                for (int n = 0; n < displayNodes[t].length; n++) {
                    displayNodes[t][n].tier = t;
                    // The constructor does not keep the bundle, so it is set here; getLabel and
                    // the tooltips use it.
                    displayNodes[t][n].i18n = i18n;
                    displayNodes[t][n].index = (reverseOrder ?
                        (displayNodes[t].length - 1 - n) : n);
                }
            }

            // create display edges for all edges
            displayEdges = createDisplayEdges(model.getEdges(), cci18n, i18n, model.getBadgeSet());

            // process edge info
            for (int e = 0; e < displayEdges.length; e++) {
                // Both ends record the edge, so a self edge appears twice in its node's list; the
                // layouts skip the second copy.
                displayEdges[e].displaySource.edges.add(displayEdges[e]);
                displayEdges[e].displayDestination.edges.add(displayEdges[e]);
                // hasEdgeBadges treats badge 0 as no badge, and hasSelectableEdges treats action 0
                // as not selectable.
                if (!hasEdgeBadges) {
                   hasEdgeBadges = (displayEdges[e].getBadge() != 0);
                }
                if (!hasArrowheads) {
                    hasArrowheads = displayEdges[e].isDirected();
                }
                if (!hasGroupEdges) {
                    hasGroupEdges = displayEdges[e].isGroup;
                }
                if (!hasSelectableEdges) {
                    hasSelectableEdges = (displayEdges[e].getAction() != 0);
                }
            }
        }

        // from CCTopologyModelInterface - methods that should not be called

        public IconSet getIconSet()
        {
            // DisplayModel implements the model interface only for its tier and edge accessors;
            // these accessors return null and the setters do nothing.
            return null;
        }
        public BadgeSet getBadgeSet()
        {
            return null;
        }
        public ActionSet getActionSet()
        {
            return null;
        }
        public Node getNode(String nodeId)
        {
            return null;
        }
        public Edge getEdge(String edgeId)
        {
            return null;
        }
        public String getName()
        {
            return null;
        }
        public Object getValue(String name)
        {
            return null;
        }
        public Object[] getValues(String name)
        {
            return null;
        }
        public void setName(String name)
        {
            // ignore request without throwing an exception
        }
        public void setValue(String name, Object value)
        {
            // ignore request without throwing an exception
        }
        public void setValues(String name, Object[] values)
        {
            // ignore request without throwing an exception
        }

        // from CCTopologyModelInterface - methods that work as expected

        public int getTierCount()
        {
            return tierCount;
        }
        public Node[] getTierNodes(int tier)
        {
            // Out-of-range tiers give an empty array, so callers may ask for tiers 1 and 2 of a
            // single-tier model.
            return ((tier >= 0) && (tier < tierCount)) ?
                displayNodes[tier] : new DisplayNode[0];
        }
        public Edge[] getEdges()
        {
            return displayEdges;
        }

        // other methods
        public DisplayElement getDisplayElement(Object element)
        {
            // A display element passed in directly is returned as is; an unknown object gives
            // null.
            return (element == null) ? null :
                ((element instanceof DisplayElement) ?
                (DisplayElement)element :
                (DisplayElement)elementMap.get(element));
        }

        // other private methods

        private int createDisplayNodes(List list, Node[] nodes, int nesting,
                                       CCI18N cci18n, CCI18N i18n, BadgeSet badgeSet)
        {
            // Depth-first: each expanded group is listed right before its members, at one deeper
            // nesting. The return value counts visible non-group nodes, plus the counts of
            // collapsed groups, for the group label suffix.
            if (nodes == null) {
                return 0;
            }
            int totalChildCount = 0;
            for (int n = 0; n < nodes.length; n++) {
                DisplayNode dNode = null;
                if (nodes[n] instanceof GroupNode) {
                    dNode = new DisplayGroupNode(((GroupNode)nodes[n]),
                        nesting, cci18n, i18n, badgeSet);
                } else {
                    dNode = new DisplayNode(nodes[n], nesting, i18n, badgeSet);
                }
                list.add(dNode);
                // Each top-level or expanded-member node maps to its own display node.
                elementMap.put(nodes[n], dNode);
                if (!hasNodeBadges) {
                    hasNodeBadges = (dNode.getBadge() != 0);
                }
                if (!hasGroupNodes) {
                    hasGroupNodes = dNode.isGroup;
                }
                if (dNode.isExpanded) {
                    dNode.childCount = createDisplayNodes(list,
                        dNode.nodes, nesting + 1, cci18n, i18n, badgeSet);
                    totalChildCount += dNode.childCount;
                } else if (dNode.isGroup) {
                    // The members of a collapsed group are not listed; they map to the group's
                    // display node instead.
                    dNode.childCount = setDisplayNode(nodes[n], dNode);
                    totalChildCount += dNode.childCount;
                } else {
                    totalChildCount++;
                }
            }
            return totalChildCount;
        }

        /**
         * Maps a node and all its descendants to one display node and counts 1 for each node,
         * groups included, with one less for each group that uses subnode rollup. Example: a
         * collapsed group without rollup holding two plain nodes counts 3; with rollup it counts
         * 2.
         */
        private int setDisplayNode(Node node, DisplayNode displayNode)
        {
            elementMap.put(node, displayNode);
            int nodeCount = 1;
            if (node instanceof GroupNode) {
                GroupNode groupNode = (GroupNode)node;
                Node[] nodes = groupNode.getNodes();
                for (int n = 0; n < nodes.length; n++) {
                    nodeCount += setDisplayNode(nodes[n], displayNode);
                }
                if (groupNode.usesSubnodeRollup()) {
                    nodeCount--;
                }
            }
            return nodeCount;
        }

        private DisplayNode getDisplayNode(Node node)
        {
            // Returns null for nodes that are not in the map, which makes createDisplayEdges skip
            // the edge.
            try {
                return (DisplayNode)elementMap.get(node);
            } catch (Exception e) {
                return null;
            }
        }

        private DisplayEdge[] createDisplayEdges(Edge[] edges, CCI18N cci18n,
                                                 CCI18N i18n, BadgeSet badgeSet)
        {
            List edgeList = new ArrayList();
            for (int e = 0; e < edges.length; e++) {
                Node srcNode = edges[e].getSource();
                Node destNode = edges[e].getDestination();
                // Endpoints inside a collapsed group resolve to the group's display node.
                DisplayNode srcDNode = getDisplayNode(srcNode);
                DisplayNode destDNode = getDisplayNode(destNode);
                if (srcDNode == null || destDNode == null) {
                    continue;
                }
                // An endpoint whose display node has a different id is hidden in a collapsed
                // group, which makes this a group edge.
                boolean isGroup = (!srcNode.getId().equals(srcDNode.getId())) ||
                    (!destNode.getId().equals(destDNode.getId()));
                if (isGroup) {
                    // An edge between two members of the same collapsed group is dropped.
                    if (srcDNode != destDNode) {
                        // Looks in both directions, so edges A to B and B to A merge; it also
                        // finds a plain edge already joining the two display nodes, and the model
                        // edge is then merged into that one.
                        DisplayEdge dEdge = srcDNode.getDisplayEdge(destDNode);
                        if (dEdge == null) {
                            dEdge = new DisplayEdge(edges[e], cci18n, i18n,
                                srcDNode, destDNode, true);
                            edgeList.add(dEdge);
                            elementMap.put(edges[e], dEdge);
                        } else {
                            // Merged model edges are not added to elementMap; lookups for them
                            // find nothing.
                            dEdge.addEdge(edges[e], srcDNode, destDNode, badgeSet);
                        }
                    }
                } else {
                    // Plain edges keep their own id and get no cci18n, since only group keys fall
                    // back to it.
                    DisplayEdge dEdge = new DisplayEdge(edges[e], null, i18n,
                        srcDNode, destDNode, false);
                    edgeList.add(dEdge);
                    elementMap.put(edges[e], dEdge);
                }
            }
            return (DisplayEdge[])edgeList.toArray(new DisplayEdge[edgeList.size()]);
        }
     }

    // internal node class used in the DisplayModel class
    private static class DisplayNode implements DisplayElement, Node
    {
        // instance members
        public final Node node;
        /**
         * DisplayNode wraps a model node with layout state. Set by DisplayModel after
         * construction; label and tooltip lookups use it when it is not null.
         */
        public CCI18N i18n;
        /**
         * Tier in the display model (0 to 2) and position along it; the tier-0 index is reversed
         * in multi-tier layouts.
         */
        public int tier;
        public int index;
        /**
         * Created by calculateSizes and then positioned by the layout; expanded groups keep
         * imageBounds at (0,0).
         */
        public Rectangle imageBounds;
        public Rectangle labelBounds;
        /**
         * Set only for group nodes; it is the top-left corner of the turner image.
         */
        public Point turnerPoint;
        /**
         * Display edges touching this node, filled by DisplayModel; a self edge appears twice.
         */
        public Collection edges = new ArrayList();
        /**
         * Split of edges between the two sides of the node, chosen by each layout.
         */
        public int aboveEdgeCount;
        public int belowEdgeCount;
        public int nesting;
        /**
         * Length of an expanded group's box from its turner, along y in the columns and along x in
         * the row.
         */
        public int groupLineLength;
        public int badge;
        /**
         * Count shown in parentheses after a group label.
         */
        public int childCount;
        public String tooltip;
        public boolean isGroup;
        public boolean isExpanded;
        public boolean usesPluralIcon;
        public Node[] nodes;
        /**
         * Edges this node is the source of, keyed by the other end; getDisplayEdge also checks the
         * other node's map.
         */
        private Map displayEdges = new HashMap();

        // constructor
        DisplayNode(Node node, int nesting, CCI18N i18n, BadgeSet badgeSet)
        {
            this.node = node;
            this.nesting = nesting;
            if (node instanceof GroupNode) {
                GroupNode gNode = (GroupNode)node;
                isGroup = true;
                isExpanded = gNode.isExpanded();
                usesPluralIcon = gNode.usesPluralIcon();
                nodes = gNode.getNodes();
                // A group's badge may be combined from its members, and its tooltip built from
                // their labels.
                badge = getGroupBadge(gNode, badgeSet);
                tooltip = getGroupTooltip(gNode, i18n);
            } else {
                badge = node.getBadge();
            }
        }

        // methods from Node
        public String getId()
        {
            return node.getId();
        }
        /**
         * The label is looked up through i18n when both are present; any Throwable from the lookup
         * is traced and the raw label kept. Groups add their count, for example "Hosts (3)".
         */
        public String getLabel()
        {
            String label = node.getLabel();
            try {
                if ((i18n != null) && (label != null)) {
                    label = i18n.getMessage(label);
                }
            } catch (Throwable e) {
                CCDebug.trace3("node.getLabel() : " + node.getLabel());
                CCDebug.trace3(label + " (" + childCount + ")", e);
            }
            return isGroup ? (label + " (" + childCount + ')') : label;
        }
        public String getTooltip()
        {
            // A precomputed group tooltip wins over the node's own, translated tooltip.
            if (tooltip != null) {
                return tooltip;
            }
            String tip = node.getTooltip();
            return (((i18n != null) && (tip != null)) ? i18n.getMessage(tip) :
                tip);
        }
        public int getAction()
        {
            return node.getAction();
        }
        public boolean isInFilter()
        {
            return node.isInFilter();
        }
        public int getBadge()
        {
            return badge;
        }
        public String getBadgeTooltip()
        {
            String tooltip = node.getBadgeTooltip();
            return (((i18n != null) && (tooltip != null)) ?
                i18n.getMessage(tooltip) : tooltip);
        }
        public int getBadgeAction()
        {
            return node.getBadgeAction();
        }
        public int getIcon()
        {
            return node.getIcon();
        }

        // package methods
        public void addDisplayEdge(DisplayNode otherNode, DisplayEdge edge)
        {
            // Only the source end registers the edge; lookups check both ends.
            displayEdges.put(otherNode, edge);
        }

        private DisplayEdge getDisplayEdge(DisplayNode otherNode)
        {
            DisplayEdge edge = (DisplayEdge)displayEdges.get(otherNode);
            if (edge == null) {
                edge = (DisplayEdge)otherNode.displayEdges.get(this);
            }
            return edge;
        }

        // static methods
        public static String getGroupTooltip(GroupNode node, CCI18N i18n)
        {
            // Without a tooltip of its own, a rollup group uses its members' translated labels
            // joined by ", ", for example "a, b, c".
            String tooltip = node.getTooltip();
            Node[] nodes = node.getNodes();
            if (tooltip == null && node.usesSubnodeRollup() && (nodes != null)) {
                NonSyncStringBuffer buf = new NonSyncStringBuffer();
                for (int n = 0; n < nodes.length; n++) {
                    if (n > 0) {
                        buf.append(", ");
                    }
                    String label = nodes[n].getLabel();
                    buf.append(((i18n != null) && (label != null)) ?
                        i18n.getMessage(label) : label);
                }
                tooltip = buf.toString();
            }
            return tooltip;
        }
        /**
         * A rollup group with badge 0 and a badge set combines its members' badges, recursing into
         * member groups, through getCombinedBadge starting from 0.
         */
        public static int getGroupBadge(GroupNode node, BadgeSet badgeSet)
        {
            int badge = node.getBadge();
            if ((badgeSet != null) && (badge == 0) &&
                node.usesSubnodeRollup()) {
                Node[] nodes = node.getNodes();
                for (int n = 0; n < nodes.length; n++) {
                    int subnodeBadge = ((nodes[n] instanceof GroupNode) ?
                        getGroupBadge((GroupNode)nodes[n], badgeSet) :
                        nodes[n].getBadge());
                    badge = badgeSet.getCombinedBadge(badge, subnodeBadge);
                }
            }
            // The result is written back to the model node when it is a CCTopologyNode, so that
            // node's own getBadge then returns it.
            if (node instanceof CCTopologyNode) {
                ((CCTopologyNode)node).setBadge(badge);
            }
            return badge;
        }
    }

    // internal group node class used in the DisplayModel class
    private static final class DisplayGroupNode extends DisplayNode implements GroupNode
    {
        // instance members
        private final CCI18N cci18n;

        // constructor
        public DisplayGroupNode(GroupNode node, int nesting, CCI18N cci18n, CCI18N i18n,
                                BadgeSet badgeSet)
        {
            // The parent constructor sets the group flags from the model node.
            super(node, nesting, i18n, badgeSet);
            this.cci18n = cci18n;
        }

        // methods from GroupNode
        public Node[] getNodes()
        {
            // Never returns null, even when the model group had no member array.
            return (nodes != null) ? nodes : new Node[0];
        }

        // overridden methods from DisplayNode
        public String getBadgeTooltip()
        {
            // A rollup group with a badge appends the message for "topology.group.node.badge",
            // tried in i18n and then cci18n; a result equal to the key counts as not found.
            String badgeText = null;
            if (usesSubnodeRollup() && getBadge() != 0) {
                String tooltipKey = "topology.group.node.badge";
                String tooltip = tooltipKey;
                if (i18n != null) {
                    tooltip = i18n.getMessage(tooltipKey);
                }
                if (tooltip.equals(tooltipKey) && cci18n != null) {
                    tooltip = cci18n.getMessage(tooltipKey);
                }
                if (!tooltip.equals(tooltipKey)) {
                    badgeText = ", " + tooltip;
                }
            }
            // When there is no base tooltip, substring(2) drops the leading ", ".
            return ((badgeText == null) ?
                super.getBadgeTooltip() : (super.getBadgeTooltip() == null) ? badgeText.substring(2) :
                super.getBadgeTooltip() + badgeText);
        }

        public int getBadgeAction()
        {
            int badgeAction = node.getBadgeAction();
            if (usesSubnodeRollup() && getBadge() != 0) {
                // Rollup groups with a badge report the fixed value Integer.MIN_VALUE + 3 instead
                // of the model node's badge action.
                badgeAction = Integer.MIN_VALUE + 3;
            }
            return badgeAction;
        }

        public boolean isExpanded()
        {
            return isExpanded;
        }
        /**
         * Changes only this display node's field; the model node is untouched, and a new layout
         * reads the model again.
         */
        public void setExpanded(boolean expanded)
        {
            isExpanded = expanded;
        }
        public boolean usesPluralIcon()
        {
            return usesPluralIcon;
        }

        // implementation-specific methods
        public boolean usesSubnodeRollup()
        {
            // Read straight from the model node on every call.
            return ((GroupNode)node).usesSubnodeRollup();
        }
    }

    // internal edge class used in the DisplayModel class
    private static final class DisplayEdge extends CCTopologyEdge
        implements DisplayElement, Comparable
    {
        // instance members
        public DisplayNode displaySource;
        /**
         * Display ends of the edge; for group edges these are the group nodes, and addEdge may
         * swap them.
         */
        public DisplayNode displayDestination;
        /**
         * True when an end is hidden in a collapsed group; such edges are drawn hollow and
         * thicker.
         */
        public boolean isGroup;
        /**
         * Endpoints set by the layout, moved in place by the orthogonal layout's final shift.
         */
        public Point sourcePoint;
        public Point destinationPoint;
        /**
         * Index into getPoints() of the bend where the badge goes; -1 until getPoints sets it.
         */
        public int badgePoint = -1;
        /**
         * 0 draws a corner path; non-zero detours parallel to the tier by this many pixels from
         * the source point.
         */
        public int offset;
        /**
         * Cached by getPoints and getArea and cleared by invalidateLayout.
         */
        private Point[] points;
        private Polygon area;
        private final CCI18N cci18n;
        private final CCI18N i18n;
        /**
         * Number of model edges merged into this one; it is passed into the group edge tooltip.
         */
        public int edgeCount = 1;
        /**
         * 0 until the layout numbers the edge; getDisplayedEdges sorts by it.
         */
        public int sortIndex;

        // constructor
        DisplayEdge(Edge edge, CCI18N cci18n, CCI18N i18n,
                    DisplayNode source, DisplayNode destination,
                    boolean isGroup)
        {
            // For group edges the id is the two display node ids joined by "^cc^", the tooltip
            // argument is the key "topology.group.edge", and the two action arguments are
            // Integer.MIN_VALUE + 1 and + 2; every other argument comes from the first model edge.
            super((isGroup ?
                (source.getId() + "^cc^" + destination.getId()) :
                edge.getId()), source, destination, (isGroup ?
                "topology.group.edge" : edge.getTooltip()),
                (isGroup ? Integer.MIN_VALUE + 1 : edge.getAction()),
                edge.isInFilter(), edge.getBadge(), edge.getBadgeTooltip(),
                (isGroup ? Integer.MIN_VALUE + 2 : edge.getBadgeAction()),
                edge.isDirected(), edge.isBidirectional());
            this.displaySource = source;
            this.displayDestination = destination;
            this.i18n = i18n;
            this.cci18n = cci18n;
            this.isGroup = isGroup;
            // Registering on the source lets later model edges between the same two display nodes
            // find and merge into this edge.
            source.addDisplayEdge(destination, this);
        }

        // overridden methods from CCTopologyEdge
        public String getTooltip()
        {
            // Tooltips are keys looked up on each call, so they reflect edgeCount after merging.
            return localizeTooltip(super.getTooltip());
        }
        public String getBadgeTooltip()
        {
            return localizeTooltip(super.getBadgeTooltip());
        }
        private String localizeTooltip(String tooltipKey)
        {
            String tooltip = tooltipKey;
            if (tooltipKey != null) {
                // These are identity comparisons, true for the string literal the group
                // constructor passes, since equal Java string literals are the same object.
                boolean isGroupEdgeKey = (tooltipKey == "topology.group.edge");
                boolean isGroupEdgeBadgeKey = (tooltipKey == "topology.group.edge.badge");
                // The group edge key gets edgeCount as its message argument.
                if (i18n != null) {
                    tooltip = (isGroupEdgeKey ?
                        i18n.getMessage(tooltipKey, new String[] {String.valueOf(edgeCount)}) :
                        i18n.getMessage(tooltipKey));
                }
                // If i18n is null or returns the key unchanged, the group keys fall back to cci18n
                // with the same argument.
                if ((isGroupEdgeKey || isGroupEdgeBadgeKey) &&
                    tooltip.equals(tooltipKey) && cci18n != null) {
                    tooltip = cci18n.getMessage(tooltipKey, new String[] {String.valueOf(edgeCount)});
                }
            }
            return tooltip;
        }

        // package methods
        public void addEdge(Edge newEdge, DisplayNode newEdgeSource,
                            DisplayNode newEdgeDestination, BadgeSet badgeSet)
        {
            // The edge counts as in filter if any merged edge is.
            edgeCount++;
            inFilter |= newEdge.isInFilter();
            // The combined badge comes from the badge set; the badge tooltip is replaced by the
            // new edge's when the combination changes the badge.
            if (badgeSet != null) {
                int newBadge = badgeSet.getCombinedBadge(badge, newEdge.getBadge());
                if (newBadge != badge) {
                    badgeTooltip = newEdge.getBadgeTooltip();
                }
                badge = newBadge;
            }
            // Self edges, already bidirectional edges, and undirected new edges leave the
            // direction unchanged.
            if ((newEdgeSource != newEdgeDestination) && !bidirectional &&
                newEdge.isDirected()) {
                if (newEdge.isBidirectional()) {
                    directed = bidirectional = true;
                } else if (newEdgeSource == getSource()) {
                    // Same source as this edge, so it simply becomes directed.
                    directed = true;
                } else {   // flip source and destination if necessary
                    // Opposite direction: an already directed edge becomes bidirectional; an
                    // undirected one has its ends swapped so its direction matches the new edge.
                    // Example: undirected A to B merged with directed B to A becomes directed B to
                    // A.
                    if (directed) {
                        bidirectional = true;
                    } else {
                        DisplayNode oldSource = displaySource;
                        source = displaySource = displayDestination;
                        destination = displayDestination = oldSource;
                        directed = true;
                    }
                }
            }
        }
        /**
         * Hit polygon 2 px on each side of the path, cached until invalidateLayout. Example:
         * points (10,10), (30,10), (30,40) give (10,8), (32,8), (32,40), (28,40), (28,12),
         * (10,12), a 4 px wide L.
         */
        public Polygon getArea()
        {
            if (area != null) {
                return area;
            }
            // The call fills points; it needs at least three points.
            getPoints();  // initializes the edge points
            // The offset signs depend on whether the third point lies right of and below the
            // first, so the band wraps the outside and the inside of the corner.
            int xOffset = ((points[0].x < points[2].x) ? 2 : -2);
            int yOffset = ((points[0].y < points[2].y) ? 2 : -2);
            area = new Polygon();
            int x = 0;
            int y = 0;
            // First branch: the path starts horizontally. Otherwise it starts vertically.
            if (points[0].y == points[1].y) {
                x = points[0].x;
                y = points[0].y - yOffset;
                area.addPoint(x, y);
                x = points[1].x + xOffset;
                area.addPoint(x, y);
                if (points.length == 3) {
                    y = points[2].y;
                        area.addPoint(x, y);
                } else {
                    y = points[2].y + yOffset;
                    area.addPoint(x, y);
                    x = points[3].x;
                    area.addPoint(x, y);
                    y = points[3].y - yOffset;
                    area.addPoint(x, y);
                }
                x = points[2].x - xOffset;
                area.addPoint(x, y);
                y = points[1].y + yOffset;
                area.addPoint(x, y);
                x = points[0].x;
                area.addPoint(x, y);
            } else {
                x = points[0].x + xOffset;
                y = points[0].y;
                area.addPoint(x, y);
                y = points[1].y - yOffset;
                area.addPoint(x, y);
                if (points.length == 3) {
                    x = points[2].x;
                        area.addPoint(x, y);
                } else {
                    x = points[2].x - xOffset;
                    area.addPoint(x, y);
                    y = points[3].y;
                    area.addPoint(x, y);
                    x = points[2].x + xOffset;
                    area.addPoint(x, y);
                }
                y = points[2].y + yOffset;
                area.addPoint(x, y);
                x = points[1].x - xOffset;
                area.addPoint(x, y);
                y = points[0].y;
                area.addPoint(x, y);
            }
            return area;
        }

        /**
         * Returns the source end for any node that is not the source, so a self edge returns its
         * own node.
         */
        public DisplayNode getOtherNode(DisplayNode node)
        {
            return ((node == displaySource) ? displayDestination : displaySource);
        }

        public void invalidateLayout()
        {
            points = null;
            area = null;
        }

        /**
         * No points until both endpoints exist; the empty array is not cached, so the path is
         * built once the layout has set them.
         */
        public Point[] getPoints()
        {
            if (sourcePoint == null || destinationPoint == null) {
                return new Point[0];
            }
            if (points != null) {
                return points;
            }
            // Corner path: horizontal then vertical when the source is left of the destination,
            // otherwise vertical then horizontal; the corner at index 1 is the badge point.
            if (offset == 0) {  // standard straight to from path
                points = new Point[] {sourcePoint,
                    (sourcePoint.x < destinationPoint.x) ?
                    new Point(destinationPoint.x, sourcePoint.y) :
                    new Point(sourcePoint.x, destinationPoint.y),
                    destinationPoint};
                badgePoint = 1;
            } else {
                // Column edges (tiers 0 and 2) detour sideways; row edges detour up or down.
                boolean vertical = (displaySource.tier != 1);
                if (vertical) {
                    Point s = ((sourcePoint.y < destinationPoint.y) ?
                        sourcePoint : destinationPoint);
                    Point d = ((s == sourcePoint) ? destinationPoint : sourcePoint);
                    int offsetX = (sourcePoint.x + offset);
                    Point p2 = new Point(offsetX, s.y);
                    Point p3 = new Point(offsetX, d.y);
                    // Either way the array runs from sourcePoint to destinationPoint, which
                    // drawEdgeAdornments relies on for arrow placement.
                    points = ((s == sourcePoint) ?
                        new Point[] {s, p2, p3, d} :
                        new Point[] {d, p3, p2, s});
                    // The badge goes on the upper bend. Example: source (50,100), destination
                    // (50,60), offset 12 give (50,100), (62,100), (62,60), (50,60), and badgePoint
                    // 2 at (62,60).
                    badgePoint = (points[1].y < points[2].y) ? 1 : 2;
                } else {
                     Point s = ((sourcePoint.x < destinationPoint.x) ?
                         sourcePoint : destinationPoint);
                    Point d = ((s == sourcePoint) ? destinationPoint : sourcePoint);
                    int offsetY = (sourcePoint.y + offset);
                    Point p2 = new Point(s.x, offsetY);
                    Point p3 = new Point(d.x, offsetY);
                    points = ((s == sourcePoint) ?
                        new Point[] {s, p2, p3, d} :
                        new Point[] {d, p3, p2, s});
                    // For row edges the badge goes on the left bend.
                    badgePoint = (points[1].x < points[2].x) ? 1 : 2;
                }
            }
            return points;
        }

       // implementation of Comparable interface
        public int compareTo(Object o)
        {
            try {
                // Edges of equal sortIndex, for example unnumbered ones, compare equal; a
                // non-DisplayEdge argument also gives 0.
                return sortIndex - ((DisplayEdge)o).sortIndex;
            } catch (ClassCastException cce) {
                return 0;
            }
        }
    }

    /**
     * Shared view of DisplayNode and DisplayEdge, so getDisplayElement can return either one from
     * a single lookup.
     */
    private interface DisplayElement
    {
        String getId();
        String getTooltip();
        int getAction();
        boolean isInFilter();
        int getBadge();
        String getBadgeTooltip();
        int getBadgeAction();
    }
}
