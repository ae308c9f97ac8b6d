package com.sun.web.ui.taglib.pagetitle;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.util.HtmlUtil;
import com.iplanet.jato.util.NonSyncStringBuffer;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.JspDisplayEvent;
import com.sun.web.ui.common.CCBodyContentImpl;
import com.sun.web.ui.common.CCDebug;
import com.sun.web.ui.common.CCImage;
import com.sun.web.ui.common.CCJspWriterImpl;
import com.sun.web.ui.model.CCPageTitleModelInterface;
import com.sun.web.ui.taglib.alert.CCAlertTag;
import com.sun.web.ui.taglib.common.CCDescriptorTagBase;
import com.sun.web.ui.taglib.common.CCTagBase;
import com.sun.web.ui.taglib.help.CCHelpInlineTag;
import com.sun.web.ui.taglib.html.CCButtonTag;
import com.sun.web.ui.taglib.html.CCDropDownMenuTag;
import com.sun.web.ui.taglib.html.CCLabelTag;
import com.sun.web.ui.view.alert.CCAlert;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.pagetitle.CCPageTitle;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class represents the tag handler for CCPageTitle component. It contains
 * attributes of CCPageTitle and their default values.
 * CCPageTitle is a component which displays the page's name (title). Additionally,
 * CCPageTitle displays a set of page specific commands for Actions, Views, and
 * page specific help.
 *
 * <p>Sample JSP file fragment</p>
 * <pre>
 * &lt;cc:pagetitle>
 * &lt;/cc:pagetitle>
 * </pre>
 */

public class CCPageTitleTag extends CCDescriptorTagBase implements BodyTag {

    /**
     * pageTitleText attribute <p>
     * The text shown as the title of the page.<p>
     */
    protected static final String ATTRIB_PAGE_TITLE_TEXT = "pageTitleText";
    /**
     * alertIconType attribute <p>
     * The type of alert that will be displayed to the left of the pagetitle's
     * text value. Note that the valid types are: "error", "help", "info", and
     * "warning".<p>
     */
    protected static final String ATTRIB_ALERT_ICON_TYPE = "alertIconType";
    /**
     * showPageTitleSeparator
     *
     * Determines if there should be a visual separation line
     * rendered.  The default is 'true'. 
     */
    protected static final String ATTRIB_SHOW_PAGE_TITLE_SEPARATOR  = "showPageTitleSeparator";
    /**
     * viewMenuLabel attribute
     *
     * The text label for the pageviews menu. Default is a localized
     * message.
     */
    protected static final String ATTRIB_VIEW_MENU_LABEL  = "viewMenuLabel";
    /**
     * pageTitleHelpMessage attribute <p>
     * A message that appears at the top of the page under page title.<p>
     */
    protected static final String ATTRIB_PAGE_TITLE_HELP_MESSAGE = "pageTitleHelpMessage";
    /**
     * showPageButtonsTop attribute <p>
     * Default is true. <p>
     */
    protected static final String ATTRIB_SHOW_PAGE_BUTTONS_TOP = "showPageButtonsTop";
    /**
     * showPageButtonsBottom attribute <p>
     * Default is true. <p>
     */
    protected static final String ATTRIB_SHOW_PAGE_BUTTONS_BOTTOM = "showPageButtonsBottom";
    /**
     * showPageBottomSpacer attribute
     *
     * Default value is true. Adds extra spacing below page action buttons.
     */
    protected static final String ATTRIB_SHOW_PAGE_BOTTOM_SPACER = "showPageBottomSpacer";
    /**
     * type attribute
     *
     * Type of PageTitle to be rendered.
     */
    protected static final String ATTRIB_TYPE        = "type";
    /**
     * Element markers passed to parseCCElement and compared in setTagAttributes to mark a
     * drop-down as the page actions menu or the page views menu.
     */
    private static final String PAGE_ACTION_MENU     = "pageActions";
    private static final String PAGE_VIEW_MENU       = "pageViews";

    // Reference to model object.
    private CCPageTitleModelInterface model = null;
    // Reference to view object for this tag.
    private CCPageTitle view = null;
    private ContainerView containerView = null;
    private BodyContent bodyContent = null;
    private View viewMenu = null;
    
    private static final String DEFAULT_ALERT_HSPACE = "0";


    /**
     * Buffering the body lets the container hand it over through setBodyContent so it can be
     * appended after the menus.
     */
    public int doStartTag() throws JspException {
        // Reset state.
        reset();
        // Make sure to evaluate and process body since we need the JspWriter.
        return EVAL_BODY_BUFFERED;
    }


    /**
     * Reset instance of tag state so it can be used again.
    */
    public void reset() {
        // Per-request references are cleared because the container may reuse a tag instance for
        // several pages.
        super.reset();
        view = null;
        containerView = null;
        model = null;
        viewMenu = null;
        bodyContent = null;
    }

    public void doInitBody() throws JspException {
    }

/**
 * @param parent Parent tag.
 * @param pageContext PageContext to use.
 * @param view View for this tag.
 * @exception IllegalArgumentException if parent is null.
 * @exception IllegalArgumentException if pageContext is null.
 * @exception IllegalArgumentException if view is null.
 * @exception JspException on JSP errors.
 *
 * @return The generated HTML, or null if the model is null.
 */
    protected String getHTMLStringInternal(Tag parent,
                PageContext pageContext, View view)
            throws JspException {

        if (parent == null) {
            throw new IllegalArgumentException("parent cannot be null.");//NOI18N
        }
        if (pageContext == null) {
            throw new IllegalArgumentException("pageContext cannot be null.");//NOI18N
        }
        if (view == null) {
            throw new IllegalArgumentException("view cannot be null.");//NOI18N
        }

        super.getHTMLStringInternal(parent, pageContext, view);
        checkChildType(view, CCPageTitle.class);

        // Initialize state.
        this.view = (CCPageTitle)view;
        // Parsed XML children are created under this container; without an explicit container view
        // the parent is cast, which throws ClassCastException if it is not a ContainerView.
        containerView = (this.view.getContainerView() != null) ?
                            this.view.getContainerView() :
                            (ContainerView) this.view.getParent();

        model = this.view.getModel();

        // With no model nothing is rendered, and the tag's parent, page context and attributes are
        // left unset.
        if (model == null) {
            CCDebug.trace1("Model is null.");//NOI18N
            return null;
        }

        setParent(parent);
        setPageContext(pageContext);
        // The attributes are put back as they were once the HTML is built, so that a reused
        // instance does not keep this page's model values.
        Hashtable attributes = new Hashtable();
        for (Enumeration e = getValues(); e != null && e.hasMoreElements();) {
            String name = (String) e.nextElement();
            attributes.put(name, getValue(name));
        }
        // Model values override attributes set on the tag only when they are non-null, so JSP
        // attribute values survive wherever the model leaves a field null. This must run before
        // beginDisplay and before any rendering reads the attributes.
        setAttributes();

        try {
            this.view.beginDisplay(new JspDisplayEvent(this, pageContext));
        } catch (ModelControlException e) {
            // Rethrown as JspException so callers only deal with JSP errors.
            throw new JspException(e.getMessage());
        }

        NonSyncStringBuffer buffer = new NonSyncStringBuffer(8192);
        // The page buttons are rendered once into their own buffer and the same markup is reused
        // for the top and the bottom, so when both are shown the button HTML appears twice.
        NonSyncStringBuffer pageButtonsBuffer = new NonSyncStringBuffer(8192);

        // Create table for this tag.
        appendMainTableBegin(buffer);

        // Table row with title and top page buttons
        buffer.append("\n<tr valign=\"bottom\">")//NOI18N
                .append("\n<td nowrap=\"nowrap\" valign=\"bottom\">")//NOI18N
                .append("\n<div").append(" class=")//NOI18N
                .append("\"").append("TtlTxtDiv").append("\"").append(">");//NOI18N
        
        // Add alert and page title text
        appendPageTitleAlertAndText(buffer);
        buffer.append("\n</div>")//NOI18N
                .append("\n</td>");//NOI18N

        // Add pagebuttons
        appendPageButtons(pageButtonsBuffer);

        // Add top pagebuttons
        appendPageButtonsTop(buffer, pageButtonsBuffer.toString());
        buffer.append("\n</tr>");//NOI18N
        appendMainTableClose(buffer);

        // Add page help, if specified
        appendPageHelp(buffer);

        // Build the page actions and views menu in a separate table.
        NonSyncStringBuffer tmpBuffer = new NonSyncStringBuffer(8192);

        appendMainTableBegin(tmpBuffer);
        tmpBuffer.append("\n<tr valign=\"bottom\">");//NOI18N

        // Append page actions and views menu
        boolean actionsExist = appendPageActions(tmpBuffer);
        boolean viewsExist = appendPageViewsMenu(tmpBuffer);

        tmpBuffer.append("\n</tr>");//NOI18N
        appendMainTableClose(tmpBuffer);

        // The actions and views table is added only when at least one of them produced content;
        // otherwise the whole temporary table is discarded.
        if(actionsExist || viewsExist)
            buffer.append(tmpBuffer.toString());

        //
        //  Retrieve any body content.
        //
        BodyContent bodyContent = getBodyContent();

        // Body content goes after the menus and before the bottom buttons.
        if (bodyContent != null)
            buffer.append(bodyContent.getString());

        // Append Bottom page buttons
        appendPageButtonsBottom(buffer, pageButtonsBuffer.toString());

        // Rendering only adds or replaces attributes; null removes one the page did not set.
        for (Enumeration e = getValues(); e != null && e.hasMoreElements();) {
            String name = (String) e.nextElement();
            setValue(name, attributes.get(name));
        }
        return buffer.toString();
    }

    public BodyContent getBodyContent() {
        return bodyContent;
    }

    public void setBodyContent(BodyContent value) {
        this.bodyContent = value;
    }
//---------------------------------------------------------------------------
// Support methods.
//---------------------------------------------------------------------------

    private void appendMainTableBegin(NonSyncStringBuffer buffer) {
        // Full-width table with no padding or spacing; every section of the page title is wrapped
        // in one of these.
        buffer.append("\n<table")//NOI18N
                    .append(" border=\"0\" width=\"100%\"")//NOI18N
                    .append(" cellpadding=\"0\" cellspacing=\"0\">");//NOI18N
    }

    private void appendMainTableClose(NonSyncStringBuffer buffer) {
        buffer.append("\n</table>");//NOI18N
    }

    private void appendPageTitleAlertAndText(NonSyncStringBuffer buffer)
                throws JspException, IllegalArgumentException {
        // When isNav4() is true a span replaces the h1, keeping the same TtlTxt class.
        if(!isNav4()) {
            buffer.append("\n<h1");//NOI18N
        } else
            buffer.append("\n<span");//NOI18N

        buffer.append(" class=\"").append("TtlTxt").append("\">");//NOI18N

        // Test to see if the alertIconType attribute is set
        String alertIconType = getAlertIconType();

        // If the alertIconType is null, then get the alert type from the xml
        if(alertIconType == null) {
            // Retrieve the document from the model
            Document document = model.getDocument();
            if (document != null) {
                NodeList nodeList = document.getElementsByTagName("pagetitle");
                if (nodeList == null || nodeList.getLength() == 0) {
                    CCDebug.trace1("Could not obtain pagetitle element.");//NOI18N
                } else {
                Node node = nodeList.item(0);
                if (!node.hasAttributes()) {
                    CCDebug.trace1("Node has no attributes.");//NOI18N
                }
                NamedNodeMap nodeAttrs = node.getAttributes();
                Node alertIconTypeNode = nodeAttrs.getNamedItem("alerticontype");//NOI18N
                alertIconType = (alertIconTypeNode != null) ?
                                    alertIconTypeNode.getNodeValue() : "";//NOI18N
                }
            }
        }
        // Add alert if alertIconType is not null
        if (alertIconType != null && alertIconType.length() != 0) {//NOI18N
            CCAlert alert =
                new CCAlert(view, "Alert", alertIconType);//NOI18N
            alert.setType(alertIconType);
            alert.setSize("large");//NOI18N
            // An hspace of "0" adds no horizontal space between the alert icon and the title text.
            alert.setHspace(DEFAULT_ALERT_HSPACE);
            CCAlertTag alertTag = new CCAlertTag();

            String html = alertTag.getHTMLString(getParent(), pageContext, alert);
            buffer.append(html);
        }

        String title = getMessage(getPageTitleText());
        if (title != null) {
            // The title is looked up through getMessage first and escaped afterwards, so markup in
            // the resolved text is shown literally.
            title = HtmlUtil.escape(title);
            
            buffer.append(title);
        }
            if(!isNav4()) {
                buffer.append("</h1>");//NOI18N
            } else
                buffer.append("</span>");//NOI18N
    }

    // Retrieve page buttons
    private void appendPageButtons(NonSyncStringBuffer buffer)
                throws JspException, IllegalArgumentException {
        // Retrieve the document from the model
        Document document = model.getDocument();
        if (document == null) {
            return;
        }
        NodeList nodeList = document.getElementsByTagName("pagebuttons");//NOI18N
        if (nodeList == null || nodeList.getLength() == 0) {
            CCDebug.trace1("Could not obtain pagebuttons element.");//NOI18N
            return;
        }
        // Only the first pagebuttons element in the document is used.
        Node node = nodeList.item(0);

        NodeList childNodeList = node.getChildNodes();
        if (childNodeList == null) {
            CCDebug.trace1("Could not obtain pagebuttons child node elements.");//NOI18N
            return;
        }

        //
        // Only command buttons are allowed in the pagebuttons element.
        //
        String error = "The content of element \"pagebuttons\" is invalid; it must contain zero or up to 3 buttons.";//NOI18N
        int nChildNodes = childNodeList.getLength();
        int buttonCount = 0;
        for (int i = 0; i < nChildNodes; i++) {
            Node childNode = childNodeList.item(i);
            // If the node has no attributes it's probably a comment node.
            if (!childNode.hasAttributes()) {
                CCDebug.trace1("Node has no attributes.");//NOI18N
            }
            else {
                // Retrieve the tag class for the element and
                // make sure it is not an invalid tag for "pagebutton" element.
                NamedNodeMap childNodeAttrs = childNode.getAttributes();
                Node tagclassNode = childNodeAttrs.getNamedItem("tagclass");//NOI18N
                String tagclass = (tagclassNode != null) ?
                                tagclassNode.getNodeValue() : "";//NOI18N
                CCTagBase tag = getCCTag(tagclass);
                // A child is accepted either by the exact class name or when getCCTag returns a
                // CCButtonTag, which also admits subclasses. A child without a tagclass attribute
                // is checked as the empty string. Anything else throws and aborts rendering of the
                // whole page title.
                if(tagclass.equals("com.sun.web.ui.taglib.html.CCButtonTag") ||//NOI18N
                        tag instanceof CCButtonTag) {
                    // Parse button element
                    String html = parseCCElement(childNode, containerView, null);
                    if (html != null && html.trim().length() > 0)
                        buffer.append(html).append("\n");//NOI18N
                } else {
                    // Make sure we only have command buttons in
                    // the "pagebuttons" element.
                    throw new IllegalArgumentException(error);
                }
            }
        }
    }

    /*
     * Adds the page buttons to the right of the page title,
     * unless showPageButtonsTop is set to false.
     *
     * Default is true. 
     */
    private void appendPageButtonsTop(NonSyncStringBuffer buffer, String pageButtons) {
        String value = getShowPageButtonsTop();
        // Only an explicit false hides the buttons; null, the unset state, means shown.
        // Boolean.valueOf ignores case, so "FALSE" also hides them.
        if ((value != null) && (!Boolean.valueOf(value))) {
            return;
        }
        // Blank or whitespace-only button markup adds no cell at all.
        if ((pageButtons != null) && (pageButtons.trim().length() > 0)) {
            buffer.append("\n<td align=\"right\"")//NOI18N
                    .append(" nowrap=\"nowrap\" valign=\"bottom\">")//NOI18N
                    .append("\n<div")//NOI18N
                    .append(" class=").append("\"").append("TtlBtnDiv").append("\"")//NOI18N
                    .append(">")//NOI18N
                    .append(pageButtons)
                    .append("\n</div>")//NOI18N
                    .append("\n</td>");//NOI18N
        }
    }

    /**
     * Adds the page buttons below the page content, preceded by an
     * optional spacer and a separator line, unless showPageButtonsBottom
     * is set to false.
     */
    private void appendPageButtonsBottom(NonSyncStringBuffer buffer, String pageButtons) {
        String value = getShowPageButtonsBottom();
        // Same rule as the top buttons: only an explicit false suppresses them.
        if ((value != null) && (!Boolean.valueOf(value))) {
            return;
        }
        if ((pageButtons != null) && (pageButtons.trim().length() > 0)) {
            appendMainTableBegin(buffer);
            appendPageBottomSpacer(buffer);
            // Forces the separator on for the bottom buttons, whatever showPageTitleSeparator was
            // set to.
            setShowPageTitleSeparator("true");//NOI18N
            appendPageTitleSeparator(buffer);
            appendMainTableClose(buffer);

            //
            // Start a new table for the content of this view.
            //
            appendMainTableBegin(buffer);
            buffer.append("\n<tr>")//NOI18N
                    .append("\n<td align=\"right\"")//NOI18N
                    .append(" nowrap=\"nowrap\" valign=\"bottom\">")//NOI18N
                    .append("\n<div")//NOI18N
                    .append(" class=").append("\"").append("TtlBtnBtmDiv").append("\"")//NOI18N
                    .append(">")
                    .append(pageButtons)
                    .append("\n</div>")//NOI18N
                    .append("\n</td>")//NOI18N
                    .append("\n</tr>");//NOI18N
            appendMainTableClose(buffer);
        }
    }

    /*
     * Adds white space beetween the page buttons and
     * the page title line separator.  The default is to
     * show the spacer, only suppress the spacing if 
     * explicitly set to false.
     *
     */
    private void appendPageBottomSpacer(NonSyncStringBuffer buffer) {
        // getShowPageBottomSpacer returns "true" when unset, so the spacer appears unless it is
        // explicitly set to false.
        if (isTrue(getShowPageBottomSpacer())) {
            // colspan 3 matches the three cells of the separator row written into the same table.
            buffer.append("\n<tr><td colspan=\"3\">\n ")//NOI18N
                .append(getImageHTMLString(CCImage.DOT, 30, 1))
                .append("\n</td></tr>");//NOI18N
        }
    }

    /**
     *  Render the horizontal line separator, unless
     *  showPageTitleSeparator is set to false.
     */
    private void appendPageTitleSeparator(NonSyncStringBuffer buffer) {
        //
        // By default we show line separator
        //
        String value = getShowPageTitleSeparator();
        if ((value != null) && (!Boolean.valueOf(value))) {
            return;
        }
        //
        // Show horizontal line separator.
        //
        buffer.append("\n<tr>")//NOI18N
                .append("\n<td>")//NOI18N
                .append(getImageHTMLString(CCImage.DOT, 1, 10))
                .append("</td>")//NOI18N
                .append("\n<td")//NOI18N
                .append(" class=\"").append("TtlLin").append("\"").append(" width=\"100%\"").append(">")//NOI18N
                .append(getImageHTMLString(CCImage.DOT, 1, 1))
                .append("</td>")//NOI18N
                .append("\n<td>")//NOI18N
                .append(getImageHTMLString(CCImage.DOT, 1, 10))
                .append("</td>")//NOI18N
                .append("\n</tr>");//NOI18N
    }

    /*
     * Retrieve page help and add to buffer
     */
    private void appendPageHelp(NonSyncStringBuffer buffer)
            throws JspException {

        String message = getMessage(getPageTitleHelpMessage());
        // A missing, empty or whitespace-only help message adds nothing, not even the table.
        if (message == null || message.trim().length() == 0) {
            return;
        }
        message = HtmlUtil.escape(message);

        // CCHelpInlineTag takes its text as body content, so the escaped message is printed into a
        // standalone body content; an IOException there is only traced.
        BodyContent bodyContent =
            new CCBodyContentImpl(new CCJspWriterImpl(null, 100, false));
        try {
            bodyContent.print(message);
        } catch (IOException e) {
            CCDebug.trace3(e.getMessage());
        }
        if (bodyContent == null) {
            return;
        }

        appendMainTableBegin(buffer);

        CCHelpInlineTag helpTag = new CCHelpInlineTag();
        helpTag.setBodyContent(bodyContent);

        helpTag.setTabIndex(getTabIndex());
        // Help is rendered against this tag's view and carries this tag's tab index.
        String help = helpTag.getHTMLString(getParent(), pageContext, view);

        // The table is opened and closed even when the help tag returns blank markup, leaving an
        // empty table.
        if(help != null && help.trim().length() > 0)
            buffer.append("\n<tr>")//NOI18N
                .append("\n<td>")//NOI18N
                .append("\n<div")//NOI18N
                .append(" class=\"").append("TtlHlpDiv").append("\"").append(">")//NOI18N
                .append(help)
                .append("\n</div>")//NOI18N
                .append("\n</td>")//NOI18N
                .append("\n</tr>");//NOI18N

        appendMainTableClose(buffer);
    }

    /**
     * Parse the pageactions element and return the content of the nodes
     * in a string buffer. If the return string buffer is empty, then we do
     * not append any text to the string passed as a reference.
     */
    private boolean appendPageActions(NonSyncStringBuffer buffer) throws JspException, IllegalArgumentException {
        // Retrieve the document from the model
        Document document = model.getDocument();
        if (document == null) {
            return false;
        }
        String html = null;
        NodeList nodeList = document.getElementsByTagName("pageactions");//NOI18N
        if (nodeList == null || nodeList.getLength() == 0) {
            CCDebug.trace1("Could not obtain pageactions element.");//NOI18N
            return false;
        }
        Node node = nodeList.item(0);

        NodeList childNodeList = node.getChildNodes();
        if (childNodeList == null) {
            CCDebug.trace1("Could not obtain pageactions child nodes.");//NOI18N
            return false;
        }

        //
        // Only command buttons and drop down menus are allowed in
        // the "pageactions" element.
        //
        String error = "The content of element \"pageactions\" is invalid; it must contain zero or up to 3 buttons, or zero or 1 drop-down menu.";//NOI18N        
        NonSyncStringBuffer pageActionsBuffer = new NonSyncStringBuffer(8192);
        int nChildNodes = childNodeList.getLength();
        int buttonCount = 0;
        int menuCount = 0;
        for (int i = 0; i < nChildNodes; i++) {
            Node childNode = childNodeList.item(i);
            if (!childNode.hasAttributes()) {
                // If the node has no attributes it's probably a comment node.
                CCDebug.trace1("Node has no attributes.");//NOI18N
            }
            else {
                // Retrieve the tag class for the element and
                // make sure it is not an invalid tag for "pageactions" element.
                NamedNodeMap childNodeAttrs = childNode.getAttributes();
                Node tagclassNode = childNodeAttrs.getNamedItem("tagclass");//NOI18N
                String tagclass = (tagclassNode != null) ?
                                    tagclassNode.getNodeValue() : "";//NOI18N
                CCTagBase tag = getCCTag(tagclass);
                // Only drop-down menus and command buttons are allowed here; any other child
                // throws IllegalArgumentException.
                if (tagclass.equals("com.sun.web.ui.taglib.html.CCDropDownMenuTag") ||//NOI18N
                        tag instanceof CCDropDownMenuTag) {
                    // Parse dropdown menu element. The element name
                    // identifies this drop down menu as a pageactions drop down.
                    html = parseCCElement(childNode, containerView,
                                            PAGE_ACTION_MENU);
                    if (html != null && html.trim().length() > 0 )
                        pageActionsBuffer.append(html);
                } else if (tagclass.equals("com.sun.web.ui.taglib.html.CCButtonTag") ||//NOI18N
                            tag instanceof CCButtonTag) {
                    // Buttons are passed an empty element name, which matches neither menu marker,
                    // so they get no menu-specific settings. Buttons are followed by a newline and
                    // menus are not.
                    html = parseCCElement(childNode, containerView, "");//NOI18N
                    if (html != null && html.trim().length() > 0)
                        pageActionsBuffer.append(html).append("\n");//NOI18N
                } else {
                    throw new IllegalArgumentException(error);
                }
            }
        }
        String pageActions = pageActionsBuffer.toString();
        if (pageActions != null && pageActions.trim().length() > 0) {
            buffer.append("\n<td nowrap=\"nowrap\" valign=\"bottom\">")//NOI18N
                .append("\n<div")//NOI18N
                .append(" class=").append("\"").append("TtlActDiv").append("\"")//NOI18N
                .append(">")
                .append(pageActions)
                .append("\n</div>")//NOI18N
                .append("\n</td>");//NOI18N
            // Returns true only when non-blank markup was appended, which the caller uses to
            // decide whether to keep the actions and views table.
            return true;
        } else {
            return false;
        }
    }

    /**
     * Parse the pageViews element and return the content of the nodes
     * in a string buffer. If the return string buffer is empty, then we do
     * not append any text to the string passed as a reference.
     */
    private boolean appendPageViewsMenu(NonSyncStringBuffer buffer) throws JspException {
        // Retrieve the document from the model
        Document document = model.getDocument();
        if (document == null) {
            return false;
        }
        String html = null;
        NodeList nodeList = document.getElementsByTagName("pageviews");//NOI18N
        if (nodeList == null || nodeList.getLength() == 0) {
            CCDebug.trace1("Could not obtain pageviews element.");//NOI18N
            return false;
        }
        Node node = nodeList.item(0);

        NodeList childNodeList = node.getChildNodes();
        if (childNodeList == null) {
            CCDebug.trace1("Could not obtain pageviews child nodes.");//NOI18N
            return false;
        }

        //
        // Only drop down menus are allowed in the "pageviews" element.
        //
        String error = "The content of element \"pageviews\" is invalid; it must contain 1 drop-down menu.";//NOI18N
        NonSyncStringBuffer pageViewsBuffer = new NonSyncStringBuffer(8192);
        int nChildNodes = childNodeList.getLength();
        int menuCount = 0;
        for (int i = 0; i < nChildNodes; i++) {
            Node childNode = childNodeList.item(i);
            if (!childNode.hasAttributes()) {
                // If the node has no attributes it's probably a comment node.
                CCDebug.trace1("Node has no attributes.");//NOI18N
            }
            else {
                // Retrieve the tag class for the element and
                // make sure it is not an invalid tag for "pageviews" element.
                NamedNodeMap childNodeAttrs = childNode.getAttributes();
                Node tagclassNode = childNodeAttrs.getNamedItem("tagclass");//NOI18N
                String tagclass = (tagclassNode != null) ?
                                    tagclassNode.getNodeValue() : "";//NOI18N
                CCTagBase tag = getCCTag(tagclass);
                // Only drop-down menus are allowed in pageviews; any other child with attributes
                // throws.
                if (tagclass.equals("com.sun.web.ui.taglib.html.CCDropDownMenuTag") ||//NOI18N
                        tag instanceof CCDropDownMenuTag) {
                    // Parse dropdown menu element. The element name
                    // identifies this drop down menu as a pageViews drop down.
                    html = parseCCElement(childNode, containerView,
                                            PAGE_VIEW_MENU);
                    if (html != null && html.trim().length() > 0)
                        pageViewsBuffer.append(html);
                } else {
                    throw new IllegalArgumentException(error);
                }
            }
        }
        String pageViews = pageViewsBuffer.toString();
        if (pageViews != null && pageViews.trim().length() > 0) {
        buffer.append("\n<td align=\"right\"")//NOI18N
            .append(" nowrap=\"nowrap\" valign=\"bottom\">");//NOI18N
            buffer.append("\n<div")//NOI18N
            .append(" class=").append("\"").append("TtlVewDiv").append("\"")//NOI18N
            .append(">");//NOI18N
            
            // Add the label
            String viewMenuLabel = getMessage(getViewMenuLabel());
            if(viewMenuLabel == null)
                viewMenuLabel = getTagMessage("pagetitle.view");//NOI18N;

            // The label text is escaped here before it becomes the label's value.
            appendLabel(buffer, HtmlUtil.escape(viewMenuLabel));
            buffer.append("&nbsp;").append(pageViews).append("</div>");//NOI18N
            buffer.append("\n</td>");//NOI18N
            return true;
        } else {
            return false;
        }
    }

    private void appendLabel(NonSyncStringBuffer buffer, String label) throws JspException {
        CCLabel child = new CCLabel(
            (ContainerView)viewMenu.getParent(),
            viewMenu.getName() + ".Label",//NOI18N
            null);
        CCLabelTag ccLabelTag = new CCLabelTag();
        
        // Set the text property
        child.setValue(label);
        // Force the label to link to this Dropdown
        ccLabelTag.setElementId(viewMenu.getQualifiedName());
        // Force a smaller font
        ccLabelTag.setStyleLevel("2");//NOI18N
        String html = ccLabelTag.getHTMLString(getParent(), pageContext,
                        child);
        buffer.append(html != null ? html : "");//NOI18N
    }

    protected void setTagAttributes(View child, CCTagBase tag, String element) throws
        JspException {

        // A child tag with no bundle of its own inherits this tag's bundle, so its message keys
        // resolve against the same resources as the page title.
        if (tag.getBundleID() == null) {
            tag.setBundleID(getBundleID());
        }

        //
        // Remember the pageviews menu so its label can be rendered.
        //
        if (element != null && element.equals(PAGE_VIEW_MENU)) {
            // viewMenu is assigned only here, and appendLabel dereferences it after the pageviews
            // loop, so the pageviews drop-down must pass through this method with PAGE_VIEW_MENU
            // before its label is built.
            viewMenu = child;
        }

        // Tell the menu tag not to escape the label text
        // and set the element id from the child's qualified name
        if (element != null &&
           (element.equals(PAGE_ACTION_MENU) ||
            element.equals(PAGE_VIEW_MENU))) {
            // The cast holds because callers pass PAGE_ACTION_MENU or PAGE_VIEW_MENU only for
            // children already checked to be drop-down menus; passing either name for any other
            // tag would throw ClassCastException here.
            CCDropDownMenuTag menuTag = (CCDropDownMenuTag)tag;
            if (menuTag.getCommandChild() == null) {
                CCDebug.trace1("Menu commandChild attribute is null.");//NOI18N
            }
            // Menu option text is written unescaped, and the element id is taken from the child's
            // qualified name, so a label can point at the menu by that id.
            menuTag.setEscape("false"); //NOI18N
            tag.setElementId(child.getQualifiedName());
        }
    }

    private void setAttributes() {
        // Set attributes.
        if (model.getPageTitleText() != null) {
            setPageTitleText(model.getPageTitleText());
        }
        if (model.getAlertIconType() != null) {
            setAlertIconType(model.getAlertIconType());
        }
        if (model.getPageTitleHelpMessage() != null) {
            setPageTitleHelpMessage(model.getPageTitleHelpMessage());
        }
        if (model.getShowPageTitleSeparator() != null) {
            setShowPageTitleSeparator(model.getShowPageTitleSeparator().toString());
        }
        if (model.getShowPageButtonsTop() != null) {
            setShowPageButtonsTop(model.getShowPageButtonsTop().toString());
        }
        if (model.getShowPageButtonsBottom() != null) {
            setShowPageButtonsBottom(model.getShowPageButtonsBottom().toString());
        }
        if (model.getShowPageBottomSpacer() != null) {
            setShowPageBottomSpacer(model.getShowPageBottomSpacer().toString());
        }
        if (view.getViewMenuLabel()!= null) {
            setViewMenuLabel(view.getViewMenuLabel());
        }
    }


    public String getPageTitleText() {
        return (String)getValue(ATTRIB_PAGE_TITLE_TEXT );
    }

    public void setPageTitleText(String value) {
        setValue(ATTRIB_PAGE_TITLE_TEXT, value);
    }

    public String getAlertIconType() {
        return (String)getValue(ATTRIB_ALERT_ICON_TYPE );
    }

    public void setAlertIconType(String value) {
        // Accepts error, help, info or warning in any case and stores the value as given. Other
        // values are traced and ignored, keeping the previous value; null is stored and clears it.
        if (value != null &&
            !value.toLowerCase().equals("error") &&//NOI18N
            !value.toLowerCase().equals("help") &&//NOI18N
            !value.toLowerCase().equals("info") &&//NOI18N
            !value.toLowerCase().equals("warning")) {//NOI18N

            CCDebug.trace1("Invalid parameter: " + value);//NOI18N            

            return;
        }
        setValue(ATTRIB_ALERT_ICON_TYPE, value );
    }

    public String getViewMenuLabel() {
        return (String)getValue(ATTRIB_VIEW_MENU_LABEL );
    }

    public void setViewMenuLabel(String value) {
        setValue(ATTRIB_VIEW_MENU_LABEL,value);
    }

    public String getPageTitleHelpMessage() {
        return (String)getValue(ATTRIB_PAGE_TITLE_HELP_MESSAGE);
    }

    public void setPageTitleHelpMessage(String value) {
        setValue(ATTRIB_PAGE_TITLE_HELP_MESSAGE,value);
    }

    public String getShowPageTitleSeparator() {
        return (String)getValue(ATTRIB_SHOW_PAGE_TITLE_SEPARATOR);
    }

    public void setShowPageTitleSeparator(String value) {
        // Only true or false in any case is stored; other values are traced and ignored, and null
        // clears the setting so the default applies.
        if (value != null &&
            !value.toLowerCase().equals("true") &&//NOI18N
            !value.toLowerCase().equals("false")) {//NOI18N

            CCDebug.trace1("Invalid parameter: " + value);//NOI18N            

            return;
        }
        setValue(ATTRIB_SHOW_PAGE_TITLE_SEPARATOR, value);
    }

    public String getShowPageButtonsTop() {
        return (String)getValue(ATTRIB_SHOW_PAGE_BUTTONS_TOP);
    }

    public void setShowPageButtonsTop(String value) {
        if (value != null &&
            !value.toLowerCase().equals("true") &&//NOI18N
            !value.toLowerCase().equals("false")) {//NOI18N

            CCDebug.trace1("Invalid parameter: " + value);//NOI18N            

            return;
        }
        setValue(ATTRIB_SHOW_PAGE_BUTTONS_TOP, value);
    }

     public String getShowPageButtonsBottom() {
         return (String)getValue(ATTRIB_SHOW_PAGE_BUTTONS_BOTTOM);
    }

    public void setShowPageButtonsBottom(String value) {
        if (value != null &&
            !value.toLowerCase().equals("true") &&//NOI18N
            !value.toLowerCase().equals("false")) {//NOI18N

            CCDebug.trace1("Invalid parameter: " + value);//NOI18N            

            return;
        }
        setValue(ATTRIB_SHOW_PAGE_BUTTONS_BOTTOM, value);
    }

    public String getShowPageBottomSpacer() {
        String value = (String)getValue(ATTRIB_SHOW_PAGE_BOTTOM_SPACER);
        // Unset means true, so callers never see null.
        if (value == null) {
            return "true";
        }
        return value;
    }
    
    public void setShowPageBottomSpacer(String value) {
        if (value != null &&
            !value.toLowerCase().equals("true") &&//NOI18N
            !value.toLowerCase().equals("false")) {//NOI18N

            CCDebug.trace1("Invalid parameter: " + value);//NOI18N            

            return;
        }
        setValue(ATTRIB_SHOW_PAGE_BOTTOM_SPACER, value);
    }    


    public void setType(String value) {
        // Only primary or secondary in any case is stored; anything else, null included, is traced
        // and ignored.
        if (value != null && (value.equalsIgnoreCase("primary") || //NOI18N
                              value.equalsIgnoreCase("secondary"))) { //NOI18N
            setValue("type",value);//NOI18N
        } else {
            CCDebug.trace1("Invalid parameter");//NOI18N
        }
    }

    /**
     * Returns null when no valid type was set; there is no default.
     */
    public String getType() {
        return (String)getValue("type");
    }
}
