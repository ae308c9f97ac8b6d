package com.sun.web.ui.view.html;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.DisplayFieldDescriptor;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.html.TextField;
import com.sun.web.ui.common.CCAccessible;
import com.sun.web.ui.common.CCDebug;
import com.sun.web.ui.common.CCManageChild;
import com.sun.web.ui.common.CCStateData;

import java.util.HashMap;
import java.util.Map;

/**
 * CCTextField extends the JATO TextField. The original TextField class
 * provides the basics to support a textfield. In addition to those features,
 * CCTextField adds state persistence, tooltip, and formatting.
 *
 * See the JATO documentation for the TextField component for more information
 * on the TextField component.
 */
public class CCTextField extends TextField implements CCManageChild,
    CCStateData, CCAccessible {

    /**
     * Names of hidden child fields. Each is created on demand by getChild under "<name>.<child>"
     * and seeded from the request parameter "<qualifiedName>.<child>", so rendered pages must post
     * them under that qualified form.
     */
    public static final String CHILD_DISABLED_HIDDEN_FIELD =
        "DisabledHiddenField";

    public static final String CHILD_TITLE_ENABLED_HIDDEN_FIELD =
        "TitleEnabledHiddenField";

    public static final String CHILD_TITLE_DISABLED_HIDDEN_FIELD =
        "TitleDisabledHiddenField";

    public static final String CHILD_VALUE_DISABLED_HIDDEN_FIELD =
        "ValueDisabledHiddenField";

    // Request attribute names flagging that the disabled state or the whole
    // state data has been reset and must not be restored from hidden fields.
    private final String RESET_DISABLED_STATE = getQualifiedName() +
        ".resetDisabledState";
    /**
     * These names embed getQualifiedName(), so each text field on a page gets its own request
     * flags. They are request attributes, so they reset with every request.
     */
    private final String RESET_STATE_DATA = getQualifiedName() +
        ".resetStateData";

    /**
     * Key in the state data map for the disabled flag; setStateData reads the same key back.
     */
    private static final String DISABLED = "disabled";

    /**
     * Key in the state data map for the field value. It is written whatever the disabled state,
     * but it is only read back when the saved disabled flag is true.
     */
    private static final String VALUE_DISABLED = "valueDisabled";

    /**
     * Unset properties stay null rather than false or 0, so callers can tell "never set" apart
     * from an explicit value.
     */
    private Boolean localizeDisplayFieldValue = null;
    private Boolean autoSubmit = null;
    private Boolean disabled = null;
    private Boolean dynamic = null;
    private Boolean readOnly = null;
    private Integer maxLength = null;
    private Integer size = null;
    private String elementId = null;
    private String formatMask = null;
    private String formatType = null;
    private String title = null;
    private String titleDisabled = null;


    /**
     * Constructor.
     */
    public CCTextField(ContainerView parent, String name, Object rawValue) {
        super(parent, name, rawValue);
    }

    /**
     * Constructor.
     */
    public CCTextField(ContainerView parent, String name,
            String qualifiedName, Object rawValue) {
        super(parent, name, qualifiedName, rawValue);
    }

    /**
     * Constructor.
     */
    public CCTextField(View parent, Model model, String name, Object rawValue) {
        super(parent, model, name, rawValue);
    }

    /**
     * Constructor.
     */
    public CCTextField(View parent, Model model, String name,
            String qualifiedName, Object rawValue) {
        super(parent, model, name, qualifiedName, rawValue);
    }

    /**
     * Constructor.
     */
    public CCTextField(View parent, Model model, String name,
            String qualifiedName, Object rawValue,
            DisplayFieldDescriptor fieldDescriptor) {
        super(parent, model, name, qualifiedName, rawValue, fieldDescriptor);
    }

    /**
     * getChild
     *
     * @return the child.
     * @param name The name of the child.
     */
    public View getChild(String name) {
        // Validate the child name.
        if (!(name.equals(CHILD_DISABLED_HIDDEN_FIELD)
                || name.equals(CHILD_TITLE_ENABLED_HIDDEN_FIELD)
                || name.equals(CHILD_TITLE_DISABLED_HIDDEN_FIELD)
                || name.equals(CHILD_VALUE_DISABLED_HIDDEN_FIELD))) {
            // Only the four hidden-field names are accepted. Any other name, including one passed
            // by a caller expecting a normal container child, fails here. A null name throws
            // NullPointerException before this check.
            throw new IllegalArgumentException("Invalid child name ["
                + name + "]");
        }

        // A new hidden field is built on every call, and nothing caches it. Its value comes from
        // the current request parameter, or null when the parameter is absent, as on the first
        // display of a page.
        CCHiddenField child = new CCHiddenField((ContainerView) getParent(),
            getName() + "." + name, getParameter(getQualifiedName() + "." +
            name));

        return child;
    }

    /**
     * Restore state data when component is added to view hierarchy.
     */
    public void beginDisplay() {
        // Restoring here makes the values posted in the hidden fields take effect before
        // rendering, unless setStateData or setDisabled has already run in this request.
        restoreStateData();
    }

    /**
     * Get the HashMap object representing the state data. Return a Map object
     * containing name-value pairs representing the state of the component. This
     * method allows a container to save the state of subordinate components
     * in between page reloads by keeping the state map in a hidden field.
     *
     * The map holds the disabled state of the component and its current value.
     *
     * @return Map state data to save.
     */
    public Map getStateData() {
        // If the state data has not beem restored, restore it.
        restoreStateData();

        // Save in a HashMap to be used during the next submit.
        HashMap map = new HashMap();

        // Save flag for rendering component in disabled mode in hidden field.
        map.put(DISABLED, getDisabled());

        // Save the current value of the component.
        map.put(VALUE_DISABLED, getValue());

        // The disabled entry may be null when setDisabled was never called and nothing was
        // restored. The value entry may also be null.
        return map;
    }

    /**
     * Set the HashMap object representing the state data.
     *
     * Restores the disabled state and, when disabled, the saved value of the
     * component.
     *
     * @param map the return Map state data.
     */
    public void setStateData(Map map) {
        // Flag the state data as reset so it is not restored from the request.
        resetStateData();

        // The reset flag is set before this null check, so a null map still blocks any later
        // restore from the hidden fields in this request.
        if (map == null) {
            CCDebug.trace1("State data map is null");
            return;
        }

        // A missing or null disabled entry leaves both the disabled state and the value untouched.
        // A non-Boolean entry throws ClassCastException.
        Boolean disabled = (Boolean) map.get(DISABLED);
        if (disabled != null) {
            // Save flag for rendering component in disabled mode.
            setDisabled(disabled.booleanValue());

            // If the textfield in disabled mode, retrieve the disabled value.
            if (disabled.booleanValue()) {
                // Restore the state data of the component.
                setValue(map.get(VALUE_DISABLED));
            }
        }
    }

    /**
     * Set the RESET_DISABLED_STATE to true.
     */
    private void resetDisabledState() {
        // Only marks the disabled flag as explicitly set. restoreStateData may still restore a
        // disabled value, but will not override the flag.
        setAttribute(RESET_DISABLED_STATE, new Boolean(true));
    }

    /**
     * Set the RESET_STATE_DATA to true.
     */
    public void resetStateData() {
        // Once set, this flag makes every later restoreStateData call in the same request return
        // at once.
        setAttribute(RESET_STATE_DATA, new Boolean(true));
    }

    /**
     * Restore the state data from the hidden fields.
     */
    public void restoreStateData() {
        // The reset check must come first. Without it, values posted from the previous page would
        // overwrite state set by setStateData during this request.
        Boolean reset = (Boolean) getAttribute(RESET_STATE_DATA);
        if (reset != null && reset.booleanValue()) {
            // The state has been reset.
            return;
        }

        // Restore the saved disabled flag value.
        CCHiddenField child = (CCHiddenField) getChild(
            CHILD_DISABLED_HIDDEN_FIELD);

        // Will be either "true" or "false".
        Boolean disabled = null;
        if (child.getValue() != null) {
            // new Boolean(String) gives true only for "true" in any case. Any other text, such as
            // "yes", counts as false.
            disabled = new Boolean(child.getValue().toString());
        }

        // The value is restored only when the field was disabled. A disabled input is not posted
        // by the browser, so its value has to travel in the hidden field. For an enabled field the
        // normal posted value is used.
        if (disabled != null && disabled.booleanValue()) {
            // Restore the saved value associated with the textfeild.
            child = (CCHiddenField) getChild(
                CHILD_VALUE_DISABLED_HIDDEN_FIELD);
            setValue(child.getValue());
        }

        // This check comes after the value restore on purpose. An explicit setDisabled call during
        // the request keeps its flag, while the saved value of a field that was disabled is still
        // recovered.
        reset = (Boolean) getAttribute(RESET_DISABLED_STATE);
        if (reset != null && reset.booleanValue()) {
            // The disabled state has been reset.
            return;
        }

        // A null flag, meaning no hidden parameter, leaves the current disabled setting as it is.
        if (disabled != null) {
            // Set the disabled value.
            setDisabled(disabled.booleanValue());
        }
    }

    /**
     * Returns the value from a name-value pair in the HTTP request.
     * If there is more than one value for the supplied name,
     * the first value is returned. This is a convenience method.
     *
     * @param name parameter name
     * @return parameter value for the given name, or null if no
     * parameter exists for that name.
     */
    private Object getParameter(String name) {
        // Returns the raw String or null. Multi-valued parameters yield only the first value.
        return getParentViewBean().getRequestContext().getRequest().
            getParameter(name);
    }

    /**
     * Returns a given object managed by the servlet container.
     *
     * @param name attribute name
     * @return attribute value for the given name, or null if no
     * attribute exists for that name.
     */
    private Object getAttribute(String name) {
        return getParentViewBean().getRequestContext().getRequest().
            getAttribute(name);
    }

    /**
     * Sets a given object in the servlet container. The name supplied with
     * the object can be used to retrieve that object.
     *
     * @param name   The name of the object to set.
     * @param object The object itself.
     */
    private void setAttribute(String name, Object object) {
        getParentViewBean().getRequestContext().getRequest().
            setAttribute(name, object);
    }

    /**
     * Information stating whether this page will auto function on the
     * change event.
     */
    public Boolean getAutoSubmit() {
        return autoSubmit;
    }

    /**
     * Resets the auto submit status of a component.
     *
     * @param value Auto Submit status.
     */
    public void setAutoSubmit(boolean value) {
        autoSubmit = new Boolean(value);
    }

    /**
     * This property returns the display state of the component.
     */
    public Boolean getDisabled() {
        return disabled;
    }

    /**
     * This property sets the display state of the component at rendering time.
     */
    public void setDisabled(boolean value) {
        // Disabled status is ObJATO initiated, reset the state data.
        resetDisabledState();

        // setDisabled always goes through resetDisabledState first. That keeps a later
        // restoreStateData in the same request from overwriting this value with the posted one.
        disabled = new Boolean(value);
    }

    /**
     * This property returns the dynamic state of the component.
     */
    public Boolean getDynamic() {
        return dynamic;
    }

    /**
     * This property sets the dynamic state of the component.
     */
    public void setDynamic(boolean value) {
        dynamic = new Boolean(value);
    }

    /**
     * The ID of the field.
     */
    public String getElementId() {
        return elementId;
    }

    /**
     * Sets the Unique ID of the field.
     */
    public void setElementId(String value) {
        elementId = value;
    }

    /**
     * Retrieve formatting mask.
     */
    public String getFormatMask() {
        return formatMask;
    }

    /**
     * Set formatting mask.
     */
    public void setFormatMask(String value) {
        this.formatMask = value;
    }

    /**
     * Retrieve format type. The format type specifies which type of formatting
     * to use. Possible values are: alpanumeric, date, currency and decimal.
     */
    public String getFormatType() {
        return formatType;
    }

    /**
     * Set the format type. The format type specifies which type of formatting
     * to use. Possible values are: 'alpanumeric', 'date', 'decimal' and
     * 'currency'.
     */
    public void setFormatType(String value) {
        // A null value is allowed and clears the format type.
        if (value != null) {
            // Matching is exact and case-sensitive, and the spelling "alpanumeric" is what is
            // accepted.
            if ((value.equals("alpanumeric") == false)
                    && (value.equals("currency") == false)
                    && (value.equals("date") == false)
                    && (value.equals("decimal") == false)) {
                // An invalid value is only traced. The previous format type stays in place and no
                // exception is thrown.
                CCDebug.trace1("Invalid parameter: " + value);
                return;
            }
        }
        formatType = value;
    }

    /**
     * Defines whether or not the DisplayField value should be localized.
     */
    public Boolean getLocalizeDisplayFieldValue() {
        return localizeDisplayFieldValue;
    }

    /**
     * Resets the value of the localizeDisplayFieldValue property of this
     * object.
     */
    public void setLocalizeDisplayFieldValue(boolean value) {
        this.localizeDisplayFieldValue = new Boolean(value);
    }

    /**
     * This property returns the maximum length of input allowed.
     */
    public Integer getMaxLength() {
        return maxLength;
    }

    /**
     * This property sets the maximum length of input allowed.
     */
    public void setMaxLength(int value) {
        maxLength = new Integer(value);
    }

    /**
     * This property defines whether or not the field is read-only.
     */
    public Boolean getReadOnly() {
        return readOnly;
    }

    /**
     * This property sets the read-only status of the field.
     */
    public void setReadOnly(boolean value) {
        readOnly = new Boolean(value);
    }

    /**
     * This property can be used to control the size of the textfield on the
     * rendered page.
     */
    public Integer getSize() {
        return size;
    }

    /**
     * This property can be used to set the number of characters to be
     * displayed for the field.
     */
    public void setSize(int value) {
        size = new Integer(value);
    }

    /**
     * Retrieve the title (tooltip) text.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Set text the for the title (tooltip).
     */
    public void setTitle(String value) {
        title = value;
    }

    /**
     * Retrieve the title (tooltip) text when disabled.
     */
    public String getTitleDisabled() {
        return titleDisabled;
    }

    /**
     * Set text the for the title (tooltip) when disabled.
     */
    public void setTitleDisabled(String value) {
        titleDisabled = value;
    }
}
