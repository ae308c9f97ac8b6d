package com.sun.web.ui.taglib.common;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.taglib.ContainerViewTag;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.ChildDisplayEvent;
import com.sun.web.ui.common.CCI18N;

import java.io.IOException;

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

    /**
     * Resets the state kept for one rendering; attributes stay.
     */
    public void reset() {
    }

    public int doStartTag() throws JspException {
        reset();
        return SKIP_BODY;
    }

    /**
     * Displays the view named by the name attribute.
     */
    public int doEndTag() throws JspException {
        ContainerView container = getContainerView();
        View view = container.getChild(getName());
        if (fireBeginDisplayEvent(container, this)) {
            String html = getHTMLString(getParent(), pageContext, view);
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
        if (key != null && key.equals(message) && getBundleID() != null) {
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
     * Stores an attribute; null removes it.
     */
    public void setValue(String name, Object value) {
        if (value == null) {
            removeValue(name);
        } else {
            super.setValue(name, value);
        }
    }

    public String getName() {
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
}
