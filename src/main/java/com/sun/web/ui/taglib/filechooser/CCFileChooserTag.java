/*
 * Renders a file chooser as HTML from its model: an optional server line, the current folder, the
 * up-one-level button drawn by a nested CCButtonTag, a list box of the model's files and a text
 * field for the selection. Each control is named by the chooser's qualified name, a dot and a
 * child name, so posted values map back to the chooser's children. A double click in the list and
 * Enter in the field both post the form through getSubmitScript, each naming a different command
 * child.
 */
package com.sun.web.ui.taglib.filechooser;

import com.iplanet.jato.util.HtmlUtil;
import com.iplanet.jato.util.NonSyncStringBuffer;
import com.iplanet.jato.view.View;
import com.sun.web.ui.model.CCFileChooserModelInterface;
import com.sun.web.ui.taglib.common.CCTagBase;
import com.sun.web.ui.taglib.html.CCButtonTag;
import com.sun.web.ui.view.filechooser.CCFileChooser;

import java.io.File;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * The tag for CCFileChooser components: the server, the folder shown with
 * the button up one level, the list of the folder's entries (folders end
 * with the name separator) and the selection field. A double click in the
 * list and Enter in the field post the chooser's commands.
 */
public class CCFileChooserTag extends CCTagBase {

    protected String getHTMLStringInternal(Tag parent, PageContext pageContext,
            View view) throws JspException {
        super.getHTMLStringInternal(parent, pageContext, view);
        checkChildType(view, CCFileChooser.class);
        CCFileChooser chooser = (CCFileChooser) view;
        CCFileChooserModelInterface model = chooser.getModel();
        String name = chooser.getQualifiedName();

        NonSyncStringBuffer buffer = new NonSyncStringBuffer(2048);
        buffer.append("<div class=\"FilChsDiv\">\n");
        // With no server name the server line is left out entirely.
        if (model.getServerName() != null) {
            buffer.append("<div>")
                .append(HtmlUtil.escape(getMessage("filechooser.server")))
                .append(" ").append(HtmlUtil.escape(model.getServerName()))
                .append("</div>\n");
        }
        buffer.append("<div>")
            .append(HtmlUtil.escape(getMessage("filechooser.lookIn")))
            .append(" <span class=\"FilChsDir\">")
            .append(HtmlUtil.escape(model.getCurrentDirectory()))
            .append("</span> ")
            .append(new CCButtonTag().getHTMLString(getParent(), pageContext,
                chooser.getChild(CCFileChooser.CHILD_UP_BUTTON)))
            .append("</div>\n<div><select");
        // For a chooser named "Page.chooser" the list is posted under "Page.chooser." followed by
        // the file-list child name.
        appendAttribute(buffer, "name", name + "." + CCFileChooser.CHILD_FILE_LIST);
        appendAttribute(buffer, "size",
            String.valueOf(model.getFileListBoxHeight()));
        if (model.multipleSelect()) {
            buffer.append(" multiple=\"multiple\"");
        }
        appendAttribute(buffer, "ondblclick",
            getSubmitScript(name + "." + CCFileChooser.CHILD_DBL_CLICK));
        buffer.append(">\n");
        // Each option posts the file's path but shows its name, with the separator added for
        // folders: a folder docs on Unix shows "docs/". An empty array gives an empty list.
        File[] files = model.getFiles();
        for (int i = 0; i < files.length; i++) {
            buffer.append("<option");
            appendAttribute(buffer, "value", files[i].getPath());
            buffer.append(">").append(HtmlUtil.escape(files[i].getName()
                + (files[i].isDirectory() ? File.separator : "")))
                .append("</option>\n");
        }
        // The same string is the input's name, its id and the label's for, so the label points at
        // the input.
        String field = name + "." + CCFileChooser.CHILD_SELECTED_FILE;
        // The field shows again what was typed; null gives an empty value.
        Object typed = chooser.getDisplayFieldValue(
            CCFileChooser.CHILD_SELECTED_FILE);
        buffer.append("</select></div>\n<div><label");
        appendAttribute(buffer, "for", field);
        buffer.append(">").append(HtmlUtil.escape(getMessage(
            "filechooser.selection"))).append("</label> <input type=\"text\"");
        appendAttribute(buffer, "name", field);
        appendAttribute(buffer, "id", field);
        appendAttribute(buffer, "value", (typed == null) ? "" : typed.toString());
        appendAttribute(buffer, "size", "50");
        // Key code 13 is Enter; return false cancels the browser's own submit, so only the
        // scripted post with the command runs.
        appendAttribute(buffer, "onkeypress", "if (event.keyCode == 13) {"
            + getSubmitScript(name + "." + CCFileChooser.CHILD_SELECT_FIELD_ENTER)
            + "return false;}");
        return buffer.append(" /></div>\n</div>").toString();
    }

    /**
     * Returns the script that posts the form with a command child.
     */
    private String getSubmitScript(String command) {
        // Relies on the command script to set f to the form before f.submit() runs.
        return getCommandScript(command) + "f.submit();";
    }
}
