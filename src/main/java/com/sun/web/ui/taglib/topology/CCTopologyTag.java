package com.sun.web.ui.taglib.topology;

import com.iplanet.jato.view.View;
import com.sun.web.ui.common.CCDebug;
import com.sun.web.ui.model.CCTopologyModelInterface;
import com.sun.web.ui.servlet.topology.CCTopologyServlet;
import com.sun.web.ui.taglib.common.CCTagBase;
import com.sun.web.ui.view.topology.CCTopology;

import java.lang.ref.SoftReference;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * The tag for CCTopology components.
 */
public final class CCTopologyTag extends CCTagBase {

    //
    // The set of overridden methods.
    //
    
    /**
     * Draw a topology, processing any sub-tags if necessary.
     *
     * @param cp Current parent of this tag
     * @param pc The current pageContext
     * @param cv The current view bean
     * @return a string that is result of applying HTML markup to the
     * tag.
     * @exception javax.servlet.jsp.JspException  Thrown if the JSP system has a problem.
     */ 
    protected String getHTMLStringInternal(Tag cp, PageContext pc,
            View cv) throws JspException {

        // Returns null instead of throwing when any argument is null, so a missing parent, page
        // context or view renders nothing rather than failing the page.
        String rv = null;
        String targetURI = null;
        if (cp == null) {
            if (CCDebug.isOn()) {
                CCDebug.trace1("Tag parameter is null");
            }
            return null;
        } else if (pc == null) {
            if (CCDebug.isOn()) {
                CCDebug.trace1("PageContext parameter is null");
            }
            return null;
        } else if (cv == null) {
            if (CCDebug.isOn()) {
                CCDebug.trace1("View parameter is null");
            }
            return null;
        }
        // The base class runs before the type check; the cast below relies on checkChildType
        // rejecting any view that is not a CCTopology.
        super.getHTMLStringInternal(cp, pc, cv);

        //
        // Verify the CCTopology view.
        //
        checkChildType(cv, CCTopology.class);
        CCTopology ccTopology = (CCTopology) cv;

        //
        // Save the parent, pageContext and view.
        //    
        setParent(cp);
        setPageContext(pc);
        // The image servlet URL is built relative to the module URL, so the request resolves one
        // path level above the module.
        targetURI = ccTopology.getParentViewBean().getModuleURL() +
                    "/../ccTopologyImage?" + cv.getQualifiedName();
        includeJavascriptFile(com.sun.web.ui.common.CCJavascript.TOPOLOGY_JS);
        includeJavascriptFile(com.sun.web.ui.common.CCJavascript.COOKIE_JS);
        includeJavascriptFile(
                com.sun.web.ui.common.CCJavascript.SCROLL_COOKIE_JS);
        // only include the popup libs if menus are defined
        CCTopologyModelInterface.ActionSet actionSet = 
                ccTopology.getTopologyModel().getActionSet();
        // The popup script is included at most once, on the first valid id that has a menu; a null
        // action set or null id array skips it.
        if(actionSet != null) {
            int ids[] = actionSet.getValidIds();
            for(int i = 0; (ids != null) && (i<ids.length); i++) {
                if(actionSet.getMenu(ids[i]) != null) {
                    includeJavascriptFile(com.sun.web.ui.common.CCJavascript.POPUP_JS);
                    break;
                }
            }
        }
        // put the model in a session, so it can be handled by the servlet.
        CCTopologyModelInterface modelObj = ccTopology.getTopologyModel();
        HttpSession hs = pc.getSession();
        
        //qualifiedName is guaranteed to be unique for a view bean
        String modelID = "CCTopology." + cv.getQualifiedName();
        // A SoftReference lets the model be reclaimed under memory pressure, so whatever reads
        // this attribute back must handle a cleared reference.
        hs.setAttribute(modelID, new SoftReference(modelObj));
        
        
        rv = CCTopologyServlet.getTopologyImageTags(pc, targetURI,
                getFormName(), getI18N(), modelObj, isNav4(), isIe(),
                getTabIndex());
        
        //
        // We're done processing this tag.
        //
        return (rv);
    }

}
