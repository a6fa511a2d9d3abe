/*
 * Holds the app's shared string keys, analytics texts, web addresses and numeric settings. It also
 * holds the enums and the two callback interfaces through which views ask their hosting activity
 * for a screen transition or report a change in question status. Most key strings equal their own
 * constant names, so two keys can only collide if two constants are given the same value. The
 * EVENT_ strings are category, action and label texts, and some labels contain format specifiers
 * that must be filled before they are sent.
 */
package com.torvero.bookofnegroes;

import android.graphics.drawable.BitmapDrawable;

public class Constants {

    // Data context constants
    public static final String FRAGMENT_CONTENT = "FRAGMENT_CONTENT";
    /**
     * Each fragment constant's value is its own name in upper case, the same pattern most keys
     * below follow.
     */
    public static final String FRAGMENT_MENU = "FRAGMENT_MENU";
    public static final String FRAGMENT_INTERVIEWS = "FRAGMENT_INTERVIEWS";
    public static final String FRAGMENT_THANK_YOU = "FRAGMENT_THANK_YOU";
    public static final String FRAGMENT_TYPE = "FRAGMENT_TYPE";

    public static final String NAME = "NAME";
    public static final String TITLE = "TITLE";
    public static final String INFO_IMG = "INFO_IMG";
    public static final String INFO_MSG1 = "INFO_MSG1";
    public static final String INFO_MSG2 = "INFO_MSG2";
    public static final String IMG = "IMG";
    public static final String COPY = "COPY";
    public static final String BACKGROUND = "BACKGROUND";
    /**
     * The base scroll-margin key is followed by four graded variants, from low to very high. Each
     * variant is a separate key, not a suffix built at run time.
     */
    public static final String SCROLL_MARGIN_TOP = "SCROLL_MARGIN_TOP";
    public static final String SCROLL_MARGIN_TOP_LOW = "SCROLL_MARGIN_TOP_LOW";
    public static final String SCROLL_MARGIN_TOP_MED = "SCROLL_MARGIN_TOP_MED";
    public static final String SCROLL_MARGIN_TOP_HIGH = "SCROLL_MARGIN_TOP_HIGH";
    public static final String SCROLL_MARGIN_TOP_VERY_HIGH = "SCROLL_MARGIN_TOP_VERY_HIGH";

    public static final String FOREGROUND = "FOREGROUND";
    public static final String BITMAP = "BITMAP";
    public static final String TEMPLATE1_TEXT_HIGH = "TEMPLATE1_TEXT_HIGH";
    public static final String URL = "URL";

    public static final String TEXT_COLOR = "TEXT_COLOR";

    public static final String THUMB_IMG = "THUMB_IMG";
    public static final String TITLE1 = "TITLE1";
    public static final String TITLE2 = "TITLE2";
    public static final String TITLE3 = "TITLE3";
    public static final String PULL1 = "PULL1";
    public static final String PULL2 = "PULL2";
    public static final String PULL_TEXT_COLOR = "PULL_TEXT_COLOR";
    public static final String SPONSOR_TEXT_COLOR = "SPONSOR_TEXT_COLOR";

    public static final String VIDEO_RESOURCE = "VIDEO_RESOURCE";

    public static final String HIDE_SWIPE = "HIDE_SWIPE";

    public static final String ZOOM_SCALE_AMT = "ZOOM_SCALE_AMT";

    // Animation options
    public static final int ANIMATION_DURATION = 500;

    // SharedPref
    public static final String PREFS_FILE = "PREFS_FILE";

    // Discussion questions
    public static final String DISCUSSION_QUESTIONS_DISABLED = "DISCUSSION_QUESTIONS_DISABLED";
    /**
     * The disabled flag and the question text are separate keys, so clearing one does not affect
     * the other.
     */
    public static final String DISCUSSION_QUESTION = "DISCUSSION_QUESTION";

    // In-text popup info
    public static final String IN_TEXT_POPUP_TERMS = "IN_TEXT_POPUP_TERMS";
    /**
     * Terms and definitions are stored under two keys. A term and its definition are passed
     * together to ClickSpan.addTerm, so the two collections are expected to line up one to one.
     */
    public static final String IN_TEXT_POPUP_DEFINITIONS = "IN_TEXT_POPUP_DEFINITIONS";

    // Map
    public enum MapLabelPosition{ LEFT, RIGHT, BOTTOM, RIGHT_BOTTOM };
    public static final String MAP_OBJECTS = "MAP_OBJECTS";

    // Navigation menu
    public static final String NAVIGATION_MENU_CHAPTER = "NAVIGATION_MENU_CHAPTER";
    public static final String NAVIGATION_MENU_PAGE = "NAVIGATION_MENU_PAGE";
    public static final String NAVIGATION_MENU_TOTAL_PAGES = "NAVIGATION_MENU_TOTAL_PAGES";
    public static final String NAVIGATION_MENU_LABELS = "NAVIGATION_MENU_LABELS";
    public static final String NAVIGATION_MENU_THUMBNAILS = "NAVIGATION_MENU_THUMBNAILS";
    public static final String NAVIGATION_MENU_SCROLL_POSITION = "NAVIGATION_MENU_SCROLL_POSITION";
    public static final String NAVIGATION_MENU_TEXT_COLOR = "NAVIGATION_MENU_TEXT_COLOR";

    public static final String LAYOUT_10_SECONDARY = "LAYOUT_10_SECONDARY";
    /**
     * The CURRENT_ keys hold which fragment type, chapter and page are showing, separately from
     * the navigation menu's own chapter and page keys.
     */
    public static final String CURRENT_FRAGMENT_TYPE = "CURRENT_FRAGMENT_TYPE";
    public static final String CURRENT_CHAPTER = "CURRENT_CHAPTER";
    public static final String CURRENT_PAGE = "CURRENT_PAGE";

    public static final String SIDE_SCROLL_EXCEPTION = "SIDE_SCROLL_EXCEPTION";

    // Web view data
    public static final String WEB_VIEW_TYPE = "WEB_VIEW_TYPE";
    public static final String WEB_VIEW_ACTIVITY_TYPE = "WEB_VIEW_ACTIVITY_TYPE";
    public static final String WEB_VIEW_URL = "WEB_VIEW_URL";
    public static final String WEB_VIEW_TRANSITION_TYPE = "WEB_VIEW_TRANSITION_TYPE";
    /**
     * WEB_VIEW_TYPE and WEBVIEW_TYPE have different values, so a value written under one is not
     * found under the other.
     */
    public static final String WEBVIEW_TYPE = "WEBVIEW_TYPE";
    public static final String WEBVIEW_TYPE_SWIPE = "WEBVIEW_TYPE_SWIPE";
    public static final int BLUR_RADIUS = 25;

    // Video data
    public static final String VIDEO_URL_CH5_P6 = "https://vimeo.com/117948820";
    public static final String VIDEO_URL_CH6_P4 = "http://player.vimeo.com/video/117956305";

    // Page scroll type
    public static final String PAGE_SCROLL_TYPE = "PAGE_SCROLL_TYPE";
    public static final String SCROLL_TYPE_STANDARD = "SCROLL_TYPE_STANDARD";
    public static final String SCROLL_TYPE_STANDARD_PORTRAIT = "SCROLL_TYPE_STANDARD_PORTRAIT";
    public static final String SCROLL_TYPE_TWO_COLUMN = "SCROLL_TYPE_TWO_COLUMN";
    public static final String SCROLL_TYPE_TWO_COLUMN_HALF = "SCROLL_TYPE_TWO_COLUMN_HALF";
    public static final String SCROLL_TYPE_INTRO = "SCROLL_TYPE_INTRO";
    public static final String SCROLL_TYPE_VIDEO = "SCROLL_TYPE_VIDEO";
    public static final String SCROLL_TYPE_ZOOM = "SCROLL_TYPE_ZOOM";

    // Transition request interface
    public enum TransitionRequestType { HOME, LAST, NEXT, PREVIOUS, PAGE, CUSTOM, INTRO, TUTORIAL, VIDEO, THANK_YOU, ABOUT, WEBVIEW, WEBVIEW_FROM_MENU_BET, WEBVIEW_FROM_CHAPTER, CREDITS, ADDITIONAL_INTERVIEWS, RETURN_FROM_ADDITIONAL_INTERVIEWS };

    /**
     * ButtonClose, ButtonRibbon and CustomHorizontalOverscrollDetectionView cast their context to
     * this interface, so any activity hosting them must implement it. The two buttons always pass
     * 0 for the numbers and null for text and background.
     */
    public interface OnTransitionRequestListener {
        /**
         * A single method serves every request type. Which arguments matter depends on
         * requestType, and callers fill the rest with 0 or null.
         */
        public void onTransitionRequested(TransitionRequestType requestType, int chapter, int page, int scrollPosition, String text, BitmapDrawable background);
    }

    // Questions status callback
    public interface OnQuestionsEnabledStatusChangedListener {
        /**
         * Receives the new enabled state of the discussion questions.
         */
        public void onQuestionsStatusChanged(boolean enabled);
    }

    /**
     * Ends with '?', so query parameters can be appended to it directly.
     */
    public static final String TWITTER_BASE_URL = "https://twitter.com/intent/tweet?";

    // Events tracking
    public static final String EVENT_APP_LOAD_ACTION_BUILD = "Build: %s";
    public static final String EVENT_APP_LOAD_CATEGORY = "App load";
    public static final String EVENT_APP_LOAD_LABEL = "Language: %s";

    public static final String EVENT_PRESSED_IMAGE_INFO_CATEGORY = "UI actions";
    public static final String EVENT_PRESSED_IMAGE_INFO_ACTION = "Pressed info button";
    /**
     * Filled with two ints, so String.format(EVENT_PRESSED_IMAGE_INFO_LABEL, 3, 5) gives "Chapter
     * 3, page 5".
     */
    public static final String EVENT_PRESSED_IMAGE_INFO_LABEL = "Chapter %d, page %d";

    public static final String EVENT_MOVED_PAGE_SLIDER_CATEGORY = "UI actions";
    public static final String EVENT_MOVED_PAGE_SLIDER_ACTION = "Moved page slider";
    public static final String EVENT_MOVED_PAGE_SLIDER_LABEL = "Chapter %d, page %d";

    /**
     * ButtonRibbon sends these three texts as category, action and label when it is released.
     */
    public static final String EVENT_NAVIGATION_MENU_BUTTON_CATEGORY = "UI actions";
    public static final String EVENT_NAVIGATION_MENU_BUTTON_ACTION = "Pressed button";
    public static final String EVENT_NAVIGATION_MENU_BUTTON_LABEL = "Navigation menu";

    public static final String EVENT_PICTURE_EXPANDED_CATEGORY = "Chapter events";
    public static final String EVENT_PICTURE_EXPANDED_ACTION = "Enlarged picture";
    /**
     * Takes a string followed by two ints in that order. Passing an int for %s still formats, but
     * a string for either %d throws IllegalFormatConversionException.
     */
    public static final String EVENT_PICTURE_EXPANDED_LABEL = "%s: chapter %d, page %d";

    public static final String EVENT_VIDEO_EXPANDED_CATEGORY = "Chapter events";
    public static final String EVENT_VIDEO_EXPANDED_ACTION = "Expanded video";
    public static final String EVENT_VIDEO_EXPANDED_LABEL = "";

    public static final String EVENT_SHARED_TO_FACEBOOK_CATEGORY = "Social Media";
    public static final String EVENT_SHARED_TO_FACEBOOK_ACTION = "Shared to Facebook";
    public static final String EVENT_SHARED_TO_FACEBOOK_LABEL = "";

    public static final String EVENT_SHARED_TO_TWITTER_CATEGORY = "Social Media";
    public static final String EVENT_SHARED_TO_TWITTER_ACTION = "Shared to Twitter";
    public static final String EVENT_SHARED_TO_TWITTER_LABEL = "";

    /**
     * These values are lowercase parameter names rather than copies of the constant names, so they
     * must match the names the receiving share call reads.
     */
    public static final String FACEBOOK_BUNDLE_KEY_NAME_PARAM = "name";
    public static final String FACEBOOK_BUNDLE_KEY_CAPTION_PARAM = "caption";
    public static final String FACEBOOK_BUNDLE_KEY_DESCRIPTION_PARAM = "description";
    public static final String FACEBOOK_BUNDLE_KEY_PICTURE_PARAM = "picture";
    public static final String FACEBOOK_BUNDLE_KEY_LINK_PARAM = "link";

    // Sponsor type
    public enum Sponsor { TD_CBC, BET, SL_GLOBAL };
    /**
     * Fixed to BET and final, so it cannot change while the app runs.
     */
    public final static Sponsor SPONSOR = Sponsor.BET;

    /**
     * This one is a key whose value is its own name, unlike the address constants that follow.
     */
    public final static String BET_ADD_INTERVIEWS_URL = "BET_ADD_INTERVIEWS_URL";
    /**
     * There are eight interview video page addresses, numbered 1 to 8, differing only in the clip
     * number.
     */
    public final static String ADDITIONAL_INTERVIEWS_VIDEOS_URL1 = "http://video.example/interviews/clip-1.html";
    public final static String ADDITIONAL_INTERVIEWS_VIDEOS_URL2 = "http://video.example/interviews/clip-2.html";
    public final static String ADDITIONAL_INTERVIEWS_VIDEOS_URL3 = "http://video.example/interviews/clip-3.html";
    public final static String ADDITIONAL_INTERVIEWS_VIDEOS_URL4 = "http://video.example/interviews/clip-4.html";
    public final static String ADDITIONAL_INTERVIEWS_VIDEOS_URL5 = "http://video.example/interviews/clip-5.html";
    public final static String ADDITIONAL_INTERVIEWS_VIDEOS_URL6 = "http://video.example/interviews/clip-6.html";
    public final static String ADDITIONAL_INTERVIEWS_VIDEOS_URL7 = "http://video.example/interviews/clip-7.html";
    public final static String ADDITIONAL_INTERVIEWS_VIDEOS_URL8 = "http://video.example/interviews/clip-8.html";
}
