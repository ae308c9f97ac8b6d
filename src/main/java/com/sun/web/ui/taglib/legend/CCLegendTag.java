package com.sun.web.ui.taglib.legend;

import com.iplanet.jato.util.HtmlUtil;
import com.iplanet.jato.view.View;
import com.sun.web.ui.common.CCImage;
import com.sun.web.ui.taglib.common.CCTagBase;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * The legend of the required-field indicator: the indicator and its
 * meaning. It shows no view.
 */
public class CCLegendTag extends CCTagBase {

    protected String getHTMLStringInternal(Tag parent, PageContext pageContext,
            View view) throws JspException {
        super.getHTMLStringInternal(parent, pageContext, view);
        String alt = HtmlUtil.escape(getTagMessage("label.required"));
        return "<div class=\"ConRqdLgdDiv\"><img src=\""
            + HtmlUtil.escape(getContextURL(CCImage.REQUIRED)) + "\" alt=\""
            + alt + "\" title=\"" + alt + "\" height=\"14\" width=\"7\" />"
            + HtmlUtil.escape(getTagMessage("legend.required")) + "</div>";
    }
}
