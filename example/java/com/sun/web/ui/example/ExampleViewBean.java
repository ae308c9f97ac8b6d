package com.sun.web.ui.example;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.web.ui.servlet.common.TagsViewBeanBase;
import com.sun.web.ui.view.datetime.CCDateTime;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCTextField;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * The example page: shows the components and opens the popups.
 */
public class ExampleViewBean extends TagsViewBeanBase {

    public static final String PAGE_NAME = "Example";
    public static final String DEFAULT_DISPLAY_URL = "/jsp/example/Example.jsp";

    public static final String CHILD_ENABLED_TEXT = "EnabledText";
    public static final String CHILD_DISABLED_TEXT = "DisabledText";
    public static final String CHILD_SUBMIT = "Submit";
    public static final String CHILD_DATE_TIME = "DateTime";

    public ExampleViewBean() {
        super(PAGE_NAME);
        setDefaultDisplayURL(DEFAULT_DISPLAY_URL);
    }

    protected View createChild(String name) {
        if (name.equals(CHILD_ENABLED_TEXT)) {
            CCTextField field = new CCTextField(this, name, null);
            field.setTitle("Type some text, then submit");
            return field;
        } else if (name.equals(CHILD_DISABLED_TEXT)) {
            CCTextField field = new CCTextField(this, name, null);
            // The first display disables the field and sets its value; after
            // a submit the field keeps both through its hidden fields.
            if (getRequestContext().getRequest().getParameter(
                    PAGE_SESSION_ATTRIBUTE_NVP_NAME) == null) {
                field.setDisabled(true);
                field.setValue("Set by the page");
            }
            return field;
        } else if (name.equals(CHILD_SUBMIT)) {
            return new CCButton(this, name, "Submit");
        } else if (name.equals(CHILD_DATE_TIME)) {
            CCDateTime dateTime =
                new CCDateTime(this, new ExampleDateTimeModel(), name);
            dateTime.setShowPreviewButton(Boolean.TRUE);
            return dateTime;
        }
        throw new IllegalArgumentException("Invalid child name [" + name + "]");
    }

    /**
     * Shows the page again with what was posted.
     */
    public void handleSubmitRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        forwardTo(getRequestContext());
    }
}
