package com.sun.web.ui.servlet.topology;

import com.sun.web.ui.model.CCTopologyModelInterface.Edge;
import com.sun.web.ui.model.CCTopologyModelInterface.Node;

import java.awt.Dimension;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

/**
 * Lays out a topology model, draws its image and tells where each node,
 * edge, badge and turner lies in it. Areas are relative to a clip region,
 * or to the whole image when the clip is null.
 */
public interface CCTopologyRenderer {

    /**
     * Returns the size of the image.
     */
    public Dimension getImageSize();

    /**
     * Returns the image of a clip region, or of the whole topology.
     */
    public BufferedImage getImage(Rectangle clipRegion);

    /**
     * Returns the nodes the user sees.
     */
    public Node[] getDisplayedNodes();

    /**
     * Returns the edges the user sees, in layout order.
     */
    public Edge[] getDisplayedEdges();

    /**
     * Returns the area of a node's icon, or null.
     */
    public Rectangle getIconArea(Node node, Rectangle clipRegion);

    /**
     * Returns the area of a node's label, or null.
     */
    public Rectangle getLabelArea(Node node, Rectangle clipRegion);

    /**
     * Returns the clickable area along an edge, or null.
     */
    public Polygon getEdgeArea(Edge edge, Rectangle clipRegion);

    /**
     * Returns the area of a node's badge, or null.
     */
    public Rectangle getBadgeArea(Node node, Rectangle clipRegion);

    /**
     * Returns the area of an edge's badge, or null.
     */
    public Rectangle getBadgeArea(Edge edge, Rectangle clipRegion);

    /**
     * Returns the area of a group's turner, or null.
     */
    public Rectangle getTurnerArea(Node node, Rectangle clipRegion);
}
