/*
 * Stand-in for the MVC framework under the library (com.iplanet.jato), which
 * is not to be had. Written from the way the library calls it.
 */
package com.iplanet.jato;

import com.iplanet.jato.model.Model;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes the models of one request: a model of a class and name is made
 * with its no-argument constructor on first use and kept for the request.
 */
public class ModelManager {

    private Map models = new HashMap();

    /**
     * Returns the model of a class, under the class name.
     */
    public Model getModel(Class modelClass) {
        return getModel(modelClass, modelClass.getName(), false, false);
    }

    /**
     * Returns the model of a class and name. This stand-in keeps models for
     * the request only, so it looks in and stores in no session, whatever
     * the two flags say.
     *
     * @param lookInSession whether to look for the model in the session
     * @param storeInSession whether to keep a new model in the session
     */
    public Model getModel(Class modelClass, String name,
            boolean lookInSession, boolean storeInSession) {
        String key = modelClass.getName() + ":" + name;
        Model model = (Model) models.get(key);
        if (model == null) {
            try {
                model = (Model) modelClass.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot make model "
                    + modelClass.getName() + ": " + e);
            }
            models.put(key, model);
        }
        return model;
    }
}
