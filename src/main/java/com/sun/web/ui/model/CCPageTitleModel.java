package com.sun.web.ui.model;

import com.iplanet.jato.model.DefaultModel;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.ContainerViewBase;
import com.iplanet.jato.view.View;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCDropDownMenu;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The model of a page title, read from an XML descriptor in the web
 * application:
 * <pre>
 * &lt;pagetitle alerticontype="info"&gt;
 *   &lt;pagebuttons&gt;
 *     &lt;cc name="SaveButton" tagclass="com.sun.web.ui.taglib.html.CCButtonTag"
 *         defaultValue="Save" /&gt;
 *   &lt;/pagebuttons&gt;
 *   &lt;pageactions&gt; buttons, or one menu &lt;/pageactions&gt;
 *   &lt;pageviews&gt; one menu (CCDropDownMenuTag) &lt;/pageviews&gt;
 * &lt;/pagetitle&gt;
 * </pre>
 * Each element with a tagclass attribute is a button (CCButtonTag) or a
 * drop-down menu (CCDropDownMenuTag) that the page holds as a child under
 * its name attribute, showing its defaultValue attribute until it has a
 * value of its own. Its other attributes are attributes of its tag. The
 * page registers these children (registerChildren) and has this model make
 * them (isChildSupported, createChild); they are bound to this model, so
 * setValue(childName, value) sets a button's label key or a menu's choice.
 * The page title's own values are kept under the names of the page title
 * tag's attributes: pageTitleText, alertIconType, pageTitleHelpMessage,
 * and, as Booleans, showPageTitleSeparator, showPageButtonsTop,
 * showPageButtonsBottom and showPageBottomSpacer.
 */
public class CCPageTitleModel extends DefaultModel
        implements CCPageTitleModelInterface {

    private static final String BUTTON_TAG =
        "com.sun.web.ui.taglib.html.CCButtonTag";
    private static final String MENU_TAG =
        "com.sun.web.ui.taglib.html.CCDropDownMenuTag";

    private Document document;
    // The descriptor's child elements by child name.
    private Map children = new HashMap();

    /**
     * Constructor.
     *
     * @param context the servlet context the descriptor is read through
     * @param xmlPath the path of the descriptor in the web application
     * @throws IllegalArgumentException when the descriptor is missing or
     *     not well-formed XML
     */
    public CCPageTitleModel(ServletContext context, String xmlPath) {
        // A missing resource is reported before parsing, so the message names the path rather than
        // a parser failure.
        InputStream in = context.getResourceAsStream(xmlPath);
        if (in == null) {
            throw new IllegalArgumentException(
                "No page title descriptor [" + xmlPath + "]");
        }
        // The stream is closed whether parsing succeeds or throws.
        try (InputStream stream = in) {
            document = DocumentBuilderFactory.newInstance()
                .newDocumentBuilder().parse(stream);
        } catch (Exception e) {
            // Any parser or I/O failure becomes IllegalArgumentException, with the cause kept.
            throw new IllegalArgumentException("Invalid page title descriptor ["
                + xmlPath + "]: " + e.getMessage(), e);
        }
        // Every element at any depth is visited in document order, so a tagclass element is found
        // inside pagebuttons, pageactions or pageviews alike. An element whose name repeats an
        // earlier one replaces it in the map.
        NodeList elements = document.getElementsByTagName("*");
        for (int i = 0; i < elements.getLength(); i++) {
            Element element = (Element) elements.item(i);
            if (element.hasAttribute("tagclass")) {
                children.put(element.getAttribute("name"), element);
            }
        }
    }

    /**
     * Registers the descriptor's buttons and menus on a container.
     *
     * @throws IllegalArgumentException for a tag class that is neither
     */
    public void registerChildren(ContainerViewBase container) {
        // Names come in hash order, not descriptor order. A bad tag class throws partway through,
        // leaving the children before it registered.
        for (Iterator i = children.keySet().iterator(); i.hasNext();) {
            String name = (String) i.next();
            container.registerChild(name, getChildType(name));
        }
    }

    /**
     * Returns whether the descriptor names a child.
     */
    public boolean isChildSupported(String name) {
        return children.containsKey(name);
    }

    /**
     * Makes a child that the descriptor names, bound to this model.
     *
     * @param container the child's parent
     * @throws IllegalArgumentException for a name the descriptor lacks
     */
    public View createChild(ContainerView container, String name) {
        if (!isChildSupported(name)) {
            throw new IllegalArgumentException("Invalid child name [" + name + "]");
        }
        Element element = (Element) children.get(name);
        // getAttribute does not return null for an absent attribute, so hasAttribute tells a
        // missing default from an empty one.
        String value = element.hasAttribute("defaultValue")
            ? element.getAttribute("defaultValue") : null;
        // getChildType throws for an unknown tag class before any view is made.
        if (getChildType(name) == CCDropDownMenu.class) {
            return new CCDropDownMenu(container, this, name, value);
        }
        return new CCButton(container, this, name, value);
    }

    /**
     * The name must be a key of children. Tag classes are compared as exact full strings.
     */
    private Class getChildType(String name) {
        String tagClass = ((Element) children.get(name)).getAttribute("tagclass");
        if (tagClass.equals(MENU_TAG)) {
            return CCDropDownMenu.class;
        } else if (tagClass.equals(BUTTON_TAG)) {
            return CCButton.class;
        }
        throw new IllegalArgumentException("Child [" + name
            + "] has a tag class that is no button or menu [" + tagClass + "]");
    }

    /**
     * Never null for this class, since the constructor throws instead. The model's own document is
     * returned, so changes to it change the model.
     */
    public Document getDocument() {
        return document;
    }

    public String getPageTitleText() {
        return (String) getValue("pageTitleText");
    }

    public String getAlertIconType() {
        return (String) getValue("alertIconType");
    }

    public String getPageTitleHelpMessage() {
        return (String) getValue("pageTitleHelpMessage");
    }

    /**
     * These values must be set as Boolean objects; a value of another type makes the cast throw
     * ClassCastException.
     */
    public Boolean getShowPageTitleSeparator() {
        return (Boolean) getValue("showPageTitleSeparator");
    }

    public Boolean getShowPageButtonsTop() {
        return (Boolean) getValue("showPageButtonsTop");
    }

    public Boolean getShowPageButtonsBottom() {
        return (Boolean) getValue("showPageButtonsBottom");
    }

    public Boolean getShowPageBottomSpacer() {
        return (Boolean) getValue("showPageBottomSpacer");
    }
}
