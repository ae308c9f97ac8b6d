package com.sun.web.ui.model;

/**
 * What the application tells a date and time scheduler (CCDateTime): its
 * layout, the repeat intervals it offers, and labels.
 */
public interface CCDateTimeModelInterface {

    /**
     * Returns the layout: 0 start and end time, repeat interval and repeat
     * limit; 1 start time and repeat interval; 2 the date only; 3 start and
     * end time and repeat interval; 4 start time only.
     */
    public int getType();

    /**
     * Returns the names of the repeat intervals, in the order they are
     * offered.
     */
    public String[] getRepeatIntervals();

    /**
     * Returns the label of a repeat interval: a message key or text.
     */
    public String getRepeatIntervalPresentation(String intervalName);

    /**
     * Returns the unit of a repeat interval: 0 hours, 1 days, 2 weeks,
     * 3 months, 4 like weeks, 5 no repetition. The repeat limit is offered
     * in that unit and the coarser ones; with 5 it is cleared and disabled.
     */
    public int getRepeatIntervalUnit(String intervalName);

    /**
     * Returns whether getShowRequiredMsg decides the required-field legend.
     */
    public boolean isShowRequiredMsgSet();

    /**
     * Returns whether the required-field legend shows.
     */
    public boolean getShowRequiredMsg();

    /**
     * Returns the start date label (a message key), or null for the default.
     */
    public String getStartDateLabel();

    /**
     * Returns the start time label (a message key), or null for the default.
     */
    public String getStartTimeLabel();

    /**
     * Returns the end time label (a message key), or null for the default.
     */
    public String getEndTimeLabel();
}
