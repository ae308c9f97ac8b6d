/*
 * Renders a CCAlert as one img element whose file name joins the lowercased type and the raw size,
 * for example type "Error" and size "large" giving error_large.gif at 32 pixels.
 */
package com.sun.web.ui.taglib.alert;

import com.iplanet.jato.util.HtmlUtil;
import com.iplanet.jato.util.NonSyncStringBuffer;
import com.iplanet.jato.view.View;
import com.sun.web.ui.common.CCSystem;
import com.sun.web.ui.taglib.common.CCTagBase;
import com.sun.web.ui.view.alert.CCAlert;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * The tag for CCAlert components: the icon of the alert's type and size
 * (images/alerts/&lt;type&gt;_&lt;size&gt;.gif, 32 pixels square when
 * large, else 21), its localized type as the alternate text.
 */
public class CCAlertTag extends CCTagBase {

    protected String getHTMLStringInternal(Tag parent, PageContext pageContext,
            View view) throws JspException {
        // Called first so pageContext is set before the message lookup and getContextURL.
        super.getHTMLStringInternal(parent, pageContext, view);
        checkChildType(view, CCAlert.class);
        CCAlert alert = (CCAlert) view;

        // Lowercasing serves both the image path and the message key; a null type fails here.
        String type = alert.getType().toLowerCase();
        // Only the exact, lowercase "large" gives 32 pixels; any other size, null included, gives
        // 21.
        String pixels = "large".equals(alert.getSize()) ? "32" : "21";
        String alt = HtmlUtil.escape(getTagMessage("alert." + type));
        NonSyncStringBuffer buffer = new NonSyncStringBuffer(256);
        buffer.append("<img src=\"").append(HtmlUtil.escape(getContextURL(
                CCSystem.getURLPrefix() + "/images/alerts/" + type + "_"
                + alert.getSize() + ".gif")))
            .append("\" alt=\"").append(alt).append("\" title=\"").append(alt)
            .append("\" height=\"").append(pixels).append("\" width=\"")
            .append(pixels).append("\" border=\"0\"");
        // hspace is written, escaped, only when the alert has one.
        appendAttribute(buffer, "hspace", alert.getHspace());
        return buffer.append(" />").toString();
    }
}
