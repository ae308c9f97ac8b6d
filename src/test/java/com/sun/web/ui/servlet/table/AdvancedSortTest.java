/*
 * Reads the rendered menus of the advanced sort panel on the example page and on the Box module's
 * Sort page. On the example page, each sort-name menu offers None, the selection column and the
 * columns Name and Size, and a posted sort comes back selected. The Sort page changes the
 * selection type and pagination through request parameters, to show when "Selected Items" is
 * offered.
 */
package com.sun.web.ui.servlet.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.web.ui.WebApp;

import org.junit.Test;

public class AdvancedSortTest {

    /**
     * The tail of each sort-name menu: the empty value None first, then the checkbox selection
     * column, then the columns by sort name.
     */
    private static final String NAME_MENU = "<option value=\"\">None</option>\n"
        + "<option value=\"SelectionCheckbox\">Selected Items</option>\n"
        + "<option value=\"name\">Name</option>\n<option value=\"size\">Size</option>\n"
        + "</select>";

    @Test
    public void theExamplePanelOffersTheSortableColumnsAndKeepsTheChosenSort()
            throws Exception {
        String page = WebApp.get("/example/Example").body;
        assertTrue(page.contains("<h1 class=\"TtlTxt\">Advanced Sort</h1>"));
        assertTrue(page.contains("name=\"Example.AdvancedSort.SubmitButton\" value=\"Sort\""));
        assertTrue(page.contains("<label for=\"SecondarySortNameMenu\" class=\"LblLev2Txt\">"
            + "Secondary Sort:</label></td>\n<td><select"
            + " name=\"Example.AdvancedSort.SecondarySortNameMenu\""
            + " id=\"SecondarySortNameMenu\">\n" + NAME_MENU));
        // split drops trailing empty strings, but the page goes on after the last menu, so length
        // minus 1 counts the occurrences: three menus, for the primary, secondary and third sort.
        assertEquals(3, page.split(NAME_MENU).length - 1);
        assertTrue(page.contains("<select name=\"Example.AdvancedSort.AdvancedSortOrderMenu\""
            + " title=\"Order of the third sort\">\n<option value=\"ascending\">Ascending"
            + "</option>\n<option value=\"descending\">Descending</option>"));
        assertFalse(page.contains("Status"));

        // Posts a primary sort of size, descending, with SubmitButton as the command; the answer
        // marks both choices selected, and the example reports the sort in its sortResult
        // paragraph.
        String sorted = WebApp.request("/example/Example",
            "Example.AdvancedSort.PrimarySortNameMenu=size"
            + "&Example.AdvancedSort.PrimarySortOrderMenu=descending"
            + "&Example.AdvancedSort.SubmitButton=Sort").body;
        assertTrue(sorted.contains("<option value=\"size\" selected=\"selected\">Size"));
        assertTrue(sorted.contains("<option value=\"descending\" selected=\"selected\">"));
        assertTrue(sorted.contains("<p id=\"sortResult\">Sorted by size descending</p>"));
    }

    @Test
    public void theSelectionColumnNeedsASelectionTypeAndNoPaginationAndBlankLabelsAreLeftOut()
            throws Exception {
        // Single selection without pagination offers the radio-button column. Column b, whose
        // label is a single blank, is left out, so Alpha is the only column listed.
        String single = WebApp.get("/box/Sort?selection=single&pagination=false").body;
        assertTrue(single.contains("<option value=\"\">None</option>\n<option"
            + " value=\"SelectionRadiobutton\">Selected Items</option>\n"
            + "<option value=\"a\">Alpha</option>\n</select>"));
        // With pagination controls shown, or with selection "none", no selection entry is offered.
        // With no pagination parameter the model returns null, and the checkbox column is offered.
        assertFalse(WebApp.get("/box/Sort?selection=multiple&pagination=true").body
            .contains("Selected Items"));
        assertFalse(WebApp.get("/box/Sort?selection=none").body.contains("Selected Items"));
        assertTrue(WebApp.get("/box/Sort?selection=multiple").body
            .contains("\"SelectionCheckbox\">Selected Items"));
    }
}
