package com.sun.web.ui.view.wizard;

import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.web.ui.model.CCWizardModelInterface;
import com.sun.web.ui.model.CCWizardWindowModelInterface;
import com.sun.web.ui.view.html.CCButton;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * A wizard: the steps of the application's wizard with the current one
 * marked, the fields of the current step, and Previous, Next, Finish and
 * Cancel. The fields are children made by the application's wizard and
 * bound to the wizard model, which keeps what the user entered. CCWizardTag
 * shows the component.
 */
public class CCWizard extends RequestHandlingViewBase {

    /**
     * JATO runs the handler named after the child, so a post of "PreviousButton" runs
     * handlePreviousButtonRequest.
     */
    public static final String CHILD_PREVIOUS_BUTTON = "PreviousButton";
    public static final String CHILD_NEXT_BUTTON = "NextButton";
    public static final String CHILD_FINISH_BUTTON = "FinishButton";
    public static final String CHILD_CANCEL_BUTTON = "CancelButton";

    private CCWizardModelInterface model;
    private CCWizardWindowModelInterface windowModel;
    /**
     * This becomes true only in handleFinishButtonRequest, and only after model.finish() returns.
     */
    private boolean finished = false;

    /**
     * Constructor. The fields of the step shown are made at once, so that
     * the values posted with them reach the model before the step changes.
     *
     * @param model the wizard model, initialized
     * @param windowModel the parameters of the window
     */
    public CCWizard(ContainerView parent, CCWizardModelInterface model,
            String name, CCWizardWindowModelInterface windowModel) {
        super(parent, name);
        this.model = model;
        this.windowModel = windowModel;
        // The default model is set first, so fields made below bind to the wizard model.
        setDefaultModel(model);
        registerChildren();
        // Only the current step's fields are made here. A field of another step is made by
        // createChild when the page first asks for it.
        String[] fields = model.getWizard().getStepFields(model.getCurrentStep());
        for (int i = 0; i < fields.length; i++) {
            getChild(fields[i]);
        }
    }

    /**
     * Register all the child components.
     */
    protected void registerChildren() {
        registerChild(CHILD_PREVIOUS_BUTTON, CCButton.class);
        registerChild(CHILD_NEXT_BUTTON, CCButton.class);
        registerChild(CHILD_FINISH_BUTTON, CCButton.class);
        registerChild(CHILD_CANCEL_BUTTON, CCButton.class);
    }

    /**
     * Create the child component with the given name: a button, else a
     * field of the application's wizard.
     */
    protected View createChild(String name) {
        if (name.equals(CHILD_PREVIOUS_BUTTON)) {
            return new CCButton(this, name, "wizard.previous");
        } else if (name.equals(CHILD_NEXT_BUTTON)) {
            return new CCButton(this, name, "wizard.next");
        } else if (name.equals(CHILD_FINISH_BUTTON)) {
            return new CCButton(this, name, "wizard.finish");
        } else if (name.equals(CHILD_CANCEL_BUTTON)) {
            return new CCButton(this, name, "wizard.cancel");
        }
        // A name that is not a button goes to the application's wizard. A null answer means it is
        // not a field either.
        View child = model.getWizard().createField(this, name);
        if (child == null) {
            throw new IllegalArgumentException("Invalid child name [" + name + "]");
        }
        return child;
    }

    /**
     * Returns the wizard model.
     */
    public CCWizardModelInterface getModel() {
        return model;
    }

    /**
     * Returns the parameters of the window.
     */
    public CCWizardWindowModelInterface getWindowModel() {
        return windowModel;
    }

    /**
     * Returns whether the wizard finished in this request.
     */
    public boolean isFinished() {
        return finished;
    }

    /**
     * Shows the step before the current one; the first step stays.
     */
    public void handlePreviousButtonRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        // Steps are numbered from 0, so Previous on step 0 leaves it there.
        if (model.getCurrentStep() > 0) {
            model.setCurrentStep(model.getCurrentStep() - 1);
        }
        getParentViewBean().forwardTo(event.getRequestContext());
    }

    /**
     * Shows the step after the current one; the last step stays.
     */
    public void handleNextButtonRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        // The last step is the count of titles minus one. With 3 titles, Next on step 2 stays at
        // 2.
        if (model.getCurrentStep() < model.getWizard().getStepTitles().length - 1) {
            model.setCurrentStep(model.getCurrentStep() + 1);
        }
        getParentViewBean().forwardTo(event.getRequestContext());
    }

    /**
     * Lets the application's wizard finish; the page then closes the window
     * and refreshes the opener.
     */
    public void handleFinishButtonRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        // If finish throws, finished stays false and the page is not shown.
        model.finish();
        finished = true;
        getParentViewBean().forwardTo(event.getRequestContext());
    }
}
