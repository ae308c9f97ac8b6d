package com.sun.web.ui.example;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.html.StaticTextField;
import com.sun.web.ui.servlet.common.TagsViewBeanBase;
import com.sun.web.ui.view.topology.CCTopology;

/**
 * The example page: shows the components and opens the popups.
 */
public class ExampleViewBean extends TagsViewBeanBase {

    public static final String PAGE_NAME = "Example";
    public static final String DEFAULT_DISPLAY_URL = "/jsp/example/Example.jsp";
    public static final String CHILD_TOPOLOGY = "Topology";
    public static final String CHILD_TOPOLOGY_ACTION = "TopologyAction";

    public ExampleViewBean() {
        super(PAGE_NAME);
        setDefaultDisplayURL(DEFAULT_DISPLAY_URL);
    }

    protected View createChild(String name) {
        if (name.equals(CHILD_TOPOLOGY)) {
            return new CCTopology(this, ExampleTopologyModel.getModel(
                getRequestContext().getRequest().getSession()), name);
        } else if (name.equals(CHILD_TOPOLOGY_ACTION)) {
            // The action that a click on the topology posted, if any.
            CCTopology topology = (CCTopology) getChild(CHILD_TOPOLOGY);
            return new StaticTextField(this, name, (topology.getElementId() == null)
                ? "" : "Action " + topology.getAction() + " on " + topology.getElementId());
        }
        throw new IllegalArgumentException("Invalid child name [" + name + "]");
    }
}
