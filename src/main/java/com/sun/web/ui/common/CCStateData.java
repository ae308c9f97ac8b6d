package com.sun.web.ui.common;

import java.util.Map;

/**
 * A component whose state a container can save between page reloads and
 * give back.
 */
public interface CCStateData {

    /**
     * Returns the state of the component as name-value pairs.
     */
    public Map getStateData();

    /**
     * Restores the state saved by getStateData.
     *
     * @param map the saved state
     */
    public void setStateData(Map map);

    /**
     * Keeps the state from being restored from the request.
     */
    public void resetStateData();
}
