package com.sun.web.ui.taglib.html;

import com.iplanet.jato.util.HtmlUtil;
import com.iplanet.jato.util.NonSyncStringBuffer;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.ViewBeanBase;
import com.sun.web.ui.taglib.common.CCTagBase;
import com.sun.web.ui.view.html.CCHref;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

/**
 * The tag for CCHref components: a link to the page that names the href as
 * the submitted command with its value, and carries the page session. Its
 * body is the link text. With submitFormData "true" the click posts the
 * enclosing form to the link instead.
 */
public class CCHrefTag extends CCTagBase implements BodyTag {

    public static final String ATTRIB_TITLE = "title";
    public static final String ATTRIB_STYLE_CLASS = "styleClass";
    public static final String ATTRIB_TARGET = "target";
    public static final String ATTRIB_ONCLICK = "onClick";
    public static final String ATTRIB_SUBMIT_FORM_DATA = "submitFormData";
    public static final String ATTRIB_EXTRA_HTML = "extraHtml";
    public static final String ATTRIB_ONMOUSEOVER = "onMouseOver";
    public static final String ATTRIB_ONMOUSEOUT = "onMouseOut";
    public static final String ATTRIB_ONFOCUS = "onFocus";
    public static final String ATTRIB_ONBLUR = "onBlur";

    /**
     * Cleared in reset, so a reused tag instance never writes the body of an earlier use.
     */
    private BodyContent bodyContent = null;

    public void reset() {
        super.reset();
        bodyContent = null;
    }

    public int doStartTag() throws JspException {
        // State is reset on every start, and the body is buffered so the link text can be captured
        // and written inside the anchor.
        reset();
        return EVAL_BODY_BUFFERED;
    }

    public void setBodyContent(BodyContent bodyContent) {
        this.bodyContent = bodyContent;
    }

    /**
     * Nothing needs preparing before the body is evaluated.
     */
    public void doInitBody() throws JspException {
    }

    protected String getHTMLStringInternal(Tag parent, PageContext pageContext,
            View view) throws JspException {
        super.getHTMLStringInternal(parent, pageContext, view);
        checkChildType(view, CCHref.class);
        CCHref href = (CCHref) view;

        String onClick = getOnClick();
        String formName = getFormName();
        // Form posting needs both the attribute and a form name. Without a form name the link
        // stays a plain link.
        if (isTrue(getSubmitFormData()) && formName != null) {
            // The tag's onClick runs first. The script finds the form by name, points its action
            // at this link's URL and submits, and return false then stops the browser from
            // following the link. If no such form exists, the link is followed as usual.
            onClick = ((onClick == null) ? "" : onClick + ";")
                + "javascript:var f=document.forms['" + escapeJsQuotes(formName)
                + "'];if (f != null) {f.action=this.href;f.submit();return false}";
        }

        NonSyncStringBuffer buffer = new NonSyncStringBuffer(256);
        // The URL is built unescaped and escaped only here, so its "&" separators become "&amp;"
        // inside the attribute.
        buffer.append("<a href=\"").append(HtmlUtil.escape(getURL(href)))
            .append("\"");
        appendAttribute(buffer, "id", getElementId());
        appendAttribute(buffer, "class", getStyleClass());
        appendAttribute(buffer, "title", getMessage(getTitle()));
        appendAttribute(buffer, "target", getTarget());
        appendAttribute(buffer, "tabindex", getTabIndex());
        appendAttribute(buffer, "onclick", onClick);
        appendAttribute(buffer, "onmouseover", (String) getValue(ATTRIB_ONMOUSEOVER));
        appendAttribute(buffer, "onmouseout", (String) getValue(ATTRIB_ONMOUSEOUT));
        appendAttribute(buffer, "onfocus", (String) getValue(ATTRIB_ONFOCUS));
        appendAttribute(buffer, "onblur", (String) getValue(ATTRIB_ONBLUR));
        // The href's extra HTML comes before the tag's, and both are written as they are.
        if (href.getExtraHtml() != null) {
            buffer.append(" ").append(href.getExtraHtml());
        }
        if (getExtraHtml() != null) {
            buffer.append(" ").append(getExtraHtml());
        }
        buffer.append(">");
        // Without a body the link has no text.
        if (bodyContent != null) {
            buffer.append(bodyContent.getString());
        }
        return buffer.append("</a>").toString();
    }

    /**
     * Returns the URL that submits the href: the page in its module, with
     * the href's qualified name and value, its extra values and the page
     * session.
     */
    private String getURL(CCHref href) {
        ViewBean viewBean = href.getParentViewBean();
        String moduleURL = viewBean.getModuleURL();
        Object value = href.getValue();
        String extra = "";
        // Each extra value adds "&key=value", with both parts URL-encoded. A null value becomes
        // the text "null" through String.valueOf.
        Iterator it = href.getExtraValues().entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            extra += "&" + encode((String) entry.getKey()) + "="
                + encode(String.valueOf(entry.getValue()));
        }
        // With module URL "/app", page "Main", href "Main.go" and value "a b", the URL starts
        // "/app/Main?Main.go=a+b", since URLEncoder turns a space into "+". The extra pairs and
        // the page-session pair follow. A null module URL gives a URL relative to the current
        // page. The page must be a ViewBeanBase for its page-session string.
        return ((moduleURL == null) ? "" : moduleURL + "/") + viewBean.getName()
            + "?" + encode(href.getQualifiedName()) + "="
            + encode((value == null) ? "" : value.toString()) + extra + "&"
            + ViewBeanBase.PAGE_SESSION_ATTRIBUTE_NVP_NAME + "="
            + encode(((ViewBeanBase) viewBean).getPageSessionAttributeString());
    }

    private static String encode(String value) {
        try {
            // Every Java platform supports UTF-8, so the exception below is not expected. It is
            // rethrown unchecked so callers need not declare it.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getTitle() {
        return (String) getValue(ATTRIB_TITLE);
    }

    /**
     * Sets the tooltip: a message key or text.
     */
    public void setTitle(String value) {
        setValue(ATTRIB_TITLE, value);
    }

    public String getStyleClass() {
        return (String) getValue(ATTRIB_STYLE_CLASS);
    }

    public void setStyleClass(String value) {
        setValue(ATTRIB_STYLE_CLASS, value);
    }

    public String getTarget() {
        return (String) getValue(ATTRIB_TARGET);
    }

    public void setTarget(String value) {
        setValue(ATTRIB_TARGET, value);
    }

    public String getOnClick() {
        return (String) getValue(ATTRIB_ONCLICK);
    }

    public void setOnClick(String value) {
        setValue(ATTRIB_ONCLICK, value);
    }

    public String getSubmitFormData() {
        return (String) getValue(ATTRIB_SUBMIT_FORM_DATA);
    }

    /**
     * Sets whether a click posts the enclosing form: "true" or "false".
     */
    public void setSubmitFormData(String value) {
        setValue(ATTRIB_SUBMIT_FORM_DATA, value);
    }

    public String getExtraHtml() {
        return (String) getValue(ATTRIB_EXTRA_HTML);
    }

    /**
     * Sets HTML attributes added to the link.
     */
    public void setExtraHtml(String value) {
        setValue(ATTRIB_EXTRA_HTML, value);
    }

    /**
     * Sets JavaScript run when the pointer enters the link.
     */
    public void setOnMouseOver(String value) {
        setValue(ATTRIB_ONMOUSEOVER, value);
    }

    /**
     * Sets JavaScript run when the pointer leaves the link.
     */
    public void setOnMouseOut(String value) {
        setValue(ATTRIB_ONMOUSEOUT, value);
    }

    /**
     * Sets JavaScript run when the link gets the focus.
     */
    public void setOnFocus(String value) {
        setValue(ATTRIB_ONFOCUS, value);
    }

    /**
     * Sets JavaScript run when the link loses the focus.
     */
    public void setOnBlur(String value) {
        setValue(ATTRIB_ONBLUR, value);
    }
}
