/*
 * Answers a date-time control's questions with fixed values: the list of repeat intervals and, for
 * each interval name, a display label and a unit looked up by its position in parallel arrays.
 */
package com.sun.web.ui.example;

import com.sun.web.ui.model.CCDateTimeModelInterface;

import java.util.Arrays;

/**
 * The example page's scheduler: start and end time, a repeat interval and
 * a repeat limit (type 0), with intervals of different units.
 */
public class ExampleDateTimeModel implements CCDateTimeModelInterface {

    private static final String[] INTERVALS =
        {"daily", "hourly", "weekly", "monthly", "once"};
    private static final String[] LABELS =
        {"Every day", "Every hour", "Every week", "Every month", "Only once"};
    /**
     * INTERVALS, LABELS and UNITS are parallel, so the entry at each index belongs to the same
     * interval. For example, "hourly" at index 1 gets "Every hour" and unit 0, so the three arrays
     * must be reordered together.
     */
    private static final int[] UNITS = {1, 0, 2, 3, 5};

    public int getType() {
        return 0;
    }

    public String[] getRepeatIntervals() {
        return INTERVALS;
    }

    public String getRepeatIntervalPresentation(String intervalName) {
        // A name not in INTERVALS gives index -1, and then the array lookup throws
        // ArrayIndexOutOfBoundsException.
        return LABELS[indexOf(intervalName)];
    }

    public int getRepeatIntervalUnit(String intervalName) {
        return UNITS[indexOf(intervalName)];
    }

    private int indexOf(String intervalName) {
        return Arrays.asList(INTERVALS).indexOf(intervalName);
    }

    public boolean isShowRequiredMsgSet() {
        return false;
    }

    public boolean getShowRequiredMsg() {
        return true;
    }

    public String getStartDateLabel() {
        return null;
    }

    public String getStartTimeLabel() {
        return null;
    }

    public String getEndTimeLabel() {
        return null;
    }
}
