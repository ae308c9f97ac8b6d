package com.sun.web.ui.pipeline;

import com.sun.web.ui.servlet.common.TagsServletBase;

/** A test module whose view beans are in this package. */
public class BoxServlet extends TagsServletBase {
}
