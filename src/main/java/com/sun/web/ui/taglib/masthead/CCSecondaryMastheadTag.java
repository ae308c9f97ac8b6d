/*
 * Builds the HTML of a popup window's masthead in one buffer: an outer div holding a product image
 * div, an optional title div, an optional version link div and a logo div. Its images come from
 * CCPrimaryMastheadTag.getImageHTML, and its message keys are resolved through getMessage and
 * escaped.
 */
package com.sun.web.ui.taglib.masthead;

import com.iplanet.jato.util.HtmlUtil;
import com.iplanet.jato.util.NonSyncStringBuffer;
import com.iplanet.jato.view.DisplayField;
import com.iplanet.jato.view.View;
import com.sun.web.ui.common.CCImage;
import com.sun.web.ui.taglib.common.CCTagBase;
import com.sun.web.ui.view.masthead.CCSecondaryMasthead;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * The tag for CCSecondaryMasthead components, the masthead of popup
 * windows: the product name image, the title, the logo and, when a version
 * file is set, a link to it.
 */
public class CCSecondaryMastheadTag extends CCTagBase {

    protected String getHTMLStringInternal(Tag parent, PageContext pageContext,
            View view) throws JspException {
        super.getHTMLStringInternal(parent, pageContext, view);
        checkChildType(view, CCSecondaryMasthead.class);
        CCSecondaryMasthead masthead = (CCSecondaryMasthead) view;

        NonSyncStringBuffer buffer = new NonSyncStringBuffer(1024);
        buffer.append("<div class=\"MstDivSecond\">\n<div class=\"MstPrdDiv\">");
        // The product image child's value wins over the masthead's own src. When both are null,
        // the MstPrdDiv is still written, but empty.
        Object src = ((DisplayField) masthead.getChild(
            CCSecondaryMasthead.CHILD_PRODNAMEIMAGE)).getValue();
        src = (src != null) ? src : masthead.getSrc();
        if (src != null) {
            buffer.append(CCPrimaryMastheadTag.getImageHTML(src.toString(),
                getMessage(masthead.getAlt()), masthead.getHeight(),
                masthead.getWidth()));
        }
        buffer.append("</div>\n");
        // The title is treated as a message key, resolved and then escaped.
        if (masthead.getTitle() != null) {
            buffer.append("<div class=\"MstTtlDiv\">")
                .append(HtmlUtil.escape(getMessage(masthead.getTitle())))
                .append("</div>\n");
        }
        // The version link appears only when a version file is set. The file path is escaped into
        // the href, and the target and the tooltip title go through appendAttribute, the tooltip
        // after message lookup.
        if (masthead.getVersionFile() != null) {
            buffer.append("<div class=\"MstVerDiv\"><a href=\"")
                .append(HtmlUtil.escape(masthead.getVersionFile())).append("\"");
            appendAttribute(buffer, "target", masthead.getVersionTarget());
            appendAttribute(buffer, "title",
                getMessage(masthead.getVersionTooltip()));
            buffer.append(">").append(HtmlUtil.escape(getMessage(
                "masthead.version"))).append("</a></div>\n");
        }
        // The logo falls back to CCImage.MASTHEAD_LOGO when the child has no value, so the logo
        // div always gets an img tag.
        Object logo = ((DisplayField) masthead.getChild(
            CCSecondaryMasthead.CHILD_SUNLOGOIMAGE)).getValue();
        // The last closing tag ends the MstDivSecond div opened at the start.
        buffer.append("<div class=\"MstLgoDiv\">")
            .append(CCPrimaryMastheadTag.getImageHTML((logo != null)
                ? logo.toString() : CCImage.MASTHEAD_LOGO, "", null, null))
            .append("</div>\n</div>");
        return buffer.toString();
    }
}
