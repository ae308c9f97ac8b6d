/*
 * Renders a wizard window. Once the wizard has finished, it returns only the script from
 * getFinishHTML. Otherwise it builds three divs in one buffer: the ordered list of step titles,
 * the current step's heading and labelled fields, and the buttons that apply to that step. Step
 * titles and field labels are looked up in a CCI18N built from the window model's base name, or
 * CCI18N.BUNDLE_NAME when that is null, and its bundle id. The step heading comes from this tag's
 * own messages. A new child tag renders each field and button against the wizard's child view of
 * the same name.
 */
package com.sun.web.ui.taglib.wizard;

import com.iplanet.jato.util.HtmlUtil;
import com.iplanet.jato.util.NonSyncStringBuffer;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.html.SelectableGroup;
import com.iplanet.jato.view.html.TextField;
import com.sun.web.ui.common.CCI18N;
import com.sun.web.ui.model.CCWizardInterface;
import com.sun.web.ui.model.CCWizardWindowModelInterface;
import com.sun.web.ui.taglib.common.CCTagBase;
import com.sun.web.ui.taglib.html.CCButtonTag;
import com.sun.web.ui.taglib.html.CCDropDownMenuTag;
import com.sun.web.ui.taglib.html.CCStaticTextFieldTag;
import com.sun.web.ui.taglib.html.CCTextFieldTag;
import com.sun.web.ui.view.wizard.CCWizard;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * The tag for CCWizard components: the list of steps with the current one
 * marked, the current step's title and labelled fields, and the buttons
 * that apply to it. The wizard's titles and labels come from the bundle the
 * window names. Once the wizard has finished, the tag writes a script that
 * submits the opener's form with the refresh command child and closes the
 * window.
 */
public class CCWizardTag extends CCTagBase {

    protected String getHTMLStringInternal(Tag parent, PageContext pageContext,
            View view) throws JspException {
        super.getHTMLStringInternal(parent, pageContext, view);
        checkChildType(view, CCWizard.class);
        CCWizard wizard = (CCWizard) view;
        CCWizardWindowModelInterface window = wizard.getWindowModel();
        // The finished check comes before any use of the wizard model, so a finished wizard writes
        // no steps or fields.
        if (wizard.isFinished()) {
            return getFinishHTML(window);
        }
        CCWizardInterface steps = wizard.getModel().getWizard();
        // The current step is zero-based. It indexes titles in the heading below, so it must lie
        // between 0 and titles.length - 1, or that lookup throws.
        int current = wizard.getModel().getCurrentStep();
        String baseName = (String) window.getValue(CCWizardWindowModelInterface.BASE_NAME);
        CCI18N i18n = new CCI18N((HttpServletRequest) pageContext.getRequest(),
            (HttpServletResponse) pageContext.getResponse(),
            (baseName == null) ? CCI18N.BUNDLE_NAME : baseName,
            (String) window.getValue(CCWizardWindowModelInterface.BUNDLE_ID), null);
        String[] titles = steps.getStepTitles();

        NonSyncStringBuffer buffer = new NonSyncStringBuffer(2048);
        buffer.append("<div class=\"WizStpLst\"><ol>\n");
        // Each title is resolved and escaped; only the current step's item gets the WizStpCur
        // class and bold text.
        for (int i = 0; i < titles.length; i++) {
            String title = HtmlUtil.escape(i18n.getMessage(titles[i]));
            buffer.append((i == current)
                ? "<li class=\"WizStpCur\"><strong>" + title + "</strong>"
                : "<li>" + title).append("</li>\n");
        }
        // The heading message gets the one-based step number and the resolved title, for example 1
        // for the first step. The formatted result is escaped as a whole.
        buffer.append("</ol></div>\n<div class=\"WizPg\">\n<h2>")
            .append(HtmlUtil.escape(getTagMessage("wizard.stepTitle", new Object[] {
                Integer.valueOf(current + 1), i18n.getMessage(titles[current])})))
            .append("</h2>\n");

        String[] fields = steps.getStepFields(current);
        for (int i = 0; i < fields.length; i++) {
            View field = wizard.getChild(fields[i]);
            CCTagBase tag;
            // The tag type follows the child view's class: a TextField gets a text field, a
            // SelectableGroup a drop-down menu, and anything else static text.
            if (field instanceof TextField) {
                tag = new CCTextFieldTag();
            } else if (field instanceof SelectableGroup) {
                tag = new CCDropDownMenuTag();
            } else {
                tag = new CCStaticTextFieldTag();
            }
            tag.setBundleID(baseName);
            tag.setTabIndex(getTabIndex());
            // Wrapping the field in the label element ties the label text to the control in HTML.
            buffer.append("<p><label><span class=\"LblLev2Txt\">")
                .append(HtmlUtil.escape(i18n.getMessage(
                    steps.getFieldLabel(fields[i]))))
                .append("</span> ")
                .append(tag.getHTMLString(getParent(), pageContext, field))
                .append("</label></p>\n");
        }

        buffer.append("</div>\n<div class=\"WizBtn\">\n");
        String[] buttons = {CCWizard.CHILD_PREVIOUS_BUTTON,
            CCWizard.CHILD_NEXT_BUTTON, CCWizard.CHILD_FINISH_BUTTON,
            CCWizard.CHILD_CANCEL_BUTTON};
        // shown[i] decides whether buttons[i] is written. With three steps, step 0 shows Next and
        // Cancel, step 1 shows Previous, Next and Cancel, and step 2 shows Previous, Finish and
        // Cancel; a single-step wizard shows Finish and Cancel. Cancel is always shown.
        boolean[] shown = {current > 0, current < titles.length - 1,
            current == titles.length - 1, true};
        for (int i = 0; i < buttons.length; i++) {
            if (shown[i]) {
                CCButtonTag tag = new CCButtonTag();
                tag.setTabIndex(getTabIndex());
                if (buttons[i].equals(CCWizard.CHILD_CANCEL_BUTTON)) {
                    // Returning false stops the button's default action, so Cancel closes the
                    // window without posting the form.
                    tag.setOnClick("window.close(); return false;");
                }
                buffer.append(tag.getHTMLString(getParent(), pageContext,
                    wizard.getChild(buttons[i]))).append("\n");
            }
        }
        return buffer.append("</div>").toString();
    }

    /**
     * Returns the script that submits the opener's form, with the refresh
     * command child when the window names one, and closes the window.
     */
    private String getFinishHTML(CCWizardWindowModelInterface window) {
        // With a null form name, the script only closes the window.
        String form = (String) window.getValue(CCWizardWindowModelInterface.BUTTON_FORM);
        String child = (String) window.getValue(
            CCWizardWindowModelInterface.REFRESH_CMD_CHILD);
        NonSyncStringBuffer buffer = new NonSyncStringBuffer(512);
        buffer.append("<script type=\"text/javascript\">\n");
        if (form != null) {
            // The ternary and the if (f) check leave out the submit when the window has no opener
            // or the opener has no form of that name. The names are escaped before they go into
            // single-quoted script strings.
            buffer.append("var f = window.opener ? window.opener.document.forms['")
                .append(escapeJsQuotes(form)).append("'] : null;\nif (f) {\n");
            if (child != null) {
                // A hidden input named after the refresh command child is added with no value, so
                // the opener's submit carries that child's name.
                buffer.append("var c = window.opener.document.createElement('input');\n")
                    .append("c.type = 'hidden';\nc.name = '").append(escapeJsQuotes(child))
                    .append("';\nf.appendChild(c);\n");
            }
            buffer.append("f.submit();\n}\n");
        }
        // window.close() is written in every case, after any submit.
        return buffer.append("window.close();\n</script>").toString();
    }
}
