/*
 * Drives the file chooser window over HTTP. The example page is opened first, so that
 * model_key=exampleFileChooser names a chooser model in the session; the window's form is then
 * posted back with its page session to browse and choose. Chosen paths appear in the hidden field
 * filelist, joined by ";". open() must run before post() and entry(), because it sets dir and
 * pageSession from the window's HTML. The last test calls CCFileChooserModel directly on
 * example/webapp/samples.
 */
package com.sun.web.ui.servlet.filechooser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.web.ui.WebApp;
import com.sun.web.ui.model.CCFileChooserModel;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class FileChooserTest {

    private static final String WINDOW = "/filechooser/FileChooserWindow";
    /**
     * The prefix of the posted names of the chooser's own children.
     */
    private static final String CHOOSER = "FileChooserWindow.FileChooser.";
    /**
     * The start of the hidden field that holds the chosen paths, so FILES followed by a quote
     * means nothing was chosen.
     */
    private static final String FILES = "name=\"FileChooserWindow.filelist\" value=\"";

    /**
     * The directory the window shows, taken from the text of its FilChsDir element.
     */
    private String dir;
    /**
     * The window's jato.pageSession value, posted back with each form so that the window keeps its
     * state between requests.
     */
    private String pageSession;

    /** Opens the example's chooser, as its Browse button does. */
    private String open() throws Exception {
        // A fresh session keeps other tests' choices out; the GET of the example page then sets up
        // the model that the window looks up.
        WebApp.newSession();
        WebApp.get("/example/Example");
        String window = WebApp.get(WINDOW + "?model_key=exampleFileChooser").body;
        dir = find(window, "class=\"FilChsDir\">([^<]*)<");
        pageSession = find(window, "name=\"jato.pageSession\" value=\"([^\"]*)\"");
        return window;
    }

    /** Posts the window's form, with its page session. */
    private String post(String form) throws Exception {
        return WebApp.request(WINDOW, form + "&jato.pageSession="
            + URLEncoder.encode(pageSession, "UTF-8")).body;
    }

    private String entry(String name) throws Exception {
        // One FileList selection as a full path. Joining two of these with "&" selects two
        // entries, as a multi-select list posts them.
        return CHOOSER + "FileList=" + URLEncoder.encode(dir + File.separator + name, "UTF-8");
    }

    /**
     * Returns the first capture group of the first match, and fails the test with the regex as its
     * message when nothing matches.
     */
    private static String find(String text, String regex) {
        Matcher matcher = Pattern.compile(regex).matcher(text);
        assertTrue(regex, matcher.find());
        return matcher.group(1);
    }

    @Test
    public void theExampleChooserListsGoesIntoAFolderAndUpAndChoosesTwoFiles()
            throws Exception {
        String window = open();
        // The folder is listed with a trailing separator before the files. notes.log is in that
        // folder (see the last test) but is not listed here.
        assertTrue(window.contains(">reports" + File.separator + "</option>\n<option value=\""
            + dir + File.separator + "a.txt\">a.txt</option>"));
        assertFalse(window.contains("notes.log"));
        assertTrue(window.contains("value=\"Choose Files\" title=\"Choose the selected files\""));
        assertTrue(window.contains("onclick=\"window.close(); return false;\""));
        // No alert is shown when the window first opens.
        assertFalse(window.contains("AlrtInlDiv"));

        // A double click with a folder selected goes into it; Up then returns to dir.
        assertTrue(post(entry("reports") + "&" + CHOOSER + "DblClick=")
            .contains("<option value=\"" + dir + File.separator + "reports"
                + File.separator + "june.txt\">june.txt</option>"));
        assertTrue(post(CHOOSER + "UpOneLevelButton=Up")
            .contains("class=\"FilChsDir\">" + dir + "</span>"));

        // Choosing two files joins their full paths with ";". fieldname names the opener's field
        // that receives them.
        String chosen = post(entry("a.txt") + "&" + entry("b.txt")
            + "&FileChooserWindow.ChooseButton=Choose");
        assertTrue(chosen.contains(FILES + dir + File.separator + "a.txt;"
            + dir + File.separator + "b.txt\""));
        assertTrue(chosen.contains(
            "name=\"FileChooserWindow.fieldname\" value=\"Example.ChosenFiles\""));
    }

    @Test
    public void nothingOrAFolderChosenGivesAnAlertAndTheChoosersEventsChooseThroughThePage()
            throws Exception {
        open();
        // Choosing with no selection gives an alert and leaves filelist empty.
        String nothing = post("FileChooserWindow.ChooseButton=Choose");
        assertTrue(nothing.contains("<div class=\"AlrtInlSumTxt\">No file selected</div>"));
        assertTrue(nothing.contains(FILES + "\""));
        // A typed name is resolved against dir; a folder gives "Not a file", with the full path as
        // the detail.
        String folder = post(CHOOSER + "SelectedFileField=reports&" + CHOOSER + "SelectFieldEnter=");
        assertTrue(folder.contains("<div class=\"AlrtInlSumTxt\">Not a file</div>"
            + "<div class=\"AlrtInlDetTxt\">" + dir + File.separator + "reports</div>"));
        assertTrue(folder.contains(FILES + "\""));

        // Pressing enter on a typed file name and double-clicking a file both choose that file,
        // just as the Choose button does.
        assertTrue(post(CHOOSER + "SelectedFileField=b.txt&" + CHOOSER + "SelectFieldEnter=")
            .contains(FILES + dir + File.separator + "b.txt\""));
        assertTrue(post(entry("a.txt") + "&" + CHOOSER + "DblClick=")
            .contains(FILES + dir + File.separator + "a.txt\""));

        // Without a model in the session the window chooses one file.
        WebApp.Answer alone = WebApp.get(WINDOW);
        assertEquals(200, alone.status);
        assertTrue(alone.body.contains("value=\"Choose File\""));
    }

    @Test
    public void aFolderChooserListsOnlyFoldersAndTheFilterOnlyMatchingFiles() {
        // getFiles() lists folders before files. The filter keeps folders plus the matching files,
        // and type "folder" drops all files.
        CCFileChooserModel model = new CCFileChooserModel();
        model.setCurrentDirectory("example/webapp/samples");
        assertEquals("[reports, a.txt, b.txt, notes.log]", names(model.getFiles()));
        model.setFilter("*.log");
        assertEquals("[reports, notes.log]", names(model.getFiles()));
        model.setType("folder");
        assertEquals("[reports]", names(model.getFiles()));
    }

    private static String names(File[] files) {
        List names = new ArrayList();
        for (int i = 0; i < files.length; i++) {
            names.add(files[i].getName());
        }
        return names.toString();
    }
}
