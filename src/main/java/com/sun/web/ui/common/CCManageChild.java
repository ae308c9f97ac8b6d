package com.sun.web.ui.common;

import com.iplanet.jato.view.View;

/**
 * A component that makes and hands out children of its own.
 */
public interface CCManageChild {

    /**
     * Returns the child of that name.
     *
     * @param name The name of the child.
     * @throws IllegalArgumentException for a name the component does not
     *     know
     */
    public View getChild(String name);
}
