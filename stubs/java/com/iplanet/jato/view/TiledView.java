/*
 * Stand-in for the MVC framework under the library (com.iplanet.jato), which
 * is not to be had. Written from the way the library calls it.
 */
package com.iplanet.jato.view;

import com.iplanet.jato.model.ModelControlException;

/**
 * A container whose children are shown once per tile, one tile for each row
 * of its primary model.
 */
public interface TiledView extends ContainerView {

    /**
     * Moves to the next tile; false when there is none left to show.
     */
    public boolean nextTile() throws ModelControlException;
}
