package com.sun.web.ui.taglib.skip;

import com.iplanet.jato.util.HtmlUtil;
import com.iplanet.jato.util.NonSyncStringBuffer;
import com.iplanet.jato.view.View;
import com.sun.web.ui.common.CCImage;
import com.sun.web.ui.taglib.common.CCTagBase;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.Tag;

/**
 * A link that lets keyboard and screen reader users skip a block: an image
 * the colour of the background, whose alternate text tells what is skipped,
 * links to an anchor after the block, which is the tag's body. It shows no
 * view.
 */
public class CCSkipTag extends CCTagBase {

    public static final String ATTRIB_ALT = "alt";
    public static final String ATTRIB_COLOR = "color";

    /**
     * The request attribute that counts the skip links of a page.
     */
    private static final String COUNT = CCSkipTag.class.getName() + ".count";

    private BodyContent bodyContent = null;

    protected String getHTMLStringInternal(Tag parent, PageContext pageContext,
            View view) throws JspException {
        super.getHTMLStringInternal(parent, pageContext, view);
        // The count lives in the request, so every skip link of one page gets its own anchor: the
        // first is skip1, the second skip2, and so on.
        Integer count = (Integer) pageContext.getRequest().getAttribute(COUNT);
        count = Integer.valueOf((count == null) ? 1 : count.intValue() + 1);
        pageContext.getRequest().setAttribute(COUNT, count);
        String anchor = "skip" + count;

        NonSyncStringBuffer buffer = new NonSyncStringBuffer(1024);
        buffer.append("<div><a href=\"#").append(anchor).append("\"");
        appendAttribute(buffer, "tabindex", getTabIndex());
        // The alt text is written unescaped, as setAlt expects HTML-ready text. A null alt gives
        // an empty alt attribute.
        buffer.append("><img src=\"").append(HtmlUtil.escape(getContextURL(
            (getColor() == null) ? CCImage.DOT : getColor())))
            .append("\" alt=\"").append((getAlt() == null) ? "" : getAlt())
            .append("\" height=\"1\" width=\"1\" border=\"0\" /></a></div>\n");
        // Without a body, the link jumps to the anchor written right after it.
        if (bodyContent != null) {
            buffer.append(bodyContent.getString());
        }
        // The anchor carries both name and id with the same value as the href fragment above.
        return buffer.append("<div><a name=\"").append(anchor).append("\" id=\"")
            .append(anchor).append("\"></a></div>\n").toString();
    }

    /**
     * Sets the body: the block that the link skips, as HTML.
     */
    public void setBodyContent(BodyContent bodyContent) {
        this.bodyContent = bodyContent;
    }

    public String getAlt() {
        return (String) getValue(ATTRIB_ALT);
    }

    /**
     * Sets the alternate text of the image, already escaped for HTML.
     */
    public void setAlt(String value) {
        setValue(ATTRIB_ALT, value);
    }

    public String getColor() {
        return (String) getValue(ATTRIB_COLOR);
    }

    /**
     * Sets the image of the link: a dot the colour of the background, such
     * as CCImage.COLOR_MEDIUM_GREY1; the default is CCImage.DOT.
     */
    public void setColor(String value) {
        setValue(ATTRIB_COLOR, value);
    }
}
