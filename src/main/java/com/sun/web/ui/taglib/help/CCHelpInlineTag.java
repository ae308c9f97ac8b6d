package com.sun.web.ui.taglib.help;

import com.iplanet.jato.view.View;
import com.sun.web.ui.taglib.common.CCTagBase;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.Tag;

/**
 * The tag for inline help: its body text in the style of help for a field
 * (type "field") or for a page. The view is not used.
 */
public class CCHelpInlineTag extends CCTagBase {

    public static final String ATTRIB_TYPE = "type";

    /**
     * The type of help for a field.
     */
    public static final String TYPE_FIELD = "field";

    /**
     * Set by the container before rendering, and null when the tag has no body.
     */
    private BodyContent bodyContent = null;

    protected String getHTMLStringInternal(Tag parent, PageContext pageContext,
            View view) throws JspException {
        super.getHTMLStringInternal(parent, pageContext, view);
        // Any type other than "field", null included, gives page help. A tag without a body gives
        // an empty div.
        return "<div class=\"" + (TYPE_FIELD.equals(getType())
            ? "HlpFldTxt" : "HlpPgeTxt") + "\">"
            + ((bodyContent == null) ? "" : bodyContent.getString()) + "</div>";
    }

    /**
     * Sets the body: the help text, as HTML.
     */
    public void setBodyContent(BodyContent bodyContent) {
        this.bodyContent = bodyContent;
    }

    public String getType() {
        return (String) getValue(ATTRIB_TYPE);
    }

    /**
     * Sets the type: "field" for help on a field, otherwise help on a page.
     */
    public void setType(String value) {
        setValue(ATTRIB_TYPE, value);
    }
}
