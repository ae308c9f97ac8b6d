package com.sun.web.ui.taglib.html;

import com.iplanet.jato.util.NonSyncStringBuffer;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.html.TextField;
import com.sun.web.ui.taglib.common.CCTagBase;
import com.sun.web.ui.view.html.CCTextField;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * The tag for text fields: a text input named by the field's qualified name.
 * An attribute set on the tag wins over the property of a CCTextField. A
 * CCTextField first restores the state posted with the request, and its
 * disabled state and value go out again in hidden fields, because a browser
 * does not post a disabled input.
 */
public class CCTextFieldTag extends CCTagBase {

    public static final String ATTRIB_SIZE = "size";
    public static final String ATTRIB_MAX_LENGTH = "maxLength";
    public static final String ATTRIB_TITLE = "title";
    public static final String ATTRIB_READ_ONLY = "readOnly";
    public static final String ATTRIB_DISABLED = "disabled";
    public static final String ATTRIB_AUTO_SUBMIT = "autoSubmit";

    protected String getHTMLStringInternal(Tag parent, PageContext pageContext,
            View view) throws JspException {
        super.getHTMLStringInternal(parent, pageContext, view);
        checkChildType(view, TextField.class);

        String elementId = getElementId();
        String size = getSize();
        String maxLength = getMaxLength();
        String title = getTitle();
        String readOnly = getReadOnly();
        String disabled = getDisabled();
        String autoSubmit = getAutoSubmit();
        CCTextField field = null;
        if (view instanceof CCTextField) {
            field = (CCTextField) view;
            // Called before the properties are read below. Reading them first would miss the state
            // restored from the request.
            field.beginDisplay();
            // Each attribute set on the tag wins. The field's property fills in only what the tag
            // leaves null.
            elementId = first(elementId, field.getElementId());
            size = first(size, field.getSize());
            maxLength = first(maxLength, field.getMaxLength());
            readOnly = first(readOnly, field.getReadOnly());
            disabled = first(disabled, field.getDisabled());
            autoSubmit = first(autoSubmit, field.getAutoSubmit());
            // Disabled is already merged at this point, so a tag that disables the field also
            // picks the field's disabled tooltip. Without such a tooltip, the normal title is
            // used.
            title = first(title, (isTrue(disabled)
                && field.getTitleDisabled() != null)
                ? field.getTitleDisabled() : field.getTitle());
        }
        // Any TextField gives its value here, not only a CCTextField, and null is written as an
        // empty value.
        Object value = ((TextField) view).getValue();
        String text = (value == null) ? "" : value.toString();

        NonSyncStringBuffer buffer = new NonSyncStringBuffer(256);
        buffer.append("<input type=\"text\"");
        appendAttribute(buffer, "name", view.getQualifiedName());
        appendAttribute(buffer, "id", elementId);
        appendAttribute(buffer, "value", text);
        appendAttribute(buffer, "size", size);
        appendAttribute(buffer, "maxlength", maxLength);
        appendAttribute(buffer, "title", getMessage(title));
        appendAttribute(buffer, "tabindex", getTabIndex());
        if (isTrue(readOnly)) {
            buffer.append(" readonly=\"readonly\"");
        }
        if (isTrue(disabled)) {
            buffer.append(" disabled=\"disabled\"");
        }
        if (isTrue(autoSubmit)) {
            // The form is posted on change. An input outside a form does nothing.
            buffer.append(" onchange=\"if (this.form != null) this.form.submit();\"");
        }
        buffer.append(" />");

        if (field != null) {
            // The field's own state, not the tag's: a tag that disables the
            // field for one rendering does not disable it for the next.
            appendHiddenField(buffer, view.getQualifiedName() + "."
                + CCTextField.CHILD_DISABLED_HIDDEN_FIELD,
                String.valueOf(Boolean.TRUE.equals(field.getDisabled())));
            // Written whether or not the field is disabled, and always the same text as the
            // visible input.
            appendHiddenField(buffer, view.getQualifiedName() + "."
                + CCTextField.CHILD_VALUE_DISABLED_HIDDEN_FIELD, text);
        }
        return buffer.toString();
    }

    private void appendHiddenField(NonSyncStringBuffer buffer, String name,
            String value) {
        // Each hidden field starts on a new line after the input.
        buffer.append("\n<input type=\"hidden\"");
        appendAttribute(buffer, "name", name);
        appendAttribute(buffer, "value", value);
        buffer.append(" />");
    }

    /**
     * Returns the tag's value when set, else the text of the field's.
     */
    private static String first(String tagValue, Object fieldValue) {
        // A tag value wins even when empty. Tag size "" over field size 30 gives "", while tag
        // null and field 30 give "30". Both null give null.
        return (tagValue != null || fieldValue == null) ? tagValue
            : fieldValue.toString();
    }

    public String getSize() {
        return (String) getValue(ATTRIB_SIZE);
    }

    /**
     * Sets the width of the input in characters.
     */
    public void setSize(String value) {
        setValue(ATTRIB_SIZE, value);
    }

    public String getMaxLength() {
        return (String) getValue(ATTRIB_MAX_LENGTH);
    }

    /**
     * Sets the most characters the input takes.
     */
    public void setMaxLength(String value) {
        setValue(ATTRIB_MAX_LENGTH, value);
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

    public String getReadOnly() {
        return (String) getValue(ATTRIB_READ_ONLY);
    }

    /**
     * Sets whether the input is read-only: "true" or "false".
     */
    public void setReadOnly(String value) {
        setValue(ATTRIB_READ_ONLY, value);
    }

    public String getDisabled() {
        return (String) getValue(ATTRIB_DISABLED);
    }

    /**
     * Sets whether the input is disabled: "true" or "false".
     */
    public void setDisabled(String value) {
        setValue(ATTRIB_DISABLED, value);
    }

    public String getAutoSubmit() {
        return (String) getValue(ATTRIB_AUTO_SUBMIT);
    }

    /**
     * Sets whether a change submits the form: "true" or "false".
     */
    public void setAutoSubmit(String value) {
        setValue(ATTRIB_AUTO_SUBMIT, value);
    }
}
