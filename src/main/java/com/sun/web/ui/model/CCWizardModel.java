package com.sun.web.ui.model;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.DefaultModel;
import com.iplanet.jato.util.HtmlUtil;

import javax.servlet.http.HttpSession;

/**
 * The state of a wizard in its window, kept in the HTTP session under the
 * wizard's name from post to post. A model made for a later request takes
 * over the state kept under the name posted back.
 */
public class CCWizardModel implements CCWizardModelInterface {

    /**
     * Every accessor goes through state: this model for a new wizard, or the model kept in the
     * session when a name is posted back.
     */
    private CCWizardModel state = this;
    private DefaultModel values = new DefaultModel();
    private CCWizardInterface wizard = null;
    private int currentStep = 0;

    /**
     * Prepares the wizard of the window and returns its name.
     */
    public String initialize(CCWizardWindowModelInterface windowModel) {
        HttpSession session = RequestManager.getRequest().getSession();
        String name = (String) windowModel.getValue(
            CCWizardWindowModelInterface.WIZARD_NAME);
        // A name not in the session, or bound to something other than a wizard model, leads to a
        // new wizard.
        Object kept = (name == null) ? null : session.getAttribute(name);
        if (kept instanceof CCWizardModel) {
            state = (CCWizardModel) kept;
            return name;
        }
        String className = (String) windowModel.getValue(
            CCWizardWindowModelInterface.WIZARD_CLASS_NAME);
        try {
            // A missing or null class name, a class that is no CCWizardInterface or has no public
            // no-argument constructor all end in IllegalArgumentException.
            wizard = (CCWizardInterface) Class.forName(className, false,
                Thread.currentThread().getContextClassLoader())
                .asSubclass(CCWizardInterface.class).newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("The wizard class ["
                + className + "] cannot be used: " + e);
        }
        // A fresh name is made even when an unknown name was posted.
        name = "wizard" + HtmlUtil.getUniqueValue();
        values.setName(name);
        // The model stays in the session until finish removes it.
        session.setAttribute(name, this);
        return name;
    }

    /**
     * Returns the application's wizard.
     */
    public CCWizardInterface getWizard() {
        return state.wizard;
    }

    /**
     * Returns the step shown, from 0.
     */
    public int getCurrentStep() {
        return state.currentStep;
    }

    /**
     * Sets the step shown.
     */
    public void setCurrentStep(int step) {
        state.currentStep = step;
    }

    /**
     * Lets the wizard finish and forgets it.
     */
    public void finish() {
        // If the wizard's finish throws, the model stays in the session under its name.
        state.wizard.finish(this);
        RequestManager.getRequest().getSession().removeAttribute(getName());
    }

    /**
     * Returns the wizard's name.
     */
    public String getName() {
        return state.values.getName();
    }

    /**
     * Sets the wizard's name.
     */
    public void setName(String name) {
        state.values.setName(name);
    }

    /**
     * Returns a value entered, or null.
     */
    public Object getValue(String name) {
        return state.values.getValue(name);
    }

    /**
     * Sets a value entered.
     */
    public void setValue(String name, Object value) {
        state.values.setValue(name, value);
    }

    /**
     * Returns all the values of a field entered.
     */
    public Object[] getValues(String name) {
        return state.values.getValues(name);
    }

    /**
     * Sets all the values of a field entered.
     */
    public void setValues(String name, Object[] values) {
        state.values.setValues(name, values);
    }
}
