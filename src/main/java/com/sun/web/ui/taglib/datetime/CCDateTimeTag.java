/*
 * Renders a date-and-time scheduler as one HTML string. The pieces are a month calendar with month
 * and year jump menus and decrease and increase buttons, a start-date text field, and, depending
 * on the model's type number, start and end time menus, a repeat-interval menu and a repeat-limit
 * field. getHTMLStringInternal checks the view, copies model and component settings into tag
 * attributes and calls beginDisplay. It then renders each child through its own tag handler and
 * nests the results in tables. The private helpers read instance fields that getHTMLStringInternal
 * and createTimeHtml assign along the way (dateTime, model, startDateText, hourCombo,
 * limitPeriodText), so they only work inside that call; reset clears this state.
 */
package com.sun.web.ui.taglib.datetime;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.util.HtmlUtil;
import com.iplanet.jato.util.NonSyncStringBuffer;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.DisplayField;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.JspDisplayEvent;
import com.iplanet.jato.view.html.Option;
import com.iplanet.jato.view.html.OptionList;
import com.iplanet.jato.view.html.TextField;
import com.sun.web.ui.common.CCBodyContentImpl;
import com.sun.web.ui.common.CCDebug;
import com.sun.web.ui.common.CCImage;
import com.sun.web.ui.common.CCJspWriterImpl;
import com.sun.web.ui.model.CCDateTimeModelInterface;
import com.sun.web.ui.taglib.alert.CCAlertInlineTag;
import com.sun.web.ui.taglib.common.CCTagBase;
import com.sun.web.ui.taglib.help.CCHelpInlineTag;
import com.sun.web.ui.taglib.html.CCButtonTag;
import com.sun.web.ui.taglib.html.CCDropDownMenuTag;
import com.sun.web.ui.taglib.html.CCHrefTag;
import com.sun.web.ui.taglib.html.CCLabelTag;
import com.sun.web.ui.taglib.html.CCTextFieldTag;
import com.sun.web.ui.taglib.legend.CCLegendTag;
import com.sun.web.ui.taglib.skip.CCSkipTag;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.datetime.CCDateTime;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCHref;
import com.sun.web.ui.view.html.CCLabel;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.Tag;

/**
 * Tag handler class for the DateTime component.
 * The CCDateTimeTag can accept the parameters that are defined in the base
 * class and the following optional parameters:<br>
 * <ol>
 * <li>startDateLabel</li>
 * <li>startTimeLabel</li>
 * <li>endTimeLabel</li>
 * </ol>
 * <p/>
 *
 * @see CCTextFieldTag
 * @see CCDropDownMenu
 * @see CCLabel
 * @see CCHref
 */

public class CCDateTimeTag extends CCTagBase {

    /**
     * <code>ATTRIB_SHOWREQUIREDMSG</code> represents attribute showRequiredMsg
     * name.
     */
    protected static final String ATTRIB_SHOWREQUIREDMSG =
                                                  "showRequiredMsg";
    /**
     * <code>ATTRIB_STARTDATELABEL</code> represents attribute startDateLabel
     * name.
     */
    protected static final String ATTRIB_STARTDATELABEL =
                                                  "startDateLabel";

    /**
     * <code>ATTRIB_STARTTIMELABEL</code> represents attribute startTimeLabel
     * name.
     */
    protected static final String ATTRIB_STARTTIMELABEL =
                                                  "startTimeLabel";

    /**
     * <code>ATTRIB_ENDTIMELABEL</code> represents attribute endTimeLabel name.
     */
    protected static final String ATTRIB_ENDTIMELABEL =
                                                  "endTimeLabel";

    /**
     * This is the static variable name for the showPreviewButton parameter.
     */
    protected static final String ATTRIB_SHOW_PREVIEW =
                                                  "showPreviewButton";

    /**
     * This is the resource string key for hours
     */
    public static final String STR_HOURS =  "datetime.unitHours";

    /**
     * This is the resource string key for days
     */
    public static final String STR_DAYS =  "datetime.unitDays";

    /**
     * This is the resource string key for weeks
     */
    public static final String STR_WEEKS =  "datetime.unitWeeks";

    /**
     * This is the resource string key for months
     */
    public static final String STR_MONTHS =  "datetime.unitMonths";

   
    /**
     * <code>locale</code> stores Locale object.
     */
    private Locale locale;

    /**
     * Static, so reset sets it back for every instance. EMPTY_ROW_HTML reads it only once, when
     * the class loads, so later changes never reach that constant.
     */
    private static int rowsGap = 5;

    /**
     * Width argument of the spacer image that layoutStartDateRow puts between the start date label
     * and the start date field.
     */
    private int colsGap = 10;

    /**
     * Fills the scheduler column when there is no repeat-interval menu (types 2 and 4), so the
     * right-hand table still has some height next to the calendar.
     */
    private static final String TALL_BLANK_ROW = "<tr>\n<td height=\"60\"></td>\n</tr>\n";

    /**
     * Spacer row spanning all four scheduler columns, built once from rowsGap.
     * createSchedulerControlsHtml uses it to separate the label and control rows.
     */
    private static final String EMPTY_ROW_HTML =
    	"<tr><td colspan=\"4\">" +
            getImageHTMLString(CCImage.DOT,rowsGap,1) +
        	"</td></tr>\n";

    /**
     * Opening of a scheduler row: an empty first cell, then a non-wrapping label cell whose text
     * is wrapped in the DatLblTxt span.
     */
    private static final String START_ROW_HTML 
        = "<tr>\n<td>&nbsp;</td>\n<td nowrap=\"nowrap\"><span class=\"DatLblTxt\">";
    /**
     * Closes the label cell, adds an empty third cell and opens the fourth cell that holds the
     * control.
     */
    private static final String MID_ROW_HTML 
        = "</span></td>\n<td>&nbsp;</td>\n<td>\n";
    /**
     * Closes the control cell and the row. getSchedulerRow puts the label between START_ROW_HTML
     * and MID_ROW_HTML and the control between MID_ROW_HTML and END_ROW_HTML.
     */
    private static final String END_ROW_HTML = "</td>\n</tr>\n";
   


    /**
     * <code>dateTime</code> represents a DateTime component object
     *
     * @see CCDateTime
     */
    private CCDateTime dateTime = null;

    /**
     * Set by getHTMLStringInternal and read by layoutStartDateRow, which uses it to tie the start
     * date label to its field.
     */
    private View startDateText = null;
    /**
     * Overwritten by each createTimeHtml call. Once the end time has been built it refers to the
     * endHour menu, and createSchedulerControlsHtml uses it for the end time label.
     */
    private View hourCombo = null;
    private View minuteCombo = null;
    /**
     * Assigned only when the repeat limit is built (type 0). createSchedulerControlsHtml reads it
     * only when repeatLimitHtml is non-null, which happens on that same path.
     */
    private View limitPeriodText = null;    


    /**
     * Taken from the component on each render. setAttributes and both menu-filling helpers read
     * it, so it must be set before any of them runs.
     */
    CCDateTimeModelInterface model = null;

    /**
     * Creates the HTML representation of the DateTime
     * component
     *
     * @param parent The javax.servlet.jsp.tagext.Tag
     * @param pageContext The PageContext
     * @param view The CCDateTime associated with this tag
     * @return The HTML String
     * @exception JspException
     * @exception IllegalArgumentException The parent, pageContext,
     *                                     or view is null
     */
    protected String getHTMLStringInternal(Tag parent, PageContext pageContext,
            View view) throws JspException
    {

        // All three arguments are checked before the base class or any child tag sees them.
        if (parent == null) {
            throw new IllegalArgumentException("parent cannot be null");
        }

        if (pageContext == null) {
            throw new IllegalArgumentException("pageContext cannot be null");
        }

        if (view == null) {
            throw new IllegalArgumentException("view cannot be null");
        }

        super.getHTMLStringInternal(parent, pageContext, view);
        // Makes sure the view is a CCDateTime before the cast on the next line.
        checkChildType(view, CCDateTime.class);
        dateTime = (CCDateTime) view;
	model = (CCDateTimeModelInterface) dateTime.getModel();
        // With no model nothing is rendered and null is returned. This happens before
        // setAttributes, which reads the model.
        if (model == null) {
            CCDebug.trace1("Model is null.");
            return null;
        }

	// Setting tag accessible context for CCTagBase
	setParent(parent);
	setPageContext(pageContext);

        // Model and component values are copied into this tag's attributes on every render, so
        // they override values set on the tag itself whenever the model has them.
        setAttributes();

        try {
            // A ModelControlException from beginDisplay is passed on as a JspException that keeps
            // only its message.
            dateTime.beginDisplay(new JspDisplayEvent(this, pageContext));
        }
        catch (ModelControlException e) {
            throw new JspException(e.getMessage());
        }

        // Type codes as used below: 0 has an end time and a repeat limit, 3 has an end time but no
        // limit, 2 has no time menus, 4 has a start time only, and any other value has a start
        // time and a repeat menu but no end time.
        int type = model.getType();
        boolean hasEndTime = ((type == 0) || (type == 3));
        boolean hasRepeatLimit = (type == 0);

        View monthCombo = dateTime.getChild("monthMenu");
        View yearCombo = dateTime.getChild("yearMenu");
        startDateText = dateTime.getChild("startDate");

        checkChildType(monthCombo, CCDropDownMenu.class);
        checkChildType(yearCombo, CCDropDownMenu.class);
        checkChildType(startDateText, TextField.class);

        locale = getTagLocale();

	// The month and year are then overwritten from the menu selections, so the grid shows the
	// month the user picked rather than the stored date.
	Calendar calendar = dateTime.getCalendar();

 	// The position of the selected option, not its value, becomes Calendar.MONTH. For example,
 	// selecting the third option sets MONTH to 2. If no option is selected, the month is left
 	// unchanged.
 	Option[] options 
            = ((CCDropDownMenu) monthCombo).getOptions().toOptionArray();
 	int i = 0;
 	for (i = 0; i < options.length; i++) {
 	    if (((CCDropDownMenu) monthCombo).isSelected(
                options[i])) {
 		calendar.set(Calendar.MONTH, i);
 		break;
 	    }
 	}
	// The year menu's value is parsed as an integer, so a value that is not a number throws
	// NumberFormatException here.
	int year = (
            new Integer(((CCDropDownMenu) yearCombo).getValue().toString())
            ).intValue();
	calendar.set(Calendar.YEAR, year);

        CCDropDownMenuTag monthComboTag = new CCDropDownMenuTag();
        CCDropDownMenuTag yearComboTag = new CCDropDownMenuTag();
        CCTextFieldTag startDateTextTag = new CCTextFieldTag();

        startDateTextTag.setAutoSubmit("false");

        startDateTextTag.setElementId(startDateText.getQualifiedName());

        // Both menus are jump menus that submit through the defaultHref child when changed, which
        // redraws the calendar for the new month or year.
        monthComboTag.setCommandChild("defaultHref");

        yearComboTag.setCommandChild("defaultHref");

        monthComboTag.setType("jump");

        yearComboTag.setType("jump");

        monthComboTag.setBundleID(getBundleID());

        monthComboTag.setTabIndex(getTabIndex());

        monthComboTag.setTitle(getTagMessage("datetime.monthComboTitle"));

        yearComboTag.setBundleID(getBundleID());

        yearComboTag.setTabIndex(getTabIndex());

        yearComboTag.setTitle(getTagMessage("datetime.yearComboTitle"));

        startDateTextTag.setSize("12");

        startDateTextTag.setTabIndex(getTabIndex());

        // The decrease and increase buttons render with the fixed com.sun.web.ui bundle rather
        // than this tag's bundle.
        CCButton decBtn = (CCButton)(dateTime.getChild("decrease"));
        CCButtonTag decBtnTag = new CCButtonTag();
        decBtnTag.setBundleID("com.sun.web.ui");
        decBtnTag.setTabIndex(getTabIndex());
        String decBtnHtml = decBtnTag.getHTMLString(parent, pageContext, decBtn);

        CCButton incBtn = (CCButton)(dateTime.getChild("increase"));
        CCButtonTag incBtnTag = new CCButtonTag();
        incBtnTag.setBundleID("com.sun.web.ui");
        incBtnTag.setTabIndex(getTabIndex());
        String incBtnHtml = incBtnTag.getHTMLString(parent, pageContext, incBtn);

        String monthHtml = monthComboTag.getHTMLString(parent, pageContext,
            monthCombo);

        String yearHtml = yearComboTag.getHTMLString(parent, pageContext,
            yearCombo);

        String startDateHtml = startDateTextTag.getHTMLString(parent, pageContext,
            startDateText);

        // The calendar controls use the date format pattern to decide whether the year menu goes
        // before or after the month.
        String calendarControlsHtml = createCalendarControlsHtml(monthHtml,
            yearHtml, decBtnHtml, incBtnHtml);

        // createCalendarHtml sets the calendar's day to 1, so this calendar must not be read for
        // the selected day afterwards.
        String calendarHtml = createCalendarHtml(calendar, dateTime);

        String repeatHtml = null;

        String startTimeHtml = null;
        
        // Only types 2 and 4 skip the repeat-interval menu. Type 4 still gets the start time
        // menus.
        if ((type != 2) && (type != 4)) {

            View repeatCombo = dateTime.getChild("repeatIntervalMenu");

            // The options are rebuilt on every render before the menu is drawn.
            // addItemsToRepeatLimitUnitCombo later parses the selected value of this same menu.
            addItemsToRepeatIntervalCombo(dateTime);

            checkChildType(repeatCombo, CCDropDownMenu.class);

            CCDropDownMenuTag repeatComboTag = new CCDropDownMenuTag();

            repeatComboTag.setElementId(repeatCombo.getQualifiedName());
            repeatComboTag.setTabIndex(getTabIndex());
            repeatComboTag.setType("jump");

            // Only when an end time is shown does changing the interval submit through
            // repeatIntervalHref, so the repeat limit units can be rebuilt for the new interval.
            if (hasEndTime) {
                repeatComboTag.setCommandChild("repeatIntervalHref");
            }

            repeatHtml = repeatComboTag.getHTMLString(parent, pageContext,
                repeatCombo);

            startTimeHtml = createTimeHtml(parent, pageContext, dateTime, 
                "startHour", "startMinute");

        } else if (type == 4) {

            startTimeHtml = createTimeHtml(parent, pageContext, dateTime, 
                "startHour", "startMinute");
        }

        String endTimeHtml = null;
        String repeatLimitHtml = null;

        // The end time is built after the start time, which leaves hourCombo pointing at endHour
        // for the end time label.
        if (hasEndTime) {

            endTimeHtml = createTimeHtml(parent, pageContext, dateTime, 
                "endHour", "endMinute");

            if (hasRepeatLimit) {
                View limitUnitCombo = dateTime.getChild("repeatLimitUnit");
                limitPeriodText = dateTime.getChild("repeatLimitPeriod");
                CCDropDownMenuTag unitComboTag = new CCDropDownMenuTag();
                unitComboTag.setTabIndex(getTabIndex());
                unitComboTag.setBundleID("com.sun.web.ui");
                unitComboTag.setTitle(getTagMessage("datetime.repeatLimitTitle"));
                unitComboTag.setEscape("false");

                CCTextFieldTag periodTextTag = new CCTextFieldTag();
                periodTextTag.setElementId(limitPeriodText.getQualifiedName());

                // When the selected interval's unit is 5, the helper clears the period text and
                // returns true, so both limit fields are shown disabled and the period is also
                // read-only.
                if (addItemsToRepeatLimitUnitCombo(dateTime)) {
                    String trueValue = "true";
                    periodTextTag.setReadOnly(trueValue);
                    periodTextTag.setDisabled(trueValue);
                    unitComboTag.setDisabled(trueValue);
                }

                periodTextTag.setSize("3");
                periodTextTag.setTabIndex(getTabIndex());

                String unitHtml = unitComboTag.getHTMLString(parent, pageContext,
                    limitUnitCombo);

                String periodHtml = periodTextTag.getHTMLString(parent, pageContext,
                    (DisplayField) limitPeriodText);

                // The period field comes first and the unit menu second, separated by one space.
                repeatLimitHtml = periodHtml + " " + unitHtml;
            }
        }

        // The lowercased date pattern becomes the hint under the start date, so a format of
        // MM/dd/yyyy is shown as mm/dd/yyyy.
        String schedulerSetHtml = createSchedulerControlsHtml(
            dateTime.getDateFormatPattern().toLowerCase(), startTimeHtml, endTimeHtml,
            repeatHtml, repeatLimitHtml);

        NonSyncStringBuffer buffer = new NonSyncStringBuffer(8192);

	// The default label comes from the tag bundle. A custom startDateLabel is treated as a key and
	// looked up with getMessage.
	String label = 
            getTagMessage("datetime.startDate");

        if (getStartDateLabel() != null) {
	    label = getMessage(getStartDateLabel());
        }

	String dateHtml = layoutStartDateRow(label, startDateHtml, true); 

        CCAlertInlineTag alertTag = new CCAlertInlineTag();
        alertTag.setBundleID("com.sun.web.ui");
        CCAlertInline alert = (CCAlertInline)
            (dateTime.getChild("Alert"));
        String alertHTML = "";
        // The inline alert is rendered only when its summary has text other than whitespace.
        // Otherwise alertHTML stays empty.
        String alertSummary = alert.getSummary();
        if ((alertSummary != null) &&
            (alertSummary.trim().length() != 0)) {
          alertHTML = alertTag.getHTMLString(parent, pageContext, alert);
        }
        buffer.append("\n").append(alertHTML).append(
            "<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\">").append(
            "\n<tr>\n<td>&nbsp;</td>\n<td>");

        String msg = null;
        // The required legend is shown unless showRequiredMsg is "false" in any letter case. Null,
        // the default, also shows it.
        if ((getShowRequiredMsg() != null) && 
            (getShowRequiredMsg().toLowerCase().equals("false"))) {
            msg = "&nbsp;";
        }
        else {
            msg = getRequiredLabel();
        }

        // Outer layout: a row with the legend, a spacer row, then one row whose left cell holds
        // the calendar controls and grid and whose right cell opens a nested table. That table
        // starts with the start date row, followed by the scheduler rows.
        buffer.append(msg).append("</td>\n</tr>").append(
            "<tr>\n<td colspan=\"2\">").append(getImageHTMLString(CCImage.DOT,5,1)).append(
            "</td>\n</tr>\n").append("<tr>\n<td valign=\"top\">").
            append(calendarControlsHtml).append(calendarHtml).append(
            "</td>\n<td valign=\"top\"><table border=\"0\"").append(
            " cellspacing=\"0\" cellpadding=\"0\">\n<tr>\n<td>").
            append(getImageHTMLString(CCImage.DOT,1,30)).append(
            "</td>\n").append(dateHtml).append("</tr><tr>\n").append(
            schedulerSetHtml);


        // HTML for preview button
        if(getShowPreviewButton().equalsIgnoreCase("true")) {
            // Reached only when showPreviewButton is "true". The button goes in the fourth column
            // after a spacer row, matching the control column of the scheduler rows.
            CCButton previewButton = (CCButton)(dateTime.getChild("previewButton"));
            CCButtonTag previewButtonTag = new CCButtonTag();
            previewButtonTag.setBundleID("com.sun.web.ui");
            previewButtonTag.setTabIndex(getTabIndex());

            buffer.append("<tr><td colspan=\"4\">").append(
                getImageHTMLString(CCImage.DOT,20,1)).append(
                "</td></tr>\n<tr><td colspan=\"3\">&nbsp;</td><td>").append(
                previewButtonTag.getHTMLString(parent, pageContext, previewButton)).append(
                getImageHTMLString(CCImage.DOT, 1, 35)).append("</td>\n</tr>\n");

        }

        // Closes the nested scheduler table, the right-hand cell, its row and the outer table, in
        // that order.
        buffer.append("</table></td>\n</tr>\n</table>\n");

        return buffer.toString();
    }

    
    /**
     * Builds a fresh CCLabel on each call, named after the control with ".Label" appended and
     * attached to the control's parent, which must be a ContainerView. The element id points at
     * the control so the label refers to it. A null result from the label tag becomes an empty
     * string.
     */
    private String getLabel(View view, String text, boolean required) throws JspException {
        CCLabel child = new CCLabel((ContainerView) view.getParent(), new StringBuffer().
            append(view.getName()).
            append(".Label").
            toString(), null);
        
        child.setShowRequired(required);

        CCLabelTag ccLabelTag = new CCLabelTag();

        child.setValue(text);
        ccLabelTag.setElementId(view.getQualifiedName());
        ccLabelTag.setStyleLevel("2");

        String html = ccLabelTag.getHTMLString(getParent(), pageContext, child);

        return (html != null) ? html : "";
    }   

    /**
     * <code>reset()</code> implements reseting  of
     * <code>CCDateTimeTag</code> object.
     */
    public void reset() {
        // Clears everything a render stored on the instance. rowsGap is static, so resetting it
        // affects every instance.
        super.reset();
	locale = null;
	rowsGap = 5;
	colsGap = 10;
	dateTime = null;
	startDateText = null;
	hourCombo = null;
	minuteCombo = null;
	limitPeriodText = null;   
	model = null;
    }


    /**
     * Option values are "interval" followed by the option's position, for example interval0 for
     * the first option. addItemsToRepeatLimitUnitCombo strips the prefix to find the same position
     * in model.getRepeatIntervals().
     */
    private void addItemsToRepeatIntervalCombo(CCDateTime dateTime) {
        CCDropDownMenu repeatIntervalCombo = (CCDropDownMenu)
            (dateTime.getChild("repeatIntervalMenu"));
        String[] repeatIntervals = model.getRepeatIntervals();
	String[] values = new String[repeatIntervals.length];
	String[] strIntervals = new String[repeatIntervals.length];

	for (int i = 0; i < repeatIntervals.length; i++) {
	    String presentationKey = 
		model.getRepeatIntervalPresentation(repeatIntervals[i]);
            strIntervals[i] = getTagMessage(presentationKey);
            // Not found in the tag bundle; look it up in the application bundle
            if (presentationKey.equals(strIntervals[i])) {
                strIntervals[i] = getMessage(presentationKey);
            }
            // Labels are escaped here because they may come from the application bundle.
            strIntervals[i] = HtmlUtil.escape(strIntervals[i]);
	    values[i] = "interval" + i;
	}

        repeatIntervalCombo.setOptions(new OptionList(strIntervals, values));
    }


    /**
     * Rebuilds the repeat limit unit menu from the unit of the interval currently selected in the
     * repeat menu. Returns true only when that unit is 5, which means the limit is turned off.
     */
    private boolean addItemsToRepeatLimitUnitCombo(CCDateTime dateTime) {
	boolean limitDisabled = false;
        CCDropDownMenu repeatIntervalCombo = (CCDropDownMenu)
            (dateTime.getChild("repeatIntervalMenu"));
        CCDropDownMenu limitUnitCombo = (CCDropDownMenu)
            (dateTime.getChild("repeatLimitUnit"));

        String strInterval = (String) (repeatIntervalCombo.getValue());

	// A value of "interval2" becomes "2", which selects the third entry of
	// model.getRepeatIntervals().
	strInterval = strInterval.substring("interval".length());

        int index = (new Integer(strInterval)).intValue();

	String [] repeatIntervals = model.getRepeatIntervals();
	String intervalName = repeatIntervals[index];

	int repeatUnit = model.getRepeatIntervalUnit(intervalName);

        String[] units = null;
        String[] values = null;

        // Unit 5 clears the period text and offers a single blank option, so nothing can be
        // chosen.
        if (repeatUnit == 5) {
            limitDisabled = true;
            ((TextField) (dateTime.getChild("repeatLimitPeriod"))).setValue("");
            units = new String[] {"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"};
            values = new String[] {"limitUnit0"};
        }
        else if (repeatUnit == 0) {
            // Each value names one unit in every list: limitUnit1 is days whether it is the first
            // or second option. Unit 0 offers hours through months, 1 starts at days, 2 and 4
            // start at weeks, and 3 offers months only.
            units = new String[] { STR_HOURS, STR_DAYS, STR_WEEKS, STR_MONTHS };
            values = new String[] { "limitUnit0",
                                  "limitUnit1",
                                  "limitUnit2",
                                  "limitUnit3" };
	}
        else if (repeatUnit == 1) {
            units = new String[] { STR_DAYS, STR_WEEKS, STR_MONTHS };
            values = new String[] { "limitUnit1",
                                  "limitUnit2",
                                  "limitUnit3" };
        }
        else if ((repeatUnit == 2) ||
               (repeatUnit == 4)) {
            units = new String[] { STR_WEEKS, STR_MONTHS };
            values = new String[] { "limitUnit2",
                                  "limitUnit3" };
        }
        else if (repeatUnit == 3) {
            units = new String[] { STR_MONTHS };
            values = new String[] { "limitUnit3" };
	}

        // The unit labels are passed as bundle keys (STR_HOURS and the rest), not as resolved
        // text.
        limitUnitCombo.setOptions(new OptionList(units, values));

	return limitDisabled;
    }


    /**
     * Renders one pair of hour and minute menus followed by the current GMT offset. It stores the
     * two menus in hourCombo and minuteCombo, so the last call decides which menus those fields
     * refer to.
     */
    private String createTimeHtml(Tag parent, PageContext pageContext, CCDateTime dateTime,
        String hourChildName, String minuteChildName) throws JspException {

        hourCombo = dateTime.getChild(hourChildName);
        minuteCombo = dateTime.getChild(minuteChildName);

        checkChildType(hourCombo, CCDropDownMenu.class);
        checkChildType(minuteCombo, CCDropDownMenu.class);

        CCDropDownMenuTag hourComboTag = new CCDropDownMenuTag();
        CCDropDownMenuTag minuteComboTag = new CCDropDownMenuTag();

        hourComboTag.setTabIndex(getTabIndex());
        hourComboTag.setElementId(hourCombo.getQualifiedName());
        minuteComboTag.setTabIndex(getTabIndex());
        if (minuteChildName.equals("startMinute")) {
            minuteComboTag.setTitle(getTagMessage("datetime.startMinuteTitle"));
        } else {
            minuteComboTag.setTitle(getTagMessage("datetime.endMinuteTitle"));
        }

        // Minute menu script: if the first option is chosen, the selection moves to the second
        // option.
        NonSyncStringBuffer scriptBuffer = new NonSyncStringBuffer();
        scriptBuffer.append("javascript: ").
            append("if (this.selectedIndex == 0) this.selectedIndex = 1; ");
        minuteComboTag.setOnChange(scriptBuffer.toString());
        // The hour menu also moves an empty minute selection to the first real minute
        scriptBuffer.append("s = elements['").
            append(minuteCombo.getQualifiedName()).
            append("']; if(s.options[s.selectedIndex].value == '").
            append("  ").
            append("') s.selectedIndex = 1;");
        hourComboTag.setOnChange(scriptBuffer.toString());

        String hourHtml = hourComboTag.getHTMLString(parent, pageContext,
            hourCombo);

        String minuteHtml = minuteComboTag.getHTMLString(parent, pageContext,
            minuteCombo);

        Calendar calendar = dateTime.getCalendar();

        calendar.getTimeZone();

        NonSyncStringBuffer gmtTimeZone = new NonSyncStringBuffer(8192);
        gmtTimeZone.append(getTagMessage("datetime.gmt"));
        // Offset in milliseconds, including daylight saving. For example, -18000000 gives a minus
        // sign and then 5 hours, shown as 05:00, and 19800000 gives a plus sign and 05:30.
        int offset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);

        if (offset < 0) {
            gmtTimeZone.append('-');
            offset = -offset;
        }
        else {
            gmtTimeZone.append('+');
        }

        // Whole hours first, then the remaining minutes, each padded to two digits when below 10.
        int num = offset / 3600000;
        if (num < 10) {
            gmtTimeZone.append("0");
        }
        gmtTimeZone.append(num).append(":");
        num = (offset % 3600000) / 60000;
        if (num < 10) {
            gmtTimeZone.append("0");
        }
        gmtTimeZone.append(num);

        NonSyncStringBuffer timeBuffer = new NonSyncStringBuffer(8192);
        timeBuffer.
            append("<table cellspacing=\"0\" cellpadding=\"0\">\n<tr>\n").
            append("<td>").append(hourHtml).append("</td>\n").
            append("<td>:</td>\n").
            append("<td>").append(minuteHtml).
            append("&nbsp;<span class=\"").append("DatZonTxt").
            append("\">").append(gmtTimeZone.toString()).
            append("</span></td>\n").
            append("</tr>\n</table>\n");

        return timeBuffer.toString();
    }


    /**
     * Builds the scheduler rows under the start date. A null argument leaves its row out.
     */
    private String createSchedulerControlsHtml(String promptLabel, String startTimeHtml,
        String endTimeHtml, String repeatHtml, String repeatLimitHtml) throws JspException {

        NonSyncStringBuffer buffer = new NonSyncStringBuffer(8192);
         // The first row puts the date pattern hint in the fourth column, under the start date
         // field, followed by a spacer row.
         buffer.
            append("<td colspan=\"3\">&nbsp;</td><td>").
            append(makeHintText(promptLabel, "field")).
            append("</td></tr>\n<tr><td colspan=\"4\">").
            append(getImageHTMLString(CCImage.DOT, 5, 1)).
            append("</td></tr>\n"); // 2nd row


        String label = null;

        if (startTimeHtml != null) {

            String startTimeLabel = 
                getTagMessage("datetime.startTime");

            if (getStartTimeLabel() != null) {
                startTimeLabel = getMessage(getStartTimeLabel());
            }
            // The start time label is always marked required and is tied to the startHour menu.
            label = getLabel(dateTime.getChild("startHour"), 
                startTimeLabel, true);

            buffer.append(getSchedulerRow(label, startTimeHtml));
            buffer.append(EMPTY_ROW_HTML);
        }

        if (repeatHtml != null) {

            // The end time is only shown inside the repeat branch. Types 0 and 3 have both the
            // repeat menu and the end time, so the end time always comes with the repeat menu.
            if (endTimeHtml != null) {

                String endTimeLabel = 
                    getTagMessage("datetime.endTime");              

                if (getEndTimeLabel() != null) {
                    endTimeLabel = getMessage(getEndTimeLabel());
                }

                // hourCombo refers to endHour here because createTimeHtml for the end time ran
                // last in getHTMLStringInternal.
                label = getLabel(hourCombo, endTimeLabel, false); 
                buffer.append(getSchedulerRow(label, endTimeHtml));
            }

            buffer.append(EMPTY_ROW_HTML);
            label = getLabel(
                dateTime.getChild("repeatIntervalMenu"), 
                getTagMessage("datetime.repeatInterval"), false);
            buffer.append(getSchedulerRow(label, repeatHtml)).append(
                EMPTY_ROW_HTML);

            if (repeatLimitHtml != null) {
                label = getLabel(limitPeriodText, 
                    getTagMessage("datetime.repeatLimit"), false);
                buffer.append(getSchedulerRow(label, repeatLimitHtml));
                // Below the repeat limit, a row with an empty label cell carries the blankForWhat
                // hint in the control column.
                buffer.append(
                    START_ROW_HTML + "&nbsp;" + MID_ROW_HTML + 
                    makeHintText(getTagMessage("datetime.blankForWhat"), 
                    "field")
                    + END_ROW_HTML);
            } else {
                // Without a repeat limit, two spacer rows take its place in the layout.
                buffer.append(EMPTY_ROW_HTML).append(EMPTY_ROW_HTML);
            }
        } else {
            // With no repeat menu (types 2 and 4), a single tall empty row fills the space below
            // the start time or date hint.
            buffer.append(TALL_BLANK_ROW);
        }

        return buffer.toString();
    }


    /**
     * Returns one four-cell row: an empty cell, the label, an empty cell, then the control.
     */
    private String getSchedulerRow(String label, String controlHtml) {
        NonSyncStringBuffer buffer = new NonSyncStringBuffer(8192);
        buffer.append(START_ROW_HTML).append(label).
        append(MID_ROW_HTML).
        append(controlHtml).
        append(END_ROW_HTML);

        return buffer.toString();
    }


    /**
     * Prints the text into an in-memory body content and renders it as an inline help tag of the
     * given type against the dateTime view. A print failure is only traced, and the help tag then
     * gets whatever was written.
     */
    private String makeHintText(String text, String type) throws JspException {

        NonSyncStringBuffer buffer = new NonSyncStringBuffer(8192);

        CCHelpInlineTag helpTag = new CCHelpInlineTag();
        BodyContent bodyContent =
            new CCBodyContentImpl(new CCJspWriterImpl(null, 100, false));
        try {

            bodyContent.print(text);
        }
        catch (IOException e) {
            CCDebug.trace3(e.getMessage());
        }

        helpTag.setType(type);
        helpTag.setBodyContent(bodyContent);

        buffer.append(helpTag.getHTMLString(getParent(), pageContext, dateTime));

        return buffer.toString();
    }

    /**
     * Renders the legend tag with no view. getHTMLStringInternal uses it as the required-field
     * message.
     */
    private String getRequiredLabel() throws JspException {
        CCLegendTag legendTag = new CCLegendTag();
        return legendTag.getHTMLString(getParent(), pageContext, null);
    }


    /**
     * Lays out the cells of the start date row.
     *
     */
    private String layoutStartDateRow(String label, String startDateHtml, boolean required)
        throws JspException {

        // Produces the cells only: label, spacer and field. The caller opens the row and adds its
        // leading spacer cell, and closes the row afterwards, giving four cells in all.
        NonSyncStringBuffer buffer = new NonSyncStringBuffer(8192);

        buffer.append("<td nowrap=\"nowrap\">").
            append(getLabel(startDateText, label, required)).
            append("</td>\n<td>").
            append(getImageHTMLString(CCImage.DOT, 1, colsGap)).
            append("</td>\n<td>").
            append(startDateHtml).
            append("</td>\n");

        return buffer.toString();
    }


    /**
     * Lays out the decrease button, month menu, increase button and year menu in one row. The year
     * goes first when the localized date pattern has a 'y' before the first 'M'. The cast throws
     * ClassCastException if the component's format is not a SimpleDateFormat.
     */
    private String createCalendarControlsHtml(String monthHtml, String yearHtml,
        String decBtnHtml, String incBtnHtml) {
        NonSyncStringBuffer buffer = new NonSyncStringBuffer(8192);

        SimpleDateFormat dateFormat = (SimpleDateFormat)(dateTime.getDateFormat());
        String datePattern = dateFormat.toLocalizedPattern();
        boolean yearFirst = false;

        String align="left";
        // MM/dd/yyyy keeps the year last, while yyyy/MM/dd puts it first. A pattern with no 'y'
        // gives -1, which also counts as year first.
        if (datePattern.indexOf('y') < datePattern.indexOf('M')) {
            yearFirst=true;
            align="right";
        }

        buffer.append("<div class=\"").append("DatSelDiv").append("\">\n").
            append("<table border=\"0\" cellpadding=\"0\" ").
            append("cellspacing=\"0\">\n").
            append("<tr>\n").
            append("<td");

        // The first cell tag is still open here. This branch fills it with the year and a spacer
        // cell, then opens the decrease button cell with right alignment. The line below closes
        // whichever cell tag is open.
        if (yearFirst) {
            buffer.append(" align=\"right\">").append(yearHtml).append("</td>\n<td>").
                append(getImageHTMLString(CCImage.DOT,1,8)).append("</td>\n").
                append("<td align=\"right\"");
            align="right";
        }

        buffer.append(">\n").
            append(decBtnHtml).
            append("</td>\n").
            append("<td align=\"").append(align).append("\">\n").
            append(monthHtml).
            append("</td>\n").
            append("<td align=\"").append(align).append("\">\n").
            append(incBtnHtml).
            append("</td>\n");

        // In the year-last order, the spacer and the year menu follow the increase button.
        if (!yearFirst) {
            buffer.append("<td>").append(getImageHTMLString(CCImage.DOT,1,8)).append("</td>\n").
                append("<td>\n").
                append(yearHtml).
                append("</td>\n");
        }

        buffer.append("</tr>\n").
            append("</table>\n</div>\n");

        return buffer.toString();
    }


    /**
     * Draws the month grid for the calendar's month. Leading and trailing cells show days of the
     * neighbouring months. Every day is a link that submits its date in the component's format,
     * and the whole table is wrapped in a skip tag.
     */
    private String createCalendarHtml(Calendar calendar, CCDateTime dateTime)
        throws JspException {

	View startDateText = dateTime.getChild("startDate");
	String startDateFieldName = startDateText.getQualifiedName();

	DateFormat format = dateTime.getDateFormat();

        NonSyncStringBuffer buffer = new NonSyncStringBuffer(8192);
        buffer.append("<div class=\"").append("DatCalDiv").append("\">\n").
            append("<table class=\"").append("DatCalTbl").append("\" width=\"100%\" cellspacing=\"1\"").
            append(" cellpadding=\"0\" border=\"0\">\n");

        String days[] = {
            getTagMessage("datetime.weekdaySun"),
            getTagMessage("datetime.weekdayMon"),
            getTagMessage("datetime.weekdayTue"),
            getTagMessage("datetime.weekdayWed"),
            getTagMessage("datetime.weekdayThu"),
            getTagMessage("datetime.weekdayFri"),
            getTagMessage("datetime.weekdaySat")
        };

	// Only a Monday first day rotates the header, moving Sunday to the end. The offset below still
	// uses whatever firstDay is.
	int firstDay = calendar.getFirstDayOfWeek();
	if (firstDay == Calendar.MONDAY) {
            Vector vec = new Vector();
            for (int i=1; i<7; i++) { // [1,2,3,4,5,6]
                vec.addElement(days[i]);
            }
            vec.addElement(days[0]); // [1,2,3,4,5,6,0]
            days = (String[])vec.toArray(days);
	}

        buffer.append("<tr>\n");

        for (int i = 0; i < 7; i++) {
            buffer.append("<th align=\"center\" scope=\"col\"><span class=\"").append("DatDayHdrTxt").append("\"").
	    append(">").append(days[i]).append("</span></th>\n");
        }

	buffer.append("</tr>\n");

	// Sets the passed-in calendar to the first of the month so DAY_OF_WEEK gives the weekday the
	// month starts on.
	calendar.set(Calendar.DATE, 1);
	// Each cell's date is first written as MM/dd/yyyy and then converted to the component's own
	// format by changeDateFormat.
	SimpleDateFormat slashFormat = new SimpleDateFormat("MM/dd/yyyy");

        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

	int startWeekday = calendar.get(Calendar.DAY_OF_WEEK);

	// Count of leading cells taken from the previous month. Example: month starting Wednesday (4)
	// with firstDay Sunday (1) gives 3 filler days; with firstDay Monday (2) gives 2. When
	// firstDay is after the first weekday the count wraps around the week (Sunday gives 6).
	int offset =  (startWeekday - firstDay + 7) % 7;

        int dd = 1;
        int daysBefore = offset;
        String strMonth = null;
        int year = 0;
        int monthPart = -1;
        Calendar newCalendar;
        String dateText = null;
        String strDay = null;
	int month = 0;
        int date = 0;

        // Adds whole weeks until every day of the month has a cell. monthPart marks the current
        // stretch (0 previous, 1 current, 2 next), and the first cell of each stretch sets month
        // and year. For example, a 30-day month starting on a Wednesday, with firstDay Sunday and
        // a 31-day previous month, gives cells 29 to 31, then 1 to 30, then 1 and 2: five rows.
        while (dd <= maxDay) {

            buffer.append("<tr>\n");

	    for (int i = 0; i < 7; i++) { //for each cell

                if (dd > maxDay) {

                    if (monthPart != 2) {
                        monthPart = 2;
                        newCalendar = (Calendar)calendar.clone();
                        // set the date to last day of current month
                        newCalendar.set(Calendar.DATE, maxDay);
                        // set the date to next day (first day of next month)
                        newCalendar.add(Calendar.DATE, 1);
                        month = newCalendar.get(Calendar.MONTH) + 1;
                        strMonth = (month < 10) ? 
                            "0" + month : 
                            Integer.toString(month);
                        year = newCalendar.get(Calendar.YEAR);
                        date = 1;
                    }

                    // Trailing days never go past 6, because they only fill the rest of the last
                    // row, so a single leading zero always makes two digits.
                    strDay = "0" + date;

                    dateText = changeDateFormat(slashFormat, format,
                        strMonth + "/" + strDay + "/" + year);
                    addOneDay2Calendar(dateTime, buffer, startDateFieldName, 
                        date, dateText, false);
                    date++;
                }
                else if (daysBefore > 0) {
                    if (monthPart != 0) {
                        monthPart = 0;
                        newCalendar = (Calendar)calendar.clone();
                        // set the date to last day of previous month
                        newCalendar.add(Calendar.DATE, -1);
                        month = newCalendar.get(Calendar.MONTH) + 1;
                        strMonth = (month < 10) ? 
                            "0" + month : 
                            Integer.toString(month);

                        year = newCalendar.get(Calendar.YEAR);
                        // Computed only once per run, then increased per cell while daysBefore counts
                        // down to zero.
                        date = newCalendar.get(Calendar.DATE) - daysBefore + 1;
                    }

                    // No padding is needed here: the previous month has at least 28 days and at
                    // most 6 are shown, so these days are always 23 or higher.
                    strDay = Integer.toString(date);

                    dateText = changeDateFormat(slashFormat, format,
                        strMonth + "/" + strDay + "/" + year);
                    addOneDay2Calendar(dateTime, buffer, startDateFieldName, date, dateText, false);
                    date++;
                    daysBefore = daysBefore -  1;
                }
                else {
                    if (monthPart != 1) {
                        monthPart = 1;
                        month = calendar.get(Calendar.MONTH) + 1;
                        year = calendar.get(Calendar.YEAR);
                        strMonth = (month < 10) ? 
                            "0" + month : 
                            Integer.toString(month);
                        dd = 1;
                    }
                    strDay = (dd < 10) ? 
                        "0" + dd : 
                        Integer.toString(dd);
                    dateText = changeDateFormat(slashFormat, format,
                        strMonth + "/" + strDay + "/" + year);
                    // Only current-month cells are marked in the month, which gives them the
                    // DatLnk or DatBldLnk styles.
                    addOneDay2Calendar(dateTime, buffer, startDateFieldName, dd,
                        dateText, true);
                    dd++;

                } //end else

	    } // end for a week

	    buffer.append("</tr>\n");

	} // all days of this month, and surounding days
	buffer.append("</table>\n</div>\n");

        // The finished table becomes the body of a CCSkipTag. The tag's HTML, not the raw table,
        // is returned.
        CCSkipTag skipTag = new CCSkipTag();
        skipTag.setBundleID(getBundleID());
        skipTag.setColor(CCImage.COLOR_MEDIUM_GREY1);
        skipTag.setTabIndex(getTabIndex());
        try {
            CCBodyContentImpl bodyContent =
                new CCBodyContentImpl(new CCJspWriterImpl(null, 100, false));
            bodyContent.print(buffer.toString());
            skipTag.setBodyContent(bodyContent);
        }
        catch (IOException e) {
            CCDebug.trace1(e.getMessage());
        }

        skipTag.setAlt(HtmlUtil.escape(getTagMessage("datetime.skipTagAltText")));

        return skipTag.getHTMLString(getParent(), pageContext, null);

    }


    /**
     * Parses text in the first format and writes the same date in the second format. For example,
     * MM/dd/yyyy text can become dd.MM.yyyy text. Returns null when the text does not parse.
     */
    private String changeDateFormat(DateFormat format1, DateFormat format2,
        String dateTextForFormat1) {

	try {
	    Date date = format1.parse(dateTextForFormat1);
	    return format2.format(date);
	}
	catch (ParseException ex) {
	    return null;
	}
    }


    private void addOneDay2Calendar(CCDateTime dateTime, NonSyncStringBuffer buffer,
        String startDateFieldName, int day, String dateText, boolean inCurrentMonth)
        throws JspException {

	// A day is bold when the component reports something scheduled on it. The check uses the day
	// at 23:59 in the component's calendar.
	DateFormat format = dateTime.getDateFormat();

	boolean isScheduled = false;
	try {
	    Date date = format.parse(dateText);
	    // getCalendar gives a new calendar each call, so the month shown is left alone.
	    Calendar c = dateTime.getCalendar();
	    c.setTime(date);
	    c.set(Calendar.HOUR_OF_DAY, 23);
	    c.set(Calendar.MINUTE, 59);
	    date = c.getTime();
	    isScheduled = dateTime.isOneDayScheduled(date);
	}
	catch (ParseException ex) {
	}

        String style = null;

	// The styles form two independent choices: Oth marks days outside the shown month, and Bld
	// marks scheduled days.
	if (! inCurrentMonth) {
	    if (isScheduled) {
	        style = "DatOthBldLnk";
	    }
	    else {
	        style = "DatOthLnk";
	    }
	}
	else {
	    if (isScheduled) {
	        style = "DatBldLnk";
	    } else {
	        style = "DatLnk";
	    }
	}

	CCHrefTag hrefTag = new CCHrefTag();

	CCHref href;
	try {
	    // Every cell reuses the same DateHREF child and sets its value just before rendering, so
	    // each link carries its own date. If the child cannot be fetched, the cell is left out and
	    // that row has fewer than seven cells.
	    href = (CCHref) dateTime.getChild("DateHREF");
	}
	catch (Exception e) {
	    CCDebug.trace1("Error getting day of month href");
	    return;
	}

	href.setValue(dateText);
	hrefTag.setStyleClass(style);
	hrefTag.setSubmitFormData("true");
	hrefTag.setTabIndex(getTabIndex());
        hrefTag.setTitle(getTagMessage("datetime.setDate", new Object[]{dateText}));

        try {
            CCBodyContentImpl bodyContent =
                new CCBodyContentImpl(new CCJspWriterImpl(null, 100, false));
            // The link text is the day number without padding. The title gives the full formatted
            // date.
            bodyContent.print(day);
            hrefTag.setBodyContent(bodyContent);
        }
        catch (IOException e) {
            CCDebug.trace1(e.getMessage());
        }

        buffer.append("<td align=\"center\">").append(
	    hrefTag.getHTMLString(getParent(), pageContext, href)).
            append("</td>\n");
    }


   /**
    * Copies the attributes set on the model and the component to this tag.
    */
    protected void setAttributes() {
        // Each model value is copied only when it is set, so tag attributes stay in place for
        // values the model leaves unset.
        if (model.isShowRequiredMsgSet()) {
            setShowRequiredMsg(Boolean.toString(model.getShowRequiredMsg()));
        }

        if (model.getStartDateLabel() != null) {
            setStartDateLabel(model.getStartDateLabel());
        }

        if (model.getStartTimeLabel() != null) {
            setStartTimeLabel(model.getStartTimeLabel());
        }

        if (model.getEndTimeLabel() != null) {
            setEndTimeLabel(model.getEndTimeLabel());
        }

        if( dateTime.getShowPreviewButton()!= null) {
            setShowPreviewButton(dateTime.getShowPreviewButton().toString());
        }
    }


   /**
    * setShowRequiredMsg method
    *
    * @param value String
    */
    public void setShowRequiredMsg(String value) {
        // Accepts null, "true" or "false" in any letter case. Any other value is traced and
        // ignored, keeping the previous setting.
        if ((value != null) &&
            (!value.toLowerCase().equals("true")) &&
            (!value.toLowerCase().equals("false"))) {
            CCDebug.trace1("Invalid parameter: " + value);
            return;
        }
        setValue(ATTRIB_SHOWREQUIREDMSG, value);
    }


   /**
    * getShowRequiredMsg method
    *
    * @return String
    */
    public String getShowRequiredMsg() {
        return (String)getValue(ATTRIB_SHOWREQUIREDMSG);
    }


   /**
    * setStartDateLabel method
    *
    * @param value String
    */
    public void setStartDateLabel(String value) {
        // The value is treated as a resource key: getHTMLStringInternal resolves it with
        // getMessage at render time.
        setValue(ATTRIB_STARTDATELABEL, value);
    }


   /**
    * getStartDateLabel method
    *
    * @return String
    */
    public String getStartDateLabel() {
        return (String)getValue(ATTRIB_STARTDATELABEL);
    }


   /**
    * setStartTimeLabel method
    *
    * @param value String
    */
    public void setStartTimeLabel(String value) {
        // A resource key that createSchedulerControlsHtml resolves with getMessage for the start
        // time label.
        setValue(ATTRIB_STARTTIMELABEL, value);
    }


   /**
    * getStartTimeLabel method
    *
    * @return String
    */
    public String getStartTimeLabel() {
        return (String)getValue(ATTRIB_STARTTIMELABEL);
    }

   /**
    * setEndTimeLabel method
    *
    * @param value String
    */
    public void setEndTimeLabel(String value) {
        // A resource key that createSchedulerControlsHtml resolves with getMessage for the end
        // time label.
        setValue(ATTRIB_ENDTIMELABEL, value);
    }


   /**
    * getEndTimeLabel method
    *
    * @return String
    */
    public String getEndTimeLabel() {
        return (String)getValue(ATTRIB_ENDTIMELABEL);
    }

    /**
     * This method sets ShowPreviewButton attribute.
     *
     * @param value String for ShowPreviewButton attribute
     */
    public void setShowPreviewButton(String value) {
        // Same rule as setShowRequiredMsg: only null, "true" or "false" in any letter case are
        // stored.
        if ((value != null) &&
            (!value.toLowerCase().equals("true")) &&
            (!value.toLowerCase().equals("false")))
         {
            CCDebug.trace1("Invalid parameter: " + value);
            return;

        }
        setValue(ATTRIB_SHOW_PREVIEW, value);
    }

    /**
     * This method returns ShowPreviewButton attribute.
     *
     * @return String value for ShowPreviewButton attribute
     */
    public String getShowPreviewButton() {
        // Defaults to "false" when unset, so getHTMLStringInternal can call equalsIgnoreCase on
        // the result without a null check.
        return((getValue(ATTRIB_SHOW_PREVIEW) != null)
                ? (String)getValue(ATTRIB_SHOW_PREVIEW) : "false");
    }

}
