/*
 * Renders a CCHiddenField as a hidden input whose name is the field's qualified name and whose
 * value is the field's value, both HTML-escaped.
 */
package com.sun.web.ui.taglib.html;

import com.iplanet.jato.util.HtmlUtil;
import com.iplanet.jato.view.View;
import com.sun.web.ui.taglib.common.CCTagBase;
import com.sun.web.ui.view.html.CCHiddenField;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * The tag for CCHiddenField components: a hidden input named by the field's
 * qualified name.
 */
public class CCHiddenFieldTag extends CCTagBase {

    protected String getHTMLStringInternal(Tag parent, PageContext pageContext,
            View view) throws JspException {
        super.getHTMLStringInternal(parent, pageContext, view);
        checkChildType(view, CCHiddenField.class);
        // A null value is written as an empty value attribute.
        Object value = ((CCHiddenField) view).getValue();
        return "<input type=\"hidden\" name=\""
            + HtmlUtil.escape(view.getQualifiedName()) + "\" value=\""
            + ((value == null) ? "" : HtmlUtil.escape(value.toString()))
            + "\" />";
    }
}
