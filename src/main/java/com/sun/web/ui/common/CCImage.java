package com.sun.web.ui.common;

/**
 * The paths, under the web application, of the components' images.
 */
public class CCImage {

    /**
     * Every path here starts with the components' prefix, for example
     * "/com_sun_web_ui/images/tree/blank.gif". This field must stay above the constants that use
     * it, since static fields are initialized in text order.
     */
    private static final String IMAGES = CCSystem.getURLPrefix() + "/images/";

    /** The logo at the right of a masthead. */
    public static final String MASTHEAD_LOGO = IMAGES + "masthead/logo.gif";

    /** The brand logo of a primary masthead. */
    public static final String MASTHEAD_BRAND = IMAGES + "masthead/brand.gif";

    /** The endorser logo of a primary masthead. */
    public static final String MASTHEAD_ENDORSER =
        IMAGES + "masthead/endorser.gif";

    /** A transparent dot, stretched to make space. */
    public static final String DOT = IMAGES + "other/dot.gif";

    /**
     * A dot in medium grey, for links that must not show on a medium grey
     * background.
     */
    public static final String COLOR_MEDIUM_GREY1 =
        IMAGES + "other/dot_medium_grey1.gif";

    /** The required-field indicator. */
    public static final String REQUIRED = IMAGES + "other/required.gif";

    /** The icon of an inline error alert. */
    public static final String ALERT_ERROR_MEDIUM =
        IMAGES + "alerts/error_medium.gif";

    /** The icon of an inline warning alert. */
    public static final String ALERT_WARNING_MEDIUM =
        IMAGES + "alerts/warning_medium.gif";

    /** The icon of an inline information alert. */
    public static final String ALERT_INFO_MEDIUM =
        IMAGES + "alerts/info_medium.gif";

    /** The divider between unselected third-level tabs. */
    public static final String TAB_DIVIDER = IMAGES + "tabs/divider.gif";

    /** The turner of an open container that is its parent's last child. */
    public static final String TREE_HANDLE_DOWN_LAST = IMAGES + "tree/handle_down_last.gif";

    /** The turner of an open container that has siblings below it. */
    public static final String TREE_HANDLE_DOWN_MIDDLE = IMAGES + "tree/handle_down_middle.gif";

    /** The turner of a closed container that is its parent's last child. */
    public static final String TREE_HANDLE_RIGHT_LAST = IMAGES + "tree/handle_right_last.gif";

    /** The turner of a closed container that has siblings below it. */
    public static final String TREE_HANDLE_RIGHT_MIDDLE = IMAGES + "tree/handle_right_middle.gif";

    /** The turner of an open first top-level container with siblings. */
    public static final String TREE_HANDLE_DOWN_TOP = IMAGES + "tree/handle_down_top.gif";

    /** The turner of a closed first top-level container with siblings. */
    public static final String TREE_HANDLE_RIGHT_TOP = IMAGES + "tree/handle_right_top.gif";

    /** The turner of an open top-level container without siblings. */
    public static final String TREE_HANDLE_DOWN_TOP_NOSIBLING = IMAGES + "tree/handle_down_top_nosibling.gif";

    /** The turner of a closed top-level container without siblings. */
    public static final String TREE_HANDLE_RIGHT_TOP_NOSIBLING = IMAGES + "tree/handle_right_top_nosibling.gif";

    /** Empty space in a tree row. */
    public static final String TREE_BLANK = IMAGES + "tree/blank.gif";

    /** The line that runs past a row to a later sibling. */
    public static final String TREE_LINE_VERTICAL = IMAGES + "tree/line_vertical.gif";

    /** The line to the first top-level leaf. */
    public static final String TREE_LINE_FIRST_NODE = IMAGES + "tree/line_first.gif";

    /** The line to a leaf that is its parent's last child. */
    public static final String TREE_LINE_LAST_NODE = IMAGES + "tree/line_last.gif";

    /** The line to a leaf that has siblings below it. */
    public static final String TREE_LINE_MIDDLE_NODE = IMAGES + "tree/line_middle.gif";

    /** A container. */
    public static final String TREE_FOLDER = IMAGES + "tree/folder.gif";

    /** A container holding a node that is down. */
    public static final String TREE_FOLDER_ALARM_DOWN = IMAGES + "tree/folder_alarm_down.gif";

    /** A container holding a node with a critical alarm. */
    public static final String TREE_FOLDER_ALARM_CRITICAL = IMAGES + "tree/folder_alarm_critical.gif";

    /** A container holding a node with a major alarm. */
    public static final String TREE_FOLDER_ALARM_MAJOR = IMAGES + "tree/folder_alarm_major.gif";

    /** A container holding a node with a minor alarm. */
    public static final String TREE_FOLDER_ALARM_MINOR = IMAGES + "tree/folder_alarm_minor.gif";

    /** A leaf. */
    public static final String TREE_DOCUMENT = IMAGES + "tree/document.gif";

    /**
     * The class holds only constants and is never instantiated.
     */
    private CCImage() {
    }
}
