/*
 * Builds the primary masthead's HTML in one buffer. The outer div holds, in order, a link row, a
 * row of user, role and server names, a product and status image row, a logo row and, when a
 * notification message is set, a notification link. getHTMLStringInternal appends each part itself
 * or through helpers. appendLink builds one CCHrefTag per link and renders it against the
 * masthead's child of the same name. appendName writes the name texts, and appendImage and the
 * static getImageHTML write the images; CCSecondaryMastheadTag also calls getImageHTML. Texts from
 * message keys pass through getMessage and are HTML-escaped before they are appended.
 */
package com.sun.web.ui.taglib.masthead;

import com.iplanet.jato.util.HtmlUtil;
import com.iplanet.jato.util.NonSyncStringBuffer;
import com.iplanet.jato.view.DisplayField;
import com.iplanet.jato.view.View;
import com.sun.web.ui.common.CCBodyContentImpl;
import com.sun.web.ui.common.CCImage;
import com.sun.web.ui.common.CCJspWriterImpl;
import com.sun.web.ui.model.CCMastheadModelInterface;
import com.sun.web.ui.taglib.common.CCTagBase;
import com.sun.web.ui.taglib.html.CCHrefTag;
import com.sun.web.ui.view.masthead.CCPrimaryMasthead;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * The tag for CCPrimaryMasthead components: the links (Help, Version,
 * Console, Log Out), the user, role and server names, the product name and
 * status images, the notification and the logos.
 */
public class CCPrimaryMastheadTag extends CCTagBase {

    protected String getHTMLStringInternal(Tag parent, PageContext pageContext,
            View view) throws JspException {
        super.getHTMLStringInternal(parent, pageContext, view);
        // The cast on the next line needs the view to be a CCPrimaryMasthead, so this check runs
        // before it.
        checkChildType(view, CCPrimaryMasthead.class);
        CCPrimaryMasthead masthead = (CCPrimaryMasthead) view;
        // The model can be null; the product image below is written only when both the model and
        // its src are set.
        CCMastheadModelInterface model = masthead.getCCMastheadModel();

        NonSyncStringBuffer buffer = new NonSyncStringBuffer(2048);
        buffer.append("<div class=\"MstDiv\">\n<div class=\"MstLnkDiv\">");
        // The help link opens the help window through its onClick; without
        // one there is no help to show.
        if (masthead.getHelpOnClick() != null) {
            appendLink(buffer, masthead, CCPrimaryMasthead.CHILD_HELPLINK,
                "masthead.help", masthead.getHelpOnClick());
        }
        // Unlike the help link, these three links are attempted even when their onClick is null;
        // appendLink passes the null through to the href tag.
        appendLink(buffer, masthead, CCPrimaryMasthead.CHILD_VERSION_HREF,
            "masthead.version", masthead.getVersionOnClick());
        appendLink(buffer, masthead, CCPrimaryMasthead.CHILD_CONSOLE_HREF,
            "masthead.console", masthead.getConsoleOnClick());
        appendLink(buffer, masthead, CCPrimaryMasthead.CHILD_LOGOUT_LINK,
            "masthead.logout", masthead.getLogoutOnClick());
        buffer.append("</div>\n<div class=\"MstUsrDiv\">");
        // appendName skips a null name, so this div is written even when all three names are null
        // and it stays empty.
        appendName(buffer, "masthead.user", masthead.getUserName());
        appendName(buffer, "masthead.role", masthead.getRoleName());
        appendName(buffer, "masthead.server", masthead.getServerName());
        buffer.append("</div>\n<div class=\"MstPrdDiv\">");
        if (model != null && model.getSrc() != null) {
            // The alt is a message key resolved here, and getImageHTML escapes it. A null height
            // or width is left out of the img tag.
            buffer.append(getImageHTML(model.getSrc(), getMessage(model.getAlt()),
                model.getHeight(), model.getWidth()));
        }
        // The status image has no default, so nothing is written when the child's value is null.
        appendImage(buffer, masthead, CCPrimaryMasthead.CHILD_STATUS_IMAGE, null);
        buffer.append("</div>\n<div class=\"MstLgoDiv\">");
        // Each logo uses its child's value when it has one, else the CCImage constant given here.
        appendImage(buffer, masthead, CCPrimaryMasthead.CHILD_BRANDLOGOIMAGE,
            CCImage.MASTHEAD_BRAND);
        appendImage(buffer, masthead,
            CCPrimaryMasthead.CHILD_ENDORSERLOGOIMAGE, CCImage.MASTHEAD_ENDORSER);
        appendImage(buffer, masthead, CCPrimaryMasthead.CHILD_SUNLOGOIMAGE,
            CCImage.MASTHEAD_LOGO);
        buffer.append("</div>\n");
        // The whole notification block depends on the message alone; the href and the optional
        // image are added inside it.
        if (masthead.getNotificationMsg() != null) {
            buffer.append("<div class=\"MstNotDiv\"><a");
            appendAttribute(buffer, "href", masthead.getNotificationHREF());
            buffer.append(">");
            if (masthead.getNotificationImageSrc() != null) {
                buffer.append(getImageHTML(masthead.getNotificationImageSrc(),
                    "", null, null));
            }
            buffer.append(HtmlUtil.escape(getMessage(masthead.getNotificationMsg())))
                .append("</a></div>\n");
        }
        // This closes the MstDiv opened at the start of the method.
        return buffer.append("</div>").toString();
    }

    /**
     * Appends the link of an href child, labelled by a key.
     */
    private void appendLink(NonSyncStringBuffer buffer,
            CCPrimaryMasthead masthead, String child, String label,
            String onClick) throws JspException {
        // A new href tag is built for every link, carrying this tag's bundle, tab index, the
        // MstLnk style and the given onClick.
        CCHrefTag tag = new CCHrefTag();
        tag.setName(child);
        tag.setBundleID(getBundleID());
        tag.setTabIndex(getTabIndex());
        tag.setStyleClass("MstLnk");
        tag.setOnClick(onClick);
        // submitFormData is copied only when the masthead has it set explicitly, so otherwise the
        // href tag keeps its own default.
        if (masthead.isSubmitFormDataSet()) {
            tag.setSubmitFormData(Boolean.toString(masthead.getSubmitFormData()));
        }
        // The escaped label is written into an in-memory body, which the href tag then uses as its
        // link text.
        CCBodyContentImpl body =
            new CCBodyContentImpl(new CCJspWriterImpl(null, 100, false));
        try {
            body.print(HtmlUtil.escape(getMessage(label)));
        } catch (IOException e) {
            // The IOException is wrapped with its message and cause so that it fits this method's
            // JspException signature.
            throw new JspException(e.getMessage(), e);
        }
        tag.setBodyContent(body);
        View href = masthead.getChild(child);
        // When fireBeginDisplayEvent returns false, both the link and its trailing separator space
        // are left out.
        if (fireBeginDisplayEvent(masthead, tag)) {
            buffer.append(tag.getHTMLString(getParent(), pageContext, href))
                .append(" ");
        }
    }

    private void appendName(NonSyncStringBuffer buffer, String label,
            String name) {
        if (name != null) {
            buffer.append("<span class=\"MstUsrTxt\">")
                .append(HtmlUtil.escape(getMessage(label))).append(" ")
                .append(HtmlUtil.escape(name)).append("</span> ");
        }
    }

    /**
     * Appends the image of an image child: its value, else a default.
     */
    private void appendImage(NonSyncStringBuffer buffer,
            CCPrimaryMasthead masthead, String child, String defaultSrc) {
        // The cast assumes the child is a DisplayField; its value may be any object and is turned
        // into text with toString.
        Object src = ((DisplayField) masthead.getChild(child)).getValue();
        if (src == null) {
            src = defaultSrc;
        }
        // This is null only when the child has no value and no default was given, as with the
        // status image, and then nothing is written.
        if (src != null) {
            buffer.append(getImageHTML(src.toString(), "", null, null));
        }
    }

    /**
     * Returns an image tag; height and width are left out when null.
     */
    static String getImageHTML(String src, String alt, String height,
            String width) {
        NonSyncStringBuffer buffer = new NonSyncStringBuffer(128);
        // The src goes through getContextURL and is then escaped. A null alt still writes alt="",
        // so the attribute is always present; for example, height "20" with a null width gives an
        // img tag with src, alt="", height="20" and border="0".
        buffer.append("<img src=\"").append(HtmlUtil.escape(getContextURL(src)))
            .append("\" alt=\"").append((alt == null) ? "" : HtmlUtil.escape(alt))
            .append("\"");
        if (height != null) {
            buffer.append(" height=\"").append(HtmlUtil.escape(height)).append("\"");
        }
        if (width != null) {
            buffer.append(" width=\"").append(HtmlUtil.escape(width)).append("\"");
        }
        return buffer.append(" border=\"0\" />").toString();
    }
}
