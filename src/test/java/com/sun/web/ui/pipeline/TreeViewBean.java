/*
 * A page named "Tree", shown by /jsp/box/Tree.jsp, whose only child "Tree" is a client-side tree
 * given a new ExampleTreeModel when it is created; any other child name throws.
 */
package com.sun.web.ui.pipeline;

import com.iplanet.jato.view.View;
import com.sun.web.ui.example.ExampleTreeModel;
import com.sun.web.ui.servlet.common.TagsViewBeanBase;
import com.sun.web.ui.view.tree.CCClientSideTree;

/** A test page that shows the example's tree with other tag attributes. */
public class TreeViewBean extends TagsViewBeanBase {

    public TreeViewBean() {
        super("Tree");
        setDefaultDisplayURL("/jsp/box/Tree.jsp");
    }

    protected View createChild(String name) {
        if (name.equals("Tree")) {
            return new CCClientSideTree(this, new ExampleTreeModel(), name);
        }
        throw new IllegalArgumentException("Invalid child name [" + name + "]");
    }
}
