package com.sun.web.ui.taglib.html;

import com.iplanet.jato.util.NonSyncStringBuffer;
import com.iplanet.jato.view.View;
import com.sun.web.ui.taglib.common.CCTagBase;
import com.sun.web.ui.view.html.CCLabel;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * The tag for CCLabel components: a label for the element whose id is the
 * elementId attribute, styled by its level, with the required-field
 * indicator when the label asks for it. The localized text is written as
 * it is. A label with no value shows the defaultValue attribute, or gives
 * null without one.
 */
public class CCLabelTag extends CCTagBase {

    public static final String ATTRIB_STYLE_LEVEL = "styleLevel";
    public static final String ATTRIB_DEFAULT_VALUE = "defaultValue";

    protected String getHTMLStringInternal(Tag parent, PageContext pageContext,
            View view) throws JspException {
        super.getHTMLStringInternal(parent, pageContext, view);
        checkChildType(view, CCLabel.class);
        CCLabel label = (CCLabel) view;
        // The label's value wins, and the defaultValue attribute is used only when that value is
        // null.
        Object value = (label.getValue() == null) ? getDefaultValue() : label.getValue();
        if (value == null) {
            return null;
        }

        NonSyncStringBuffer buffer = new NonSyncStringBuffer(256);
        buffer.append("<label");
        appendAttribute(buffer, "for", getElementId());
        // The class is "LblLev", the level and "Txt". No level gives "LblLev2Txt", and level "1"
        // gives "LblLev1Txt".
        appendAttribute(buffer, "class", "LblLev"
            + ((getStyleLevel() == null) ? "2" : getStyleLevel()) + "Txt");
        buffer.append(">");
        // The required indicator goes before the text, inside the label.
        if (label.getShowRequired()) {
            buffer.append(getRequiredImageHTML());
        }
        // The value is a message key or text, localized here.
        return buffer.append(getMessage(value.toString())).append("</label>")
            .toString();
    }

    public String getStyleLevel() {
        return (String) getValue(ATTRIB_STYLE_LEVEL);
    }

    /**
     * Sets the style level of the text: "1", "2" or "3".
     */
    public void setStyleLevel(String value) {
        setValue(ATTRIB_STYLE_LEVEL, value);
    }

    public String getDefaultValue() {
        return (String) getValue(ATTRIB_DEFAULT_VALUE);
    }

    /**
     * Sets the text, a message key or text, shown when the label has no
     * value.
     */
    public void setDefaultValue(String value) {
        setValue(ATTRIB_DEFAULT_VALUE, value);
    }
}
