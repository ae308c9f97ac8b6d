package com.sun.web.ui.taglib.common;

import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.ContainerViewBase;
import com.iplanet.jato.view.View;
import com.sun.web.ui.common.CCDebug;

import java.lang.reflect.Method;

import javax.servlet.jsp.JspException;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * The base of tags that show children named by an XML descriptor. A
 * descriptor element names a child of a container (attribute name) and the
 * tag class that shows it (attribute tagclass); every attribute that the
 * tag has a String setter for (set&lt;Attribute&gt;) is set on the tag, as
 * in a JSP.
 */
public abstract class CCDescriptorTagBase extends CCTagBase {

    /**
     * Returns a new tag of a class, or null when the name is no tag class.
     */
    protected CCTagBase getCCTag(String tagClassName) {
        try {
            // The class needs a public no-argument constructor. A missing class, a missing
            // constructor or a constructor that throws all end here and return null.
            Object tag = Class.forName(tagClassName).getDeclaredConstructor()
                .newInstance();
            // A class that is not a CCTagBase is treated like a missing one.
            return (tag instanceof CCTagBase) ? (CCTagBase) tag : null;
        } catch (Exception e) {
            CCDebug.trace1("No tag class [" + tagClassName + "]");
            return null;
        }
    }

    /**
     * Shows the child that a descriptor element names, with the tag the
     * element names, after setTagAttributes.
     *
     * @param element the descriptor element
     * @param container the container of the child
     * @param elementMarker handed to setTagAttributes
     * @return the HTML of the child
     * @throws JspException when the element names no tag class, or the tag
     *     rejects an attribute
     */
    protected String parseCCElement(Node element, ContainerView container,
            String elementMarker) throws JspException {
        NamedNodeMap attributes = element.getAttributes();
        Node tagClass = attributes.getNamedItem("tagclass");
        // A missing tagclass becomes "", which no class is found for, so the exception below is
        // thrown.
        CCTagBase tag = getCCTag((tagClass == null) ? "" : tagClass.getNodeValue());
        if (tag == null) {
            throw new JspException("Element " + element.getNodeName()
                + " names no tag class [" + ((tagClass == null) ? null
                : tagClass.getNodeValue()) + "]");
        }
        // Every attribute is tried, name included. setName therefore runs before getChild below,
        // which needs the name. Attributes are visited in NamedNodeMap order, not necessarily
        // document order.
        for (int i = 0; i < attributes.getLength(); i++) {
            Node attribute = attributes.item(i);
            Method setter;
            try {
                // Only a public setter taking exactly one String qualifies.
                setter = tag.getClass().getMethod("set"
                    + ContainerViewBase.capitalize(attribute.getNodeName()),
                    new Class[] {String.class});
            } catch (NoSuchMethodException e) {
                // Not an attribute of the tag, such as tagclass.
                continue;
            }
            try {
                setter.invoke(tag, new Object[] {attribute.getNodeValue()});
            } catch (Exception e) {
                // When the setter itself throws, its exception arrives wrapped in
                // InvocationTargetException and is kept as the cause.
                throw new JspException("Attribute " + attribute.getNodeName()
                    + " of element " + element.getNodeName() + ": " + e, e);
            }
        }
        // The child is looked up by the name attribute; without one, the name is null.
        View child = container.getChild(tag.getName());
        setTagAttributes(child, tag, elementMarker);
        // The tag gets this tag's parent, not this tag, as its enclosing tag.
        return tag.getHTMLString(getParent(), pageContext, child);
    }

    /**
     * Called before a descriptor element's child is shown, to set more
     * attributes on its tag; this one sets none.
     *
     * @param child the child
     * @param tag the tag that shows it
     * @param element the marker handed to parseCCElement
     */
    protected void setTagAttributes(View child, CCTagBase tag, String element)
            throws JspException {
    }
}
