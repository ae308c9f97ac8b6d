/*
 * Stand-in for the MVC framework under the library (com.iplanet.jato), which
 * is not to be had. Written from the way the library calls it.
 */
package com.iplanet.jato.view;

import com.iplanet.jato.model.DefaultModel;
import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.event.DisplayEvent;

/**
 * A tiled view that handles the requests of its command children. Its tiles
 * follow the cursor of the primary model from where it stands: each tile
 * moves it to the next row.
 */
public abstract class RequestHandlingTiledViewBase extends RequestHandlingViewBase
        implements TiledView {

    private Model primaryModel;
    private int maxDisplayTiles = 10;
    private int tileIndex = -1;

    public RequestHandlingTiledViewBase(View parent, String name) {
        super(parent, name);
    }

    public Model getPrimaryModel() {
        return primaryModel;
    }

    public void setPrimaryModel(Model model) {
        primaryModel = model;
    }

    /**
     * Sets the most tiles shown (10 unless set); a negative number shows
     * every row.
     */
    public void setMaxDisplayTiles(int value) {
        maxDisplayTiles = value;
    }

    /**
     * Starts the tiles anew.
     */
    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        tileIndex = -1;
    }

    public boolean nextTile() throws ModelControlException {
        if ((maxDisplayTiles >= 0 && tileIndex + 1 >= maxDisplayTiles)
                || !((DefaultModel) primaryModel).next()) {
            return false;
        }
        tileIndex++;
        return true;
    }
}
