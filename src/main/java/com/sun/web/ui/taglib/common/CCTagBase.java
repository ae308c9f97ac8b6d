package com.sun.web.ui.taglib.common;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.taglib.ContainerViewTag;
import com.iplanet.jato.taglib.FormTag;
import com.iplanet.jato.util.HtmlUtil;
import com.iplanet.jato.util.NonSyncStringBuffer;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.ChildContentDisplayEvent;
import com.iplanet.jato.view.event.ChildDisplayEvent;
import com.sun.web.ui.common.CCClientSniffer;
import com.sun.web.ui.common.CCI18N;
import com.sun.web.ui.common.CCImage;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * The base of every component tag. In a JSP the tag finds its view by name in
 * the enclosing container view, asks the container whether to show it, and
 * writes the HTML that getHTMLString renders. Tag attributes are kept in the
 * value store of TagSupport.
 */
public abstract class CCTagBase extends TagSupport {

    public static final String ATTRIB_NAME = "name";
    public static final String ATTRIB_BUNDLE_ID = "bundleID";
    public static final String ATTRIB_TAB_INDEX = "tabIndex";
    public static final String ATTRIB_ELEMENT_ID = "elementId";

    /**
     * The request attribute that holds the scripts a page has included.
     */
    private static final String INCLUDED_SCRIPTS =
        CCTagBase.class.getName() + ".includedScripts";

    /**
     * Resets the state kept for one rendering; attributes stay.
     */
    public void reset() {
    }

    /**
     * Tag instances may be reused by the container, so the state kept for one rendering is cleared
     * each time. The body is never evaluated.
     */
    public int doStartTag() throws JspException {
        reset();
        return SKIP_BODY;
    }

    /**
     * Displays the view named by the name attribute.
     */
    public int doEndTag() throws JspException {
        // This throws JspException when the tag is not inside a container view tag.
        ContainerView container = getContainerView();
        View view = container.getChild(getName());
        // When the container declines, nothing is written. endChildDisplay is not called here.
        if (fireBeginDisplayEvent(container, this)) {
            String html = getHTMLString(getParent(), pageContext, view);
            // A tag that renders null writes nothing.
            if (html != null) {
                try {
                    pageContext.getOut().write(html);
                } catch (IOException e) {
                    throw new JspException(e.getMessage(), e);
                }
            }
        }
        return EVAL_PAGE;
    }

    /**
     * Returns the container view of the enclosing tags.
     */
    protected ContainerView getContainerView() throws JspException {
        ContainerViewTag tag = (ContainerViewTag) findAncestorWithClass(this,
            ContainerViewTag.class);
        if (tag == null) {
            throw new JspException("Tag " + getName()
                + " is not inside a container view");
        }
        return tag.getContainerView();
    }

    /**
     * Asks a container whether the child named by a tag is to be shown.
     */
    public boolean fireBeginDisplayEvent(ContainerView parent, CCTagBase tag)
            throws JspException {
        try {
            return parent.beginChildDisplay(
                new ChildDisplayEvent(tag, pageContext, tag.getName()));
        } catch (ModelControlException e) {
            throw new JspException(e.getMessage(), e);
        }
    }

    /**
     * Hands a container the HTML made for the child named by a tag, and
     * returns the HTML the container gives back.
     */
    public String fireEndDisplayEvent(ContainerView parent, CCTagBase tag,
            String html) throws JspException {
        try {
            return parent.endChildDisplay(new ChildContentDisplayEvent(tag,
                pageContext, tag.getName(), html));
        } catch (ModelControlException e) {
            throw new JspException(e.getMessage(), e);
        }
    }

    /**
     * Renders the HTML of a view.
     *
     * @param parent the enclosing tag
     * @param pageContext the page context
     * @param view the view, null for tags that show none
     */
    public String getHTMLString(Tag parent, PageContext pageContext, View view)
            throws JspException {
        return getHTMLStringInternal(parent, pageContext, view);
    }

    /**
     * Renders the HTML of a view; subclasses call this first. It keeps the
     * parent and page context.
     */
    protected String getHTMLStringInternal(Tag parent, PageContext pageContext,
            View view) throws JspException {
        // This must run before anything that reads pageContext. getHTMLString can be called
        // outside this tag's own doEndTag, for example by descriptor tags, with another parent and
        // context.
        setParent(parent);
        setPageContext(pageContext);
        return null;
    }

    /**
     * Rejects a view that is not of the given type.
     *
     * @throws IllegalArgumentException when the view is of another type
     */
    public void checkChildType(View view, Class type) {
        // A null view is rejected too, since isInstance(null) is false.
        if (!type.isInstance(view)) {
            throw new IllegalArgumentException("View "
                + ((view == null) ? null : view.getQualifiedName())
                + " is not a " + type.getName());
        }
    }

    /**
     * Returns the text of a key from the components' bundle, then from the
     * bundle named by the bundleID attribute; a key with no text comes back
     * as itself, and null as null.
     */
    public String getMessage(String key) {
        String message = getTagMessage(key);
        // The second bundle is consulted only when the components' bundle gave back the key
        // itself, which is taken to mean no text.
        if (key != null && key.equals(message) && getBundleID() != null) {
            // The bundleID serves as both the bundle name and its id.
            message = new CCI18N((HttpServletRequest) pageContext.getRequest(),
                (HttpServletResponse) pageContext.getResponse(), getBundleID(),
                getBundleID(), null).getMessage(key);
        }
        return message;
    }

    /**
     * Returns the text of a key from the components' bundle.
     */
    public String getTagMessage(String key) {
        return new CCI18N((HttpServletRequest) pageContext.getRequest(),
            (HttpServletResponse) pageContext.getResponse(),
            CCI18N.BUNDLE_NAME, CCI18N.BUNDLE_ID, null).getMessage(key);
    }

    /**
     * Returns the messages of the bundle named by the bundleID attribute, or
     * of the components' bundle when there is none.
     */
    public CCI18N getI18N() {
        String bundle = (getBundleID() == null) ? CCI18N.BUNDLE_NAME : getBundleID();
        return new CCI18N((HttpServletRequest) pageContext.getRequest(),
            (HttpServletResponse) pageContext.getResponse(), bundle, bundle, null);
    }

    /**
     * Returns the text of a key from the components' bundle, formatted with
     * arguments.
     */
    public String getTagMessage(String key, Object[] args) {
        // MessageFormat treats single quotes in the text as quoting. For example, "{0} items" with
        // {3} gives "3 items".
        return MessageFormat.format(getTagMessage(key), args);
    }

    /**
     * Returns the locale of the request.
     */
    public Locale getTagLocale() {
        return pageContext.getRequest().getLocale();
    }

    /**
     * Returns an image tag; a path under the web application gets the
     * context path of the current request.
     */
    public static String getImageHTMLString(String src, int height, int width) {
        return getImageHTMLString(src, Integer.toString(height),
            Integer.toString(width));
    }

    /**
     * Returns an image tag; a path under the web application gets the
     * context path of the current request.
     */
    public static String getImageHTMLString(String src, String height,
            String width) {
        return "<img src=\"" + HtmlUtil.escape(getContextURL(src))
            + "\" alt=\"\" height=\"" + height + "\" width=\"" + width
            + "\" border=\"0\" />";
    }

    /**
     * Returns the image of the required-field indicator.
     */
    protected String getRequiredImageHTML() {
        String alt = HtmlUtil.escape(getTagMessage("label.required"));
        return "<img src=\"" + HtmlUtil.escape(getContextURL(CCImage.REQUIRED))
            + "\" alt=\"" + alt + "\" title=\"" + alt
            + "\" height=\"14\" width=\"7\" />";
    }

    /**
     * Prefixes a path under the web application with the context path of
     * the current request.
     */
    protected static String getContextURL(String path) {
        HttpServletRequest request = RequestManager.getRequest();
        // Outside a request, or for a path not starting with "/", the path is returned as is. For
        // example, "/images/x.gif" under context "/app" gives "/app/images/x.gif".
        return (request != null && path.startsWith("/"))
            ? request.getContextPath() + path : path;
    }

    /**
     * Writes a script element for a script under the web application, once
     * per page.
     */
    protected void includeJavascriptFile(String file) throws JspException {
        ServletRequest request = pageContext.getRequest();
        // The set lives in the request, so a script is written at most once per request, across
        // every tag and included JSP.
        Set included = (Set) request.getAttribute(INCLUDED_SCRIPTS);
        if (included == null) {
            included = new HashSet();
            request.setAttribute(INCLUDED_SCRIPTS, included);
        }
        // add returns false for a file already written.
        if (included.add(file)) {
            try {
                // The file always gets the context path, so it is expected to start with "/".
                pageContext.getOut().write("<script type=\"text/javascript\" src=\""
                    + HtmlUtil.escape(((HttpServletRequest) request).getContextPath()
                    + file) + "\"></script>\n");
            } catch (IOException e) {
                throw new JspException(e.getMessage(), e);
            }
        }
    }

    /**
     * Returns the name of the enclosing form, or null.
     */
    public String getFormName() {
        // This uses the nearest enclosing form tag.
        FormTag form = (FormTag) findAncestorWithClass(this, FormTag.class);
        return (form == null) ? null : form.getName();
    }

    /**
     * Appends name="value" to a tag, escaped; nothing for a null value.
     */
    protected void appendAttribute(NonSyncStringBuffer buffer, String name,
            String value) {
        if (value != null) {
            buffer.append(" ").append(name).append("=\"")
                .append(HtmlUtil.escape(value)).append("\"");
        }
    }

    /**
     * Returns whether the browser is Netscape 4.
     */
    public boolean isNav4() {
        return new CCClientSniffer(
            (HttpServletRequest) pageContext.getRequest()).isNav4();
    }

    /**
     * Returns whether the browser is Internet Explorer.
     */
    public boolean isIe() {
        return new CCClientSniffer(
            (HttpServletRequest) pageContext.getRequest()).isIe();
    }

    /**
     * Returns whether a value is "true", in any case.
     */
    public boolean isTrue(String value) {
        return "true".equalsIgnoreCase(value);
    }

    /**
     * Escapes a value for a quoted JavaScript string, in a script element or
     * an event attribute: backslashes, quotes, line breaks and "&lt;".
     */
    public static String escapeJsQuotes(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes go first so that those added by later replacements are not doubled. "<"
        // becomes \x3c so that a value cannot close the script element.
        return value.replace("\\", "\\\\").replace("'", "\\'")
            .replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r")
            .replace("<", "\\x3c");
    }

    /**
     * Returns the script that adds a hidden input named by a command child to
     * the form of the element it runs on, as f, so that posting f runs that
     * child's handler.
     */
    protected static String getCommandScript(String qualifiedName) {
        // This runs only on an element with a form. Posting f is left to the script the caller
        // appends.
        return "var f=this.form;var c=document.createElement('input');"
            + "c.type='hidden';c.name='" + escapeJsQuotes(qualifiedName)
            + "';f.appendChild(c);";
    }

    /**
     * Stores an attribute; null removes it.
     */
    public void setValue(String name, Object value) {
        // TagSupport keeps values in a Hashtable, which holds no null, so null removes instead.
        if (value == null) {
            removeValue(name);
        } else {
            super.setValue(name, value);
        }
    }

    public String getName() {
        // This is null when the attribute was never set or was set to null.
        return (String) getValue(ATTRIB_NAME);
    }

    public void setName(String value) {
        setValue(ATTRIB_NAME, value);
    }

    public String getBundleID() {
        return (String) getValue(ATTRIB_BUNDLE_ID);
    }

    public void setBundleID(String value) {
        setValue(ATTRIB_BUNDLE_ID, value);
    }

    public String getTabIndex() {
        return (String) getValue(ATTRIB_TAB_INDEX);
    }

    public void setTabIndex(String value) {
        setValue(ATTRIB_TAB_INDEX, value);
    }

    public String getElementId() {
        return (String) getValue(ATTRIB_ELEMENT_ID);
    }

    public void setElementId(String value) {
        setValue(ATTRIB_ELEMENT_ID, value);
    }
}
