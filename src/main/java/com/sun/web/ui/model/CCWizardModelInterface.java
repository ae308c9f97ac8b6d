package com.sun.web.ui.model;

import com.iplanet.jato.model.Model;

/**
 * The state of a wizard in its window: the application's wizard, the step
 * shown and, as the model's values, what the user entered.
 */
public interface CCWizardModelInterface extends Model {

    /**
     * Prepares the wizard named by the window's parameters: the wizard of
     * the name posted, when this session still has it, else a new wizard of
     * the class posted.
     *
     * @return the wizard's name
     * @throws IllegalArgumentException when the class cannot be made a
     *     wizard
     */
    public String initialize(CCWizardWindowModelInterface windowModel);

    /**
     * Returns the application's wizard.
     */
    public CCWizardInterface getWizard();

    /**
     * Returns the step shown, from 0.
     */
    public int getCurrentStep();

    /**
     * Sets the step shown.
     */
    public void setCurrentStep(int step);

    /**
     * Lets the application's wizard finish with the values entered, and
     * forgets the wizard.
     */
    public void finish();
}
