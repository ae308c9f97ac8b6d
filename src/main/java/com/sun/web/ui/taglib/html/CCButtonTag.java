/*
 * Renders a CCButton as a submit input named by its qualified name, so a click posts that name
 * with the form. The label is the button's value, else the defaultValue attribute, localized by
 * getMessage and then escaped; the onClick, title and tabindex attributes follow.
 */
package com.sun.web.ui.taglib.html;

import com.iplanet.jato.util.HtmlUtil;
import com.iplanet.jato.util.NonSyncStringBuffer;
import com.iplanet.jato.view.View;
import com.sun.web.ui.taglib.common.CCTagBase;
import com.sun.web.ui.view.html.CCButton;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * The tag for CCButton components: a submit button whose label is the
 * localized value of the button, or of the defaultValue attribute when the
 * button has none; the button's tooltip is localized too, and a "secondary"
 * button gets the class Btn2.
 */
public class CCButtonTag extends CCTagBase {

    public static final String ATTRIB_DEFAULT_VALUE = "defaultValue";
    public static final String ATTRIB_ONCLICK = "onClick";

    protected String getHTMLStringInternal(Tag parent, PageContext pageContext,
            View view) throws JspException {
        super.getHTMLStringInternal(parent, pageContext, view);
        checkChildType(view, CCButton.class);
        CCButton button = (CCButton) view;

        // With neither a value nor a default, getMessage gets an empty string.
        Object label = button.getValue();
        if (label == null) {
            label = getDefaultValue();
        }
        NonSyncStringBuffer buffer = new NonSyncStringBuffer(128);
        // Only the type exactly "secondary" gives Btn2; any other type, null included, gives Btn1.
        buffer.append("<input type=\"submit\" class=\"")
            .append("secondary".equals(button.getType()) ? "Btn2" : "Btn1")
            .append("\" name=\"")
            .append(HtmlUtil.escape(button.getQualifiedName()))
            .append("\" value=\"")
            .append(HtmlUtil.escape(getMessage(
                (label == null) ? "" : label.toString())))
            .append("\"");
        appendAttribute(buffer, "onclick", getOnClick());
        // The title goes through getMessage, like the label.
        appendAttribute(buffer, "title", getMessage(button.getTitle()));
        appendAttribute(buffer, "tabindex", getTabIndex());
        return buffer.append(" />").toString();
    }

    /**
     * Read only when the button's value is null.
     */
    public String getDefaultValue() {
        return (String) getValue(ATTRIB_DEFAULT_VALUE);
    }

    public void setDefaultValue(String value) {
        setValue(ATTRIB_DEFAULT_VALUE, value);
    }

    /**
     * The script is written into the onclick attribute as it is.
     */
    public String getOnClick() {
        return (String) getValue(ATTRIB_ONCLICK);
    }

    public void setOnClick(String value) {
        setValue(ATTRIB_ONCLICK, value);
    }
}
