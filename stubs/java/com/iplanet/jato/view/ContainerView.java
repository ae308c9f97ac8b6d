/*
 * Stand-in for the MVC framework under the library (com.iplanet.jato), which
 * is not to be had. Written from the way the library calls it.
 */
package com.iplanet.jato.view;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.event.ChildContentDisplayEvent;
import com.iplanet.jato.view.event.ChildDisplayEvent;
import com.iplanet.jato.view.event.DisplayEvent;

/**
 * A view that holds named children.
 */
public interface ContainerView extends View {

    /**
     * Returns the child of that name, made on first use.
     *
     * @throws IllegalArgumentException when the view has no such child
     */
    public View getChild(String name);

    /**
     * Returns the model that children are bound to when none is given.
     */
    public Model getDefaultModel();

    /**
     * Called before the view is displayed.
     */
    public void beginDisplay(DisplayEvent event) throws ModelControlException;

    /**
     * Called before a child or a content region is displayed; false skips it.
     */
    public boolean beginChildDisplay(ChildDisplayEvent event)
        throws ModelControlException;

    /**
     * Called after a child's HTML is made; returns the HTML to show.
     */
    public String endChildDisplay(ChildContentDisplayEvent event)
        throws ModelControlException;
}
