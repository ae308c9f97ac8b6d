/*
 * Runs the file chooser's popup window: it builds its children from a file chooser model found in
 * the session and redisplays the page after each event. A choose, double click or enter event
 * joins the selected paths with semicolons into a hidden field. It also echoes the opener's form
 * field name, read from the session attribute "field_name", into a second hidden field. The
 * constructor restores page attributes and creates the page title model before registering
 * children, because registration adds the model's button children. getFCModel finds the model
 * under a key from the request or the page session, and re-saves that key so later submits of the
 * popup reach the same model.
 */
package com.sun.web.ui.servlet.filechooser;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.web.ui.model.CCFileChooserModel;
import com.sun.web.ui.model.CCFileChooserModelInterface;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.servlet.common.TagsViewBeanBase;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.filechooser.CCFileChooser;
import com.sun.web.ui.view.filechooser.CCPopupEventHandlerInterface;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.masthead.CCSecondaryMasthead;
import com.sun.web.ui.view.pagetitle.CCPageTitle;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * <p>This view bean is used to display the Sun JavaTM Web Console File Chooser
 * Window.</p>
 * <p>It contains a CCFileChooser, a CCAlertInline child and some hidden fields.
 *
 */
public class FileChooserWindowViewBean
    extends TagsViewBeanBase
    implements CCPopupEventHandlerInterface {

    public static final String PAGE_NAME = "FileChooserWindow";
    public static final String DEFAULT_DISPLAY_URL =
        "/com_sun_web_ui/jsp/filechooser/FileChooserWindow.jsp";

    /**
     * createChild dispatches on these names with equals, so a registered name and its branch must
     * match exactly.
     */
    public static final String BROWSER_SERVER_MHEAD = "Masthead";
    public static final String CHILD_HIDDEN_FILELIST = "filelist";
    public static final String CHILD_HIDDEN_FIELDNAME = "fieldname";
    public static final String CHILD_FILECHOOSER = "FileChooser";
    public static final String CHILD_ALERT = "Alert";
    /**
     * Also a child name inside the page title model, so it is both a display field and a key for
     * that model's setValue.
     */
    public static final String CHOOSE_FILE_BUTTON = "ChooseButton";
    public static final String CHILD_PAGE_TITLE = "PageTitle";
    /**
     * Supplies the choose and cancel buttons: registerChildren adds them, and createChild's final
     * branch builds them.
     */
    private CCPageTitleModel popupFCPageTitleModel;

    /**
     * <p>The main constructor method used to register the view bean
     * with the framework.</p>
     *
     * @param context Context relevant through the lifecycle of a
     * request and response.
     */
    public FileChooserWindowViewBean(RequestContext context) {
        super(PAGE_NAME);

        setRequestContext(context);
        setDefaultDisplayURL(DEFAULT_DISPLAY_URL);
        // Restores page session attributes so that getFCModel can read a "model_key" saved by an
        // earlier request to this page.
        deserializePageAttributes();

        // Must run before registerChildren, which registers the page title model's own children.
        popupFCPageTitleModel = createPageTitleModel();
        registerChildren();
    }


    /**
     * <p>Build a page title model from an XML file.</p>
     */
    private CCPageTitleModel createPageTitleModel() {
        // Takes the context from RequestManager rather than from the context passed to the
        // constructor.
        RequestContext context = RequestManager.getRequestContext();
        String xmlFileName =
            "/com_sun_web_ui/jsp/filechooser/filechooserpgtitle.xml";
        CCPageTitleModel model =
            new CCPageTitleModel(context.getServletContext(), xmlFileName);

        return model;
    }

    /**
     * Register children.
     */
    protected void registerChildren() {
        registerChild(BROWSER_SERVER_MHEAD,
            CCSecondaryMasthead.class);
        registerChild(CHILD_FILECHOOSER, CCFileChooser.class);
        registerChild(CHILD_HIDDEN_FILELIST, CCHiddenField.class);
        registerChild(CHILD_HIDDEN_FIELDNAME, CCHiddenField.class);
        registerChild(CHILD_PAGE_TITLE, CCPageTitle.class);
        registerChild(CHILD_ALERT, CCAlertInline.class);
        // Registers the button children defined in the XML; createChild builds them through its
        // fallback branch.
        popupFCPageTitleModel.registerChildren(this);

    }

    /**
     * <p>Creates view beans as requested.</p>
     *
     * @param name Name of the child.
     */
    protected View createChild(String name) {
        View child = null;

        if (name.equals(CHILD_HIDDEN_FILELIST)) {
            child = new CCHiddenField(this, name, null);
        } else if (name.equals(CHILD_HIDDEN_FIELDNAME)) {
            HttpServletRequest request =
                getRequestContext().getRequest();
            HttpSession session = request.getSession();
            // Holds the name of the opener's field; if the session has no such attribute, the
            // hidden field starts with a null value.
            String fieldName = (String)session.getAttribute("field_name");
            child = new CCHiddenField(this, name, fieldName);
        } else if (name.equals(CHILD_ALERT)) {
            CCAlertInline alert = new CCAlertInline(this, name, null);
            child = alert;
        } else if (name.equals(CHILD_FILECHOOSER)) {
            // A session model is used as is; otherwise a default chooser gets no server name and a
            // 10-row file list.
            CCFileChooserModelInterface model = getFCModel();
            if (model == null) {
                model = new CCFileChooserModel();
                model.setServerName(null);

                model.setFileListBoxHeight(10);
            }

            // Applied to session models too, so every chooser shown here runs in popup mode and
            // reports through the Alert child.
            model.setPopupMode(true);
            model.setAlertChildView(CHILD_ALERT);
            child = new CCFileChooser(this, model, name);
        } else if (name.equals(BROWSER_SERVER_MHEAD)) {
            CCSecondaryMasthead mhead = new CCSecondaryMasthead(this, name);
            CCFileChooserModelInterface model = getFCModel();
            if (model != null) {
                // Sized only from a session model; with none, the masthead keeps its own defaults.
                mhead.setHeight(model.getProductNameHeight());
                mhead.setWidth(model.getProductNameWidth());
            }

            child = mhead;
        } else if (name.equals(CHILD_PAGE_TITLE)) {
            // The chooser's model: the session's, or the default made without one.
            CCFileChooserModelInterface fcModel =
                ((CCFileChooser) getChild(CHILD_FILECHOOSER)).getModel();
            // Looked up through getDisplayField, which creates the buttons through the fallback
            // branch of this method if needed.
            CCButton chooseButtonChild =
                    (CCButton)getDisplayField(CHOOSE_FILE_BUTTON);
            CCButton cancelButtonChild =
                    (CCButton)getDisplayField("CancelButton");
            // Only type "file" gets file labels; every other type gets the folder labels, and
            // multipleSelect picks the plural form.
            if (fcModel.getType().equals("file")) {
                if (fcModel.multipleSelect()) {
                    popupFCPageTitleModel.setValue(CHOOSE_FILE_BUTTON,
                        "filechooser.chooseFiles");
                } else {
                    popupFCPageTitleModel.setValue(CHOOSE_FILE_BUTTON,
                        "filechooser.chooseFile");
                }
                chooseButtonChild.setTitle("filechooser.chooseFileTooltip");
            } else {
                if (fcModel.multipleSelect()) {
                    popupFCPageTitleModel.setValue(CHOOSE_FILE_BUTTON,
                        "filechooser.chooseFolders");
                } else {
                    popupFCPageTitleModel.setValue(CHOOSE_FILE_BUTTON,
                        "filechooser.chooseFolder");
                }
                chooseButtonChild.setTitle("filechooser.chooseFolderTooltip");
            }
            // The cancel button's labels do not depend on the model type.
            cancelButtonChild.setTitle("filechooser.cancelMsg");
            cancelButtonChild.setType("secondary");

            popupFCPageTitleModel.setValue("CancelButton", "filechooser.cancel");
            child = new CCPageTitle(this, popupFCPageTitleModel, name);
        } else {
            // Any name outside this bean and the page title model is rejected with
            // IllegalArgumentException.
            if (popupFCPageTitleModel.isChildSupported(name)) {
                child = popupFCPageTitleModel.createChild(this, name);
            } else {
                throw new IllegalArgumentException("Invalid child name [" + name + "]");
            }
        }
        return child;
    }

    /**
     * Return the FileChooserModel instance.
     */
    private CCFileChooserModelInterface getFCModel() {
        HttpServletRequest request =
                getRequestContext().getRequest();
        HttpSession session = request.getSession();

        // A non-empty request parameter takes precedence and replaces any key already in the page
        // session.
        String modelkey = request.getParameter("model_key");
        if (modelkey != null && modelkey.length() != 0) {
            setPageSessionAttribute("model_key", modelkey);
            // Returns null if the session holds nothing under that key, and createChild then falls
            // back to a default model.
            return (CCFileChooserModelInterface)session.getAttribute(modelkey);
        }

        // On a later submit the request no longer carries the key, so the key saved in the page
        // session is used.
        modelkey = (String)getPageSessionAttribute("model_key");
        if (modelkey != null) {
            // Stores the key again so it stays in the page session for the next round trip.
            setPageSessionAttribute("model_key", modelkey);
            return (CCFileChooserModelInterface)session.getAttribute(modelkey);
        }
        // Null when neither the request nor the page session carries a key.
        return null;
    }

    /**
     * <p>Handle the choose button request.</p>
     */
    public void handleChooseButtonRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        HttpServletRequest request =
                getRequestContext().getRequest();
        HttpSession session = request.getSession();

        // Sent back in every branch below, so the page can return the result to the right opener
        // field.
        String formFieldName = (String)session.getAttribute("field_name");
        CCAlertInline alert = (CCAlertInline)getChild(CHILD_ALERT);
        try {
            CCFileChooser filec = (CCFileChooser)getChild(CHILD_FILECHOOSER);
            // Reads the selection through the chooser view; dblClickEvent reads it from the model
            // instead.
            String[] filelist = filec.getSelectedResources();
            if (filelist != null) {
                StringBuffer buff = new StringBuffer();
                int i = 0;
                // The first path is written without a separator and each later one gets a leading
                // ';'. For example, ["a","b","c"] gives "a;b;c", and ["x"] gives "x".
                buff.append( filelist[i++]);
                for (; i < filelist.length; i++) {
                    buff.append(";").append(filelist[i]);
                }
                setDisplayFieldValue(CHILD_HIDDEN_FILELIST, buff.toString());
                setDisplayFieldValue(CHILD_HIDDEN_FIELDNAME, formFieldName);
            } else {
                // An alert summary that was already set is kept; the no-selection message is only
                // a default.
                String summary = alert.getSummary();
                if (summary == null || summary.length() == 0) {
                    // Type "file" gets the file wording, and any other type gets the folder
                    // wording, as in the page title labels.
                    if(filec.getModel().getType().equals("file")){
                    alert.setSummary(
                        "filechooser.noFileSelectedSum");
                    alert.setDetail("filechooser.noFileSelectedDet");
                    }else{
                        alert.setSummary(
                        "filechooser.noFolderSelectedErrSum");
                    alert.setDetail("filechooser.noFolderSelectedErrDet");
                    }
                }
                setDisplayFieldValue(CHILD_HIDDEN_FIELDNAME, formFieldName);
            }
        } catch (Exception ex) {
            // Any exception shows a generic summary, with the exception's message as the detail.
            alert.setSummary("filechooser.cannotCompleteErrSum");
            alert.setDetail(ex.getMessage());
            setDisplayFieldValue(CHILD_HIDDEN_FIELDNAME, formFieldName);
        }

        // Each path ends by redisplaying this page with the hidden fields and any alert set above.
        forwardTo(getRequestContext());
    }

    /**
     * <p>Handle double click event.</p>
     */
    public void dblClickEvent(
        RequestInvocationEvent event) throws ServletException, IOException {

        HttpServletRequest request =
                getRequestContext().getRequest();
        HttpSession session = request.getSession();

        String formFieldName = (String)session.getAttribute("field_name");
        try {
            CCFileChooser filec = (CCFileChooser)getChild(CHILD_FILECHOOSER);
            // Takes the selection straight from the model, and shows no alert when nothing is
            // selected.
            String[] filelist = filec.getModel().getSelectedFiles();
            if (filelist != null) {
                StringBuffer buff = new StringBuffer();
                int i = 0;
                buff.append( filelist[i++]);
                for (; i < filelist.length; i++) {
                    buff.append(";").append(filelist[i]);
                }
                setDisplayFieldValue(CHILD_HIDDEN_FILELIST, buff.toString());
                setDisplayFieldValue(CHILD_HIDDEN_FIELDNAME, formFieldName);
            } else {
                // With no selection, only the field name is sent back and the file list keeps its
                // prior value.
                setDisplayFieldValue(CHILD_HIDDEN_FIELDNAME, formFieldName);
            }
        } catch (Exception ex) {
            // Double click situation
            CCAlertInline alert = (CCAlertInline)getChild(CHILD_ALERT);
            alert.setSummary("filechooser.cannotCompleteErrSum");
            alert.setDetail(ex.getMessage());
            setDisplayFieldValue(CHILD_HIDDEN_FIELDNAME, formFieldName);
        }
        // Redisplays the page whether or not the selection succeeded; selectFieldEnterEvent also
        // ends here.
        forwardTo(getRequestContext());
    }

    /**
     * <p>Handle enter event in the file selection box.</p>
     */
    public void selectFieldEnterEvent(
        RequestInvocationEvent event) throws ServletException, IOException {
        // This is the same as the dbl click event
        dblClickEvent(event);
    }
}
