/*
 * Stand-in for the MVC framework under the library (com.iplanet.jato), which
 * is not to be had. Written from the way the library calls it.
 */
package com.iplanet.jato.taglib;

import com.iplanet.jato.view.ContainerView;

/**
 * A tag whose body shows the children of a container view; the tags in the
 * body find their views in it by name.
 */
public interface ContainerViewTag {

    public ContainerView getContainerView();
}
