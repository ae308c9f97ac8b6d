/*
 * Describes a three-step wizard to the wizard component: its step titles and fields, its label
 * keys and the field views it creates. The summary field shows item text built from the entered
 * name and kind. finish appends that same text to a list kept in the HTTP session, which getItems
 * creates on first use and the example page reads.
 */
package com.sun.web.ui.example;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.html.OptionList;
import com.sun.web.ui.model.CCWizardInterface;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.html.CCTextField;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpSession;

/**
 * The example's wizard for a new item: a name, a kind, and a summary.
 * Finishing adds the item to the session's list, which the example page
 * shows.
 */
public class ExampleWizard implements CCWizardInterface {

    public static final String FIELD_NAME = "itemName";
    public static final String FIELD_KIND = "itemKind";
    public static final String FIELD_SUMMARY = "summary";

    /**
     * Returns the items of a session, made on first use.
     */
    public static List getItems(HttpSession session) {
        String key = ExampleWizard.class.getName();
        if (session.getAttribute(key) == null) {
            session.setAttribute(key, new ArrayList());
        }
        return (List) session.getAttribute(key);
    }

    public String[] getStepTitles() {
        return new String[] {"example.wizard.nameStep",
            "example.wizard.kindStep", "example.wizard.summaryStep"};
    }

    public String[] getStepFields(int step) {
        // step is zero-based: 0 gives {itemName} and 2 gives {summary}, while any other value
        // throws ArrayIndexOutOfBoundsException.
        return new String[][] {{FIELD_NAME}, {FIELD_KIND}, {FIELD_SUMMARY}}[step];
    }

    public String getFieldLabel(String name) {
        // For itemKind this gives the key example.wizard.itemKind.
        return "example.wizard." + name;
    }

    public View createField(ContainerView wizard, String name) {
        if (name.equals(FIELD_NAME)) {
            return new CCTextField(wizard, name, null);
        } else if (name.equals(FIELD_KIND)) {
            CCDropDownMenu menu = new CCDropDownMenu(wizard, name, "Book");
            menu.setOptions(new OptionList(new String[] {"Book", "Disk", "Tool"},
                new String[] {"Book", "Disk", "Tool"}));
            return menu;
        } else if (name.equals(FIELD_SUMMARY)) {
            // The text is fixed when the field is created. Name Atlas and kind Disk give "Atlas
            // (Disk)", and an unset name prints as null.
            return new CCStaticTextField(wizard, null, name,
                getItem(wizard.getDefaultModel()));
        }
        return null;
    }

    public void finish(Model model) {
        // The session comes from the request being handled, through RequestManager, since finish
        // receives only the model.
        getItems(RequestManager.getRequest().getSession()).add(getItem(model));
    }

    private String getItem(Model model) {
        return model.getValue(FIELD_NAME) + " (" + model.getValue(FIELD_KIND) + ")";
    }
}
