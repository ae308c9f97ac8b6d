package com.sun.web.ui.view.tree;

import com.iplanet.jato.view.ContainerViewBase;
import com.iplanet.jato.view.View;
import com.sun.web.ui.model.CCTreeModelInterface;

/**
 * A tree of a model that the application hands in, drawn in the browser:
 * opening and closing containers needs no request.
 */
public class CCClientSideTree extends ContainerViewBase {

    private CCTreeModelInterface model;

    /**
     * Constructor.
     *
     * @param parent the parent view
     * @param model the tree model
     * @param name the name of the view
     */
    public CCClientSideTree(View parent, CCTreeModelInterface model,
            String name) {
        super(parent, name);
        // The model is kept as given, with no check, and getModel returns this same reference.
        this.model = model;
    }

    protected View createChild(String name) {
        // This tree has no child views, so every name is rejected. Everything it draws comes from
        // the model.
        throw new IllegalArgumentException("Invalid child name [" + name + "]");
    }

    /**
     * Returns the tree model.
     */
    public CCTreeModelInterface getModel() {
        return model;
    }
}
