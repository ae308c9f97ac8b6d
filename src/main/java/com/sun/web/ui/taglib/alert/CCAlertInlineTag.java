/*
 * Builds an inline alert as a one-row table in a single buffer: the icon cell, then the text cell
 * with a summary div and an optional detail div. The alternate text of the icon comes only from
 * the components' bundle. The summary and detail go through getMessage, so they can also come from
 * the bundle named by bundleID.
 */
package com.sun.web.ui.taglib.alert;

import com.iplanet.jato.util.HtmlUtil;
import com.iplanet.jato.util.NonSyncStringBuffer;
import com.iplanet.jato.view.View;
import com.sun.web.ui.common.CCImage;
import com.sun.web.ui.taglib.common.CCTagBase;
import com.sun.web.ui.view.alert.CCAlertInline;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * The tag for CCAlertInline components: the icon of the alert's type, then
 * its summary and detail, localized and escaped; nothing without a summary.
 */
public class CCAlertInlineTag extends CCTagBase {

    protected String getHTMLStringInternal(Tag parent, PageContext pageContext,
            View view) throws JspException {
        // The base keeps pageContext, which getTagMessage, getMessage and getContextURL below rely
        // on, so this call must come first.
        super.getHTMLStringInternal(parent, pageContext, view);
        checkChildType(view, CCAlertInline.class);
        CCAlertInline alert = (CCAlertInline) view;
        // A null or empty summary renders nothing at all, even when a detail is set.
        if (alert.getSummary() == null || alert.getSummary().length() == 0) {
            return "";
        }

        // Any type other than error or warning, including null, keeps the info icon.
        String image = CCImage.ALERT_INFO_MEDIUM;
        if (CCAlertInline.TYPE_ERROR.equals(alert.getType())) {
            image = CCImage.ALERT_ERROR_MEDIUM;
        } else if (CCAlertInline.TYPE_WARNING.equals(alert.getType())) {
            image = CCImage.ALERT_WARNING_MEDIUM;
        }
        // The key is "alert." plus the type exactly as given, so an unknown type looks up a key of
        // its own.
        String alt = HtmlUtil.escape(getTagMessage("alert." + alert.getType()));

        NonSyncStringBuffer buffer = new NonSyncStringBuffer(512);
        buffer.append("<div class=\"AlrtInlDiv\"><table border=\"0\"")
            .append(" cellspacing=\"0\" cellpadding=\"0\"><tr>\n<td valign=\"top\">")
            .append("<img src=\"").append(HtmlUtil.escape(getContextURL(image)))
            .append("\" alt=\"").append(alt).append("\" title=\"").append(alt)
            .append("\" height=\"21\" width=\"21\" /></td>\n<td>")
            .append("<div class=\"AlrtInlSumTxt\">")
            .append(HtmlUtil.escape(getMessage(alert.getSummary())))
            .append("</div>");
        // Only a null detail drops its div; an empty detail still writes an empty one.
        if (alert.getDetail() != null) {
            buffer.append("<div class=\"AlrtInlDetTxt\">")
                .append(HtmlUtil.escape(getMessage(alert.getDetail())))
                .append("</div>");
        }
        return buffer.append("</td>\n</tr></table></div>\n").toString();
    }
}
