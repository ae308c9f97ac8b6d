/*
 * Shows help search results as a tiled list. At display start it reads the query from the parent's
 * "SearchField" display field, runs the search through the parent's utils, and builds a model with
 * one row per hit, holding the link target and the hit name. Link and text children bind to that
 * model as the tiles iterate. beginChildDisplay adds click handling and a tooltip to each link.
 * The two begin…Display hooks choose between the found and not-found sections from a flag set
 * while the model was built. The parent must be a NavigatorViewBean, because createDataModel casts
 * to it.
 */
package com.sun.web.ui.servlet.help2;

import com.iplanet.jato.model.DefaultModel;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.ContainerViewBase;
import com.iplanet.jato.view.RequestHandlingTiledViewBase;
import com.iplanet.jato.view.TiledView;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.ChildDisplayEvent;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.web.ui.common.CCDebug;
import com.sun.web.ui.taglib.html.CCHrefTag;
import com.sun.web.ui.view.html.CCHref;
import com.sun.web.ui.view.html.CCStaticTextField;

import java.util.Enumeration;

import javax.help.SearchTOCItem;
import javax.servlet.http.HttpServletRequest;

public class SearchResultsTiledView
extends RequestHandlingTiledViewBase
implements TiledView {
    //--------------------------------------------------------------------------
    //
    // Children Names
    //
    //--------------------------------------------------------------------------

    public static final String CHILD_SEARCHRESULTSHREF = "SearchResultsHref";

    public static final String CHILD_SEARCHRESULTSTEXT = "SearchResultsText";

    //--------------------------------------------------------------------------
    //
    // Instance variables.
    //
    //--------------------------------------------------------------------------

    private boolean showSearchResultsFound = false;
    private DefaultModel dataModel = null;
    /**
     * Taken from the parent on each createDataModel call, so it is null until the first display.
     */
    private Help2Utils utils = null;

    //--------------------------------------------------------------------------
    //
    // Constructors
    //
    //--------------------------------------------------------------------------

    public SearchResultsTiledView(View parent, String name) {
        super (parent, name);
        setMaxDisplayTiles(-1);

        // Register children
        registerChildren();
    }

    //--------------------------------------------------------------------------
    //
    // DataModel Interface
    //
    //--------------------------------------------------------------------------

    private DefaultModel createDataModel() throws ModelControlException {
        DefaultModel dataModel = new DefaultModel();
        String query =
        ((ContainerViewBase) getParent()).
        getDisplayFieldStringValue("SearchField");

        CCDebug.trace3("query: " + query);
        // Get utils from parent.
        utils = ((NavigatorViewBean) getParent()).getUtils();
        // A null enumeration is handled the same as an empty one and leads to the no-results
        // branch.
        Enumeration searchEnum = utils.doSearch(query);

        if (searchEnum != null && searchEnum.hasMoreElements()) {
            showSearchResultsFound = true;

            HttpServletRequest request =
            getRequestContext().getRequest();
            while (searchEnum.hasMoreElements()) {
                SearchTOCItem item = (SearchTOCItem) searchEnum.nextElement();
                // The new row must be appended before the values are set, so each hit's link and
                // name land in that row and do not overwrite the previous hit.
                dataModel.appendRow();
                dataModel.setValue(CHILD_SEARCHRESULTSHREF, utils.getExternalContentURL(
                                       item.getURL(), request));
                dataModel.setValue(CHILD_SEARCHRESULTSTEXT, item.getName());
            }

            try {
                // Rewinds the cursor so tile iteration starts at the first hit; an exception here
                // is ignored and the model is still returned.
                dataModel.beforeFirst();
            }
            catch (ModelControlException ex) {
            }

            return dataModel;
        }
        else {
            showSearchResultsFound = false;

            // Builds a single row that has only the message key and no link target. For a query
            // with no hits, one tile renders, and beginChildDisplay hides its link because the
            // target is null.
            dataModel.appendRow();
            dataModel.setValue(CHILD_SEARCHRESULTSTEXT, "help2.noResultsFound");
            dataModel.beforeFirst();
            return dataModel;
        }

    }

    //--------------------------------------------------------------------------
    //
    // Children Interface
    //
    //--------------------------------------------------------------------------

    protected void registerChildren() {
        registerChild(CHILD_SEARCHRESULTSHREF, CCHref.class);
        registerChild(CHILD_SEARCHRESULTSTEXT, CCStaticTextField.class);
    }

    protected View createChild(String name) {
        if (name.equals(CHILD_SEARCHRESULTSHREF)) {
            CCHref child = new CCHref(this, getPrimaryModel(), name, "");
            return child;
        }
        else if (name.equals(CHILD_SEARCHRESULTSTEXT)) {
            return new  CCStaticTextField(this, getPrimaryModel(), name, "");
        }
        else {
            throw new IllegalArgumentException(
                "Invalid child name [" + name + "]");
        }
    }

    public void beginDisplay(DisplayEvent event)
    throws ModelControlException {
        // The model is rebuilt before super.beginDisplay so that tiling walks the current query's
        // results; the search runs again on every display.
        setPrimaryModel(createDataModel());
        super.beginDisplay(event);
    }

    public boolean beginChildDisplay (ChildDisplayEvent event)
    throws ModelControlException {
        boolean displayChild = super.beginChildDisplay(event);
        if (! displayChild) {
            return false;
        }


        // Matches by substring, so any child whose name contains "SearchResultsHref" gets this
        // handling.
        if (event.getChildName().indexOf("SearchResultsHref") != -1) {
            DefaultModel model = (DefaultModel)getPrimaryModel();
            String target =
            (String) model.getValue(CHILD_SEARCHRESULTSHREF);
            // Rows without a target, such as the no-results row, render no link at all.
            if (target == null) {
                return false;
            }

            CCHrefTag tag = (CCHrefTag) event.getSource();
            // On click, the target loads into the frame named contentFrame in the parent window,
            // and returning false stops the browser from following the href itself.
            tag.setExtraHtml("onclick=\"javascript: "
                             + "window.parent.frames['contentFrame'].location = '"
                             + target + "'; return false;\"");

            String tooltip = (String) model.getValue(
                                 CHILD_SEARCHRESULTSTEXT);
            // The hit name from the same row becomes the link's tooltip.
            tag.setTitle(tooltip);
        }
        return true;
    }

    /**
     * Reads the flag set by the last createDataModel call, so it is only meaningful after
     * beginDisplay has run.
     */
    public boolean beginSearchResultsFoundDisplay(ChildDisplayEvent event) {
        return (showSearchResultsFound);
    }

    public boolean beginNoSearchResultsFoundDisplay(ChildDisplayEvent event) {
        return (! showSearchResultsFound);
    }

}
