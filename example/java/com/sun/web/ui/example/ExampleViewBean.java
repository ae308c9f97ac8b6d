package com.sun.web.ui.example;

import com.iplanet.jato.view.View;
import com.sun.web.ui.servlet.common.TagsViewBeanBase;

/**
 * The example page: shows the components and opens the popups.
 */
public class ExampleViewBean extends TagsViewBeanBase {

    public static final String PAGE_NAME = "Example";
    public static final String DEFAULT_DISPLAY_URL = "/jsp/example/Example.jsp";

    public ExampleViewBean() {
        super(PAGE_NAME);
        setDefaultDisplayURL(DEFAULT_DISPLAY_URL);
    }

    protected View createChild(String name) {
        throw new IllegalArgumentException("Invalid child name [" + name + "]");
    }
}
