package com.sun.web.ui.servlet.table;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.ContainerViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.html.OptionList;
import com.sun.web.ui.common.CCClientSniffer;
import com.sun.web.ui.common.CCDebug;
import com.sun.web.ui.common.CCI18N;
import com.sun.web.ui.common.CCPagelet;
import com.sun.web.ui.model.CCActionTableModelInterface;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.pagetitle.CCPageTitle;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

//--------------------------------------------------------------------------
//
// This class initializes the Advanced Sort Panel.
//
//--------------------------------------------------------------------------
public class AdvancedSort 
	extends ContainerViewBase
	implements CCPagelet {

	//--------------------------------------------------------------------------------
	//
	// Children Names
	//
	//--------------------------------------------------------------------------------

	public static final String CHILD_CANCEL_BUTTON = "CancelButton";
	public static final String CHILD_LABEL = "Label";
	public static final String CHILD_PAGE_TITLE = "PageTitle";
	public static final String CHILD_SUBMIT_BUTTON = "SubmitButton";

	public static final String CHILD_COMMAND_CHILD_NAME_TEXT 
		= "CommandChildNameText";

	public static final String CHILD_ADVANCED_SORT_NAME_MENU = "AdvancedSortNameMenu";
	public static final String CHILD_ADVANCED_SORT_ORDER_MENU = "AdvancedSortOrderMenu";
	public static final String CHILD_PRIMARY_SORT_NAME_MENU = "PrimarySortNameMenu";
	public static final String CHILD_PRIMARY_SORT_ORDER_MENU = "PrimarySortOrderMenu";
	public static final String CHILD_SECONDARY_SORT_NAME_MENU = "SecondarySortNameMenu";
	public static final String CHILD_SECONDARY_SORT_ORDER_MENU = "SecondarySortOrderMenu";

	public static final String CHILD_ADVANCED_SORT_NAME_MENU_TEXT = "AdvancedSortNameMenuText";
	public static final String CHILD_ADVANCED_SORT_ORDER_MENU_TEXT = "AdvancedSortOrderMenuText";
	public static final String CHILD_ADVANCED_SORT_NAME_TEXT = "AdvancedSortNameText";
	public static final String CHILD_ADVANCED_SORT_ORDER_TEXT = "AdvancedSortOrderText";
	public static final String CHILD_PRIMARY_SORT_NAME_MENU_TEXT = "PrimarySortNameMenuText";
	public static final String CHILD_PRIMARY_SORT_ORDER_MENU_TEXT = "PrimarySortOrderMenuText";
	public static final String CHILD_PRIMARY_SORT_NAME_TEXT = "PrimarySortNameText";
	public static final String CHILD_PRIMARY_SORT_ORDER_TEXT = "PrimarySortOrderText";
	public static final String CHILD_SECONDARY_SORT_NAME_MENU_TEXT = "SecondarySortNameMenuText";
	public static final String CHILD_SECONDARY_SORT_ORDER_MENU_TEXT = "SecondarySortOrderMenuText";
	public static final String CHILD_SECONDARY_SORT_NAME_TEXT = "SecondarySortNameText";
	public static final String CHILD_SECONDARY_SORT_ORDER_TEXT = "SecondarySortOrderText";

	//--------------------------------------------------------------------------------
	//
	// Instance variables.
	//
	//--------------------------------------------------------------------------------

	private CCActionTableModelInterface tableModel = null;

	// Page title model, created by each constructor call.
	private CCPageTitleModel pageTitleModel = null;

	CCI18N i18n = null;

	//--------------------------------------------------------------------------------
	//
	// Constructors
	//
	//--------------------------------------------------------------------------------

	public AdvancedSort(View parent, String name) {
		super (parent, name);

		CCDebug.initTrace();

		// Must run before registerChildren, which asks this model to register its own children.
		pageTitleModel = createPageTitleModel();

		registerChildren();
	}

	//--------------------------------------------------------------------------------
	//
	// Constructor for tag instance.
	//
	//--------------------------------------------------------------------------------
	public AdvancedSort(ContainerView parent, CCActionTableModelInterface model, 
		 String name) {
		this(parent, name);
		// Rejects a null model with IllegalArgumentException; the two-argument constructor leaves
		// tableModel null, and the option builders then add nothing.
		setModel(model);
	}

	//--------------------------------------------------------------------------------
	//
	// AdvancedSort Children Interface
	//
	//--------------------------------------------------------------------------------

	protected void registerChildren() {
		registerChild(CHILD_ADVANCED_SORT_NAME_MENU, CCDropDownMenu.class);

		registerChild(CHILD_ADVANCED_SORT_NAME_MENU_TEXT, CCStaticTextField.class);

		registerChild(CHILD_ADVANCED_SORT_NAME_TEXT, CCStaticTextField.class);

		registerChild(CHILD_ADVANCED_SORT_ORDER_MENU, CCDropDownMenu.class);

		registerChild(CHILD_ADVANCED_SORT_ORDER_MENU_TEXT, CCStaticTextField.class);

		registerChild(CHILD_ADVANCED_SORT_ORDER_TEXT, CCStaticTextField.class);

		registerChild(CHILD_COMMAND_CHILD_NAME_TEXT, CCStaticTextField.class);

		registerChild(CHILD_LABEL, CCLabel.class);

		registerChild(CHILD_PRIMARY_SORT_NAME_MENU, CCDropDownMenu.class);

		registerChild(CHILD_PRIMARY_SORT_NAME_MENU_TEXT, CCStaticTextField.class);

		registerChild(CHILD_PRIMARY_SORT_NAME_TEXT, CCStaticTextField.class);

		registerChild(CHILD_PRIMARY_SORT_ORDER_MENU, CCDropDownMenu.class);

		registerChild(CHILD_PRIMARY_SORT_ORDER_MENU_TEXT, CCStaticTextField.class);

		registerChild(CHILD_PRIMARY_SORT_ORDER_TEXT, CCStaticTextField.class);

		registerChild(CHILD_SECONDARY_SORT_NAME_MENU, CCDropDownMenu.class);

		registerChild(CHILD_SECONDARY_SORT_NAME_MENU_TEXT, CCStaticTextField.class);

		registerChild(CHILD_SECONDARY_SORT_NAME_TEXT, CCStaticTextField.class);

		registerChild(CHILD_SECONDARY_SORT_ORDER_MENU, CCDropDownMenu.class);

		registerChild(CHILD_SECONDARY_SORT_ORDER_MENU_TEXT, CCStaticTextField.class);

		registerChild(CHILD_SECONDARY_SORT_ORDER_TEXT, CCStaticTextField.class);

		// Page title children are registered last, so names declared here take precedence in
		// createChild, which checks them before asking the page title model.
		pageTitleModel.registerChildren(this);
	}

	protected View createChild(String name) {

		// *********************************************************************
		// Call setLabelForNoneSelected after the dropdown list has been created.
		// In beginDisplay, the options and selected values are set on the 
		// dropdown list. setLabelForNoneSelected does nothing if there are 
		// options, and since the tag renderer has not set Selected values yet, 
		// it has not noticed that no drop down selects have been chosen. 

		if ((name.equals(CHILD_ADVANCED_SORT_NAME_MENU))
			|| (name.equals(CHILD_PRIMARY_SORT_NAME_MENU))
			|| (name.equals(CHILD_SECONDARY_SORT_NAME_MENU))){

			// No default selection is passed; the none label is added while the menu has no
			// options yet, because once beginDisplay adds options it would have no effect.
			CCDropDownMenu child = new CCDropDownMenu(this, name, null);
			child.setLabelForNoneSelected(getTagMessage("table.none"));

			return child;
		}

		else if (name.equals(CHILD_PRIMARY_SORT_ORDER_MENU)) { 

			// Pass in null instead of a default value to set selected in case
			// the table doesn't have three sort fields specified. If the parent
			// value is specified, then the primary menu defaults to that value, 
			// which is not correct behaviour.

			CCDropDownMenu child = new CCDropDownMenu(this, name, null);
			child.setTitle("table.advancedSortPrimaryTitle");
			child.setOptions(getSortOrderOptions());
			return child;
		}
		else if (name.equals(CHILD_SECONDARY_SORT_ORDER_MENU)) {

			// Pass in null instead of a default value to set selected in case
			// the table doesn't have three sort fields specified. If the parent
			// value is specified, then the secondary menu defaults to that value, 
			// which is not correct behaviour.

			CCDropDownMenu child = new CCDropDownMenu(this, name, null);
			child.setTitle("table.advancedSortSecondaryTitle");
			child.setOptions(getSortOrderOptions());
			return child;
		}
		else if (name.equals(CHILD_ADVANCED_SORT_ORDER_MENU)) {

			// Pass in null instead of a default value to set selected in case
			// the table doesn't have three sort fields specified. If the parent
			// value is specified, then the selected value defaults to that value, 
			// which is not correct behaviour.

			CCDropDownMenu child = new CCDropDownMenu(this, name, null);
			child.setTitle("table.advancedSortAdvancedTitle");
			child.setOptions(getSortOrderOptions());
			return child;
		}
		else if (name.equals(CHILD_LABEL)) {
			CCLabel child = new CCLabel(this, name, null);
			return child;
		}

		// *********************************************************************
		// Plain static text children start with no value.

		else if (name.equals(CHILD_COMMAND_CHILD_NAME_TEXT)
			|| name.equals(CHILD_ADVANCED_SORT_NAME_TEXT)
			|| name.equals(CHILD_ADVANCED_SORT_ORDER_TEXT)
			|| name.equals(CHILD_PRIMARY_SORT_NAME_TEXT)
			|| name.equals(CHILD_PRIMARY_SORT_ORDER_TEXT)
			|| name.equals(CHILD_SECONDARY_SORT_NAME_TEXT)
			|| name.equals(CHILD_SECONDARY_SORT_ORDER_TEXT)) {

			CCStaticTextField child = new CCStaticTextField(this, name, null);
			return child;
		}

		// *********************************************************************
		// Pass in the qualified name of the corresponding menu so an attempt 
		// to set the title on the drop down menu can be made.

		else if (name.equals(CHILD_ADVANCED_SORT_NAME_MENU_TEXT)) {

			// The default value is the qualified name of the paired menu, so the text child can
			// point at that menu; getChild may create the menu first as a side effect.
			CCStaticTextField child = new CCStaticTextField(this, name,
				getChild(CHILD_ADVANCED_SORT_NAME_MENU).getQualifiedName());
			return child;

		}
		else if (name.equals(CHILD_ADVANCED_SORT_ORDER_MENU_TEXT)) {

			CCStaticTextField child = new CCStaticTextField(this, name,
				getChild(CHILD_ADVANCED_SORT_ORDER_MENU).getQualifiedName());
			return child;

		}
		else if (name.equals(CHILD_PRIMARY_SORT_NAME_MENU_TEXT)) {

			CCStaticTextField child = new CCStaticTextField(this, name,
				getChild(CHILD_PRIMARY_SORT_NAME_MENU).getQualifiedName());
			return child;

		}
		else if (name.equals(CHILD_PRIMARY_SORT_ORDER_MENU_TEXT)) {

			CCStaticTextField child = new CCStaticTextField(this, name,
				getChild(CHILD_PRIMARY_SORT_ORDER_MENU).getQualifiedName());
			return child;

		}
		else if (name.equals(CHILD_SECONDARY_SORT_NAME_MENU_TEXT)) {

			CCStaticTextField child = new CCStaticTextField(this, name,
				getChild(CHILD_SECONDARY_SORT_NAME_MENU).getQualifiedName());
			return child;

		}
		else if (name.equals(CHILD_SECONDARY_SORT_ORDER_MENU_TEXT)) {

			CCStaticTextField child = new CCStaticTextField(this, name,
				getChild(CHILD_SECONDARY_SORT_ORDER_MENU).getQualifiedName());
			return child;

		}

		// *********************************************************************
		else if (name.equals(CHILD_PAGE_TITLE)){
			CCPageTitle child = new CCPageTitle(this, pageTitleModel, name);
			return child;
		}
		else if (pageTitleModel.isChildSupported(name)){
			return pageTitleModel.createChild(this, name);
		}
		else {
			throw new IllegalArgumentException(
				"Invalid child name [" + name + "]");
		}
	}
	
	public void beginDisplay(DisplayEvent event) throws ModelControlException {
		// The parent display runs first; the name menus get their options afterwards, on every
		// display, from the current table model.
		super.beginDisplay(event);

		// Add options for the drop down menus.
		OptionList options = new OptionList();
		// Order sets the menu order: the selection column option, if any, comes before the column
		// headers.
		addSelectionColumnOption(options);
		addHeaderOptions(options);

		CCDropDownMenu advancedMenu = (CCDropDownMenu)getChild(CHILD_ADVANCED_SORT_NAME_MENU);
		CCDropDownMenu primaryMenu = (CCDropDownMenu)getChild(CHILD_PRIMARY_SORT_NAME_MENU);
		CCDropDownMenu secondaryMenu = (CCDropDownMenu)getChild(CHILD_SECONDARY_SORT_NAME_MENU);
		// All three name menus share one OptionList instance, so changing it later would affect
		// every menu.
		advancedMenu.setOptions(options);
		primaryMenu.setOptions(options);
		secondaryMenu.setOptions(options);
	} 

	//--------------------------------------------------------------------------------
	//
	// Various utility methods.
	//
	//--------------------------------------------------------------------------------

	//--------------------------------------------------------------------------------
	//
	// This method gets the headers from the table and adds them as options for each 
	// drop down select menu.
	//
	//--------------------------------------------------------------------------------
	private void addHeaderOptions(OptionList options) { 

		if (tableModel == null) {
			CCDebug.trace1("Table model is null.");
			return;
		}

		// Query the table model for the column labels and populate each menu.
		// The element to query is "column". The "name" attribute is used to
		// look up the label, and the "sortname" attribute represents the sort name.
		 NodeList nodeList = tableModel.getDocument().getElementsByTagName("column");
		 // Columns lacking a name or sortname attribute are skipped, as are those whose resolved
		 // label is null or blank; for example, a column with name "col1" and sortname "c1" whose
		 // label is "Size" becomes option Size/c1.
		 for (int i = 0; i < nodeList.getLength(); i++) {
			 Node node = nodeList.item(i);

			 if (!node.hasAttributes()) {
				CCDebug.trace1("Node has no attributes.");
				continue;
			 }

			 NamedNodeMap nodeAttrs = node.getAttributes();

			 // Get attribute nodes from the node.
			 Node nameNode = nodeAttrs.getNamedItem("name");
			 Node sortNameNode = nodeAttrs.getNamedItem("sortname");
			 if ((nameNode == null) || (sortNameNode == null)) {
				continue;
			 }

			 // Get the node values from the node attribute
			 String value = sortNameNode.getNodeValue();
			 // The name attribute is a key into the table model's action values, not the label
			 // text itself.
			 String label = (String)tableModel.getActionValue(nameNode.getNodeValue());

			 if ((label != null) && (label.trim().length() > 0)) {
				options.add(label, value);
			 }
		}
	}

	//--------------------------------------------------------------------------------
	//
	// If there is a selection column in the table, add it to the drop down menu so it 
	// can be sorted on as well.
	//
	//--------------------------------------------------------------------------------
	private void addSelectionColumnOption(OptionList options) { 

		// The table model should *NOT* be null.
		if (tableModel == null) {
			CCDebug.trace1("Model is null.");
			return;
		}
		// No selection option for Netscape 4 or when pagination controls are shown.
		CCClientSniffer cs = new CCClientSniffer(
			RequestManager.getRequestContext().getRequest());

		// Null pagination flag counts as not shown; auto-unboxing happens only after the null
		// check.
		if (cs.isNav4()
			|| (tableModel.getShowPaginationControls() != null && 
				tableModel.getShowPaginationControls())) {
			return;
		} 
		
		String selectionType = tableModel.getSelectionType();
		if (selectionType == null || selectionType.equals("none")) {
			return;
		}

		// A multiple or any other non-single selection type maps to the checkbox column; only
		// "single" maps to radio buttons.
		String value = "SelectionCheckbox";

		if (selectionType.equals("single")) {
			value = "SelectionRadiobutton";
		}

		options.add (getTagMessage("table.advancedSortSelectedItems"), value); 
	}

	//--------------------------------------------------------------------------------
	//
	// Utility method to get a resource bundle value creates an i18n object if it has 
	// not already been created and returns the specified message.
	// @param String key The key to the resource bundle message
	//
	//--------------------------------------------------------------------------------
	private String getTagMessage(String key) { 

		// The bundle is created lazily from the current request and response and then reused for
		// the life of this instance.
		if (i18n == null) {
			i18n = new CCI18N(RequestManager.getRequest(),
				RequestManager.getResponse(), 
				"com.sun.web.ui.resources.Resources", // Bundle Name.
				"com.sun.web.ui",  // Package Name.
				null);
		}
		
		return i18n.getMessage(key);
	}

	//--------------------------------------------------------------------------------
	//
	// Get the menu options for sort order drop down menu.
	//
	//--------------------------------------------------------------------------------
	private OptionList getSortOrderOptions() { 
		OptionList options = new OptionList();

		// The labels are resource keys, not display text, while the values ascending and
		// descending are what the submitted form carries.
		options.add("table.advancedSortAscending", "ascending");
		options.add("table.advancedSortDescending", "descending");

		return options;
	}

	//--------------------------------------------------------------------------------
	//
	// This method creates the page title model object and populates the submit and 
	// cancel button titles.
	//
	//--------------------------------------------------------------------------------
	private CCPageTitleModel createPageTitleModel() {
		// Loads the page title layout from a fixed path in the servlet context; it needs an active
		// request context when the constructor runs.
		CCPageTitleModel model = new CCPageTitleModel(
			RequestManager.getRequestContext().getServletContext(),
				"/com_sun_web_ui/jsp/table/pagetitle.xml");

		model.setValue(CHILD_SUBMIT_BUTTON, "table.sort");
		model.setValue(CHILD_CANCEL_BUTTON, "table.cancel");
		return model;
	}

	//--------------------------------------------------------------------------------
	//
	// Get the table model
	//
	//--------------------------------------------------------------------------------
	public CCActionTableModelInterface getModel() {
		return tableModel;
	}

	//--------------------------------------------------------------------------------
	//
	// Set the action table model.
	// @param model
	//
	//--------------------------------------------------------------------------------
	public void setModel(CCActionTableModelInterface model) 
		throws IllegalArgumentException {

		if (model == null) {
			throw new IllegalArgumentException(
				"Invalid parameter.");
		}

		tableModel = model;
	}

	//--------------------------------------------------------------------------------
	//
	// Get the JSP for this pagelet.
	//
	//--------------------------------------------------------------------------------
	public String getPageletUrl() {
		return "/com_sun_web_ui/jsp/table/AdvancedSort.jsp";
	}

}
