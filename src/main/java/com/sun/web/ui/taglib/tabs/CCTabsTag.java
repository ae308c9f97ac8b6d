package com.sun.web.ui.taglib.tabs;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.util.HtmlUtil;
import com.iplanet.jato.util.NonSyncStringBuffer;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.JspDisplayEvent;
import com.sun.web.ui.common.CCBodyContentImpl;
import com.sun.web.ui.common.CCDebug;
import com.sun.web.ui.common.CCImage;
import com.sun.web.ui.common.CCJspWriterImpl;
import com.sun.web.ui.model.CCNavNodeInterface;
import com.sun.web.ui.model.CCTabsModelInterface;
import com.sun.web.ui.taglib.common.CCTagBase;
import com.sun.web.ui.taglib.html.CCHrefTag;
import com.sun.web.ui.taglib.skip.CCSkipTag;
import com.sun.web.ui.view.html.CCHref;
import com.sun.web.ui.view.tabs.CCTabs;

import java.io.IOException;
import java.util.Iterator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

public class CCTabsTag extends CCTagBase {
    
    // Minimum padding length
    private int PADDING_MIN_LEN = 6;
    
    // Regular expression representing whitespace characters.
    private static final String WHITESPACE = "[ \t\n\f\r]";
    
    // Models
    private CCTabsModelInterface model = null;
    private CCTabs tabsView = null;
    
    // Structure for final html
    private com.iplanet.jato.util.NonSyncStringBuffer buffer = null;
    
    // Alt text for WSA tag
    private com.iplanet.jato.util.NonSyncStringBuffer skipTagAltText = null;
    
    // Child view name and constant string values
    protected static final String CHILD_HREF = "TabHref";
    
    // Tab type
    private boolean bIsMiniTab = false;
    
    // Tab style names
    private static final String TAB1DIV_CLASS = "Tab1Div";
    private static final String TAB1TBL_CLASS = "Tab1Tbl";
    private static final String TAB1SELTXT_CLASS = "Tab1SelTxtNew";
    private static final String TAB1LNK_CLASS = "Tab1Lnk";
    private static final String TAB1SELTD_CLASS = "Tab1TblSelTd";
    
    private static final String TAB2DIV_CLASS = "Tab2Div";
    private static final String TAB2TBL_CLASS = "Tab2Tbl";
    private static final String TAB2SELTXT_CLASS = "Tab2SelTxt";
    private static final String TAB2LNK_CLASS = "Tab2Lnk";
    private static final String TAB2SELTD_CLASS = "Tab2TblSelTd";
    
    private static final String TAB3DIV_CLASS = "Tab3Div";
    private static final String TAB3TBL_CLASS = "Tab3TblNew";
    private static final String TAB3SELTXT_CLASS = "Tab3SelTxt";
    private static final String TAB3LNK_CLASS = "Tab3Lnk";
    private static final String TAB3SELTD_CLASS = "Tab3TblSelTd";
    
    private static final String MNITABDIV_CLASS = "MniTabDiv";
    private static final String MNITABTBL_CLASS = "MniTabTbl";
    private static final String MNITABSELTXT_CLASS = "MniTabSelTxt";
    private static final String MNITABLNK_CLASS = "MniTabLnk";
    private static final String MNITABSELTD_CLASS = "MniTabTblSelTd";
    
    private static final String TAB_TABLE_NEW_SUFFIX = "New";
    private static final String TAB_PADDING_CLASS = "TabPad";
    
    protected static final String ATTRIB_TARGET = "target";
    protected static final String ATTRIB_TYPE = "type";
    protected static final String ATTRIB_SUBMITFORMDATA = "submitFormData";
	
	public static final String TYPE_DEFAULT = "default";
	public static final String TYPE_MINI = "mini";
	

    /**
     * Reset the tag state.
     */
     public void reset() {
        super.reset();
        // skipTagAltText is not cleared here, but it is recreated on each render before use.
        model = null;
        tabsView = null;
        buffer = null;
        bIsMiniTab = false;
    }
    
    /**
     * Return the HTML content string of this component.
     * @return The HTML content of this component.
     */
    protected String getHTMLStringInternal(Tag parent, PageContext pageContext, View view)
    throws JspException {
        if (parent == null) {
            throw new IllegalArgumentException("parent cannot be null");
        }
        if (pageContext == null) {
            throw new IllegalArgumentException("pageContext cannot be null");
        }
        if (view == null) {
            throw new IllegalArgumentException("view cannot be null");
        }
        
        super.getHTMLStringInternal(parent, pageContext, view);
        checkChildType(view, CCTabs.class);
		
		// Obtain model information that will be used in the view
        tabsView = (CCTabs)view;
        // A model of null produces no output rather than an error.
        model = tabsView.getCCTabsModel();
        if (model == null) {
            CCDebug.trace1("Model is null.");
            return null;
        }

		// Store current parent and JspContext for use later
        setParent(parent);
        setPageContext(pageContext);
        
        // getType only ever returns "default" or "mini", so this comparison is case-insensitive
        // with respect to the attribute value.
        if (getType().equals(TYPE_MINI)) {
            bIsMiniTab = true;
        }
        
        try {
            // The view's display must begin before any child href is rendered for the tabs.
            tabsView.beginDisplay(new JspDisplayEvent(this, pageContext));
        } catch (ModelControlException e) {
            throw new JspException(e.getMessage());
        }

        return getTabComponentHTML();
    }
    
    /**
     * Return the HTML content of this component.
     * @return The HTML content of this component.
     */
	private String getTabComponentHTML() throws JspException {
        // Netscape 4 browsers get no tab HTML at all.
        if(isNav4()) return null;
        // mini tabs are just tabs (no skip gif)
        if(bIsMiniTab) {
            return getTabsHTMLString();
        }
        // No tabs: no skip link either.
        if(model.getNodes().size() < 1) return null;
        
        // regular tabs (non mini-tabs) are wrapped in a CCSkipTag
		CCSkipTag ccSkipTag = new CCSkipTag();
		ccSkipTag.setBundleID(getBundleID());
		ccSkipTag.setColor(CCImage.COLOR_MEDIUM_GREY1);
		ccSkipTag.setTabIndex(getTabIndex());
		
		// Create a CCJspWriterImpl object to contain the actual tab string
		// Set it to the CCSkipTag as the body content string
		try {
			CCBodyContentImpl bodyContent = new CCBodyContentImpl(
				new CCJspWriterImpl(null, 100, false));
			bodyContent.print(getTabsHTMLString());
			ccSkipTag.setBodyContent(bodyContent);
		} catch (IOException e) {
			CCDebug.trace1(e.getMessage());
		}
		
		// Set the appropriate skip alt text
		ccSkipTag.setAlt(HtmlUtil.escape(skipTagAltText.toString()));

		// Return the tabs HTML wrapped in the skip link.
		return ccSkipTag.getHTMLString(getParent(), pageContext, null);		
    }

    /**
     * Generate the Tab HTML String associated with this component.
     * @return The Tab HTML String.
     */
	private String getTabsHTMLString() throws JspException {
        // An empty node list yields null before any buffer is built, and getSelectedTab would
        // otherwise fail on get(0).
        if(model.getNodes().size() < 1) {
            CCDebug.trace1("No tabs defined.");
            return null;
        }

        // Build skip tag custom message
		skipTagAltText = new NonSyncStringBuffer(128);
        skipTagAltText.append(getTagMessage("tab.skipTagAltText"));

        // HTML String
		buffer = new NonSyncStringBuffer(8192);

        CCNavNodeInterface level1SelectedTab = null;
        CCNavNodeInterface level2SelectedTab = null;
        CCNavNodeInterface lastSelectedTab = null;

        // Get model max depth
        int depth = model.getMaxDepth() + 1;
        
        // Append first level tabs
        level1SelectedTab = appendFirstLevelTabs();
        appendSkipTagAltText(level1SelectedTab);
                
        // Mini tabs and single level tabs have no further levels.
        if(!bIsMiniTab && depth > 1) {

            if(depth <= 2) {
                // Append second level tabs (max depth is 2)
                lastSelectedTab = appendSecondLevelTabs(level1SelectedTab);
            }
            else {
                // Append second level tabs (max depth is at least 3)
                level2SelectedTab = appendSecondLevelTabs(level1SelectedTab);
                appendSkipTagAltText(level2SelectedTab);

                // Append third/last level tabs
                lastSelectedTab = appendLastLevelTabs(level2SelectedTab);
            }
            
            appendSkipTagAltText(lastSelectedTab);

        }
        
        // Return HTML string        
        return buffer.toString();
    }

    /**
     * Append the HTML for the 1st level tab elements to the buffer. 
     * @return the selected tab.
     */    
    private CCNavNodeInterface appendFirstLevelTabs() throws JspException {
        CCNavNodeInterface selectedTab = getSelectedTab();

		String tabDiv = null;
		String tabTbl = null;
		String tabSelTxt = null;
		String tabLnk = null;
		String tabSelTd = null;

        if(!bIsMiniTab) {

            tabDiv = TAB1DIV_CLASS;
            tabLnk = TAB1LNK_CLASS;
            tabSelTd = TAB1SELTD_CLASS;
            tabSelTxt = TAB1SELTXT_CLASS;
            
            // Set appropriate tab table class based on selected tab's
            // depth in tree model.
            int tabDepth = getTabDepth(selectedTab);
            // The first-level table class is named after the depth under the selected tab, for
            // example "Tab1Tbl3New" for depth 3, "Tab1Tbl2New" for depth 2 and "Tab1TblNew"
            // otherwise.
            if(tabDepth == 3) {
                tabTbl = TAB1TBL_CLASS + "3" + TAB_TABLE_NEW_SUFFIX;
            }
            else if (tabDepth == 2) {
                tabTbl = TAB1TBL_CLASS + "2" + TAB_TABLE_NEW_SUFFIX;
            }
            else {
                tabTbl = TAB1TBL_CLASS + TAB_TABLE_NEW_SUFFIX;
            }
        }
        else {
		  	// Class of div for mini tabs
            tabDiv = MNITABDIV_CLASS;

            // Class for unselected link
            tabLnk = MNITABLNK_CLASS;

            // Class for selected (top level) mini tab <td> 
            tabSelTd = MNITABSELTD_CLASS;

            // Class for selected (top level) mini tab inner text 
            tabSelTxt = MNITABSELTXT_CLASS;

            // Class for selected (top level) mini tab inner table
            tabTbl = MNITABTBL_CLASS;
        }

        // Opening outer div and inner table
        appendOpeningDivAndTable(tabDiv, tabTbl);

        // Iterate through tab nodes appending each tab

        CCNavNodeInterface tabNext = null;
        Iterator it = model.getNodes().iterator();
        while(it.hasNext()) {
            tabNext = (CCNavNodeInterface) it.next();
            
            if(!tabNext.equals(selectedTab)) {
                appendUnselectedTab(tabNext, tabLnk, false);
            }
            else {
                appendSelectedTab(tabNext, tabSelTd, tabSelTxt);
            }
        }

        // Closing outer div and inner table
        appendClosingDivAndTable();
        
        // Return the selected tab
        return selectedTab;
    }
    
    /**
     * Append the HTML for the 2nd level tab elements to the buffer. 
     * @param level1SelectedTab parent of 2nd level selected tab 
     * @return the 2nd level selected tab.
     */        
    private CCNavNodeInterface appendSecondLevelTabs(
        CCNavNodeInterface level1SelectedTab) throws JspException {
        // Check for children level 1 selected tab
        if(level1SelectedTab.getNumChildren() < 1) {
            return null;
        }
        
		String tabDiv = TAB2DIV_CLASS;
		String tabTbl = TAB2TBL_CLASS;
		String tabLnk = TAB2LNK_CLASS;
		String tabSel = TAB2SELTD_CLASS;
        String tabSelTxt = TAB2SELTXT_CLASS;

        // get the selected second level tab for this particular
        // selected first level tab.
        CCNavNodeInterface level2SelectedTab = 
            getSelectedSubTab(level1SelectedTab);

		// Detect maximum depth ( 3 or 2 ).
        int tabDepth = level2SelectedTab.getNumChildren() > 0 ? 3 : 2;

		// Set appropriate table class based on selected tab's
		// depth in tree model.
        String tabTblNew;
        if(tabDepth == 3) {
            tabTblNew = tabTbl + "3" + TAB_TABLE_NEW_SUFFIX;
        }
        else {
            tabTblNew = tabTbl + TAB_TABLE_NEW_SUFFIX;
        }
        
        appendLevel2Level3Tabs(2, level1SelectedTab, level2SelectedTab,
            tabDiv, tabTblNew, tabLnk, tabSel, tabSelTxt);

       // Null from here means the first-level tab has no children, which appendLastLevelTabs
       // checks for.
       return level2SelectedTab;
    }

    /**
     * Append the HTML for the last level tab elements to the buffer. 
     * @param level2SelectedTab 2nd level selected tab 
     * @return the last level selected tab.
     */            
    private CCNavNodeInterface appendLastLevelTabs(
        CCNavNodeInterface level2SelectedTab) throws JspException {
        // Check for children level 2 selected tab
        if((level2SelectedTab == null) || 
            (level2SelectedTab.getNumChildren() < 1)) {
            return null;
        }

        // get the selected third level tab for this particular
        // selected second level tab.
        CCNavNodeInterface lastLevelSelectedTab =
            getSelectedSubTab(level2SelectedTab);

		String tabDiv = TAB3DIV_CLASS;
		String tabTbl = TAB3TBL_CLASS;
		String tabLnk = TAB3LNK_CLASS;
		String tabSel = TAB3SELTD_CLASS;
        String tabSelTxt = TAB3SELTXT_CLASS;
        
        appendLevel2Level3Tabs(3, level2SelectedTab,
            lastLevelSelectedTab, tabDiv, tabTbl, tabLnk, tabSel, tabSelTxt);

        return lastLevelSelectedTab;
    }

	/**
     * Append level 2 and 3 tabs to buffer.
	 * @param level tab level (2 or 3)
     */
    private void appendLevel2Level3Tabs(int level,
        CCNavNodeInterface parentTab, CCNavNodeInterface selectedTab,
            String divClass, String tblClass, String lnkClass, 
                String tdSelClass, String txtSelClass) throws JspException {
        
        // Opening outer div and inner table
        appendOpeningDivAndTable(divClass, tblClass);

        // Iterate through tab nodes appending each tab
        CCNavNodeInterface tabNext = null;
        boolean bNeedDivider = false;

        Iterator it = parentTab.getChildren().iterator();
        while(it.hasNext()) {
            tabNext = (CCNavNodeInterface) it.next();
            
            if(!tabNext.equals(selectedTab)) {
                // on level 3, consecutive unselected tabs are separated
                // by a divider
                appendUnselectedTab(tabNext, lnkClass, bNeedDivider);
                // Only level 3 separates unselected tabs with a divider; the flag is cleared after
                // a selected tab, so no divider is drawn right after it.
                if(level != 2) bNeedDivider = true;
            }
            else {
                appendSelectedTab(tabNext, tdSelClass, txtSelClass);
                bNeedDivider = false;
            }
        }

        // Closing outer div and inner table
        appendClosingDivAndTable();           
    }
 
     /**
     * Adds the opening div and table tags. 
     */   
    private void appendOpeningDivAndTable(String divClass, String tblClass) {
        buffer.append("<div class=\"")
            .append(divClass).append("\">\n")
            .append("<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\"")
            .append(" class=\"").append(tblClass)
            .append("\" title=\"\">\n<tr>\n");
    }

    /**
     * Adds the closing div and table tags. 
     */   
    private void appendClosingDivAndTable() {
        buffer.append("</tr>\n</table>\n</div>\n");
    }
    
	/**
     * Appends an unselected tab to the buffer. 
     * @param tab element to append 
     * @param lnkClass unselected link class
     * @param bNeedDivider whether a divider precedes the tab
     */
    private void appendUnselectedTab(CCNavNodeInterface tab, String lnkClass,
        boolean bNeedDivider) throws JspException {
		
        String tabLabel = getMessage(tab.getLabel());
            
        int labelLen = tabLabel.length();
        
        // If the label has less than a certain number of characters add
        // padding.
        if(labelLen <= PADDING_MIN_LEN) {
            // Labels of PADDING_MIN_LEN (6) characters or fewer get the extra padding class;
            // "Home" becomes "Tab1Lnk TabPad".
            lnkClass = lnkClass + " " + TAB_PADDING_CLASS;
        }

        if(bNeedDivider) appendDivider(
                CCImage.TAB_DIVIDER, "20", "5");
                
		// Append tds in each case, otherwise table row is skewed.
		buffer.append("<td>")
            .append(getHrefHTMLString(tab, lnkClass)).append("</td>\n");
    }

	/**
     * Appends a selected tab to the buffer. 
     * @param tab element to append 
     * @param currTabClass selected tab member class
     * @param currTabTxtClass  selected tab inner text class
     */
    private void appendSelectedTab(CCNavNodeInterface tab,
        String currTabClass, String currTabTxtClass) {
		String tabLabel = getMessage(tab.getLabel());
            
        // If the label has less than a certain number of characters add
		// padding.
        if(tabLabel.length() <= PADDING_MIN_LEN) {
			currTabTxtClass =
				currTabTxtClass + " " + TAB_PADDING_CLASS;
        }
 
        // The selected label is wrapped in a div inside the cell.
        buffer.append("<td class=\"")
            .append(currTabClass) 
            .append("\"><div class=\"")
            .append(currTabTxtClass).append("\" title=\""); 
            appendCurrTabMessage(tab);
        
        buffer.append("\">").append(HtmlUtil.escape(tabLabel))
            .append("</div></td>\n");
    }
    
    /**
     * Returns the Href HTML String associated with this component.
     * @param tab The navigation node for which to generate the href.
     * @param lnkClass The CSS style class for the Href.
     * @return The Href HTML String.
     */
    private String getHrefHTMLString(CCNavNodeInterface tab, String lnkClass)
        throws JspException {
        
        View child = tabsView.getChild(CHILD_HREF);
        checkChildType(child, CCHref.class);
        CCHref href = (CCHref)child;
        CCHrefTag ccHrefTag = new CCHrefTag();
        // The shared href child carries the tab id as its value, so the value is overwritten for
        // each tab before its HTML is produced.
        href.setValue(new Integer(tab.getId()));

        ccHrefTag.setName(CHILD_HREF);
        ccHrefTag.setStyleClass(lnkClass);
        ccHrefTag.setBundleID(getBundleID());
        ccHrefTag.setTabIndex(getTabIndex());
		if(tab.getTooltip() != null) {
			ccHrefTag.setTitle(tab.getTooltip());
		}
		
        // set Javascript on status text
        if(tab.getStatus() != null) {
            setHrefStatus(ccHrefTag, 
                HtmlUtil.escapeQuotes(getMessage(tab.getStatus())));
        }
        // target for next page. If target is not specified here, then
        // target of the Tab Tag itself will be used.
        String target = null;
        // The tab's own target wins over the tag's target attribute; with either one set, a reload
        // flag is added and the form-submit onclick is used instead of the tab's plain onclick.
        if(tab.getTarget() != null) {
            target = tab.getTarget();
        }
        else if(getTarget() != null) {
            target = getTarget();
        }
        if(target != null) {
            // customized target specified
            // navigation target - called by target attribute in form
            ccHrefTag.setTarget(target);

			// Flag to indicate reload of current page
            href.addExtraValue("reload", "true");
            
            // Set on click javascript
            setOnClickJavascript(tab.getOnClick(), ccHrefTag);
        } 
        else {
            // default target - target of this page
            if(tab.getOnClick() != null) {
                ccHrefTag.setOnClick(tab.getOnClick());
            }
            // Without a target the link follows the tag's submitFormData setting, which defaults
            // to "false".
            ccHrefTag.setSubmitFormData(getSubmitFormData());
        }
        
        // Create a body content object to contain the actual label
        // Set it to the CCHref as the body content string
        String label = HtmlUtil.escape(getMessage(tab.getLabel()));
        try {
            CCBodyContentImpl bodyContent = new CCBodyContentImpl(
            new CCJspWriterImpl(null, 100, false));
            bodyContent.print(label);
            ccHrefTag.setBodyContent(bodyContent);
        } catch (IOException e) {
            CCDebug.trace1(e.getMessage());
        }
        
        String html = "";
        // The href HTML is produced only if the begin-display event allows it; otherwise an empty
        // string is handed to the end-display event.
        if(fireBeginDisplayEvent(tabsView, ccHrefTag)) {
        html = ccHrefTag.getHTMLString(getParent(), pageContext, href);
        }
        html = fireEndDisplayEvent(tabsView, ccHrefTag, html);
        return html;
    }
    
    /**
     * Sets javascript "onClick" tag.
     * @param onClick Javascript string.
     * @param ccHrefTag The CCHrefTag tag handler
     */
    private void setOnClickJavascript(String onClick, CCHrefTag ccHrefTag)
    throws JspException {
        String formName = getFormName();
        // With no enclosing form name no onclick is set, so the tab's own onclick is also dropped
        // in this case.
        if(formName == null) return;
        NonSyncStringBuffer script = new NonSyncStringBuffer();
        if(onClick != null) {
            // Any caller onclick runs first, separated by a semicolon, before the form is pointed
            // at the link and submitted.
            script.append(onClick).append(";");
        }
        script.append("javascript:");
        script.append("var f=document.")
            .append(formName)
            .append(";")
            .append("if (f != null) {f.action=this.href")
            .append(";f.submit();")
            .append("return true}");
        ccHrefTag.setOnClick(script.toString());
    }
    
    /**
     * Set the status text.
     * @param ccHrefTag The CCHrefTag tag handler
     * @param status The status text
     */
    private void setHrefStatus(CCHrefTag ccHrefTag, String status)
    throws JspException {
        if(ccHrefTag == null) {
            CCDebug.trace1("CCHrefTag parameter is null.");
            return;
        }
        
        if(status == null) {
            CCDebug.trace1("status parameter is null.");
            return;
        }

        NonSyncStringBuffer statusBuffer =
            new NonSyncStringBuffer(8192);

        // Hover and focus show the status text, and leaving the link or losing focus clears it
        // again; the status is escaped for the single-quoted JavaScript string.
        statusBuffer.append("window.status='")
            .append(escapeJsQuotes(status)).append(
                "'; return true");

        ccHrefTag.setOnMouseOver(statusBuffer.toString());
        ccHrefTag.setOnFocus(statusBuffer.toString());
        ccHrefTag.setOnMouseOut("window.status=''; return true");
        ccHrefTag.setOnBlur("window.status=''; return true");
    }
    
    /**
     * Find the selected tab.
     * @return The selected tab.
     */
    private CCNavNodeInterface getSelectedTab() {

        CCNavNodeInterface selectedTab = model.getSelectedNode();

        if(selectedTab != null) {

            if(selectedTab.getParent() == null) {
                return selectedTab;
            }
            else {
                // A selected node below the top level is resolved to the top-level tab on its
                // path, tabs[0]; a three-level path [A, B, C] yields A.
                CCNavNodeInterface tabs[] = selectedTab.getPath();
                if(tabs.length > 0) {
                    return tabs[0];
                }
            }
        }
        
        // selectedTab was null, or there is no path
        selectedTab = (CCNavNodeInterface) model.getNodes().get(0);
        model.setSelectedNode(selectedTab);

        return selectedTab;
    }
 
    /**
     * Find the selected tab for a given parent.
     * @param parent tab parent for which to find the selected tab.
     * @return the selected tab.
     */
    private CCNavNodeInterface getSelectedSubTab(CCNavNodeInterface parent) {
        // check for parent or children
        if((parent == null) || (parent.getNumChildren() < 1)) {
            return null;
        }
        
        CCNavNodeInterface selectedTab = model.getSelectedNode();

        if(selectedTab != null) {

            // If the selected node is the parent itself, its first child becomes the selected node
            // in the model, so the next level down finds a selection.
            if(selectedTab.equals(parent)) {
                // selectedTab is current parent. If parent has children,
                // set default tab to be the first child.
                selectedTab = (CCNavNodeInterface) parent.getChildren().get(0);
                model.setSelectedNode(selectedTab);
                return selectedTab;
            }
            else {
                int level;
                CCNavNodeInterface tabs[] = selectedTab.getPath();
                // The selected node's path is indexed by level, so a parent at level L has its
                // selected descendant at tabs[L + 1]; for a second-level parent at level 1 with
                // path [A, B, C], this returns C. When the path is too short the selected node
                // itself is returned.
                if((level = parent.getLevel()) + 1 < tabs.length) {
                    return tabs[level + 1];
                }
                else {
                    return selectedTab;
                }
            }
        }
        else {
            // selectedTab was null, set it to the first child of parent
            selectedTab = (CCNavNodeInterface) parent.getChildren().get(0);
            model.setSelectedNode(selectedTab);

            return selectedTab;
        }

    }
 
    /**
     * Append the escaped "current tab" title text for this tab to the buffer.
     * @param tab the selected tab.
     */
    private void appendCurrTabMessage(CCNavNodeInterface tab) {
        buffer.append(HtmlUtil.escape(getTagMessage("tab.currTab") + " " + 
            getMessage(tab.getLabel())));
    }

	/**
     * Appends the label of a tab to an internal alt text message for the
	 * WSA tag. Called if tab is on the path to the selected tab.
     * @param tab tab for which to append alt text.
     */
    private void appendSkipTagAltText(CCNavNodeInterface tab) {
        if(tab == null) return;
        skipTagAltText.append(": ").append(getMessage(tab.getLabel()));
    }

	/**
     * Append a divider HTML string to the buffer.
	 * @param divider one of the divider constants in CCImage
	 * @param height divider height
	 * @param width divider width
     */
    private void appendDivider(String divider, String height, String width) {
        buffer.append("<td>")
            .append(getImageHTMLString(divider, height, width))
                .append("</td>\n");
    }
        
	/**
     * Append the gutter on the left and right side of the 1st level tabs to
	 * the buffer.
	 * @param gutterWidth width of the gutter
	 * @param tabInnerDivClass class of <td>
     */   
    private void appendLevel1Gutter(int gutterWidth, String tabInnerDivClass)
        throws JspException {
        buffer.append("<td class=\"")
            .append(tabInnerDivClass)
            .append("\">")
            .append(getImageHTMLString(CCImage.DOT,
                1, gutterWidth))
            .append("</td>\n");
    }
    
	/**
	 * Find tab depth for the supplied tab.
	 * @param tab The tab for which the max tab depth is determined.
	 * @return The tab depth.
	 */
	private int getTabDepth(CCNavNodeInterface tab) {
		int numChildren = tab.getNumChildren();
		if(numChildren < 1) {
			return 1;
		}
		
		int numDescendants = tab.getNumDescendants();

		// More descendants than children means at least one child has children of its own, so the
		// tree under this tab reaches three levels: 3 children and 5 descendants gives 3; 3 and 3
		// gives 2.
		if(numDescendants > numChildren) {
			return 3;
		}
		else {
			return 2;
		}
	}
	/**
	 * Append colspan attribute to current <td> HTML element.
	 */ 
	private void appendColSpanAttribute(int colspan) {
		if(colspan > 1) {
			// A colspan of 1 or less is omitted, since one column is the HTML default.
			buffer.append(" colspan=\"")
			.append(colspan + "\"");
		}
	}

	/**
	 * Append table cell for a tab spacer.
	 * @param width the spacer width.
	 */
	private void appendTabSpacer(int width)
		throws JspException {
		buffer.append("<td>")
			.append(getImageHTMLString(CCImage.DOT,
			1, width))
			.append("</td>\n");
	}    

    public String getTarget() {
        return (String) getValue(ATTRIB_TARGET);
    }

    public void setTarget(String value) {
        setValue(ATTRIB_TARGET, value);
    }

    public String getType() {
        String value = (String) getValue(ATTRIB_TYPE);
        // Any stored value other than "mini", ignoring case, reads back as "default".
        if((value == null) || !value.equalsIgnoreCase(TYPE_MINI) ) {
            return TYPE_DEFAULT;
        }
        else {
            return TYPE_MINI;
        }
    }
    
    public void setType(String value) {
        // Values other than "mini" or "default", ignoring case, are ignored, keeping the previous
        // setting.
        if((value != null) &&
            (value.equalsIgnoreCase(TYPE_MINI) ||
                value.equalsIgnoreCase(TYPE_DEFAULT))) {
            setValue(ATTRIB_TYPE, value);
        }
    }
    
    public String getSubmitFormData() {
        return (getValue(ATTRIB_SUBMITFORMDATA) != null) 
            ? (String) getValue(ATTRIB_SUBMITFORMDATA) : "false";
    }
    
    public void setSubmitFormData(String value) {
        // Only "true", "false" (any case) or null are stored; null clears the setting back to the
        // "false" default.
        if((value != null) && 
            (!value.toLowerCase().equals("true")) &&
                (!value.toLowerCase().equals("false"))) {
            CCDebug.trace1("Invalid parameter: " + value);
            return;
        }
        setValue(ATTRIB_SUBMITFORMDATA, value);
    }
}
