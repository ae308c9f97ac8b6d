/*
 * Builds the wizard window page. On construction it creates a uniquely named window model filled
 * from the request's posted parameters, then a wizard model initialized with that window model,
 * and makes the wizard model the page's default model. The hidden-field children are bound to the
 * window model, so values read from the request are written back into the page. The masthead takes
 * its source, alt text and title from the same model, and the wizard child receives both models.
 * beginDisplay writes the name that the wizard model's initialize returned into the wizard-name
 * field, and any exception during construction is rethrown as IllegalArgumentException.
 */
package com.sun.web.ui.servlet.wizard;

import com.iplanet.jato.ModelManager;
import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.util.HtmlUtil;
import com.iplanet.jato.view.BasicCommandField;
import com.iplanet.jato.view.DisplayFieldImpl;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.command.ExecuteAndForwardCommandDescriptor;
import com.iplanet.jato.view.command.GotoViewBeanCommand;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.web.ui.common.CCDebug;
import com.sun.web.ui.model.CCWizardModel;
import com.sun.web.ui.model.CCWizardModelInterface;
import com.sun.web.ui.model.CCWizardWindowModel;
import com.sun.web.ui.model.CCWizardWindowModelInterface;
import com.sun.web.ui.servlet.common.TagsViewBeanBase;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.masthead.CCSecondaryMasthead;
import com.sun.web.ui.view.wizard.CCWizard;

import java.io.Serializable;
import java.util.Map;

/**
 * Implementation of WizardWindow Pannel component.
 * Derives ViewBean from TagsViewBeanBase class instead of ViewBeanBase
 */
public class WizardWindowViewBean
    extends TagsViewBeanBase 
    implements Serializable {

    // Page Name
    public static final String PAGE_NAME = "WizardWindow";
    
    // Default URL of the page.
    public final String DEFAULT_DISPLAY_URL =
	"/com_sun_web_ui/jsp/wizard/WizardWindow.jsp";

    // Child names
    public static final String CHILD_MASTHEAD = "Masthead";
    public static final String CHILD_WIZARD = "Wizard";
    public static final String CHILD_WIZARD_NAME = "wizName";
    public static final String CHILD_WIZARD_CLASS_NAME = "wizClassName";
    public static final String CHILD_MASTHEAD_SRC = "wizWinMsthdSrc";
    public static final String CHILD_MASTHEAD_ALT = "wizWinMsthdAlt";
    public static final String CHILD_BASENAME = "wizWinBaseName";
    public static final String CHILD_BUNDLEID = "wizWinBundleId";
    public static final String CHILD_TITLE = "wizWinTitle";
    public static final String CHILD_WIZARDWINDOW_NAME = "wizWinName";
    public static final String CHILD_BUTTON_FORM = "wizBtnForm";
    public static final String WIZARD_REFRESH_CMDCHILD = "wizRefreshCmdChild";
    public static final String CHILD_CMD_FIELD = "cmdField";
    
    
    /**
     * Filled in createWizardWindowModel, under a name carrying a unique value, so each constructed
     * page gets its own window model.
     */
    private CCWizardWindowModelInterface wizardWindowModel;
    private String wizardWindowModelName;

    /**
     * Set in createWizardModel; createChild hands it to the wizard child, and wizardName feeds
     * beginDisplay.
     */
    private CCWizardModelInterface wizardModel;
    private String wizardName;
    
    public WizardWindowViewBean(RequestContext requestContext) {
        super(PAGE_NAME);
	try {
	    // The request context must be set first, because both model-creating methods read the
	    // model manager and the request parameters from it.
	    setRequestContext(requestContext);
	    setDefaultDisplayURL(DEFAULT_DISPLAY_URL);
            
	    // initialize models.
	    createWizardWindowModel();
	    // wizardModel.initialize(wizardWindowModel) returns the name kept in wizardName.
	    // beginDisplay later writes that name out.
	    createWizardModel();
            
	    // set default model. This the the model that binds
	    // to the page attributes
	    setDefaultModel(wizardModel);

	    // initialize module url
	    initModuleUrl();

	    // register children
	    registerChildren();
	} catch (Exception e) {

	    // A null message is replaced with the caller location from CCDebug.
	    throw new IllegalArgumentException((e.getMessage() == null)
                ?CCDebug.getClassMethod(0)
                :e.getMessage());
	}
    }

    /**
     * Apart from the masthead, the wizard and the command field, every child is a hidden field.
     * The same ten hidden names appear in createChild and in createWizardWindowModel, so a new
     * hidden field has to be added to all three lists to be created and filled.
     */
    protected void registerChildren() {
	registerChild(CHILD_MASTHEAD, CCSecondaryMasthead.class);
	registerChild(CHILD_WIZARD, CCWizard.class);
	registerChild(CHILD_WIZARD_NAME, CCHiddenField.class);
	registerChild(CHILD_WIZARD_CLASS_NAME, CCHiddenField.class);
	registerChild(CHILD_MASTHEAD_SRC, CCHiddenField.class);
	registerChild(CHILD_MASTHEAD_ALT, CCHiddenField.class);
	registerChild(CHILD_BASENAME, CCHiddenField.class);
	registerChild(CHILD_BUNDLEID, CCHiddenField.class);
	registerChild(CHILD_TITLE, CCHiddenField.class);
	registerChild(CHILD_WIZARDWINDOW_NAME, CCHiddenField.class);
	registerChild(CHILD_BUTTON_FORM, CCHiddenField.class);
        registerChild(WIZARD_REFRESH_CMDCHILD, CCHiddenField.class);
	registerChild(CHILD_CMD_FIELD, BasicCommandField.class);
        
    }



    protected View createChild(String name) {
        View child = null;

	if (name.equals(CHILD_MASTHEAD)) {
	    // The masthead copies its values from the window model, so it shows what was posted with
	    // the request that built this page.
	    child = new CCSecondaryMasthead(this, name);
	    ((CCSecondaryMasthead) child).setSrc((String) wizardWindowModel.getValue(CHILD_MASTHEAD_SRC));
	    ((CCSecondaryMasthead) child).setAlt((String) wizardWindowModel.getValue(CHILD_MASTHEAD_ALT));
	    ((CCSecondaryMasthead) child).setTitle((String) wizardWindowModel.getValue(CHILD_TITLE));
	    return child;
	} else if (name.equals(CHILD_WIZARD)) {
	    child = new CCWizard(this, wizardModel, name, wizardWindowModel);
	    return child;
	} else if (name.equals(CHILD_WIZARD_NAME) ||
		   name.equals(CHILD_WIZARD_CLASS_NAME) ||
		   name.equals(CHILD_MASTHEAD_SRC) ||
		   name.equals(CHILD_MASTHEAD_ALT) ||
		   name.equals(CHILD_BASENAME) ||
		   name.equals(CHILD_BUNDLEID) ||
		   name.equals(CHILD_TITLE) ||
		   name.equals(CHILD_WIZARDWINDOW_NAME) ||
		   name.equals(CHILD_BUTTON_FORM) ||
                   name.equals(WIZARD_REFRESH_CMDCHILD)) {
	    
	    // Binding to the window model writes each value read from the request back out under the
	    // same child name.
	    child = new CCHiddenField(this, wizardWindowModel, name, null);

	    return child;
	    
	} else if (name.equals(CHILD_CMD_FIELD)) {
	    
	    BasicCommandField bcf = new BasicCommandField(this, name);
	    ExecuteAndForwardCommandDescriptor frwdDescr = 
		new ExecuteAndForwardCommandDescriptor();
	    frwdDescr.setCommand(new GotoViewBeanCommand());
            
	    bcf.setCommandDescriptor(frwdDescr);
	    
	    return bcf;
        } else {
            throw new IllegalArgumentException(CCDebug.getClassMethod(0) +
	        " : Invalid child name [" + name +"]");
        }
    }

    /**
     * For example, the child "wizName" becomes "<page qualified name>.wizName", which is the form
     * under which request parameters are looked up.
     */
    private String toQualifiedName(String name) {
	return getQualifiedName() + "." + name;
    }

    private boolean isTrue(String s) {
	// Null yields false, and the match ignores case, so "TRUE" counts as true.
	return (s != null && s.toLowerCase().equals("true"));
    }
    
    private String getQualifiedParamValue(String name, Map parameters) {
	// The servlet parameter map holds arrays. Only the first value is used when a name was posted
	// more than once, and null is returned when it is absent.
	String[] values = (String[]) parameters.get(toQualifiedName(name));
	return (values != null) ? values[0] : null;
    }

    private String getQualifiedPageSessAttr(String name) {
	// The cast means an attribute stored under that name as a non-String throws
	// ClassCastException.
	return (String) getPageSessionAttribute(toQualifiedName(name));
    }

    private boolean getBooleanValue(String name, Map parameters) {
	String value = getQualifiedParamValue(name, parameters);
	// Applies the same test as isTrue to the first posted value: a missing value or anything other
	// than a case-insensitive "true" gives false.
	return (value != null && value.toLowerCase().equals("true"));
    }

    public void beginDisplay(DisplayEvent event) 
	throws ModelControlException {
	
        super.beginDisplay(event);
        
        DisplayFieldImpl displayField = null;
	
	// set the wizard-name to wizardWindowModel
        displayField = (DisplayFieldImpl) getChild(CHILD_WIZARD_NAME);
        // The field is bound to the window model, so this replaces any posted wizard name with the
        // one initialize returned, null included.
        displayField.setValue(wizardName);
    }
	
        
    private void initModuleUrl() {
	RequestContext ctx = RequestManager.getRequestContext();
        // Produces the key "jato:<servlet package>.*:moduleURL". It is stored in the servlet
        // context, which all requests share, so every construction rewrites it with the same
        // default URL.
        String key = "jato:" + WizardWindowServlet.PACKAGE_NAME + ".*:moduleURL";
        ctx.getServletContext().setAttribute(key, WizardWindowServlet.DEFAULT_MODULE_URL);
    }    
    
    private void createWizardWindowModel() {
	ModelManager mm = getRequestContext().getModelManager();

	// The assignment inside the call also records the generated name in wizardWindowModelName.
	wizardWindowModel = 
	    (CCWizardWindowModelInterface) mm.getModel(CCWizardWindowModel.class,
						       wizardWindowModelName = "WWM_" +
						       HtmlUtil.getUniqueValue(),
						       false, false);
	// The window's parameters come posted under the hidden fields' names.
	Map parameters = getRequestContext().getRequest().getParameterMap();
	String[] names = {CHILD_WIZARD_NAME, CHILD_WIZARD_CLASS_NAME, CHILD_MASTHEAD_SRC,
	    CHILD_MASTHEAD_ALT, CHILD_BASENAME, CHILD_BUNDLEID, CHILD_TITLE,
	    CHILD_WIZARDWINDOW_NAME, CHILD_BUTTON_FORM, WIZARD_REFRESH_CMDCHILD};
	for (int i = 0; i < names.length; i++) {
	    // A parameter that was not posted sets that model value to null.
	    wizardWindowModel.setValue(names[i], getQualifiedParamValue(names[i], parameters));
	}
    }

    private void createWizardModel() {
	ModelManager mm = getRequestContext().getModelManager();
	
	// Unlike the window model, this one is requested by class alone, so the model manager decides
	// which instance comes back.
	this.wizardModel =
	    (CCWizardModelInterface) mm.getModel(CCWizardModel.class);

	// Must run after createWizardWindowModel, because it is handed the window model just filled
	// from the request.
	wizardName = wizardModel.initialize(wizardWindowModel);
    }
}
