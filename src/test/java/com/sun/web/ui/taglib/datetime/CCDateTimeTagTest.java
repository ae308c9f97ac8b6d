/*
 * Checks the date and time tag on the example page by posting its menus, links and fields under
 * the Example.DateTime. prefix and searching the answer for expected markup. Expected month names
 * and dates come from month and day, which format with the default locale, so they track the
 * page's own formatting, including while one test switches the default to the UK. The calendar
 * checks cover the current month, stepping across a year, a leap February, Monday-first weeks and
 * choosing a day. The other checks cover the repeat limit fields and an invalid start date.
 */
package com.sun.web.ui.taglib.datetime;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.web.ui.WebApp;

import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.junit.Test;

public class CCDateTimeTagTest {

    private static final String DT = "Example.DateTime.";

    @Test
    public void showsTheCurrentMonthAndNextShowsTheFollowingOne()
            throws Exception {
        String page = WebApp.get("/example/Example").body;
        Calendar today = Calendar.getInstance();
        // The month menu starts on the current month, and today's cell carries the bold class
        // DatBldLnk.
        assertTrue(page.contains("selected=\"selected\">"
            + month(today.get(Calendar.MONTH)) + "</option>"));
        assertTrue(page.contains("class=\"DatBldLnk\" title=\"Set the start date to "
            + day(today.get(Calendar.YEAR), today.get(Calendar.MONTH),
            today.get(Calendar.DATE)) + "\""));

        // January 2027 starts on a Friday, after five days of December.
        String next = post(DT + "monthMenu=11&" + DT + "yearMenu=2026&"
            + DT + "increase=Next");
        // The menus posted December 2026 and increase moved the view to January 2027; with
        // Sunday-first weeks the leading cell is 27 December, marked DatOthLnk as outside the
        // month, while 1 January is a plain DatLnk.
        assertTrue(next.contains("selected=\"selected\">" + month(0) + "</option>"));
        assertTrue(next.contains("<option value=\"2027\" selected=\"selected\">"));
        assertTrue(next.contains("class=\"DatOthLnk\" title=\"Set the start date to "
            + day(2026, 11, 27) + "\""));
        assertTrue(next.contains("class=\"DatLnk\" title=\"Set the start date to "
            + day(2027, 0, 1) + "\""));
    }

    @Test
    public void theLimitUnitsFollowTheUnitOfTheRepeatInterval() throws Exception {
        // With interval1, the unit menu lists Hours to Months and the posted period of 3 is
        // written back.
        String hourly = post(DT + "repeatIntervalMenu=interval1&"
            + DT + "repeatIntervalHref=&" + DT + "repeatLimitPeriod=3");
        assertTrue(hourly.contains("<option value=\"limitUnit0\">Hours</option>\n"
            + "<option value=\"limitUnit1\">Days</option>\n"
            + "<option value=\"limitUnit2\">Weeks</option>\n"
            + "<option value=\"limitUnit3\">Months</option>"));
        assertTrue(hourly.contains("name=\"" + DT + "repeatLimitPeriod\" id=\""
            + DT + "repeatLimitPeriod\" value=\"3\" size=\"3\" />"));

        // With interval4, the period is cleared, read-only and disabled, and the unit menu keeps
        // one option padded with six non-breaking spaces.
        String once = post(DT + "repeatIntervalMenu=interval4&"
            + DT + "repeatIntervalHref=&" + DT + "repeatLimitPeriod=3");
        assertTrue(once.contains("value=\"\" size=\"3\" readonly=\"readonly\""
            + " disabled=\"disabled\" />"));
        assertTrue(once.contains("disabled=\"disabled\">\n<option value=\"limitUnit0\">"
            + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</option>\n</select>"));
    }

    @Test
    public void theCalendarShowsTheMonthAndYearOfTheMenusAndTheDayChosen()
            throws Exception {
        // February 2028 has 29 days: the 29th is inside the month (DatLnk), and 1 March is the
        // first trailing cell (DatOthLnk).
        String leap = post(DT + "monthMenu=1&" + DT + "yearMenu=2028&"
            + DT + "defaultHref=");
        assertTrue(leap.contains("class=\"DatLnk\" title=\"Set the start date to "
            + day(2028, 1, 29) + "\""));
        assertTrue(leap.contains("class=\"DatOthLnk\" title=\"Set the start date to "
            + day(2028, 2, 1) + "\""));

        // Where weeks start on Monday, February 2026 (from a Sunday) follows six days of January.
        Locale locale = Locale.getDefault();
        // The previous default was saved just before, so finally restores it even if an assertion
        // fails; day() inside the try formats in the UK style, as the page then does.
        Locale.setDefault(Locale.UK);
        try {
            String monday = post(DT + "monthMenu=1&" + DT + "yearMenu=2026&"
                + DT + "defaultHref=");
            assertTrue(monday.contains("class=\"DatOthLnk\" title=\"Set the start date to "
                + day(2026, 0, 26) + "\""));
        } finally {
            Locale.setDefault(locale);
        }

        // DateHREF carries a formatted date, URL-encoded since the short format may contain
        // slashes; it fills startDate, bolds that day and raises no inline alert.
        String chosen = post(DT + "DateHREF="
            + URLEncoder.encode(day(2027, 2, 15), "UTF-8"));
        assertTrue(chosen.contains("name=\"" + DT + "startDate\" id=\"" + DT
            + "startDate\" value=\"" + day(2027, 2, 15) + "\""));
        assertTrue(chosen.contains("class=\"DatBldLnk\" title=\"Set the start date to "
            + day(2027, 2, 15) + "\""));
        assertFalse(chosen.contains("AlrtInlDiv"));

        // 13/45/27, with its slashes sent as %2F, is rejected on Preview with the invalid date
        // message.
        String wrong = post(DT + "startDate=13%2F45%2F27&" + DT + "previewButton=Preview");
        assertTrue(wrong.contains("The start date is not a valid date."));
    }

    private static String post(String form) throws Exception {
        return WebApp.request("/example/Example", form).body;
    }

    /**
     * Full month names of the default locale, indexed 0 to 11 like Calendar.MONTH.
     */
    private static String month(int month) {
        return new DateFormatSymbols().getMonths()[month];
    }

    /**
     * Short date in the default locale; the month is zero-based, so day(2027, 2, 15) is 15 March
     * 2027.
     */
    private static String day(int year, int month, int date) {
        return DateFormat.getDateInstance(DateFormat.SHORT).format(
            new GregorianCalendar(year, month, date).getTime());
    }
}
