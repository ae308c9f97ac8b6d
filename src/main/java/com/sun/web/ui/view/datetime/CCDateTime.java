package com.sun.web.ui.view.datetime;

import com.iplanet.jato.model.DefaultModel;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.ContainerViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.OptionList;
import com.sun.web.ui.model.CCDateTimeModelInterface;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCHref;
import com.sun.web.ui.view.html.CCTextField;

import java.io.IOException;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.servlet.ServletException;

/**
 * A date and time scheduler: a month calendar moved by its month and year
 * menus and buttons, a start date chosen in the calendar or typed, and, as
 * the model's type asks, start and end time, repeat interval and repeat
 * limit. The application hands in the model (CCDateTimeModelInterface);
 * CCDateTimeTag shows the component. The children keep their values in a
 * model of the component's own, so the posted values come back on each
 * submit. Dates use the short date format of the server's locale.
 */
public class CCDateTime extends ContainerViewBase {

    public static final String CHILD_MONTH_MENU = "monthMenu";
    public static final String CHILD_YEAR_MENU = "yearMenu";
    public static final String CHILD_DECREASE = "decrease";
    public static final String CHILD_INCREASE = "increase";
    public static final String CHILD_START_DATE = "startDate";
    public static final String CHILD_START_HOUR = "startHour";
    public static final String CHILD_START_MINUTE = "startMinute";
    public static final String CHILD_END_HOUR = "endHour";
    public static final String CHILD_END_MINUTE = "endMinute";
    public static final String CHILD_REPEAT_INTERVAL_MENU = "repeatIntervalMenu";
    public static final String CHILD_REPEAT_LIMIT_PERIOD = "repeatLimitPeriod";
    public static final String CHILD_REPEAT_LIMIT_UNIT = "repeatLimitUnit";
    public static final String CHILD_ALERT = "Alert";
    public static final String CHILD_PREVIEW_BUTTON = "previewButton";
    public static final String CHILD_DATE_HREF = "DateHREF";
    public static final String CHILD_DEFAULT_HREF = "defaultHref";
    public static final String CHILD_REPEAT_INTERVAL_HREF = "repeatIntervalHref";

    /**
     * The value of the blank first option of the hour and minute menus.
     */
    public static final String BLANK_VALUE = "  ";

    /**
     * How many years the year menu offers before and after the year shown.
     */
    private static final int YEARS_AROUND = 10;

    private CCDateTimeModelInterface model;
    private Boolean showPreviewButton = null;

    /**
     * Constructor.
     *
     * @param model the model the application hands in
     */
    public CCDateTime(View parent, CCDateTimeModelInterface model,
            String name) {
        super(parent, name);
        this.model = model;
        // The component's own model must be in place before the children are made, since they keep
        // their posted values in it. The application's model is held apart in the field.
        setDefaultModel(new DefaultModel());
        registerChildren();
    }

    /**
     * Register all the child components.
     */
    protected void registerChildren() {
        registerChild(CHILD_MONTH_MENU, CCDropDownMenu.class);
        registerChild(CHILD_YEAR_MENU, CCDropDownMenu.class);
        registerChild(CHILD_DECREASE, CCButton.class);
        registerChild(CHILD_INCREASE, CCButton.class);
        registerChild(CHILD_START_DATE, CCTextField.class);
        registerChild(CHILD_START_HOUR, CCDropDownMenu.class);
        registerChild(CHILD_START_MINUTE, CCDropDownMenu.class);
        registerChild(CHILD_END_HOUR, CCDropDownMenu.class);
        registerChild(CHILD_END_MINUTE, CCDropDownMenu.class);
        registerChild(CHILD_REPEAT_INTERVAL_MENU, CCDropDownMenu.class);
        registerChild(CHILD_REPEAT_LIMIT_PERIOD, CCTextField.class);
        registerChild(CHILD_REPEAT_LIMIT_UNIT, CCDropDownMenu.class);
        registerChild(CHILD_ALERT, CCAlertInline.class);
        registerChild(CHILD_PREVIEW_BUTTON, CCButton.class);
        registerChild(CHILD_DATE_HREF, CCHref.class);
        registerChild(CHILD_DEFAULT_HREF, CCHref.class);
        registerChild(CHILD_REPEAT_INTERVAL_HREF, CCHref.class);
    }

    /**
     * Create the child component with the given name. The calendar starts
     * at today, which is also the first start date.
     */
    protected View createChild(String name) {
        Calendar today = getCalendar();
        if (name.equals(CHILD_MONTH_MENU)) {
            // getMonths returns 13 entries, of which only the first 12 are taken. The values are
            // Calendar's zero-based months, so January is 0.
            String[] months = new DateFormatSymbols().getMonths();
            String[] labels = new String[12];
            String[] values = new String[12];
            for (int i = 0; i < 12; i++) {
                labels[i] = months[i];
                values[i] = Integer.toString(i);
            }
            CCDropDownMenu menu = new CCDropDownMenu(this, name,
                Integer.toString(today.get(Calendar.MONTH)));
            menu.setOptions(new OptionList(labels, values));
            return menu;
        } else if (name.equals(CHILD_YEAR_MENU)) {
            // The options are set in beginDisplay, from the year the menu then holds.
            return new CCDropDownMenu(this, name,
                Integer.toString(today.get(Calendar.YEAR)));
        } else if (name.equals(CHILD_START_DATE)) {
            // The first start date is today, in the short date format of the server's locale.
            return new CCTextField(this, name,
                getDateFormat().format(today.getTime()));
        } else if (name.equals(CHILD_START_HOUR)
                || name.equals(CHILD_END_HOUR)) {
            // Hours run from 00 to 23 one by one: 25 options counting the blank.
            return createTimeMenu(name, 24, 1);
        } else if (name.equals(CHILD_START_MINUTE)
                || name.equals(CHILD_END_MINUTE)) {
            // Minutes run from 00 to 55 by 5: 60 / 5 + 1 = 13 options.
            return createTimeMenu(name, 60, 5);
        } else if (name.equals(CHILD_REPEAT_INTERVAL_MENU)) {
            // The tag sets the options, from the model's intervals.
            return new CCDropDownMenu(this, name, "interval0");
        } else if (name.equals(CHILD_REPEAT_LIMIT_UNIT)) {
            // The tag sets the options, from the chosen interval's unit.
            return new CCDropDownMenu(this, name, null);
        } else if (name.equals(CHILD_REPEAT_LIMIT_PERIOD)) {
            return new CCTextField(this, name, null);
        } else if (name.equals(CHILD_DECREASE)) {
            return new CCButton(this, name, "datetime.previousMonth");
        } else if (name.equals(CHILD_INCREASE)) {
            return new CCButton(this, name, "datetime.nextMonth");
        } else if (name.equals(CHILD_PREVIEW_BUTTON)) {
            return new CCButton(this, name, "datetime.preview");
        } else if (name.equals(CHILD_ALERT)) {
            return new CCAlertInline(this, name, null);
        } else if (name.equals(CHILD_DATE_HREF)
                || name.equals(CHILD_DEFAULT_HREF)
                || name.equals(CHILD_REPEAT_INTERVAL_HREF)) {
            return new CCHref(this, name, null);
        }
        // Any name not registered above ends here.
        throw new IllegalArgumentException("Invalid child name [" + name + "]");
    }

    /**
     * Makes an hour or minute menu: a blank option, then the numbers from 0
     * below the count, by step, in two digits.
     */
    private CCDropDownMenu createTimeMenu(String name, int count, int step) {
        // One slot is for the blank, plus count / step numbers. For 60 and 5 that is 13 slots,
        // holding 0 to 55.
        String[] labels = new String[count / step + 1];
        String[] values = new String[labels.length];
        labels[0] = "";
        // The blank option's label is empty but its value is BLANK_VALUE, and every time menu
        // starts on it.
        values[0] = BLANK_VALUE;
        for (int i = 1; i < labels.length; i++) {
            int number = (i - 1) * step;
            // Numbers below 10 get a leading zero, so 5 becomes "05". Label and value are the same
            // string.
            labels[i] = values[i] = ((number < 10) ? "0" : "") + number;
        }
        CCDropDownMenu menu = new CCDropDownMenu(this, name, BLANK_VALUE);
        menu.setOptions(new OptionList(labels, values));
        return menu;
    }

    /**
     * Prepares the children for display: the year menu offers the years
     * around the year shown.
     */
    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        // The year menu must hold a number, or parseInt throws NumberFormatException. The options
        // are always 21 years, from the year shown minus 10 to plus 10.
        int year = Integer.parseInt(getDisplayFieldStringValue(CHILD_YEAR_MENU));
        String[] years = new String[2 * YEARS_AROUND + 1];
        for (int i = 0; i < years.length; i++) {
            years[i] = Integer.toString(year - YEARS_AROUND + i);
        }
        ((CCDropDownMenu) getChild(CHILD_YEAR_MENU)).setOptions(
            new OptionList(years, years));
    }

    /**
     * Returns the model the application handed in.
     */
    public CCDateTimeModelInterface getModel() {
        return model;
    }

    /**
     * Returns a new calendar set to now, in the server's time zone and
     * locale; callers may change it.
     */
    public Calendar getCalendar() {
        // Each call gives a fresh Calendar, so changes a caller makes never reach another caller.
        return Calendar.getInstance();
    }

    /**
     * Returns the pattern of the component's dates: the short date format
     * of the server's locale.
     */
    public String getDateFormatPattern() {
        // The pattern follows the JVM's default locale, so servers with different locales read and
        // write dates differently.
        return ((SimpleDateFormat) DateFormat.getDateInstance(
            DateFormat.SHORT)).toPattern();
    }

    /**
     * Returns a new strict format for the component's dates.
     */
    public DateFormat getDateFormat() {
        SimpleDateFormat format = new SimpleDateFormat(getDateFormatPattern());
        // Strict parsing rejects impossible dates such as month 13 instead of rolling them into
        // the next year.
        format.setLenient(false);
        return format;
    }

    /**
     * Returns whether the day of a date holds the start date.
     */
    public boolean isOneDayScheduled(Date date) {
        Date start = getStartDate();
        // The formatted days are compared, so the time of day is ignored. With no valid start
        // date, this returns false.
        return start != null
            && getDateFormat().format(start).equals(getDateFormat().format(date));
    }

    /**
     * Returns whether the preview button shows, or null to leave it to the
     * tag.
     */
    public Boolean getShowPreviewButton() {
        return showPreviewButton;
    }

    /**
     * Sets whether the preview button shows.
     */
    public void setShowPreviewButton(Boolean value) {
        showPreviewButton = value;
    }

    /**
     * Shows the month before the one shown.
     */
    public void handleDecreaseRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        addMonths(-1);
        forwardTo(event);
    }

    /**
     * Shows the month after the one shown.
     */
    public void handleIncreaseRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        addMonths(1);
        forwardTo(event);
    }

    /**
     * Shows the month and year chosen in the month and year menus.
     */
    public void handleDefaultHrefRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        // Nothing changes here. The posted menu values already hold the choice, and redisplay
        // shows them.
        forwardTo(event);
    }

    /**
     * Shows the limit units that fit the repeat interval chosen.
     */
    public void handleRepeatIntervalHrefRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        // As with the month and year menus, the posted interval choice is enough for the
        // redisplay.
        forwardTo(event);
    }

    /**
     * Makes the day clicked in the calendar the start date.
     */
    public void handleDateHREFRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        // The href's value, the day clicked, must be in the start date field before showStartDate
        // parses it.
        setDisplayFieldValue(CHILD_START_DATE,
            getDisplayFieldValue(CHILD_DATE_HREF));
        showStartDate();
        forwardTo(event);
    }

    /**
     * Shows the start date in the calendar.
     */
    public void handlePreviewButtonRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        showStartDate();
        forwardTo(event);
    }

    /**
     * Returns the start date, or null when it is no date in the format.
     */
    private Date getStartDate() {
        Object value = getDisplayFieldValue(CHILD_START_DATE);
        try {
            // A missing start date and one the strict format rejects both give null.
            return (value == null) ? null : getDateFormat().parse(value.toString());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Shows the month of the start date; a start date that is no date
     * raises the alert.
     */
    private void showStartDate() {
        Date start = getStartDate();
        // On an invalid date the menus keep their month and year, and only the alert is set.
        if (start == null) {
            CCAlertInline alert = (CCAlertInline) getChild(CHILD_ALERT);
            alert.setType(CCAlertInline.TYPE_ERROR);
            alert.setSummary("datetime.invalidDate");
            alert.setDetail("datetime.invalidDateDetail");
            return;
        }
        Calendar calendar = getCalendar();
        calendar.setTime(start);
        showMonth(calendar);
    }

    /**
     * Moves the month and year menus by a number of months.
     */
    private void addMonths(int months) {
        Calendar calendar = getCalendar();
        // Day 1 comes first because today's day could overflow the chosen month. On the 31st,
        // choosing February would otherwise become early March.
        calendar.set(Calendar.DATE, 1);
        // The menu value is already zero-based, as Calendar.MONTH expects.
        calendar.set(Calendar.MONTH,
            Integer.parseInt(getDisplayFieldStringValue(CHILD_MONTH_MENU)));
        calendar.set(Calendar.YEAR,
            Integer.parseInt(getDisplayFieldStringValue(CHILD_YEAR_MENU)));
        // add carries into the year, so December plus one month gives January of the next year.
        calendar.add(Calendar.MONTH, months);
        showMonth(calendar);
    }

    private void showMonth(Calendar calendar) {
        setDisplayFieldValue(CHILD_MONTH_MENU,
            Integer.toString(calendar.get(Calendar.MONTH)));
        setDisplayFieldValue(CHILD_YEAR_MENU,
            Integer.toString(calendar.get(Calendar.YEAR)));
    }

    private void forwardTo(RequestInvocationEvent event)
            throws ServletException, IOException {
        // This redisplays the whole page of the parent view bean, not only this component.
        getParentViewBean().forwardTo(event.getRequestContext());
    }
}
