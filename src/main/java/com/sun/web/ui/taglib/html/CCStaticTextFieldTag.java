/*
 * Renders a static text field as its value's text, looked up by getMessage and HTML-escaped, so
 * markup in the text shows as characters.
 */
package com.sun.web.ui.taglib.html;

import com.iplanet.jato.util.HtmlUtil;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.html.StaticTextField;
import com.sun.web.ui.taglib.common.CCTagBase;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * The tag for static text fields: the localized, escaped text of the field's
 * value.
 */
public class CCStaticTextFieldTag extends CCTagBase {

    protected String getHTMLStringInternal(Tag parent, PageContext pageContext,
            View view) throws JspException {
        super.getHTMLStringInternal(parent, pageContext, view);
        checkChildType(view, StaticTextField.class);
        Object value = ((StaticTextField) view).getValue();
        // Null gives an empty string; the lookup runs before escaping, so the key is the raw
        // value.
        return (value == null) ? "" : HtmlUtil.escape(getMessage(value.toString()));
    }
}
