package com.sun.web.ui.model;

import com.iplanet.jato.model.Model;

/**
 * The parameters of a wizard window, under the names of the window's hidden
 * fields.
 */
public interface CCWizardWindowModelInterface extends Model {

    /**
     * The name of the wizard, as CCWizardModelInterface.initialize gives it.
     */
    public static final String WIZARD_NAME = "wizName";

    /**
     * The class of the application's wizard (CCWizardInterface).
     */
    public static final String WIZARD_CLASS_NAME = "wizClassName";

    /**
     * The base name of the bundle of the wizard's titles and labels.
     */
    public static final String BASE_NAME = "wizWinBaseName";

    /**
     * The id of that bundle.
     */
    public static final String BUNDLE_ID = "wizWinBundleId";

    /**
     * The name of the opener's form submitted when the wizard finishes.
     */
    public static final String BUTTON_FORM = "wizBtnForm";

    /**
     * The request parameter, the qualified name of a command child, that
     * the opener's form then carries.
     */
    public static final String REFRESH_CMD_CHILD = "wizRefreshCmdChild";
}
