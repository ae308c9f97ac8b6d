package com.sun.web.ui.model;

import com.iplanet.jato.model.DefaultModel;

/**
 * The parameters of a wizard window, held as plain values.
 */
public class CCWizardWindowModel extends DefaultModel
        implements CCWizardWindowModelInterface {
}
