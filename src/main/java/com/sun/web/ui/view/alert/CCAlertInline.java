package com.sun.web.ui.view.alert;

import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.DisplayFieldImpl;

/**
 * An alert shown in the page: a type, a summary and a detail, the last two
 * as message keys or text. It is shown only when the summary is set.
 */
public class CCAlertInline extends DisplayFieldImpl {

    public static final String TYPE_ERROR = "error";
    public static final String TYPE_WARNING = "warning";
    /**
     * The info type's value is the whole word, unlike the short names used by CCAlert.
     */
    public static final String TYPE_INFO = "information";

    /**
     * A new alert is informational with no summary, so it stays hidden until a summary is set.
     */
    private String type = TYPE_INFO;
    private String summary = null;
    private String detail = null;

    /**
     * Constructor.
     */
    public CCAlertInline(ContainerView parent, String name, Object value) {
        super(parent, name, value);
    }

    /**
     * Returns the type: TYPE_ERROR, TYPE_WARNING or TYPE_INFO.
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the type: TYPE_ERROR, TYPE_WARNING or TYPE_INFO.
     */
    public void setType(String value) {
        type = value;
    }

    /**
     * Returns the summary, or null.
     */
    public String getSummary() {
        return summary;
    }

    /**
     * Sets the summary: a message key or text.
     */
    public void setSummary(String value) {
        summary = value;
    }

    /**
     * Returns the detail, or null.
     */
    public String getDetail() {
        return detail;
    }

    /**
     * Sets the detail: a message key or text.
     */
    public void setDetail(String value) {
        detail = value;
    }
}
