package com.sun.web.ui.model;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;

/**
 * What the application's wizard tells the wizard component (CCWizard): its
 * steps, the fields of each step and what finishing does. The window's
 * wizClassName parameter names a class that implements it, with a public
 * no-argument constructor. Titles and labels are message keys of the
 * window's bundle, or text.
 */
public interface CCWizardInterface {

    /**
     * Returns the titles of the steps, in order.
     */
    public String[] getStepTitles();

    /**
     * Returns the names of the fields of a step, in order; a name holds no
     * dot.
     *
     * @param step the step, from 0
     */
    public String[] getStepFields(int step);

    /**
     * Returns the label of a field.
     */
    public String getFieldLabel(String name);

    /**
     * Makes the field of a name: a text field, a drop-down menu or a static
     * text field, a child of the wizard bound to its default model, which
     * holds the values entered.
     *
     * @return the field, or null for a name the wizard has not
     */
    public View createField(ContainerView wizard, String name);

    /**
     * Finishes the wizard with the values entered, read from the model
     * under the field names.
     */
    public void finish(Model model);
}
