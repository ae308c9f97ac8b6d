package com.sun.web.ui.taglib.html;

import com.iplanet.jato.util.HtmlUtil;
import com.iplanet.jato.util.NonSyncStringBuffer;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.html.Option;
import com.iplanet.jato.view.html.SelectableGroup;
import com.sun.web.ui.taglib.common.CCTagBase;
import com.sun.web.ui.view.html.CCDropDownMenu;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * The tag for drop-down menus: a select named by the menu's qualified name,
 * one option per option of the menu, labels localized. Labels are written as
 * they are unless escape is "true". A jump menu (type "jump") submits its
 * form when the choice changes; with a command child, the submit runs the
 * request handler of that sibling of the menu.
 */
public class CCDropDownMenuTag extends CCTagBase {

    public static final String ATTRIB_TYPE = "type";
    public static final String ATTRIB_COMMAND_CHILD = "commandChild";
    public static final String ATTRIB_TITLE = "title";
    public static final String ATTRIB_ESCAPE = "escape";
    public static final String ATTRIB_DISABLED = "disabled";
    public static final String ATTRIB_ONCHANGE = "onChange";

    /**
     * The type of a menu that submits its form when the choice changes.
     */
    public static final String TYPE_JUMP = "jump";

    protected String getHTMLStringInternal(Tag parent, PageContext pageContext,
            View view) throws JspException {
        super.getHTMLStringInternal(parent, pageContext, view);
        checkChildType(view, SelectableGroup.class);
        SelectableGroup menu = (SelectableGroup) view;

        String onChange = getOnChange();
        // Only a jump menu gets the submit script. Any other type keeps the onChange attribute as
        // it is.
        if (TYPE_JUMP.equals(getType())) {
            // The command child is named by a hidden input added to the form.
            String script = (getCommandChild() == null) ? "var f=this.form;"
                : getCommandScript(view.getParent().getQualifiedName() + "."
                + getCommandChild());
            // The tag's own onChange runs first, joined by a semicolon, and the submit always
            // comes last.
            onChange = ((onChange == null) ? "" : onChange + ";") + script
                + "f.submit();";
        }

        NonSyncStringBuffer buffer = new NonSyncStringBuffer(1024);
        buffer.append("<select");
        appendAttribute(buffer, "name", view.getQualifiedName());
        appendAttribute(buffer, "id", getElementId());
        // The tag's title wins. Only a CCDropDownMenu can give a title of its own when the tag has
        // none.
        appendAttribute(buffer, "title", getMessage((getTitle() == null
            && view instanceof CCDropDownMenu) ? ((CCDropDownMenu) view).getTitle()
            : getTitle()));
        appendAttribute(buffer, "tabindex", getTabIndex());
        if (isTrue(getDisabled())) {
            buffer.append(" disabled=\"disabled\"");
        }
        appendAttribute(buffer, "onchange", onChange);
        buffer.append(">\n");

        // A menu with no option list renders an empty select.
        Option[] options = (menu.getOptions() == null) ? new Option[0]
            : menu.getOptions().toOptionArray();
        for (int i = 0; i < options.length; i++) {
            // Labels are message keys or text, and they are localized before any escaping.
            String label = getMessage(options[i].getLabel());
            buffer.append("<option");
            appendAttribute(buffer, "value", options[i].getValue());
            // The group decides the selection, so several options can be marked selected if the
            // group reports them so.
            if (menu.isSelected(options[i])) {
                buffer.append(" selected=\"selected\"");
            }
            // Escaping happens only when escape is set. Otherwise the label goes out as it is and
            // may carry markup.
            buffer.append(">").append(isTrue(getEscape())
                ? HtmlUtil.escape(label) : label).append("</option>\n");
        }
        return buffer.append("</select>").toString();
    }

    public String getType() {
        return (String) getValue(ATTRIB_TYPE);
    }

    /**
     * Sets the type: "jump" for a menu that submits its form on change.
     */
    public void setType(String value) {
        setValue(ATTRIB_TYPE, value);
    }

    public String getCommandChild() {
        return (String) getValue(ATTRIB_COMMAND_CHILD);
    }

    /**
     * Sets the name of the sibling command child that a jump runs.
     */
    public void setCommandChild(String value) {
        setValue(ATTRIB_COMMAND_CHILD, value);
    }

    public String getTitle() {
        return (String) getValue(ATTRIB_TITLE);
    }

    /**
     * Sets the tooltip: a message key or text.
     */
    public void setTitle(String value) {
        setValue(ATTRIB_TITLE, value);
    }

    public String getEscape() {
        return (String) getValue(ATTRIB_ESCAPE);
    }

    /**
     * Sets whether the labels are HTML-escaped: "true" or "false".
     */
    public void setEscape(String value) {
        setValue(ATTRIB_ESCAPE, value);
    }

    public String getDisabled() {
        return (String) getValue(ATTRIB_DISABLED);
    }

    /**
     * Sets whether the menu is disabled: "true" or "false".
     */
    public void setDisabled(String value) {
        setValue(ATTRIB_DISABLED, value);
    }

    public String getOnChange() {
        return (String) getValue(ATTRIB_ONCHANGE);
    }

    /**
     * Sets the script run when the choice changes.
     */
    public void setOnChange(String value) {
        setValue(ATTRIB_ONCHANGE, value);
    }
}
