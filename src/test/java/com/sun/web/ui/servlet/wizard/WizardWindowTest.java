/*
 * Drives the wizard popup through HTTP posts to /wizard/WizardWindow. OPEN carries the parameters
 * that pick the wizard class, title, masthead image, resource bundle, opener form and refresh
 * command. open posts them, checks the first page and returns them together with the generated
 * wizard name, so each later post addresses the same wizard. The first test steps through to
 * Finish and checks that the opener is refreshed and the example page lists the item. The second
 * checks Previous on step one, redisplay through the command field and an unknown wizard class.
 */
package com.sun.web.ui.servlet.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.web.ui.WebApp;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class WizardWindowTest {

    private static final String OPEN = "WizardWindow.wizClassName=com.sun.web.ui.example.ExampleWizard"
        + "&WizardWindow.wizWinTitle=New+item&WizardWindow.wizWinMsthdSrc=/images/productName.gif"
        + "&WizardWindow.wizWinMsthdAlt=Example+Application"
        + "&WizardWindow.wizWinBaseName=com.sun.web.ui.example.Resources"
        + "&WizardWindow.wizBtnForm=Example&WizardWindow.wizRefreshCmdChild=Example.Submit";

    /** Opens the window; returns the parameters and the wizard's name to post next. */
    private static String open(String check) throws Exception {
        String window = WebApp.request("/wizard/WizardWindow", OPEN).body;
        assertTrue(window.contains(check));
        // The wizard name is taken from the rendered hidden field; if it is missing, the find
        // assertion fails before any later post.
        Matcher name = Pattern.compile("name=\"WizardWindow.wizName\" value=\"([^\"]+)\"")
            .matcher(window);
        assertTrue(name.find());
        return OPEN + "&WizardWindow.wizName=" + name.group(1);
    }

    @Test
    public void openNextAndFinishAddsTheItemAndRefreshesTheOpener() throws Exception {
        // A new session keeps the item list at exactly the one item added here, which the final
        // check on the example page relies on.
        WebApp.newSession();
        String posted = open("<img src=\"/images/productName.gif\" alt=\"Example Application\"");
        // Each post repeats the open parameters and wizard name and adds the current step's field
        // and the button pressed.
        String step2 = WebApp.request("/wizard/WizardWindow", posted
            + "&WizardWindow.Wizard.itemName=Lamp&WizardWindow.Wizard.NextButton=").body;
        assertTrue(step2.contains("<li class=\"WizStpCur\"><strong>Kind</strong>"));
        assertTrue(step2.contains("<h2>Step 2: Kind</h2>"));
        String step3 = WebApp.request("/wizard/WizardWindow", posted
            + "&WizardWindow.Wizard.itemKind=Tool&WizardWindow.Wizard.NextButton=").body;
        assertTrue(step3.contains("New item:</span> Lamp (Tool)"));
        assertTrue(step3.contains("name=\"WizardWindow.Wizard.FinishButton\""));

        // Finish answers with a script that adds an Example.Submit control to the opener's Example
        // form, submits it and closes the popup.
        String done = WebApp.request("/wizard/WizardWindow", posted
            + "&WizardWindow.Wizard.FinishButton=").body;
        assertTrue(done.contains("window.opener.document.forms['Example']"));
        assertTrue(done.contains("c.name = 'Example.Submit';\nf.appendChild(c);\nf.submit();"));
        assertTrue(done.contains("window.close();"));
        assertTrue(WebApp.get("/example/Example").body.contains("Items: [Lamp (Tool)]"));
    }

    @Test
    public void previousStaysOnTheFirstStepAndParametersTravelFromPostToPost()
            throws Exception {
        String posted = open("<li class=\"WizStpCur\"><strong>Name</strong>");
        String first = WebApp.request("/wizard/WizardWindow", posted
            + "&WizardWindow.Wizard.itemName=Cup&WizardWindow.Wizard.PreviousButton=").body;
        assertTrue(first.contains("<h2>Step 1: Name</h2>"));
        assertTrue(first.contains("name=\"WizardWindow.Wizard.itemName\" value=\"Cup\""));

        // The command field shows the window again, as the hidden fields post it.
        String again = WebApp.request("/wizard/WizardWindow", posted
            + "&WizardWindow.cmdField=").body;
        assertTrue(again.contains("value=\"Cup\""));
        assertTrue(again.contains("<div class=\"MstTtlDiv\">New item</div>"));
        assertTrue(again.contains(
            "name=\"WizardWindow.wizRefreshCmdChild\" value=\"Example.Submit\""));

        // Only the class name is posted; a class that cannot be used answers 500 with its name in
        // the message.
        WebApp.Answer wrong = WebApp.request("/wizard/WizardWindow",
            "WizardWindow.wizClassName=Nope");
        assertEquals(500, wrong.status);
        assertTrue(wrong.body.contains("The wizard class [Nope] cannot be used"));
    }
}
