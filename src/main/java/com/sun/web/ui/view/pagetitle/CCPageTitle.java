package com.sun.web.ui.view.pagetitle;

import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.ContainerViewBase;
import com.iplanet.jato.view.View;
import com.sun.web.ui.model.CCPageTitleModelInterface;

/**
 * A page title: CCPageTitleTag shows the title, alert, help, page buttons,
 * page actions and page views that the model holds. The buttons and menus
 * that the model's descriptor names are children of the page title's
 * parent, which the application has make them.
 */
public class CCPageTitle extends ContainerViewBase {

    private CCPageTitleModelInterface model;
    /**
     * Null until set, which means the default label.
     */
    private String viewMenuLabel = null;

    /**
     * Constructor.
     *
     * @param parent the container of the descriptor's buttons and menus
     * @param model the model the application hands in
     */
    public CCPageTitle(ContainerView parent, CCPageTitleModelInterface model,
            String name) {
        super(parent, name);
        this.model = model;
    }

    /**
     * Returns the model.
     */
    public CCPageTitleModelInterface getModel() {
        return model;
    }

    /**
     * Returns the container of the descriptor's buttons and menus: the
     * parent.
     */
    public ContainerView getContainerView() {
        // The constructor only takes a ContainerView as parent, so this cast holds.
        return (ContainerView) getParent();
    }

    /**
     * Returns the label of the page views menu, or null for the default.
     */
    public String getViewMenuLabel() {
        return viewMenuLabel;
    }

    /**
     * Sets the label of the page views menu: a message key or text.
     */
    public void setViewMenuLabel(String value) {
        viewMenuLabel = value;
    }

    /**
     * A page title has no children of its own.
     */
    protected View createChild(String name) {
        // No child is registered, so every name throws; the descriptor's buttons and menus are
        // children of the parent instead.
        throw new IllegalArgumentException("Invalid child name [" + name + "]");
    }
}
