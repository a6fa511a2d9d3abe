/*
 * Hosts every screen of a chaptered reader as fragments swapped into one container, and routes
 * each navigation request its fragments raise through onTransitionRequested. A chapter and page
 * index pair selects a fragment class from mFragments and an argument bundle from createBundle,
 * which fills keys from string, drawable and color resources and, for map pages, from create_map.
 * The screen type and position are committed to the PREFS_FILE shared preferences after most
 * routed requests, and onCreate reads them back, together with any WEB_VIEW_TYPE extra, to choose
 * the first screen. init must run before any bundle is built, because createBundle reads the
 * navigation label and thumbnail tables it fills. load_webview starts WebViewActivity with a
 * WEB_VIEW_TYPE value whose numbering matches the one onCreate switches on.
 */
package com.torvero.bookofnegroes;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.WindowManager;

import java.util.ArrayList;

/**
 * Implements both listener interfaces from Constants, so its fragments can ask for screen changes
 * and report the discussion question setting. Both callbacks change fields here; transition
 * requests also replace the shown fragment.
 */
public class ActivityMain extends FragmentActivity implements Constants.OnTransitionRequestListener, Constants.OnQuestionsEnabledStatusChangedListener {

    //fragment names
    private String mFragmentMenu = "com.torvero.bookofnegroes.FragmentMenu";
    /**
     * These names, like every entry of mFragments, are fully qualified class names passed to
     * Fragment.instantiate, which loads the class by reflection. Renaming or moving a fragment
     * class without updating its string fails at run time, not at compile time.
     */
    private String mFragmentTutorial = "com.torvero.bookofnegroes.FragmentTutorial";
    private String mFragmentAbout = "com.torvero.bookofnegroes.FragmentAbout";
    private String mFragmentVideoFullScreen = "com.torvero.bookofnegroes.FragmentVideoFullScreen";
    private String mFragmentWebview = "com.torvero.bookofnegroes.FragmentWebview";
    private String mFragmentAdditionalInterviews = "com.torvero.bookofnegroes.FragmentInterviews";
    private String mFragmentCredits = "com.torvero.bookofnegroes.FragmentCredits";

    //navigation
    public int mCurrentChapter;
    /**
     * Chapter and page indexes into mFragments, mChapters and the navigation tables. -1 in both
     * means no position yet: onCreate reads them with -1 defaults, and several paths reset them to
     * chapter 0 page 0 before use.
     */
    public int mCurrentPage;
    /**
     * Holds FRAGMENT_CONTENT, FRAGMENT_MENU, FRAGMENT_THANK_YOU or FRAGMENT_INTERVIEWS for the
     * screen shown now. It is saved as CURRENT_FRAGMENT_TYPE and steers later routing; for
     * example, while it is FRAGMENT_INTERVIEWS, any request not handled earlier in the chain
     * reopens the interviews screen.
     */
    private String mCurrentFragmentType = "FRAGMENT_CONTENT";
    /**
     * Copy of mCurrentFragmentType taken only when a WEBVIEW request is routed; load_webview reads
     * it to tell whether a sponsor page was opened from the menu.
     */
    private String mPreviousFragmentType = "FRAGMENT_CONTENT";
    /**
     * Remembers which main screen, FRAGMENT_MENU or FRAGMENT_THANK_YOU, the interviews and credits
     * screens were reached from. It is passed to those screens and to the WEBVIEW screen as
     * FRAGMENT_TYPE.
     */
    private String mLastMainFragmentType = "FRAGMENT_MENU";

    //arrays to multidim bundle arrays
    private Bundle[][] mBundles;

    //stores shared preferences for access to data save
    private SharedPreferences mPrefs;
    /**
     * A single editor reused for every save in onTransitionRequested; each save ends with commit,
     * which writes synchronously.
     */
    private SharedPreferences.Editor mEditor;

    /**
     * Stays true until load_webview opens a URL other than the two sponsor URL resources, or until
     * the activity is started with a WEB_VIEW_TYPE extra. While it is true, those sponsor URLs get
     * WEB_VIEW_TYPE -1.
     */
    private boolean is_intro = true;

    /**
     * When true, createBundle leaves out every DISCUSSION_QUESTION key. It comes from the
     * DISCUSSION_QUESTIONS_DISABLED string preference, where only the exact string "true" disables
     * questions, and from onQuestionsStatusChanged.
     */
    private boolean mQuestionsDisabled;
    /**
     * Set by a HOME request and cleared by any request routed to chapter content. load_webview
     * uses it to choose WEB_VIEW_TYPE 0 instead of 1 for a sponsor page opened from the menu.
     */
    private boolean mRequestedHome;

    private String LOG_TAG = "ActivityMain";

    //webview
    HTML5WebView mWebView;
    //app load
    private boolean app_loaded = false;
    /**
     * Set on the routes that show a thank-you screen, and cleared by HOME and when interviews are
     * opened from the menu. It is kept in memory only and is not saved.
     */
    private boolean is_thank_you = false;

    /**
     * Starts WebViewActivity for url with a WEB_VIEW_TYPE int and, in some cases, a
     * WEB_VIEW_TRANSITION_TYPE boolean. The int follows the numbering onCreate switches on: -1
     * routes nowhere, so a fresh start shows the title screen; 0 is the menu; 1 is the thank-you
     * screen; 2 is interviews; 3 falls into the default case that resumes the saved chapter and
     * page. URLs are compared case-insensitively with string resources, so editing one of those
     * resources changes which branch a URL takes. trans_type is used only for URLs that match none
     * of them.
     */
    public void load_webview(String url, int trans_type) {
        Intent mIntent = new Intent(ActivityMain.this, WebViewActivity.class);

        Bundle mBundle = new Bundle();
        mBundle.putString("WEB_VIEW_URL", url);
        // First sponsor visit: while is_intro is still true, either sponsor URL gets type -1 with
        // the transition flag false, and is_intro stays true, so a later sponsor visit takes this
        // branch again.
        if (is_intro && ((url.equalsIgnoreCase(this.getResources().getString(R.string.toyota_sponsor_url)))
                || (url.equalsIgnoreCase(this.getResources().getString(R.string.TDMainURL))))) {
            mBundle.putInt("WEB_VIEW_TYPE", -1);
            mBundle.putBoolean("WEB_VIEW_TRANSITION_TYPE", false);
        } else {
            //sponsor pages opened after the intro
            if (url.equalsIgnoreCase(this.getResources().getString(R.string.toyota_sponsor_url))
                    || (url.equalsIgnoreCase(this.getResources().getString(R.string.TDMainURL)))) {
                // Picks the return screen from the screen that was current when the last WEBVIEW
                // request was routed. mPreviousFragmentType keeps its initial FRAGMENT_CONTENT
                // until such a request happens, so sponsor pages opened before one take the else
                // branch with type 3.
                if (mPreviousFragmentType == "FRAGMENT_MENU") {
                    // Type 0 returns to the menu when HOME was more recent than any content
                    // request; otherwise type 1 returns to the thank-you screen. No transition
                    // flag is added on this path.
                    mBundle.putInt("WEB_VIEW_TYPE", mRequestedHome ? 0 : 1);
                } else {
                    // Type 3 resumes the saved chapter and page through onCreate's default case,
                    // and the transition flag is sent as false.
                    mBundle.putInt("WEB_VIEW_TYPE", 3);
                    mBundle.putBoolean("WEB_VIEW_TRANSITION_TYPE", false);
                }
                is_intro = false;
            } else if (url.equalsIgnoreCase(this.getResources().getString(R.string.TDReadsURL)) ||
                    url.equalsIgnoreCase(this.getResources().getString(R.string.TDDiversity)) ||
                    url.equalsIgnoreCase(this.getResources().getString(R.string.url_cbc_full))) {
                // These three URL resources always return to content with type 3, and no
                // WEB_VIEW_TRANSITION_TYPE key is added for them.
                mBundle.putInt("WEB_VIEW_TYPE", 3);
                is_intro = false;
            } else {
                // Any other URL passes the caller's trans_type through unchanged. The transition
                // flag carries is_intro as it was before this call, and is_intro is cleared right
                // after, so no later call sends true.
                mBundle.putInt("WEB_VIEW_TYPE", trans_type);
                mBundle.putBoolean("WEB_VIEW_TRANSITION_TYPE", is_intro);
                is_intro = false;
            }
        }
        mIntent.putExtras(mBundle);
        startActivity(mIntent);
        // Replaces the default activity animation with the fade pair. overridePendingTransition
        // applies to the startActivity call just made, so it must stay directly after it.
        this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Per-chapter rows of label strings built in init. createBundle passes a whole row as
     * NAVIGATION_MENU_LABELS, and each row has as many entries as mChapters gives for that
     * chapter.
     */
    private String[][] mNavigationOverlayMenuLabels;
    /**
     * Per-chapter rows of drawable resource IDs built in init and passed whole as
     * NAVIGATION_MENU_THUMBNAILS.
     */
    private int[][] mNavigationOverlayMenuThumbnails;
    /**
     * Fragment class for each page: the row index is the chapter and the column is the page, so
     * the row lengths 3, 10, 10, 10, 7, 7, 5 and 17 decide where NEXT and PREVIOUS wrap.
     * createBundle supplies the arguments for the same position, so a page added here needs a
     * matching case there and entries in mChapters and init; without a case, createBundle returns
     * only the navigation keys. The FragmentMap entries must line up with the positions create_map
     * handles: chapter 0 page 2, page 9 of chapters 1 to 3, and chapter 4 page 6. The single
     * FragmentMenu entry, chapter 7 page 16, is the thank-you screen.
     */
    private String[][] mFragments = {
            {
                    "com.torvero.bookofnegroes.FragmentTemplate0",
                    "com.torvero.bookofnegroes.FragmentTemplate1",
                    "com.torvero.bookofnegroes.FragmentMap"
            }, {

            "com.torvero.bookofnegroes.FragmentTemplate0",
            "com.torvero.bookofnegroes.FragmentTemplate1",
            "com.torvero.bookofnegroes.FragmentTemplate8",
            "com.torvero.bookofnegroes.FragmentTemplate3",

            "com.torvero.bookofnegroes.FragmentTemplate3",
            "com.torvero.bookofnegroes.FragmentTemplate3",
            "com.torvero.bookofnegroes.FragmentTemplate8",
            "com.torvero.bookofnegroes.FragmentTemplate1",

            "com.torvero.bookofnegroes.FragmentTemplate3",
            "com.torvero.bookofnegroes.FragmentMap"

    }, {

    "com.torvero.bookofnegroes.FragmentTemplate0",
            "com.torvero.bookofnegroes.FragmentTemplate1",
            "com.torvero.bookofnegroes.FragmentTemplate8",
            "com.torvero.bookofnegroes.FragmentTemplate1",
            "com.torvero.bookofnegroes.FragmentTemplate1",
            "com.torvero.bookofnegroes.FragmentTemplate3",

            "com.torvero.bookofnegroes.FragmentTemplate3",
            "com.torvero.bookofnegroes.FragmentTemplate1",
            "com.torvero.bookofnegroes.FragmentTemplate1",
            "com.torvero.bookofnegroes.FragmentMap"

    }, {

    "com.torvero.bookofnegroes.FragmentTemplate0",
            "com.torvero.bookofnegroes.FragmentTemplate1",
            "com.torvero.bookofnegroes.FragmentTemplate1",
            "com.torvero.bookofnegroes.FragmentTemplate1",
            "com.torvero.bookofnegroes.FragmentTemplate3",
            "com.torvero.bookofnegroes.FragmentTemplate1",
            "com.torvero.bookofnegroes.FragmentTemplate1",
            "com.torvero.bookofnegroes.FragmentTemplate1",
            "com.torvero.bookofnegroes.FragmentTemplate1",
            "com.torvero.bookofnegroes.FragmentMap"

    }, {
            "com.torvero.bookofnegroes.FragmentTemplate0",
            "com.torvero.bookofnegroes.FragmentTemplate1",
            "com.torvero.bookofnegroes.FragmentTemplate1",
            "com.torvero.bookofnegroes.FragmentTemplate3",
            "com.torvero.bookofnegroes.FragmentTemplate3",
            "com.torvero.bookofnegroes.FragmentTemplate1",
            "com.torvero.bookofnegroes.FragmentMap"
    }, {
            "com.torvero.bookofnegroes.FragmentTemplate0",
            "com.torvero.bookofnegroes.FragmentTemplate8",
            "com.torvero.bookofnegroes.FragmentTemplate1",
            "com.torvero.bookofnegroes.FragmentTemplate3",
            "com.torvero.bookofnegroes.FragmentTemplate8",
            "com.torvero.bookofnegroes.FragmentTemplate1",
            "com.torvero.bookofnegroes.FragmentTemplate8"
    }, {

            "com.torvero.bookofnegroes.FragmentTemplate0",
            "com.torvero.bookofnegroes.FragmentTemplate1",
            "com.torvero.bookofnegroes.FragmentTemplate1",
            "com.torvero.bookofnegroes.FragmentTemplate1",
            "com.torvero.bookofnegroes.FragmentTemplate8"
    }, {


            "com.torvero.bookofnegroes.FragmentTemplate0",
            "com.torvero.bookofnegroes.FragmentTemplate8",
            "com.torvero.bookofnegroes.FragmentTemplate10",
            "com.torvero.bookofnegroes.FragmentTemplate10",
            "com.torvero.bookofnegroes.FragmentTemplate10",
            "com.torvero.bookofnegroes.FragmentTemplate10",
            "com.torvero.bookofnegroes.FragmentTemplate10",
            "com.torvero.bookofnegroes.FragmentTemplate10",
            "com.torvero.bookofnegroes.FragmentTemplate10",
            "com.torvero.bookofnegroes.FragmentTemplate10",
            "com.torvero.bookofnegroes.FragmentTemplate10",
            "com.torvero.bookofnegroes.FragmentTemplate10",
            "com.torvero.bookofnegroes.FragmentTemplate10",
            "com.torvero.bookofnegroes.FragmentTemplate10",
            "com.torvero.bookofnegroes.FragmentTemplate10",
            "com.torvero.bookofnegroes.FragmentTemplate8", //end quote
            "com.torvero.bookofnegroes.FragmentMenu" //more section

    }
    };

    /**
     * Page counts per chapter, used only for NAVIGATION_MENU_TOTAL_PAGES and createBundles. They
     * equal the mFragments row lengths, which navigation uses.
     */
    private int[] mChapters = {3, 10, 10, 10, 7, 7, 5, 17};

    /**
     * Makes the window full screen, loads preferences and the navigation tables, and shows the
     * first fragment. A WEB_VIEW_TYPE extra of 0 or more picks the menu, the thank-you screen,
     * interviews or the saved content page; with no such extra the title screen is shown. When
     * savedInstanceState is set, nothing is loaded here and the fragment manager restores the
     * fragment that was showing. Order matters: mQuestionsDisabled and init must be ready before
     * createBundle runs in the default case.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // onResume opens the same PREFS_FILE in private mode again; both handles see the same
        // stored data.
        mPrefs = getSharedPreferences("PREFS_FILE", MODE_PRIVATE);
        mEditor = mPrefs.edit();
        // Stored as a string, not a boolean: an absent key gives null, and anything other than
        // exactly "true" leaves questions enabled.
        String questions_disabled = mPrefs.getString("DISCUSSION_QUESTIONS_DISABLED", null);
        mQuestionsDisabled = questions_disabled != null && questions_disabled.equals("true");

        // Must come before any createBundle call, which indexes the label and thumbnail tables
        // built here; without those tables the default case below would throw
        // NullPointerException.
        init();

        // The -1 defaults mark a first run with no saved position. These values feed the default
        // case below and later NEXT, PREVIOUS, PAGE and LAST requests.
        mCurrentChapter = mPrefs.getInt("CURRENT_CHAPTER", -1);
        mCurrentPage = mPrefs.getInt("CURRENT_PAGE", -1);

        // Supplies R.id.container, the view that load_fragment replaces into.
        setContentView(R.layout.activity_main);

        //fragment to launch on app load
        Fragment fragment = null;
        String fragment_name = "";
        // Both paths of the try below assign trans_type, so it is always set before the tests that
        // follow.
        int trans_type;
        // Holds the launch extras first, and is then replaced by the arguments for the fragment
        // chosen below.
        Bundle b = null;


        //if transitioning from web view activity
        try {
            // getExtras returns null when the activity was started without extras, so getInt
            // throws NullPointerException; the catch turns that into trans_type -1, the same as an
            // absent key.
            b = getIntent().getExtras();
            trans_type = b.getInt("WEB_VIEW_TYPE", -1);
            if (trans_type != -1) {
                // Any routed return clears is_intro, so later sponsor URLs in load_webview no
                // longer get type -1.
                is_intro = false;

            }
        } catch (Exception ex) {
            trans_type = -1;
        }

        int anim_enter = R.anim.fade_in;
        int anim_exit = R.anim.fade_out;

        //returning from the web view activity - go directly to the requested fragment
        // A recreated activity (savedInstanceState set) keeps the screen its saved state restores.

        if (trans_type >= 0 && savedInstanceState == null) {
            // The launch extras are dropped here, and a fresh bundle collects the arguments for
            // the chosen fragment.
            b = new Bundle();
            switch (trans_type) {
                case 0: //main menu
                    // The menu gets the accent color resolved to a color int, the same value a
                    // HOME request passes.
                    b.putInt("SPONSOR_TEXT_COLOR", getResources().getColor(R.color.theme_default_accent));
                    mCurrentFragmentType = "FRAGMENT_MENU";
                    fragment_name = mFragmentMenu;
                    break;
                case 1: //thank you
                    // The thank-you screen is FragmentMenu with a FRAGMENT_THANK_YOU flag string,
                    // not a separate class.
                    b.putString("FRAGMENT_THANK_YOU", "true");
                    mCurrentFragmentType = "FRAGMENT_THANK_YOU";
                    is_thank_you = true;
                    fragment_name = mFragmentMenu;
                    break;
                case 2: //interview slider
                    mCurrentFragmentType = "FRAGMENT_INTERVIEWS";
                    fragment_name = mFragmentAdditionalInterviews;
                    break;
                // Any other non-negative type, including the 3 that load_webview sends, resumes
                // the saved position, or chapter 0 page 0 if none was saved. mCurrentFragmentType
                // keeps its default of FRAGMENT_CONTENT.
                default:
                    if (mCurrentChapter == -1) {
                        mCurrentChapter = 0;
                        mCurrentPage = 0;
                    }
                    // Replaces the bundle made above. A chapter and page read from preferences
                    // must still be a valid pair, or this call and the lookup below throw
                    // ArrayIndexOutOfBoundsException.
                    b = createBundle(mCurrentChapter, mCurrentPage, 0);
                    fragment_name = mFragments[mCurrentChapter][mCurrentPage];
                    break;
            }

            // Fragment.instantiate creates the named class by reflection through its no-argument
            // constructor and attaches b as its arguments.
            fragment = Fragment.instantiate(this, fragment_name, b);

            load_fragment(fragment, anim_enter, anim_exit);
        } else if (savedInstanceState == null && trans_type == -1)
            //load title screen
        {
            // Only a fresh start without a routed type reaches here; a recreated activity skips
            // both branches and relies on restored fragments.
            fragment = FragmentTitle.newInstance();
            load_fragment(fragment, anim_enter, anim_exit);
        }

        // Sends one app-load tracking event on every onCreate, recreations included, with the
        // sponsor constant and the language string resource formatted into the action and label.
        Utils.sendGATrackingEvent(Constants.EVENT_APP_LOAD_CATEGORY,
                String.format(Constants.EVENT_APP_LOAD_ACTION_BUILD, Constants.SPONSOR),
                String.format(Constants.EVENT_APP_LOAD_LABEL, getResources().getString(R.string.language)));
    }

    /**
     * Rebuilds the last screen from preferences: FragmentMenu when the saved CURRENT_FRAGMENT_TYPE
     * is FRAGMENT_MENU, otherwise the content page at mCurrentChapter and mCurrentPage, with
     * chapter 0 page 0 used when no position is set. A saved FRAGMENT_THANK_YOU or
     * FRAGMENT_INTERVIEWS is treated as content, so the stored position decides; after paging onto
     * the thank-you screen that position is chapter 7 page 16, which rebuilds the thank-you
     * screen. The fragment is only returned, and the caller passes it to load_fragment.
     */
    public Fragment load_from_previous() {
        // The empty default means no type was ever saved, which takes the content path.
        String currentFragmentType = mPrefs.getString("CURRENT_FRAGMENT_TYPE", "");
        Bundle b = null;
        String fragment_name = "";
        Fragment fragment = null;

        // Logs the tag with an empty message, marking only that this path ran.
        Log.i("LOAD_FROM_PREVIOUS", "");

        if (currentFragmentType.equals("FRAGMENT_MENU")) {
            // newInstance is called here without a bundle, so the SPONSOR_TEXT_COLOR that HOME and
            // onCreate give the menu is not passed on this path.
            fragment = FragmentMenu.newInstance();
        } else {
            if (mCurrentChapter == -1) {
                mCurrentChapter = 0;
                mCurrentPage = 0;
            }

            Log.d(LOG_TAG, "loading currentChapter " + mCurrentChapter + " currentPage: " + mCurrentPage);

            fragment_name = mFragments[mCurrentChapter][mCurrentPage];
            b = createBundle(mCurrentChapter, mCurrentPage, 0);
            fragment = Fragment.instantiate(this, fragment_name, b);
        }

        return fragment;
    }

    /**
     * Reads the question setting again each time the activity resumes, so a value stored in
     * PREFS_FILE since the last read applies to bundles built from now on. It also replaces any
     * value set through onQuestionsStatusChanged that was never stored.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // A fresh handle to the same PREFS_FILE rather than mPrefs; both refer to the same stored
        // data.
        SharedPreferences prefs = this.getSharedPreferences("PREFS_FILE", MODE_PRIVATE);
        String questions_disabled = prefs.getString("DISCUSSION_QUESTIONS_DISABLED", null);
        mQuestionsDisabled = questions_disabled != null && questions_disabled.equals("true");
    }

    /**
     * Routes every screen change that fragments ask for. Named request types such as HOME, ABOUT,
     * VIDEO or CREDITS each pick their own fragment and arguments; the remaining types move the
     * chapter and page position and load the content page there. Unless a branch returns early,
     * the screen type and position are committed to preferences, a tracking event is sent, and the
     * new fragment replaces the current one. background must be non-null for the three web view
     * request types, which call getBitmap on it; url is read only by the web view and VIDEO types,
     * chapter only by CUSTOM, and page by PAGE and CUSTOM.
     */
    @Override
    public void onTransitionRequested(Constants.TransitionRequestType transitionRequestType, int chapter, int page, int scrollPos, String url, BitmapDrawable background) {

        String fragment_name = "";
        // Request types that need no arguments leave this bundle empty; the content branch
        // replaces it with the result of createBundle.
        Bundle b = new Bundle();

        int anim_enter = R.anim.fade_in;
        int anim_exit = R.anim.fade_out;

        // The number of rows in mFragments, 8. NEXT wraps to chapter 0 when it reaches this count,
        // and CUSTOM refuses chapters at or above it.
        int totalChapters = mFragments.length;
        // Shows the menu and records that home was requested; load_webview reads that flag later
        // to send WEB_VIEW_TYPE 0.
        if (transitionRequestType == Constants.TransitionRequestType.HOME) {
            b.putInt("SPONSOR_TEXT_COLOR", getResources().getColor(R.color.theme_default_accent));
            fragment_name = mFragmentMenu;
            mCurrentFragmentType = "FRAGMENT_MENU";
            is_thank_you = false;
            mRequestedHome = true;

        } else if (transitionRequestType == Constants.TransitionRequestType.INTRO) {
            // Plays the intro video in the web view fragment. The screen type and position are
            // left as they are, but they are still saved below.
            fragment_name = mFragmentWebview;
            b.putString("WEBVIEW_TYPE", "WEBVIEW_TYPE_SWIPE");
            b.putString("URL", this.getResources().getString(R.string.url_intro_video));

        } else if (transitionRequestType == Constants.TransitionRequestType.ABOUT) {
            // The about screen receives the current screen type as FRAGMENT_TYPE;
            // mCurrentFragmentType itself does not change.
            fragment_name = mFragmentAbout;
            b.putString("FRAGMENT_TYPE", mCurrentFragmentType);
        } else if (transitionRequestType == Constants.TransitionRequestType.TUTORIAL
                && mCurrentChapter == -1) {
            // TUTORIAL is honoured only before any position exists. Once mCurrentChapter is set,
            // the request falls through to the later branches and, unless the interviews screen is
            // current, reloads the current content page.
            fragment_name = mFragmentTutorial;
        } else if (transitionRequestType == Constants.TransitionRequestType.LAST
                && mCurrentChapter == -1) {

            // LAST with no position starts from chapter 0 page 0 and lets load_from_previous
            // choose between the menu and content using the saved screen type. This path returns
            // before the save below, so nothing is written and no tracking event is sent.
            mCurrentFragmentType = "FRAGMENT_CONTENT";
            mCurrentChapter = 0;
            mCurrentPage = 0;

            // load_from_previous sees chapter 0 and page 0 here, so only its test on the saved
            // screen type changes the outcome.
            Fragment fragment = load_from_previous();
            load_fragment(fragment, anim_enter, anim_exit);
            return;
        } else if (transitionRequestType == Constants.TransitionRequestType.RETURN_FROM_ADDITIONAL_INTERVIEWS) {
            //if previous was thank you,return to thank you, else go to menu

            if (mCurrentChapter == 7 && mCurrentPage == 16) {
                // Chapter 7 page 16 is the thank-you position in mFragments, so if that was the
                // last content position the user goes back to the thank-you screen; any other
                // position returns to the menu.
                b.putString("FRAGMENT_THANK_YOU", "true");
                mCurrentFragmentType = "FRAGMENT_THANK_YOU";
                is_thank_you = true;
            } else {
                mCurrentFragmentType = "FRAGMENT_MENU";
            }

            // Both outcomes use FragmentMenu, and only the FRAGMENT_THANK_YOU flag tells them
            // apart. Unlike HOME, no SPONSOR_TEXT_COLOR is passed.
            fragment_name = mFragmentMenu;

        } else if (transitionRequestType == Constants.TransitionRequestType.THANK_YOU) {
            // Shows the thank-you screen without moving the position; mLastMainFragmentType keeps
            // its value, which the interviews and credits branches read later.
            fragment_name = mFragmentMenu;
            mCurrentFragmentType = "FRAGMENT_THANK_YOU";
            b.putString("FRAGMENT_THANK_YOU", "true");
            is_thank_you = true;
        } else if (transitionRequestType == Constants.TransitionRequestType.WEBVIEW) {
            // Records the current screen for load_webview. mCurrentFragmentType itself is not
            // changed, so it is saved unchanged below.
            mPreviousFragmentType = mCurrentFragmentType;
            fragment_name = mFragmentWebview;
            b.putString("URL", url);
            b.putString("FRAGMENT_TYPE", mLastMainFragmentType);
            b.putParcelable("BITMAP", background.getBitmap());
        } else if (transitionRequestType == Constants.TransitionRequestType.WEBVIEW_FROM_CHAPTER) {
            // The only web view type that adds no FRAGMENT_TYPE; it adds BITMAP only when the
            // drawable holds a bitmap.
            fragment_name = mFragmentWebview;
            b.putString("URL", url);
            if (background.getBitmap() != null) {
                b.putParcelable("BITMAP", background.getBitmap());
            }
        } else if (transitionRequestType == Constants.TransitionRequestType.WEBVIEW_FROM_MENU_BET) {
            // The web view receives FRAGMENT_INTERVIEWS as its screen type, whatever
            // mLastMainFragmentType holds.
            fragment_name = mFragmentWebview;
            b.putString("URL", url);
            b.putString("FRAGMENT_TYPE", "FRAGMENT_INTERVIEWS");
            b.putParcelable("BITMAP", background.getBitmap());
        } else if (transitionRequestType == Constants.TransitionRequestType.VIDEO) {
            // For video, url carries the video resource string, and HIDE_SWIPE is passed as the
            // string "true".
            fragment_name = mFragmentVideoFullScreen;
            b.putString("VIDEO_RESOURCE", url);
            b.putString("HIDE_SWIPE", "true");
        } else if (mCurrentFragmentType.equals("FRAGMENT_INTERVIEWS") ||
                transitionRequestType == Constants.TransitionRequestType.ADDITIONAL_INTERVIEWS) {
            // Reached for ADDITIONAL_INTERVIEWS, and also for any request not handled above while
            // the interviews screen is current; because this test comes before CREDITS, a CREDITS
            // request made on the interviews screen opens interviews again. FRAGMENT_TYPE is put
            // before mLastMainFragmentType is updated below, so the screen receives the value from
            // before this request.
            b.putString("FRAGMENT_TYPE", mLastMainFragmentType);
            fragment_name = mFragmentAdditionalInterviews;

            // The menu wins: if either the current or the remembered main screen is the menu, the
            // menu is remembered; otherwise the thank-you screen is. For example, after paging
            // onto chapter 7 page 16 both values are FRAGMENT_THANK_YOU, so FRAGMENT_THANK_YOU is
            // kept and is_thank_you set. A thank-you screen reached by a THANK_YOU request leaves
            // mLastMainFragmentType at its initial FRAGMENT_MENU, so the menu is remembered
            // instead.
            if (mCurrentFragmentType.equals("FRAGMENT_MENU") ||
                    mLastMainFragmentType.equals("FRAGMENT_MENU")) {
                mLastMainFragmentType = "FRAGMENT_MENU";
                is_thank_you = false;
            } else {
                mLastMainFragmentType = "FRAGMENT_THANK_YOU";
                is_thank_you = true;
            }

            // Set after the test above, so that test sees the screen the request came from.
            mCurrentFragmentType = "FRAGMENT_INTERVIEWS";
        } else if (transitionRequestType == Constants.TransitionRequestType.CREDITS) {
            // Uses the same origin rule as the interviews branch, but neither mCurrentFragmentType
            // nor is_thank_you changes, so the saved screen type stays that of the screen the
            // credits were opened from.
            b.putString("FRAGMENT_TYPE", mLastMainFragmentType);
            fragment_name = mFragmentCredits;
            if (mCurrentFragmentType.equals("FRAGMENT_MENU") ||
                    mLastMainFragmentType.equals("FRAGMENT_MENU")) {
                mLastMainFragmentType = "FRAGMENT_MENU";
            } else {
                mLastMainFragmentType = "FRAGMENT_THANK_YOU";
            }
        } else {
            // Content routes clear mRequestedHome, so a sponsor page opened later from the menu
            // gets WEB_VIEW_TYPE 1. Content is marked current before the position moves.
            mRequestedHome = false;
            mCurrentFragmentType = "FRAGMENT_CONTENT";

            // Request types not listed anywhere in this chain, such as TUTORIAL once a position
            // exists, also keep the position, because no branch below changes it.
            if (transitionRequestType == Constants.TransitionRequestType.LAST) {
                //stay on the current chapter and page
            } else if (transitionRequestType == Constants.TransitionRequestType.NEXT) {
                // Steps one page and wraps at the end of the mFragments row. For example, chapter
                // 0 page 2 becomes page 3, which equals the row length 3, so the position becomes
                // chapter 1 page 0; from chapter 7 page 16 the chapter becomes 8, equal to
                // totalChapters, and wraps to 0. This assumes a valid position; with
                // mCurrentChapter at -1 the row lookup throws ArrayIndexOutOfBoundsException.
                mCurrentPage++;
                if (mCurrentPage == mFragments[mCurrentChapter].length) {
                    mCurrentPage = 0;
                    mCurrentChapter++;
                    if (mCurrentChapter == totalChapters) {
                        mCurrentChapter = 0;
                    }
                }
            } else if (transitionRequestType == Constants.TransitionRequestType.PREVIOUS) {
                // PREVIOUS on the very first page does nothing: it returns before the save and the
                // fragment load. mCurrentFragmentType was set to FRAGMENT_CONTENT just above, so
                // only the position decides here, and the cleared mRequestedHome and new screen
                // type stay in memory.
                if (mCurrentPage == 0 && mCurrentChapter == 0 && mCurrentFragmentType.equals("FRAGMENT_CONTENT")) {
                    return;
                }

                mCurrentPage--;

                // Stepping back past page 0 moves to the last page of the previous chapter. For
                // example, chapter 2 page 0 gives page -1, so the chapter becomes 1 and the page
                // 10 - 1 = 9. The 0 stored first is overwritten by that calculation.
                if (mCurrentPage == -1) {
                    mCurrentPage = 0;
                    mCurrentChapter--;
                    // Chapter 0 page 0 has already returned above, so the chapter does not drop
                    // below 0 here in practice; the clamp keeps the index at 0 or above
                    // regardless.
                    if (mCurrentChapter == -1) {
                        mCurrentChapter = 0;
                    }

                    mCurrentPage = mFragments[mCurrentChapter].length - 1;
                }
            } else if (transitionRequestType == Constants.TransitionRequestType.PAGE) {
                // Jumps within the current chapter. page is not range checked, so it must be below
                // the current row length, or the lookup after this chain throws
                // ArrayIndexOutOfBoundsException.
                mCurrentPage = page;
            }
            else if(transitionRequestType == Constants.TransitionRequestType.CUSTOM){
                // Moves only when both indexes are below their limits; an out-of-range request
                // reloads the current page. Only the upper bounds are tested, so the indexes must
                // not be negative. For example, chapter 4 page 7 is refused because row 4 has 7
                // entries, 0 to 6.
                if ((chapter < totalChapters) && (page < mFragments[chapter].length)) {
                    mCurrentChapter = chapter;
                    mCurrentPage = page;
                }
            }

            // Every content route ends here: the argument bundle and the fragment class both come
            // from the final position, and scrollPos is passed on for the navigation menu.
            b = createBundle(mCurrentChapter, mCurrentPage, scrollPos);
            fragment_name = mFragments[mCurrentChapter][mCurrentPage];

            // Only chapter 7 page 16 maps to FragmentMenu in mFragments. Reaching it by paging
            // marks the thank-you screen as both the current and the remembered main screen, which
            // the interviews and credits branches later read.
            if (fragment_name.equals(mFragmentMenu)) {
                mCurrentFragmentType = "FRAGMENT_THANK_YOU";
                mLastMainFragmentType = "FRAGMENT_THANK_YOU";
            }
        }

        // One navigation tracking event per routed request, with fixed category, action and label
        // constants; the early returns above skip it.
        Utils.sendGATrackingEvent(Constants.EVENT_NAVIGATION_MENU_BUTTON_CATEGORY,
                Constants.EVENT_NAVIGATION_MENU_BUTTON_ACTION,
                Constants.EVENT_NAVIGATION_MENU_BUTTON_LABEL);

        // Saves what onCreate and load_from_previous read back: screen type, chapter and page.
        // commit writes synchronously, before the new fragment is created.
        mEditor.putString("CURRENT_FRAGMENT_TYPE", mCurrentFragmentType);
        mEditor.putInt("CURRENT_CHAPTER", mCurrentChapter);
        mEditor.putInt("CURRENT_PAGE", mCurrentPage);
        mEditor.commit();

        // A fresh fragment instance is created on every request; nothing is carried over from the
        // fragment it replaces.
        Fragment fragment = Fragment.instantiate(this, fragment_name, b);
        load_fragment(fragment, anim_enter, anim_exit);
    }

    /**
     * Replaces whatever fragment is in R.id.container with the given one, using anim_in and
     * anim_exit for this change and no pop animations. No back stack entry is added, so the system
     * Back action does not bring the replaced fragment back. commit schedules the change for a
     * later pass of the main thread, and it throws IllegalStateException if the activity state has
     * already been saved.
     */
    public void load_fragment(Fragment fragment, int anim_in, int anim_exit) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(anim_in, anim_exit, 0, 0);
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }

    /**
     * Builds one bundle per page, sized from mChapters. For example, chapter 7 gets 17 bundles,
     * covering pages 0 to 16. The first dimension is one row per chapter. The placeholder inner
     * arrays of length 1 are replaced in the loop.
     */
    private Bundle[][] createBundles() {
        //first element is first dimension of max chapter, second is sec dimension of max chapter pages
        Bundle[][] bundles = new Bundle[mChapters.length][1];

        //create bundle array
        for (int i = 0; i < mChapters.length; i++) {
            bundles[i] = new Bundle[mChapters[i]];
            for (int j = 0; j < mChapters[i]; j++) {
                // Every bundle is built at once, with scrollPos 0 and the question setting as it
                // is at the time of the call, so each createBundle call resolves all its resources
                // and map objects immediately.
                bundles[i][j] = createBundle(i, j, 0);
            }
        }
        return bundles;
    }

    /**
     * Adds MAP_OBJECTS, BACKGROUND and NAVIGATION_MENU_TEXT_COLOR for five map positions: chapter
     * 0 page 2, chapter 1 page 9, chapter 2 page 9, chapter 3 page 9 and chapter 4 page 6, each
     * the FragmentMap entry of its mFragments row. Any other pair leaves b unchanged. Each
     * MapObject holds mNames, mTitles and mCopies arrays of equal length, a location string, two
     * coordinates, an mPositions int and a label position stored as a MapLabelPosition ordinal.
     */
    private void create_map(Bundle b, int chapter, int page) {
        // Chapter 0 is built from parallel arrays walked by one loop; the other chapters set each
        // marker field by field.
        if (chapter == 0 && page == 2) {
            ArrayList<MapObject> map_objs = new ArrayList<MapObject>();

            // Index i in m_copies, m_location, m_coordX, m_coordY, m_positions and m_label_pos
            // describes the same marker, so all six arrays must keep the same order and a length
            // of 3.
            int[] m_copies = {
                    R.string.londonText,
                    R.string.charlestonText,
                    R.string.ghanaText
            };

            int[] m_location = {
                    R.string.london,
                    R.string.charleston,
                    R.string.elminaCastle
            };

            // These coordinates, like those in the other map cases, all lie between 0 and 1.
            double[] m_coordX = new double[]
                    {
                            0.802734375,
                            0.4116210938,
                            0.810546875
                    };

            double[] m_coordY = new double[]
                    {
                            0.31640625,
                            0.4765625,
                            0.66015625
                    };

            int[] m_positions = new int[]
                    {
                            1,
                            2,
                            4
                    };

            // Label positions are stored as enum ordinals, so reordering the constants of
            // Constants.MapLabelPosition changes which position each stored int refers to.
            int[] m_label_pos = new int[]
                    {
                            Constants.MapLabelPosition.LEFT.ordinal(),
                            Constants.MapLabelPosition.RIGHT_BOTTOM.ordinal(),
                            Constants.MapLabelPosition.LEFT.ordinal()
                    };

            MapObject map_obj;
            // The bound 3 is the length of the arrays above, and the put below takes exactly
            // elements 0 to 2.
            for (int i = 0; i < 3; i++) {
                map_obj = new MapObject();

                // Names and titles are single empty strings for these markers; only the copy and
                // the location come from resources.
                map_obj.mNames = new String[]
                        {
                                ""

                        };

                map_obj.mTitles = new String[]
                        {
                                ""
                        };

                map_obj.mCopies = new String[]
                        {
                                getResources().getString(m_copies[i])
                        };

                map_obj.mLocation = getResources().getString(m_location[i]);
                map_obj.mCoordX = m_coordX[i];
                map_obj.mCoordY = m_coordY[i];
                map_obj.mPositions = m_positions[i];
                map_obj.mLabelPosition = m_label_pos[i];

                map_objs.add(map_obj);
            }


            // The list is copied into an array because putParcelableArray takes a Parcelable
            // array, which MapObject must therefore implement.
            b.putParcelableArray("MAP_OBJECTS", new MapObject[]{map_objs.get(0), map_objs.get(1), map_objs.get(2)});
            // Map pages get their background only here; createBundle adds nothing else for them
            // beyond the navigation keys.
            b.putInt("BACKGROUND", R.drawable.c0p3);
            // A resolved color int, unlike TEXT_COLOR in createBundle, which stores a color
            // resource ID.
            b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));

        } else if (chapter == 1 && page == 9) {
            // Chapter 1's map has five markers with one name, title and copy each; they reach the
            // fragment in the order map_obj1 to map_obj5.
            MapObject map_obj1 = new MapObject();

            map_obj1.mNames = new String[]
                    {
                            this.getResources().getString(R.string.c1p7Name),

                    };

            map_obj1.mTitles = new String[]
                    {
                            this.getResources().getString(R.string.c1p7Title),
                    };

            map_obj1.mCopies = new String[]
                    {
                            this.getResources().getString(R.string.c1p7Copy),
                    };

            map_obj1.mLocation = this.getResources().getString(R.string.york);
            map_obj1.mCoordX = 0.5278320313;
            map_obj1.mCoordY = 0.4518229167;

            map_obj1.mPositions = 1;
            map_obj1.mLabelPosition = Constants.MapLabelPosition.LEFT.ordinal();

            MapObject map_obj2 = new MapObject();

            map_obj2.mNames = new String[]
                    {
                            this.getResources().getString(R.string.c1p3Name),
                    };

            map_obj2.mTitles = new String[]
                    {
                            this.getResources().getString(R.string.c1p3Title),
                    };

            map_obj2.mCopies = new String[]
                    {
                            this.getResources().getString(R.string.c1p3Copy),
                    };

            map_obj2.mLocation = this.getResources().getString(R.string.novaScotia);
            map_obj2.mCoordX = 0.7866210938;
            map_obj2.mCoordY = 0.423828125;

            map_obj2.mPositions = 2;
            map_obj2.mLabelPosition = Constants.MapLabelPosition.RIGHT_BOTTOM.ordinal();


            MapObject map_obj3 = new MapObject();

            map_obj3.mNames = new String[]
                    {
                            this.getResources().getString(R.string.NYText),
                    };

            map_obj3.mTitles = new String[]
                    {
                            this.getResources().getString(R.string.c1p2Title),
                    };

            map_obj3.mCopies = new String[]
                    {
                            this.getResources().getString(R.string.c1p2Copy),
                    };

            map_obj3.mLocation = this.getResources().getString(R.string.NY);
            map_obj3.mCoordX = 0.6455078125;
            map_obj3.mCoordY = 0.490234375;

            map_obj3.mPositions = 4;
            map_obj3.mLabelPosition = Constants.MapLabelPosition.RIGHT_BOTTOM.ordinal();


            MapObject map_obj4 = new MapObject();

            map_obj4.mNames = new String[]
                    {
                            this.getResources().getString(R.string.philly),
                    };

            map_obj4.mTitles = new String[]
                    {
                            this.getResources().getString(R.string.c1p5Name),
                    };

            map_obj4.mCopies = new String[]
                    {
                            this.getResources().getString(R.string.c1p5Copy),
                    };

            map_obj4.mLocation = this.getResources().getString(R.string.philly);
            map_obj4.mCoordX = 0.5966796875;
            map_obj4.mCoordY = 0.55859375;

            map_obj4.mPositions = 8;
            map_obj4.mLabelPosition = Constants.MapLabelPosition.RIGHT_BOTTOM.ordinal();


            MapObject map_obj5 = new MapObject();

            map_obj5.mNames = new String[]
                    {
                            this.getResources().getString(R.string.richmond),
                    };

            map_obj5.mTitles = new String[]
                    {
                            this.getResources().getString(R.string.c1p1Name),
                    };

            map_obj5.mCopies = new String[]
                    {
                            this.getResources().getString(R.string.c1p1Copy),
                    };

            map_obj5.mLocation = this.getResources().getString(R.string.richmond);
            map_obj5.mCoordX = 0.53515625;
            map_obj5.mCoordY = 0.6966145833;

            map_obj5.mPositions = 16;
            map_obj5.mLabelPosition = Constants.MapLabelPosition.RIGHT_BOTTOM.ordinal();

            b.putInt("BACKGROUND", R.drawable.c1p10);
            b.putParcelableArray("MAP_OBJECTS", new MapObject[]{map_obj1, map_obj2, map_obj3, map_obj4, map_obj5});
            b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));
        } else if (chapter == 2 && page == 9) {
            MapObject map_obj1 = new MapObject();

            // A marker can hold several entries: here two names with their two titles and two
            // copies, in the same order.
            map_obj1.mNames = new String[]
                    {
                            this.getResources().getString(R.string.c2p1Name),
                            this.getResources().getString(R.string.c2p3Name),
                    };

            map_obj1.mTitles = new String[]
                    {
                            this.getResources().getString(R.string.c2p1Title),
                            this.getResources().getString(R.string.c2p3Title),
                    };

            map_obj1.mCopies = new String[]
                    {
                            this.getResources().getString(R.string.c2p1Copy),
                            this.getResources().getString(R.string.c2p3Copy),
                    };

            map_obj1.mLocation = this.getResources().getString(R.string.london);
            map_obj1.mCoordX = 0.9213867188;
            map_obj1.mCoordY = 0.3385416667;

            map_obj1.mPositions = 1;
            map_obj1.mLabelPosition = Constants.MapLabelPosition.LEFT.ordinal();

            MapObject map_obj2 = new MapObject();

            map_obj2.mNames = new String[]
                    {
                            this.getResources().getString(R.string.c2p5Name),
                    };

            map_obj2.mTitles = new String[]
                    {
                            this.getResources().getString(R.string.c2p5Title),
                    };

            map_obj2.mCopies = new String[]
                    {
                            this.getResources().getString(R.string.c2p5Copy),
                    };

            map_obj2.mLocation = this.getResources().getString(R.string.windsor);
            map_obj2.mCoordX = 0.4438476563;
            map_obj2.mCoordY = 0.4518229167;

            map_obj2.mPositions = 2;
            map_obj2.mLabelPosition = Constants.MapLabelPosition.RIGHT.ordinal();


            MapObject map_obj3 = new MapObject();

            // Four entries for one place; all three arrays must list them in the same order, since
            // index k in each describes the same entry.
            map_obj3.mNames = new String[]
                    {
                            this.getResources().getString(R.string.c2p4Name),
                            this.getResources().getString(R.string.c2p6Name),
                            this.getResources().getString(R.string.c2p7Name),
                            this.getResources().getString(R.string.c2p8Name),
                    };

            map_obj3.mTitles = new String[]
                    {
                            this.getResources().getString(R.string.c2p4Title),
                            this.getResources().getString(R.string.c2p6Title),
                            this.getResources().getString(R.string.c2p7Title),
                            this.getResources().getString(R.string.c2p8Title),
                    };

            map_obj3.mCopies = new String[]
                    {
                            this.getResources().getString(R.string.c2p4Copy),
                            this.getResources().getString(R.string.c2p6Copy),
                            this.getResources().getString(R.string.c2p7Copy),
                            this.getResources().getString(R.string.c2p8Copy),
                    };

            map_obj3.mLocation = this.getResources().getString(R.string.washington);
            map_obj3.mCoordX = 0.4760742188;
            map_obj3.mCoordY = 0.525390625;

            map_obj3.mPositions = 4;
            map_obj3.mLabelPosition = Constants.MapLabelPosition.RIGHT_BOTTOM.ordinal();


            MapObject map_obj4 = new MapObject();

            map_obj4.mNames = new String[]
                    {
                            this.getResources().getString(R.string.c2p2Name),
                    };

            map_obj4.mTitles = new String[]
                    {
                            this.getResources().getString(R.string.c2p2Title),
                    };

            map_obj4.mCopies = new String[]
                    {
                            this.getResources().getString(R.string.c2p2Copy),
                    };

            map_obj4.mLocation = this.getResources().getString(R.string.missouri);
            map_obj4.mCoordX = 0.3823242188;
            map_obj4.mCoordY = 0.521484375;

            map_obj4.mPositions = 8;
            map_obj4.mLabelPosition = Constants.MapLabelPosition.BOTTOM.ordinal();


            b.putInt("BACKGROUND", R.drawable.c2p10);
            b.putParcelableArray("MAP_OBJECTS", new MapObject[]{map_obj1, map_obj2, map_obj3, map_obj4});
            // This map is the only one here whose navigation menu text uses the accent color.
            b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_accent));
        } else if (chapter == 3 && page == 9) {

            // Chapter 3's map has six markers, and several of them reuse the same c3p2 name, title
            // and copy at different locations.
            MapObject map_obj1 = new MapObject();

            map_obj1.mNames = new String[]
                    {
                            this.getResources().getString(R.string.c3p1Name),
                            this.getResources().getString(R.string.c3p2Name)
                    };

            map_obj1.mTitles = new String[]
                    {
                            this.getResources().getString(R.string.c3p1Title),
                            this.getResources().getString(R.string.c3p2Title),
                    };

            map_obj1.mCopies = new String[]
                    {
                            this.getResources().getString(R.string.c3p1Copy),
                            this.getResources().getString(R.string.c3p2Copy),
                    };

            map_obj1.mLocation = this.getResources().getString(R.string.chicago);
            map_obj1.mCoordX = 0.4931640625;
            map_obj1.mCoordY = 0.49609375;

            map_obj1.mPositions = 1;
            map_obj1.mLabelPosition = Constants.MapLabelPosition.BOTTOM.ordinal();


            MapObject map_obj2 = new MapObject();

            map_obj2.mNames = new String[]
                    {
                            this.getResources().getString(R.string.c3p2Name),
                            this.getResources().getString(R.string.c3p3Name),
                    };

            map_obj2.mTitles = new String[]
                    {
                            this.getResources().getString(R.string.c3p2Title),
                            this.getResources().getString(R.string.c3p3Title),
                    };

            map_obj2.mCopies = new String[]
                    {
                            this.getResources().getString(R.string.c3p2Copy),
                            this.getResources().getString(R.string.c3p3Copy),
                    };

            map_obj2.mLocation = this.getResources().getString(R.string.NY);
            map_obj2.mCoordX = 0.763671875;
            map_obj2.mCoordY = 0.5065104167;

            map_obj2.mPositions = 2;
            map_obj2.mLabelPosition = Constants.MapLabelPosition.RIGHT_BOTTOM.ordinal();


            MapObject map_obj3 = new MapObject();

            map_obj3.mNames = new String[]
                    {
                            this.getResources().getString(R.string.c3p2Name),
                    };

            map_obj3.mTitles = new String[]
                    {
                            this.getResources().getString(R.string.c3p2Title),
                    };

            map_obj3.mCopies = new String[]
                    {
                            this.getResources().getString(R.string.c3p2Copy),
                    };

            map_obj3.mLocation = this.getResources().getString(R.string.cleveland);
            map_obj3.mCoordX = 0.6357421875;
            map_obj3.mCoordY = 0.52734375;

            map_obj3.mPositions = 31;
            map_obj3.mLabelPosition = Constants.MapLabelPosition.BOTTOM.ordinal();


            MapObject map_obj4 = new MapObject();

            map_obj4.mNames = new String[]
                    {
                            this.getResources().getString(R.string.c3p2Name),
                    };

            map_obj4.mTitles = new String[]
                    {
                            this.getResources().getString(R.string.c3p2Title),
                    };

            map_obj4.mCopies = new String[]
                    {
                            this.getResources().getString(R.string.c3p2Copy),
                    };

            map_obj4.mLocation = this.getResources().getString(R.string.philly);
            map_obj4.mCoordX = 0.7275390625;
            map_obj4.mCoordY = 0.58723958335;

            map_obj4.mPositions = 31;
            map_obj4.mLabelPosition = Constants.MapLabelPosition.BOTTOM.ordinal();


            MapObject map_obj5 = new MapObject();

            map_obj5.mNames = new String[]
                    {
                            this.getResources().getString(R.string.c3p2Name),
                    };

            map_obj5.mTitles = new String[]
                    {
                            this.getResources().getString(R.string.c3p2Title),
                    };

            map_obj5.mCopies = new String[]
                    {
                            this.getResources().getString(R.string.c3p2Copy),
                    };

            map_obj5.mLocation = this.getResources().getString(R.string.detroit);
            map_obj5.mCoordX = 0.59765625;
            map_obj5.mCoordY = 0.44140625;

            map_obj5.mPositions = 31;
            map_obj5.mLabelPosition = Constants.MapLabelPosition.RIGHT.ordinal();


            MapObject map_obj6 = new MapObject();

            map_obj6.mNames = new String[]
                    {
                            this.getResources().getString(R.string.c3p4Name),
                    };

            map_obj6.mTitles = new String[]
                    {
                            this.getResources().getString(R.string.c3p4Title),
                    };

            map_obj6.mCopies = new String[]
                    {
                            this.getResources().getString(R.string.c3p4Copy),
                    };

            map_obj6.mLocation = this.getResources().getString(R.string.boston);
            map_obj6.mCoordX = 0.82421875;
            map_obj6.mCoordY = 0.4075520833;

            map_obj6.mPositions = 32;
            map_obj6.mLabelPosition = Constants.MapLabelPosition.RIGHT_BOTTOM.ordinal();


            b.putInt("BACKGROUND", R.drawable.c3p10);
            b.putParcelableArray("MAP_OBJECTS", new MapObject[]{map_obj1, map_obj2, map_obj3, map_obj4, map_obj5, map_obj6});
            b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));
        } else if (chapter == 4 && page == 6) {

            MapObject map_obj1 = new MapObject();

            map_obj1.mNames = new String[]
                    {
                            this.getResources().getString(R.string.c4p2Name),
                    };

            map_obj1.mTitles = new String[]
                    {
                            this.getResources().getString(R.string.c4p2Title),
                    };

            map_obj1.mCopies = new String[]
                    {
                            this.getResources().getString(R.string.c4p2Copy),
                    };

            map_obj1.mLocation = this.getResources().getString(R.string.ottawa);
            map_obj1.mCoordX = 0.6123046875;
            map_obj1.mCoordY = 0.4283854167;

            map_obj1.mPositions = 1;
            map_obj1.mLabelPosition = Constants.MapLabelPosition.RIGHT_BOTTOM.ordinal();


            MapObject map_obj2 = new MapObject();

            map_obj2.mNames = new String[]
                    {
                            this.getResources().getString(R.string.c4p1Name),
                            this.getResources().getString(R.string.c4p3Name),
                            this.getResources().getString(R.string.c4p4Name),
                            this.getResources().getString(R.string.c4p5Name),
                    };

            map_obj2.mTitles = new String[]
                    {
                            this.getResources().getString(R.string.c4p1Title),
                            this.getResources().getString(R.string.c4p3Title),
                            this.getResources().getString(R.string.c4p4Title),
                            this.getResources().getString(R.string.c4p5Title),
                    };

            map_obj2.mCopies = new String[]
                    {
                            this.getResources().getString(R.string.c4p1Copy),
                            this.getResources().getString(R.string.c4p3Copy),
                            this.getResources().getString(R.string.c4p4Copy),
                            this.getResources().getString(R.string.c4p5Copy),
                    };

            map_obj2.mLocation = this.getResources().getString(R.string.washington);
            map_obj2.mCoordX = 0.595703125;
            map_obj2.mCoordY = 0.6341145833;

            map_obj2.mPositions = 2;
            map_obj2.mLabelPosition = Constants.MapLabelPosition.RIGHT_BOTTOM.ordinal();

            // Chapter 4's map reuses the c3p10 background drawable that the chapter 3 map uses.
            b.putInt("BACKGROUND", R.drawable.c3p10);
            b.putParcelableArray("MAP_OBJECTS", new MapObject[]{map_obj1, map_obj2});
            b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));
        }
    }

    /**
     * Builds the arguments for the page at chapter and page: navigation keys for every page, then
     * that page's own keys chosen by nested if chains. chapter must be 0 to 7, because the
     * navigation tables are indexed by it first; a page with no case gets only the navigation
     * keys. DISCUSSION_QUESTION follows mQuestionsDisabled at the time of the call, so a bundle
     * keeps the setting from when it was built. Every call resolves its resources again; nothing
     * is cached.
     */
    private Bundle createBundle(int chapter, int page, int scrollPos) {

        Bundle b = new Bundle();

        // scrollPos is 0 from every caller except the content routes in onTransitionRequested,
        // which pass on the value they received.
        b.putInt("NAVIGATION_MENU_SCROLL_POSITION", scrollPos);

        //nav menu items
        b.putIntArray("NAVIGATION_MENU_THUMBNAILS", mNavigationOverlayMenuThumbnails[chapter]);
        // Every page bundle of a chapter carries that chapter's whole thumbnail and label rows,
        // not only this page's entry.
        b.putStringArray("NAVIGATION_MENU_LABELS", mNavigationOverlayMenuLabels[chapter]);

        //for hilighting bar in navigation menu
        b.putInt("NAVIGATION_MENU_PAGE", page);
        b.putInt("NAVIGATION_MENU_CHAPTER", chapter);
        // The page count shown in the navigation menu, the length of the mFragments row that
        // NEXT and PREVIOUS wrap on. For example, chapter 7 reports 17.
        b.putInt("NAVIGATION_MENU_TOTAL_PAGES", mChapters[chapter]);

        // Page 0 of each chapter is its title page with TITLE keys; the pages after it carry NAME,
        // TITLE and COPY text; map pages get their keys from create_map.
        if (chapter == 0) {
            if (page == 0) {
                b.putString("PAGE_SCROLL_TYPE", "SCROLL_TYPE_INTRO");
                b.putString("TITLE1", this.getResources().getString(R.string.c0Title1));
                b.putString("TITLE2", this.getResources().getString(R.string.c0TitleFull));
                b.putInt("BACKGROUND", R.drawable.c0p1);
                // BACKGROUND, FOREGROUND and INFO_IMG are drawable resource IDs; FOREGROUND is set
                // only on some pages.
                b.putInt("FOREGROUND", R.drawable.side_panel_bg);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.miniSeries));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.seriesFootage));
                // INFO_IMG picks the white or brown info icon for each page, with INFO_MSG1 and
                // INFO_MSG2 as its text; some pages set only INFO_MSG1, and a few set no info keys
                // at all.
                b.putInt("INFO_IMG", R.drawable.ic_info_white);
                // NAVIGATION_MENU_TEXT_COLOR and SPONSOR_TEXT_COLOR hold color ints resolved by
                // getColor. In every chapter only the title page sets SPONSOR_TEXT_COLOR.
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", getResources().getColor(R.color.theme_default_accent));
                b.putInt("SPONSOR_TEXT_COLOR", getResources().getColor(R.color.theme_default_accent));
            } else if (page == 1) {
                // SCROLL_MARGIN_TOP takes one of SCROLL_MARGIN_TOP_LOW, _MED, _HIGH or _VERY_HIGH
                // as a plain string, and some pages leave it out.
                b.putString("PAGE_SCROLL_TYPE", "SCROLL_TYPE_STANDARD");
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_MED");
                b.putString("NAME", this.getResources().getString(R.string.c0Title1));
                b.putString("TITLE", this.getResources().getString(R.string.c0p1Title));
                b.putString("COPY", this.getResources().getString(R.string.c0p1Copy));
                b.putInt("BACKGROUND", R.drawable.c0p2);
                b.putInt("FOREGROUND", R.drawable.side_panel_bg);
                // TEXT_COLOR stores the color resource ID itself, not a resolved color, so its
                // reader must resolve it, unlike the NAVIGATION_MENU_TEXT_COLOR value put a few
                // lines below.
                b.putInt("TEXT_COLOR", R.color.theme_default_primary);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.miniSeries));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.ch7photographer));
                b.putInt("INFO_IMG", R.drawable.ic_info_white);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));
            } else if (page == 2) {
                // The map page gets its keys from create_map, which handles this chapter and page
                // pair.
                create_map(b, chapter, page);
            }
        } else if (chapter == 1) {
            // Chapter 1 has ten pages: the title page, eight content pages and the map at page 9,
            // matching its mFragments row.
            if (page == 0) {
                b.putString("PAGE_SCROLL_TYPE", "SCROLL_TYPE_INTRO");
                b.putString("TITLE1", this.getResources().getString(R.string.c1Title1));
                b.putString("TITLE2", this.getResources().getString(R.string.c1Title2));
                b.putString("TITLE3", this.getResources().getString(R.string.c1Title3));
                b.putInt("BACKGROUND", R.drawable.c1p1);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.miniSeries));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.ch7photographer));
                b.putInt("INFO_IMG", R.drawable.ic_info_white);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", getResources().getColor(R.color.theme_default_primary));
                b.putInt("SPONSOR_TEXT_COLOR", getResources().getColor(R.color.theme_default_primary));
            } else if (page == 1) {
                b.putString("PAGE_SCROLL_TYPE", "SCROLL_TYPE_STANDARD");
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_LOW");
                b.putString("NAME", this.getResources().getString(R.string.c1p1Name));
                b.putString("TITLE", this.getResources().getString(R.string.c1p1Title));
                b.putString("COPY", this.getResources().getString(R.string.c1p1Copy));
                b.putInt("BACKGROUND", R.drawable.c1p2);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.miniSeries));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.ch7photographer));
                b.putInt("INFO_IMG", R.drawable.ic_info_white);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_accent));

                // Added only while questions are enabled; pages without a question never get the
                // key.
                if (!mQuestionsDisabled) b.putString("DISCUSSION_QUESTION", this.getResources().getString(R.string.c1p1Question));
            } else if (page == 2) {
                // ZOOM_SCALE_AMT appears only on SCROLL_TYPE_ZOOM pages in this method, and every
                // such page sets it.
                b.putString("PAGE_SCROLL_TYPE", "SCROLL_TYPE_ZOOM");
                b.putInt("ZOOM_SCALE_AMT", 100);
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_HIGH");
                b.putString("NAME", this.getResources().getString(R.string.c1p2Name));
                b.putString("TITLE", this.getResources().getString(R.string.c1p2Title));
                b.putString("COPY", this.getResources().getString(R.string.c1p2Copy));
                b.putInt("BACKGROUND", R.drawable.c1p3_full_image);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));
                if (!mQuestionsDisabled) b.putString("DISCUSSION_QUESTION", this.getResources().getString(R.string.c1p2Question));

                // IN_TEXT_POPUP_TERMS and IN_TEXT_POPUP_DEFINITIONS are parallel arrays: term k
                // goes with definition k, so both must keep the same length and order.
                b.putStringArray("IN_TEXT_POPUP_TERMS", new String[]
                        {
                                this.getResources().getString(R.string.thomasJeffersonTerm)
                        });

                b.putStringArray("IN_TEXT_POPUP_DEFINITIONS", new String[]
                        {
                                this.getResources().getString(R.string.thomasJeffersonDefinition)
                        });

            } else if (page == 3) {
                b.putString("PAGE_SCROLL_TYPE", "SCROLL_TYPE_TWO_COLUMN_HALF");
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_LOW");
                b.putString("NAME", this.getResources().getString(R.string.c1p3Name));
                b.putString("TITLE", this.getResources().getString(R.string.c1p3Title));
                b.putString("COPY", this.getResources().getString(R.string.c1p3Copy));
                b.putInt("BACKGROUND", R.drawable.c1p4);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.miniSeries));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.seriesFootage));
                b.putInt("INFO_IMG", R.drawable.ic_info_brown);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));
                b.putStringArray("IN_TEXT_POPUP_TERMS", new String[]{this.getResources().getString(R.string.blackLoyalists)});
                b.putStringArray("IN_TEXT_POPUP_DEFINITIONS", new String[]{this.getResources().getString(R.string.blackLoyalistDefinition)});

                // TEMPLATE1_TEXT_HIGH is a boolean set true on a few pages only; everywhere else
                // the key is absent.
                b.putBoolean("TEMPLATE1_TEXT_HIGH", true);

            } else if (page == 4) {
                b.putString("PAGE_SCROLL_TYPE", "SCROLL_TYPE_TWO_COLUMN");
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_VERY_HIGH");
                b.putString("NAME", this.getResources().getString(R.string.c1p4Name));
                b.putString("TITLE", this.getResources().getString(R.string.c1p4Title));
                b.putString("COPY", this.getResources().getString(R.string.c1p4Copy));
                b.putInt("BACKGROUND", R.drawable.c1p5);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.c1p4Info));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.c1p4Photographer));
                b.putInt("INFO_IMG", R.drawable.ic_info_brown);
                b.putInt("TEXT_COLOR", R.color.theme_default_primary);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));
                if (!mQuestionsDisabled) b.putString("DISCUSSION_QUESTION", this.getResources().getString(R.string.c1p4Question));
            } else if (page == 5) {
                b.putString("PAGE_SCROLL_TYPE", "SCROLL_TYPE_TWO_COLUMN_HALF");
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_VERY_HIGH");
                b.putString("NAME", this.getResources().getString(R.string.c1p5Name));
                b.putString("TITLE", this.getResources().getString(R.string.c1p5Title));
                b.putString("COPY", this.getResources().getString(R.string.c1p5Copy));
                b.putInt("BACKGROUND", R.drawable.c1p6);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.miniSeries));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.seriesFootage));
                b.putInt("INFO_IMG", R.drawable.ic_info_brown);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));
                if (!mQuestionsDisabled) b.putString("DISCUSSION_QUESTION", this.getResources().getString(R.string.c1p5Question));

                b.putStringArray("IN_TEXT_POPUP_TERMS", new String[]
                        {
                                this.getResources().getString(R.string.houseOfRepresentativesTerm)
                        });

                b.putStringArray("IN_TEXT_POPUP_DEFINITIONS", new String[]
                        {
                                this.getResources().getString(R.string.houseOfRepresentativesDefinition)
                        });

            } else if (page == 6) {
                b.putString("PAGE_SCROLL_TYPE", "SCROLL_TYPE_ZOOM");
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_MED");
                b.putInt("ZOOM_SCALE_AMT", 92);
                b.putString("NAME", this.getResources().getString(R.string.c1p6Name));
                b.putString("TITLE", this.getResources().getString(R.string.c1p6Title));
                b.putString("COPY", this.getResources().getString(R.string.c1p6Copy));
                b.putInt("BACKGROUND", R.drawable.c1p7_full);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));
            } else if (page == 7) {
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_HIGH");
                b.putString("NAME", this.getResources().getString(R.string.c1p7Name));
                b.putString("TITLE", this.getResources().getString(R.string.c1p7Title));
                b.putString("COPY", this.getResources().getString(R.string.c1p7Copy));
                b.putInt("BACKGROUND", R.drawable.c1p8);
                b.putInt("TEXT_COLOR", R.color.theme_default_primary);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.c1p7Info));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.c1p7Photographer));
                b.putInt("INFO_IMG", R.drawable.ic_info_white);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));
                b.putStringArray("IN_TEXT_POPUP_TERMS", new String[]{this.getResources().getString(R.string.johnSimcoeTerm)});
                b.putStringArray("IN_TEXT_POPUP_DEFINITIONS", new String[]{this.getResources().getString(R.string.johnSimcoeDefinition)});

            } else if (page == 8) {
                b.putString("PAGE_SCROLL_TYPE", "SCROLL_TYPE_TWO_COLUMN_HALF");
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_VERY_HIGH");
                b.putString("NAME", this.getResources().getString(R.string.c1p8Name));
                b.putString("TITLE", this.getResources().getString(R.string.c1p8Title));
                b.putString("COPY", this.getResources().getString(R.string.c1p8Copy));
                b.putInt("BACKGROUND", R.drawable.c1p9);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.c1p8Info));
                b.putInt("INFO_IMG", R.drawable.ic_info_brown);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));
            } else if (page == 9) {
                create_map(b, chapter, page);
            }
        } else if (chapter == 2) {
            // Title pages from chapter 2 onward set no PAGE_SCROLL_TYPE; only chapters 0 and 1
            // mark theirs SCROLL_TYPE_INTRO.
            if (page == 0) {
                b.putString("TITLE1", this.getResources().getString(R.string.c2Title1));
                b.putString("TITLE2", this.getResources().getString(R.string.c2Title2));
                b.putString("TITLE3", this.getResources().getString(R.string.c2Title3));
                b.putInt("BACKGROUND", R.drawable.c2p1);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.miniSeries));
                b.putInt("INFO_IMG", R.drawable.ic_info_white);
                b.putString("INFO_MSG2", this.getResources().getString(R.string.c1p7Photographer));

                b.putInt("NAVIGATION_MENU_TEXT_COLOR", getResources().getColor(R.color.theme_default_accent));
                b.putInt("SPONSOR_TEXT_COLOR", getResources().getColor(R.color.theme_default_accent));
            } else if (page == 1) {
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_MED");
                b.putString("NAME", this.getResources().getString(R.string.c2p1Name));
                b.putString("TITLE", this.getResources().getString(R.string.c2p1Title));
                b.putString("COPY", this.getResources().getString(R.string.c2p1Copy));
                b.putInt("BACKGROUND", R.drawable.c2p2);
                b.putInt("FOREGROUND", R.drawable.side_panel_bg);
                b.putInt("TEXT_COLOR", R.color.theme_default_primary);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.miniSeries));
                b.putInt("INFO_IMG", R.drawable.ic_info_white);
                b.putString("INFO_MSG2", this.getResources().getString(R.string.c1p7Photographer));

                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));
                b.putStringArray("IN_TEXT_POPUP_TERMS", new String[]{this.getResources().getString(R.string.londonCommitteeTerm)});
                b.putStringArray("IN_TEXT_POPUP_DEFINITIONS", new String[]{this.getResources().getString(R.string.londonCommitteeDefinition)});

            } else if (page == 2) {
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_MED");
                b.putString("PAGE_SCROLL_TYPE", "SCROLL_TYPE_ZOOM");
                b.putInt("ZOOM_SCALE_AMT", 100);
                b.putString("NAME", this.getResources().getString(R.string.c2p2Name));
                b.putString("TITLE", this.getResources().getString(R.string.c2p2Title));
                b.putString("COPY", this.getResources().getString(R.string.c2p2Copy));
                b.putInt("BACKGROUND", R.drawable.c2p3);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.c2p2Info));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.c2p2Photographer));
                b.putInt("INFO_IMG", R.drawable.ic_info_brown);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));
                if (!mQuestionsDisabled)b. putString("DISCUSSION_QUESTION", this.getResources().getString(R.string.c2p2Question));

                b.putStringArray("IN_TEXT_POPUP_TERMS", new String[]
                        {
                                this.getResources().getString(R.string.jeffersonC2Term)
                        });

                b.putStringArray("IN_TEXT_POPUP_DEFINITIONS", new String[]
                        {
                                this.getResources().getString(R.string.jeffersonC2Definition)
                        });

            } else if (page == 3) {
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_MED");
                b.putString("NAME", this.getResources().getString(R.string.c2p3Name));
                b.putString("TITLE", this.getResources().getString(R.string.c2p3Title));
                b.putString("COPY", this.getResources().getString(R.string.c2p3Copy));
                b.putInt("BACKGROUND", R.drawable.c2p4);
                b.putInt("FOREGROUND", R.drawable.side_panel_bg);
                b.putInt("TEXT_COLOR", R.color.theme_default_primary);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.c2p3Info));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.c2p3Photographer));
                b.putInt("INFO_IMG", R.drawable.ic_info_white);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));

                if (!mQuestionsDisabled) b.putString("DISCUSSION_QUESTION", this.getResources().getString(R.string.c2p3Question));
            } else if (page == 4) {
                b.putString("NAME", this.getResources().getString(R.string.c2p4Name));
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_HIGH");
                b.putString("TITLE", this.getResources().getString(R.string.c2p4Title));
                b.putString("COPY", this.getResources().getString(R.string.c2p4Copy));
                b.putInt("BACKGROUND", R.drawable.c2p5);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.c2p4Info));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.c2p4Photographer));
                b.putInt("TEXT_COLOR", R.color.theme_default_primary);
                b.putInt("INFO_IMG", R.drawable.ic_info_white);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));

                // Two terms on one page, each paired with the definition at the same index in the
                // array below.
                b.putStringArray("IN_TEXT_POPUP_TERMS", new String[]{this.getResources().getString(R.string.dredScottTerm), this.getResources().getString(R.string.douglassTerm)});
                b.putStringArray("IN_TEXT_POPUP_DEFINITIONS", new String[]{this.getResources().getString(R.string.dredScottDefinition), this.getResources().getString(R.string.douglassDefinition)});

            } else if (page == 5) {
                b.putString("NAME", this.getResources().getString(R.string.c2p5Name));
                b.putString("TITLE", this.getResources().getString(R.string.c2p5Title));
                b.putString("COPY", this.getResources().getString(R.string.c2p5Copy));
                b.putInt("BACKGROUND", R.drawable.c2p6);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.c2p5Info));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.c2p5Photographer));
                b.putInt("INFO_IMG", R.drawable.ic_info_brown);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));
                if (!mQuestionsDisabled) b.putString("DISCUSSION_QUESTION", this.getResources().getString(R.string.c2p5Question));
                b.putStringArray("IN_TEXT_POPUP_TERMS", new String[]{this.getResources().getString(R.string.railroadTerm)});
                b.putStringArray("IN_TEXT_POPUP_DEFINITIONS", new String[]{this.getResources().getString(R.string.railroadDefinition)});

            } else if (page == 6) {
                b.putString("PAGE_SCROLL_TYPE", "SCROLL_TYPE_TWO_COLUMN");
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_MED");
                b.putString("NAME", this.getResources().getString(R.string.c2p6Name));
                b.putString("TITLE", this.getResources().getString(R.string.c2p6Title));
                b.putString("COPY", this.getResources().getString(R.string.c2p6Copy));
                b.putInt("BACKGROUND", R.drawable.c2p7);
                b.putInt("TEXT_COLOR", R.color.theme_default_accent_light);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.c2p6Info));
                b.putInt("INFO_IMG", R.drawable.ic_info_white);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_accent));
                b.putStringArray("IN_TEXT_POPUP_TERMS", new String[]{this.getResources().getString(R.string.civilWarTerm)});
                b.putStringArray("IN_TEXT_POPUP_DEFINITIONS", new String[]{this.getResources().getString(R.string.civilWarDefinition)});

            } else if (page == 7) {
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_MED");
                b.putString("NAME", this.getResources().getString(R.string.c2p7Name));
                b.putString("TITLE", this.getResources().getString(R.string.c2p7Title));
                b.putInt("TEXT_COLOR", R.color.theme_default_primary);
                b.putString("COPY", this.getResources().getString(R.string.c2p7Copy));
                b.putInt("BACKGROUND", R.drawable.c2p8);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.c2p7Info));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.c2p7Photographer));
                b.putInt("INFO_IMG", R.drawable.ic_info_brown);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));
            } else if (page == 8) {
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_LOW");
                b.putString("NAME", this.getResources().getString(R.string.c2p8Name));
                b.putString("TITLE", this.getResources().getString(R.string.c2p8Title));
                b.putString("COPY", this.getResources().getString(R.string.c2p8Copy));
                b.putInt("BACKGROUND", R.drawable.c2p9);
                b.putInt("FOREGROUND", R.drawable.side_panel_bg);
                b.putInt("TEXT_COLOR", R.color.theme_default_primary);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.c2p8Info));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.c2p8Photographer));
                b.putInt("INFO_IMG", R.drawable.ic_info_white);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));
            } else if (page == 9) {
                create_map(b, chapter, page);
            }
        } else if (chapter == 3) {
            // Chapter 3 also has ten pages, with the map at page 9.
            if (page == 0) {
                b.putString("TITLE1", this.getResources().getString(R.string.c3Title1));
                b.putString("TITLE2", this.getResources().getString(R.string.c3Title2));
                b.putString("TITLE3", this.getResources().getString(R.string.c3Title3));
                b.putInt("BACKGROUND", R.drawable.c3p1);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.miniSeries));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.seriesFootage));
                b.putInt("INFO_IMG", R.drawable.ic_info_white);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", getResources().getColor(R.color.theme_default_accent));
                b.putInt("SPONSOR_TEXT_COLOR", getResources().getColor(R.color.theme_default_accent));
            } else if (page == 1) {
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_MED");
                b.putString("NAME", this.getResources().getString(R.string.c3p1Name));
                b.putString("TITLE", this.getResources().getString(R.string.c3p1Title));
                b.putString("COPY", this.getResources().getString(R.string.c3p1Copy));
                b.putInt("BACKGROUND", R.drawable.c3p2);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.c3p1Info));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.c3p1Photographer));
                b.putInt("INFO_IMG", R.drawable.ic_info_white);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_accent));

                if (!mQuestionsDisabled) b.putString("DISCUSSION_QUESTION", this.getResources().getString(R.string.c3p1Question));

                b.putStringArray("IN_TEXT_POPUP_TERMS",
                        new String[]{this.getResources().getString(R.string.philadelphiaTerm)});
                b.putStringArray("IN_TEXT_POPUP_DEFINITIONS",
                        new String[]{this.getResources().getString(R.string.philadelphiaDefinition)});

            } else if (page == 2) {
                b.putString("NAME", this.getResources().getString(R.string.c3p2Name));
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_LOW");
                b.putString("TITLE", this.getResources().getString(R.string.c3p2Title));
                b.putString("COPY", this.getResources().getString(R.string.c3p2Copy));
                b.putInt("BACKGROUND", R.drawable.c3p3);
                // IMG is a second drawable next to BACKGROUND, and only a few pages set it.
                b.putInt("IMG", R.drawable.c3p3_img);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.c3p2Info));

                b.putInt("TEXT_COLOR", R.color.theme_default_primary);
                b.putString("INFO_MSG2", this.getResources().getString(R.string.c3p2Photographer));
                b.putInt("INFO_IMG", R.drawable.ic_info_brown);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));

                if (!mQuestionsDisabled) b.putString("DISCUSSION_QUESTION", this.getResources().getString(R.string.c3p2Question));

                b.putStringArray("IN_TEXT_POPUP_TERMS", new String[]{this.getResources().getString(R.string.hughesTerm), this.getResources().getString(R.string.hurstonTerm)});
                b.putStringArray("IN_TEXT_POPUP_DEFINITIONS", new String[]{this.getResources().getString(R.string.hughesDefinition), this.getResources().getString(R.string.hurstonDefinition)});

            } else if (page == 3) {
                b.putString("NAME", this.getResources().getString(R.string.c3p3Name));
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_HIGH");
                b.putString("TITLE", this.getResources().getString(R.string.c3p3Title));
                b.putString("COPY", this.getResources().getString(R.string.c3p3Copy));
                b.putInt("BACKGROUND", R.drawable.c3p4);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.c3p3Info));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.c3p3Photographer));
                b.putInt("INFO_IMG", R.drawable.ic_info_white);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_accent));
                b.putStringArray("IN_TEXT_POPUP_TERMS", new String[]{this.getResources().getString(R.string.robinsonTerm)});
                b.putStringArray("IN_TEXT_POPUP_DEFINITIONS", new String[]{this.getResources().getString(R.string.robinsonDefinition)});
                b.putBoolean("TEMPLATE1_TEXT_HIGH", true);

            } else if (page == 4) {
                b.putString("NAME", this.getResources().getString(R.string.c3p4Name));
                b.putString("TITLE", this.getResources().getString(R.string.c3p4Title));
                b.putString("COPY", this.getResources().getString(R.string.c3p4Copy));
                b.putInt("BACKGROUND", R.drawable.c3p5);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.c3p4Title));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.c3p4Photographer));
                b.putInt("INFO_IMG", R.drawable.ic_info_brown);
                // The same key is put twice; a Bundle keeps the last value, so the primary color
                // below replaces this one.
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", getResources().getColor(R.color.sidebar_list_footer_text_color));
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));
            } else if (page == 5) {
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_MED");
                b.putString("NAME", this.getResources().getString(R.string.c3p5Name));
                b.putString("TITLE", this.getResources().getString(R.string.c3p5Title));
                b.putString("COPY", this.getResources().getString(R.string.c3p5Copy));
                b.putInt("BACKGROUND", R.drawable.c3p6);
                b.putInt("FOREGROUND", R.drawable.side_panel_bg);
                b.putInt("TEXT_COLOR", R.color.theme_default_primary);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.c3p5Info));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.c3p5Photographer));
                b.putInt("INFO_IMG", R.drawable.ic_info_white);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));
                if (!mQuestionsDisabled) b.putString("DISCUSSION_QUESTION", this.getResources().getString(R.string.c3p5Question));
            } else if (page == 6) {
                b.putString("NAME", this.getResources().getString(R.string.c3p6Name));
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_MED");
                b.putString("TITLE", this.getResources().getString(R.string.c3p6Title));
                b.putString("COPY", this.getResources().getString(R.string.c3p6Copy));
                b.putInt("BACKGROUND", R.drawable.c3p7);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.c3p6Info));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.c3p6Photographer));
                b.putInt("INFO_IMG", R.drawable.ic_info_white);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_accent));
                b.putStringArray("IN_TEXT_POPUP_TERMS", new String[]{this.getResources().getString(R.string.civilWarTerm)});
                b.putStringArray("IN_TEXT_POPUP_DEFINITIONS", new String[]{this.getResources().getString(R.string.civilWarDefinition)});

            } else if (page == 7) {
                b.putString("NAME", this.getResources().getString(R.string.c3p7Name));
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_HIGH");
                b.putString("TITLE", this.getResources().getString(R.string.c3p7Title));
                b.putString("COPY", this.getResources().getString(R.string.c3p7Copy));
                b.putInt("BACKGROUND", R.drawable.c3p8);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.c3p7Info));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.c3p7Photographer));
                b.putInt("INFO_IMG", R.drawable.ic_info_white);
                b.putInt("TEXT_COLOR", R.color.theme_default_primary);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));
                if (!mQuestionsDisabled) b.putString("DISCUSSION_QUESTION", this.getResources().getString(R.string.c3p7Question));

            } else if (page == 8) {
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_HIGH");
                b.putString("NAME", this.getResources().getString(R.string.c3p8Name));
                b.putString("TITLE", this.getResources().getString(R.string.c3p8Title));
                b.putString("COPY", this.getResources().getString(R.string.c3p8Copy));
                b.putInt("BACKGROUND", R.drawable.c3p9);
                b.putInt("FOREGROUND", R.drawable.side_panel_bg);
                b.putInt("TEXT_COLOR", R.color.theme_default_primary);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.c3p8Info));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.c3p8Photographer));
                b.putInt("INFO_IMG", R.drawable.ic_info_white);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));
            } else if (page == 9) {
                create_map(b, chapter, page);
            }
        } else if (chapter == 4) {
            // Chapter 4 has seven pages, with the map at page 6.
            if (page == 0) {
                b.putString("TITLE1", this.getResources().getString(R.string.c4Title1));
                b.putString("TITLE2", this.getResources().getString(R.string.c4Title2));
                b.putString("TITLE3", this.getResources().getString(R.string.c4Title3));
                b.putInt("BACKGROUND", R.drawable.c4p1);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.miniSeries));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.ch7photographer));
                b.putInt("INFO_IMG", R.drawable.ic_info_white);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", getResources().getColor(R.color.theme_default_accent));
                b.putInt("SPONSOR_TEXT_COLOR", getResources().getColor(R.color.theme_default_accent));
            } else if (page == 1) {
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_HIGH");
                b.putString("NAME", this.getResources().getString(R.string.c4p1Name));
                b.putString("TITLE", this.getResources().getString(R.string.c4p1Title));
                b.putString("COPY", this.getResources().getString(R.string.c4p1Copy));
                b.putInt("BACKGROUND", R.drawable.c4p2);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.c4p1Info));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.c4p1Photographer));
                b.putInt("TEXT_COLOR", R.color.theme_default_primary);
                b.putInt("INFO_IMG", R.drawable.ic_info_white);

                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));

            } else if (page == 2) {
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_MED");
                b.putString("NAME", this.getResources().getString(R.string.c4p2Name));
                b.putString("TITLE", this.getResources().getString(R.string.c4p2Title));
                b.putString("COPY", this.getResources().getString(R.string.c4p2Copy));
                b.putInt("BACKGROUND", R.drawable.c4p3);
                b.putInt("FOREGROUND", R.drawable.side_panel_bg);
                b.putInt("TEXT_COLOR", R.color.theme_default_primary);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.c4p2Info));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.c4p2Photographer));
                b.putInt("INFO_IMG", R.drawable.ic_info_white);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));
                b.putStringArray("IN_TEXT_POPUP_TERMS", new String[]{this.getResources().getString(R.string.governorGeneralTerm)});
                b.putStringArray("IN_TEXT_POPUP_DEFINITIONS", new String[]{this.getResources().getString(R.string.governorGeneralDefinition)});
            } else if (page == 3) {
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_MED");
                b.putString("PAGE_SCROLL_TYPE", "SCROLL_TYPE_TWO_COLUMN");
                b.putString("NAME", this.getResources().getString(R.string.c4p3Name));
                b.putString("TITLE", this.getResources().getString(R.string.c4p3Title));
                b.putString("COPY", this.getResources().getString(R.string.c4p3Copy));
                b.putInt("BACKGROUND", R.drawable.c4p4);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.c4p3Info));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.c4p3Photographer));
                b.putInt("INFO_IMG", R.drawable.ic_info_white);
                b.putInt("TEXT_COLOR", R.color.theme_default_accent_light);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_accent));
                if (!mQuestionsDisabled) b.putString("DISCUSSION_QUESTION", this.getResources().getString(R.string.c4p3Question));
            } else if (page == 4) {
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_LOW");
                b.putString("NAME", this.getResources().getString(R.string.c4p4Name));
                b.putString("TITLE", this.getResources().getString(R.string.c4p4Title));
                b.putString("COPY", this.getResources().getString(R.string.c4p4Copy));
                b.putInt("BACKGROUND", R.drawable.c4p5);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.c4p4Info));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.c4p4Photographer));
                b.putInt("INFO_IMG", R.drawable.ic_info_brown);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));
            } else if (page == 5) {
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_HIGH");
                b.putString("NAME", this.getResources().getString(R.string.c4p5Name));
                b.putString("TITLE", this.getResources().getString(R.string.c4p5Title));
                b.putString("COPY", this.getResources().getString(R.string.c4p5Copy));
                b.putInt("BACKGROUND", R.drawable.c4p6);
                b.putInt("FOREGROUND", R.drawable.side_panel_bg);
                b.putInt("TEXT_COLOR", R.color.theme_default_primary);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.c4p5Info));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.c4p5Photographer));
                b.putInt("INFO_IMG", R.drawable.ic_info_white);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));
                if (!mQuestionsDisabled) b.putString("DISCUSSION_QUESTION", this.getResources().getString(R.string.c4p5Question));
            } else if (page == 6) {
                create_map(b, chapter, page);
            }
        } else if (chapter == 5) {
            // Chapter 5 has seven pages and no map; page 6 is a video page.
            if (page == 0) {
                b.putString("TITLE1", this.getResources().getString(R.string.c5Title1));
                b.putString("TITLE2", this.getResources().getString(R.string.c5Title2));
                b.putString("TITLE3", this.getResources().getString(R.string.c5Title3));
                b.putInt("BACKGROUND", R.drawable.c5p1);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.miniSeries));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.ch7photographer));
                b.putInt("INFO_IMG", R.drawable.ic_info_white);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", getResources().getColor(R.color.theme_default_accent));
                b.putInt("SPONSOR_TEXT_COLOR", getResources().getColor(R.color.theme_default_accent));
            } else if (page == 1) {
                b.putString("PAGE_SCROLL_TYPE", "SCROLL_TYPE_ZOOM");
                b.putString("NAME", this.getResources().getString(R.string.c5p1Name));
                b.putInt("ZOOM_SCALE_AMT", 100);
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_MED");
                b.putString("TITLE", this.getResources().getString(R.string.c5p1Title));
                b.putString("COPY", this.getResources().getString(R.string.c5p1Copy));
                b.putInt("BACKGROUND", R.drawable.c5p2_full_image);
                b.putInt("IMG", R.drawable.c5p2);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.c5p1Info));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.c5p1Photographer));
                b.putInt("INFO_IMG", R.drawable.ic_info_white);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));
                if (!mQuestionsDisabled) b.putString("DISCUSSION_QUESTION", this.getResources().getString(R.string.c5p1Question));
            } else if (page == 2) {
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_MED");
                // From this chapter on, several pages put an empty NAME string instead of leaving
                // the key out.
                b.putString("NAME", "");
                b.putString("TITLE", this.getResources().getString(R.string.c5p2Title));
                b.putString("COPY", this.getResources().getString(R.string.c5p2Copy));
                b.putInt("BACKGROUND", R.drawable.c5p3);
                b.putInt("FOREGROUND", R.drawable.side_panel_bg);
                b.putInt("TEXT_COLOR", R.color.theme_default_primary);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.c5p2Info));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.c5p2Photographer));
                b.putInt("INFO_IMG", R.drawable.ic_info_white);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));

                if (!mQuestionsDisabled) b.putString("DISCUSSION_QUESTION", this.getResources().getString(R.string.c5p2Question));

                b.putStringArray("IN_TEXT_POPUP_TERMS", new String[]{this.getResources().getString(R.string.carletonTerm)});
                b.putStringArray("IN_TEXT_POPUP_DEFINITIONS", new String[]{this.getResources().getString(R.string.carletonDefinition)});
            } else if (page == 3) {
                b.putString("PAGE_SCROLL_TYPE", "SCROLL_TYPE_TWO_COLUMN_HALF");
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_HIGH");
                b.putString("NAME", "");
                b.putString("TITLE", this.getResources().getString(R.string.c5p3Title));
                b.putString("COPY", this.getResources().getString(R.string.c5p3Copy));
                b.putInt("BACKGROUND", R.drawable.c5p4);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.c5p3Info));
                b.putInt("INFO_IMG", R.drawable.ic_info_brown);
                if (!mQuestionsDisabled) b.putString("DISCUSSION_QUESTION", this.getResources().getString(R.string.c5p3Question));
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));
            } else if (page == 4) {
                // This page sets no INFO keys at all.
                b.putInt("ZOOM_SCALE_AMT", 100);
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_MED");
                b.putString("PAGE_SCROLL_TYPE", "SCROLL_TYPE_ZOOM");
                b.putString("NAME", "");
                b.putString("TITLE", this.getResources().getString(R.string.c5p4Title));
                b.putString("COPY", this.getResources().getString(R.string.c5p4Copy));
                b.putInt("BACKGROUND", R.drawable.c5p5_full_image);

                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));
            } else if (page == 5) {
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_LOW");
                b.putString("NAME", "");
                b.putString("TITLE", this.getResources().getString(R.string.c5p5Title));
                b.putString("COPY", this.getResources().getString(R.string.c5p5Copy));
                b.putInt("BACKGROUND", R.drawable.c5p6);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.miniSeries));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.seriesFootage));
                b.putInt("INFO_IMG", R.drawable.ic_info_white);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_accent));
                b.putBoolean("TEMPLATE1_TEXT_HIGH", true);
            } else if (page == 6) {
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_MED");
                // SCROLL_TYPE_VIDEO pages also carry a VIDEO_RESOURCE string.
                b.putString("PAGE_SCROLL_TYPE", "SCROLL_TYPE_VIDEO");
                b.putString("NAME", "");
                b.putString("TITLE", this.getResources().getString(R.string.c5p6Title));
                b.putString("COPY", this.getResources().getString(R.string.c5p6Copy));
                b.putInt("BACKGROUND", R.drawable.c7p2);
                b.putInt("FOREGROUND", R.drawable.side_panel_bg);
                b.putInt("TEXT_COLOR", R.color.theme_default_primary);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.c5p6Info));
                b.putInt("INFO_IMG", R.drawable.ic_info_white);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));
                b.putString("VIDEO_RESOURCE", this.getResources().getString(R.string.Ch5Intro));
            }
        } else if (chapter == 6) {
            // Chapter 6 has five pages, with a video page at page 4.
            if (page == 0) {
                b.putString("TITLE1", this.getResources().getString(R.string.c6Title1));
                b.putString("TITLE2", this.getResources().getString(R.string.c6Title2));
                b.putString("TITLE3", this.getResources().getString(R.string.c6Title3));
                b.putInt("BACKGROUND", R.drawable.c6p1);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.miniSeries));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.ch7photographer));
                b.putInt("INFO_IMG", R.drawable.ic_info_white);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_accent));
                b.putInt("SPONSOR_TEXT_COLOR", getResources().getColor(R.color.theme_default_accent));
            } else if (page == 1) {
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_MED");
                b.putString("PAGE_SCROLL_TYPE", "SCROLL_TYPE_STANDARD_PORTRAIT");
                b.putString("NAME", "");
                b.putInt("TEXT_COLOR", R.color.theme_default_primary);
                b.putString("TITLE", this.getResources().getString(R.string.c6p1Title));
                b.putString("COPY", this.getResources().getString(R.string.c6p1Copy));
                b.putInt("BACKGROUND", R.drawable.c6p2);

                // IMG depends on the build's Constants.SPONSOR value: one sponsor gets its own
                // drawable, and every other value gets the default one.
                b.putInt("IMG", Constants.SPONSOR == Constants.Sponsor.BET ? R.drawable.c6p2_bet_img : R.drawable.c6p2_cbc);

                b.putString("INFO_MSG1", this.getResources().getString(R.string.c6p1Info));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.c6p1Photographer));
                b.putInt("INFO_IMG", R.drawable.ic_info_brown);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));
            } else if (page == 2) {
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_MED");
                b.putString("NAME", "");
                b.putString("TITLE", this.getResources().getString(R.string.c6p2Title));
                b.putString("COPY", this.getResources().getString(R.string.c6p2Copy));
                b.putInt("BACKGROUND", R.drawable.c6p3);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.miniSeries));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.ch7photographer));
                b.putInt("INFO_IMG", R.drawable.ic_info_white);
                // This resource ID is replaced by the resolved color put under the same key a few
                // lines below, so the bundle ends up with a color int like the other pages.
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", R.color.theme_default_accent);
                if (!mQuestionsDisabled) b.putString("DISCUSSION_QUESTION", this.getResources().getString(R.string.c6p2Question));
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_accent));
                b.putBoolean("TEMPLATE1_TEXT_HIGH", true);
            } else if (page == 3) {
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_MED");
                b.putString("PAGE_SCROLL_TYPE", "SCROLL_TYPE_STANDARD_PORTRAIT");
                b.putInt("TEXT_COLOR", R.color.theme_default_primary);
                b.putString("NAME", "");
                b.putString("TITLE", this.getResources().getString(R.string.c6p3Title));
                b.putString("COPY", this.getResources().getString(R.string.c6p3Copy));
                b.putInt("BACKGROUND", R.drawable.c6p4);
                b.putInt("IMG", R.drawable.c6p4_img);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.c6p3Info));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.c6p3Photographer));
                b.putInt("INFO_IMG", R.drawable.ic_info_brown);
                if (!mQuestionsDisabled) b.putString("DISCUSSION_QUESTION", this.getResources().getString(R.string.c6p3Question));
                b.putStringArray("IN_TEXT_POPUP_TERMS", new String[]{this.getResources().getString(R.string.canadaReadsTerm)});
                b.putStringArray("IN_TEXT_POPUP_DEFINITIONS", new String[]{this.getResources().getString(R.string.canadaReadsDefinition)});
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));
            } else if (page == 4) {
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_HIGH");
                b.putString("PAGE_SCROLL_TYPE", "SCROLL_TYPE_VIDEO");
                b.putString("NAME", "");
                b.putString("TITLE", this.getResources().getString(R.string.c6p4Title));
                b.putString("COPY", this.getResources().getString(R.string.c6p4Copy));
                // VIDEO_RESOURCE is put again later with the same string; the later put leaves the
                // same value.
                b.putString("VIDEO_RESOURCE", this.getResources().getString(R.string.Ch6Intro));
                b.putInt("FOREGROUND", R.drawable.side_panel_bg);
                b.putInt("BACKGROUND", R.drawable.c5p7);
                b.putInt("TEXT_COLOR", R.color.theme_default_primary);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.c5p6Info));
                b.putInt("INFO_IMG", R.drawable.ic_info_white);
                // The resolved primary color put under this key below replaces this resource ID.
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", R.color.theme_default_accent);
                if (!mQuestionsDisabled) b.putString("DISCUSSION_QUESTION", this.getResources().getString(R.string.c6p4Question));
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));

                b.putString("VIDEO_RESOURCE", this.getResources().getString(R.string.Ch6Intro));
            }
        } else if (chapter == 7) {
            // Chapter 7 has 17 pages: the title page, a video page, thirteen film pages, a closing
            // video page and the thank-you position.
            if (page == 0) {
                b.putString("TITLE1", this.getResources().getString(R.string.c7Title1));
                b.putString("TITLE2", this.getResources().getString(R.string.c7Title2));
                // TITLE3 is an empty string here rather than absent.
                b.putString("TITLE3", "");
                b.putInt("BACKGROUND", R.drawable.c7p1);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.miniSeries));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.ch7photographer));
                b.putInt("INFO_IMG", R.drawable.ic_info_white);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_accent));
                b.putInt("SPONSOR_TEXT_COLOR", getResources().getColor(R.color.theme_default_primary));
            } else if (page == 1) {
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_LOW");
                b.putString("PAGE_SCROLL_TYPE", "SCROLL_TYPE_VIDEO");
                b.putString("NAME", "");
                b.putString("TITLE", this.getResources().getString(R.string.c7p1Title));

                b.putString("COPY", this.getResources().getString(R.string.c7p1Copy));
                b.putInt("BACKGROUND", R.drawable.c7p2);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.c7p15Info));
                b.putInt("FOREGROUND", R.drawable.side_panel_bg);
                b.putInt("TEXT_COLOR", R.color.theme_default_primary);
                b.putInt("INFO_IMG", R.drawable.ic_info_white);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));

                b.putString("VIDEO_RESOURCE", this.getResources().getString(R.string.Ch7Intro));
            } else if (page == 2) {
                // Film pages 2 to 14 go to FragmentTemplate10 and add THUMB_IMG and
                // VIDEO_RESOURCE. Some of them also add PULL1 and PULL2, with PULL_TEXT_COLOR as a
                // color resource ID on all of those except page 13.
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_MED");
                b.putString("TITLE", this.getResources().getString(R.string.c7p2Title));
                b.putString("COPY", this.getResources().getString(R.string.c7p2Copy));
                b.putString("NAME", this.getResources().getString(R.string.c7p2Name));
                b.putString("PULL1", this.getResources().getString(R.string.c7p2Pull1));
                b.putString("PULL2", this.getResources().getString(R.string.c7p2Pull2));
                b.putInt("BACKGROUND", R.drawable.c7p3);

                b.putInt("TEXT_COLOR", R.color.theme_default_primary);
                b.putInt("THUMB_IMG", R.drawable.a_vidicon_ep1v1);

                b.putString("INFO_MSG1", this.getResources().getString(R.string.miniSeries));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.ch7photographer));
                b.putString("VIDEO_RESOURCE", this.getResources().getString(R.string.EP1Vid1));
                b.putInt("INFO_IMG", R.drawable.ic_info_white);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));
                b.putInt("PULL_TEXT_COLOR", R.color.color_pull_1);
            } else if (page == 3) {
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_MED");
                // Pages that continue a film put empty TITLE and NAME strings.
                b.putString("TITLE", "");
                b.putInt("TEXT_COLOR", R.color.theme_default_primary);
                b.putString("COPY", this.getResources().getString(R.string.c7p3Copy));
                b.putString("NAME", "");

                b.putString("PULL1", this.getResources().getString(R.string.c7p3Pull1));
                b.putString("PULL2", this.getResources().getString(R.string.c7p3Pull2));
                b.putInt("BACKGROUND", R.drawable.c7p3);
                b.putInt("THUMB_IMG", R.drawable.a_vidicon_ep1v2);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.miniSeries));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.ch7photographer));
                b.putString("VIDEO_RESOURCE", this.getResources().getString(R.string.EP1Vid2));
                b.putInt("INFO_IMG", R.drawable.ic_info_white);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));
                b.putInt("PULL_TEXT_COLOR", R.color.color_pull_1);
            } else if (page == 4) {
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_MED");
                b.putString("TITLE", "");
                b.putString("COPY", this.getResources().getString(R.string.c7p4Copy));
                b.putString("NAME", "");
                b.putInt("TEXT_COLOR", R.color.theme_default_primary);
                b.putString("PULL1", this.getResources().getString(R.string.c7p4Pull1));
                b.putString("PULL2", this.getResources().getString(R.string.c7p4Pull2));
                b.putInt("BACKGROUND", R.drawable.c7p3);
                b.putInt("THUMB_IMG", R.drawable.a_vidicon_ep1v3);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.miniSeries));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.ch7photographer));
                b.putString("VIDEO_RESOURCE", this.getResources().getString(R.string.EP1Vid3));
                b.putInt("INFO_IMG", R.drawable.ic_info_white);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));
                b.putInt("PULL_TEXT_COLOR", R.color.color_pull_1);
            } else if (page == 5) {
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_MED");
                b.putString("TITLE", this.getResources().getString(R.string.c7p5Title));
                b.putString("COPY", this.getResources().getString(R.string.c7p5Copy));
                b.putString("NAME", this.getResources().getString(R.string.c7p5Name));
                b.putInt("BACKGROUND", R.drawable.c7p4);
                b.putInt("THUMB_IMG", R.drawable.a_vidicon_ep2v1);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.miniSeries));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.ch7photographer));
                b.putString("VIDEO_RESOURCE", this.getResources().getString(R.string.EP2Vid1));
                b.putInt("INFO_IMG", R.drawable.ic_info_white);
                b.putInt("TEXT_COLOR", R.color.theme_default_accent);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));
            } else if (page == 6) {
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_MED");
                b.putString("TITLE", "");
                b.putString("COPY", this.getResources().getString(R.string.c7p6Copy));
                b.putString("NAME", "");
                b.putInt("BACKGROUND", R.drawable.c7p4);
                b.putInt("THUMB_IMG", R.drawable.a_vidicon_ep2v2);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.miniSeries));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.ch7photographer));
                b.putString("VIDEO_RESOURCE", this.getResources().getString(R.string.EP2Vid2));
                b.putInt("INFO_IMG", R.drawable.ic_info_white);
                b.putInt("TEXT_COLOR", R.color.theme_default_accent);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));
            } else if (page == 7) {
                b.putInt("TEXT_COLOR", R.color.theme_default_primary);
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_MED");
                b.putString("TITLE", this.getResources().getString(R.string.c7p7Title));
                b.putString("COPY", this.getResources().getString(R.string.c7p7Copy));
                b.putString("NAME", this.getResources().getString(R.string.c7p7Name));
                b.putInt("BACKGROUND", R.drawable.c7p5);
                b.putInt("THUMB_IMG", R.drawable.a_vidicon_ep3v2);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.miniSeries));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.ch7photographer));
                b.putString("VIDEO_RESOURCE", this.getResources().getString(R.string.EP3Clip));
                b.putInt("INFO_IMG", R.drawable.ic_info_white);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));
            } else if (page == 8) {
                b.putInt("TEXT_COLOR", R.color.theme_default_primary);
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_MED");
                b.putString("TITLE", "");
                b.putString("COPY", this.getResources().getString(R.string.c7p8Copy));
                b.putString("NAME", "");
                b.putInt("BACKGROUND", R.drawable.c7p5);
                b.putInt("THUMB_IMG", R.drawable.a_vidicon_ep4v4);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.miniSeries));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.ch7photographer));
                b.putString("VIDEO_RESOURCE", this.getResources().getString(R.string.EP3Vid2));
                b.putInt("INFO_IMG", R.drawable.ic_info_white);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));
            } else if (page == 9) {
                b.putInt("TEXT_COLOR", R.color.theme_default_primary);
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_MED");
                b.putString("TITLE", this.getResources().getString(R.string.c7p9Title));
                b.putString("COPY", this.getResources().getString(R.string.c7p9Copy));
                b.putString("NAME", this.getResources().getString(R.string.c7Title2));
                b.putString("PULL1", this.getResources().getString(R.string.c7p10Pull1));
                b.putString("PULL2", this.getResources().getString(R.string.c7p10Pull2));
                b.putInt("BACKGROUND", R.drawable.c7p6);
                b.putInt("THUMB_IMG", R.drawable.a_vidicon_ep4v1);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.miniSeries));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.ch7photographer));
                b.putString("VIDEO_RESOURCE", this.getResources().getString(R.string.EP4Vid1));
                b.putInt("INFO_IMG", R.drawable.ic_info_white);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));
                b.putInt("PULL_TEXT_COLOR", R.color.color_pull_2);
            } else if (page == 10) {
                b.putInt("TEXT_COLOR", R.color.theme_default_primary);
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_MED");
                b.putString("TITLE", "");
                b.putString("COPY", this.getResources().getString(R.string.c7p10Copy));
                b.putString("NAME", "");
                b.putString("PULL1", this.getResources().getString(R.string.c7p11Pull1));
                b.putString("PULL2", this.getResources().getString(R.string.c7p11Pull2));
                b.putInt("BACKGROUND", R.drawable.c7p6);
                b.putInt("THUMB_IMG", R.drawable.a_vidicon_ep4v2);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.miniSeries));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.ch7photographer));
                b.putString("VIDEO_RESOURCE", this.getResources().getString(R.string.EP4Vid2));
                b.putInt("INFO_IMG", R.drawable.ic_info_white);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));
                b.putInt("PULL_TEXT_COLOR", R.color.color_pull_2);
            } else if (page == 11) {
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_LOW");
                b.putString("NAME", this.getResources().getString(R.string.c7p11Name));
                b.putString("TITLE", this.getResources().getString(R.string.c7p11Title));
                b.putInt("TEXT_COLOR", R.color.theme_default_primary);
                b.putString("COPY", this.getResources().getString(R.string.c7p11Copy));
                b.putInt("BACKGROUND", R.drawable.c7p7);
                b.putInt("THUMB_IMG", R.drawable.a_vidicon_ep5v1);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.miniSeries));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.ch7photographer));
                b.putString("VIDEO_RESOURCE", this.getResources().getString(R.string.EP5Vid1));
                b.putInt("INFO_IMG", R.drawable.ic_info_white);
                // LAYOUT_10_SECONDARY is the string "true" on pages 11 and 12 only.
                b.putString("LAYOUT_10_SECONDARY", "true");
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_accent));
            } else if (page == 12) {
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_LOW");
                // This page puts no TITLE or NAME keys at all, unlike the film pages that put
                // empty strings.
                b.putInt("TEXT_COLOR", R.color.theme_default_primary);
                b.putString("COPY", this.getResources().getString(R.string.c7p12Copy));
                b.putInt("BACKGROUND", R.drawable.c7p7);
                b.putInt("THUMB_IMG", R.drawable.a_vidicon_ep5v2);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.miniSeries));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.ch7photographer));
                // The same LAYOUT_10_SECONDARY value is put again below, so either put alone gives
                // the same bundle.
                b.putString("LAYOUT_10_SECONDARY", "true");
                b.putString("VIDEO_RESOURCE", this.getResources().getString(R.string.EP5Vid2));
                b.putInt("INFO_IMG", R.drawable.ic_info_white);
                b.putString("LAYOUT_10_SECONDARY", "true");
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_accent));
            } else if (page == 13) {
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_MED");
                b.putString("TITLE", this.getResources().getString(R.string.c7p13Title));
                b.putInt("TEXT_COLOR", R.color.theme_default_primary);
                b.putString("COPY", this.getResources().getString(R.string.c7p13Copy));
                b.putString("NAME", this.getResources().getString(R.string.c7p13Name));
                b.putString("PULL1", this.getResources().getString(R.string.c7p14Pull1));
                b.putString("PULL2", this.getResources().getString(R.string.c7p14Pull3));
                b.putInt("BACKGROUND", R.drawable.c7p8);
                b.putInt("THUMB_IMG", R.drawable.a_vidicon_ep6v1);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.miniSeries));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.ch7photographer));
                b.putString("VIDEO_RESOURCE", this.getResources().getString(R.string.EP6Vid1));
                b.putInt("INFO_IMG", R.drawable.ic_info_white);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));
            } else if (page == 14) {
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_MED");
                b.putString("TITLE", "");
                b.putInt("TEXT_COLOR", R.color.theme_default_primary);
                b.putString("COPY", this.getResources().getString(R.string.c7p14Copy));
                b.putString("NAME", "");
                b.putInt("BACKGROUND", R.drawable.c7p8);
                b.putInt("THUMB_IMG", R.drawable.a_vidicon_ep6v2);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.miniSeries));
                b.putString("INFO_MSG2", this.getResources().getString(R.string.ch7photographer));
                b.putString("PULL1", this.getResources().getString(R.string.c7p14Pull1));
                b.putString("PULL2", this.getResources().getString(R.string.c7p14Pull3));
                b.putString("VIDEO_RESOURCE", this.getResources().getString(R.string.EP6Vid2));
                b.putInt("INFO_IMG", R.drawable.ic_info_white);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));
                b.putInt("PULL_TEXT_COLOR", R.color.color_pull_3);
            } else if (page == 15) {
                b.putString("SCROLL_MARGIN_TOP", "SCROLL_MARGIN_TOP_MED");
                b.putString("PAGE_SCROLL_TYPE", "SCROLL_TYPE_VIDEO");
                b.putString("TITLE", this.getResources().getString(R.string.c7p15Title));
                b.putString("COPY", this.getResources().getString(R.string.c7p15Copy));
                b.putString("NAME", this.getResources().getString(R.string.c7p15Name));
                b.putInt("BACKGROUND", R.drawable.c7p2);
                b.putString("INFO_MSG1", this.getResources().getString(R.string.c7p15Info));
                b.putString("VIDEO_RESOURCE", this.getResources().getString(R.string.Ch7Conclusion));
                b.putInt("INFO_IMG", R.drawable.ic_info_white);
                b.putInt("NAVIGATION_MENU_TEXT_COLOR", this.getResources().getColor(R.color.theme_default_primary));
            } else if (page == 16) {
                // The thank-you position needs only this flag, since mFragments maps it to
                // FragmentMenu, which onTransitionRequested then records as FRAGMENT_THANK_YOU.
                b.putString("FRAGMENT_THANK_YOU", "true");
            }
        }
        return b;
    }

    /**
     * Fills the per-chapter thumbnail and label tables that createBundle reads. The label strings
     * are resolved once per activity instance. It must run after super.onCreate, when resources
     * are available, and before any bundle is built.
     */
    private void init() {
        // Row i holds the drawable IDs for chapter i's menu entries; the last entry of the final
        // row is picked from three drawables by Constants.SPONSOR.
        mNavigationOverlayMenuThumbnails = new int[][]{
                {
                        R.drawable.c1p1_preview,
                        R.drawable.c1p2_preview,
                        R.drawable.c1p3_preview,
                }, { //C1
                R.drawable.c2p1_preview,
                        R.drawable.c2p2_preview,
                        R.drawable.c2p3_preview,
                        R.drawable.c2p4_preview,
                        R.drawable.c2p5_preview,
                        R.drawable.c2p6_preview,
                        R.drawable.c2p7_preview,
                        R.drawable.c2p8_preview,
                        R.drawable.c2p9_preview,
                        R.drawable.c2p10_preview,
        }, { //C2
        R.drawable.c3p1_preview,
                R.drawable.c3p2_preview,
                R.drawable.c3p3_preview,
                R.drawable.c3p4_preview,
                R.drawable.c3p5_preview,
                R.drawable.c3p6_preview,
                R.drawable.c3p7_preview,
                R.drawable.c3p8_preview,
                R.drawable.c3p9_preview,
                R.drawable.c3p10_preview,
        }, { //C3
        R.drawable.c4p1_preview,
                R.drawable.c4p2_preview,
                R.drawable.c4p3_preview,
                R.drawable.c4p4_preview,
                R.drawable.c4p5_preview,
                R.drawable.c4p6_preview,
                R.drawable.c4p7_preview,
                R.drawable.c4p8_preview,
                R.drawable.c4p9_preview,
                R.drawable.c4p10_preview,
        }, { //C4
        R.drawable.c5p1_preview,
                R.drawable.c5p2_preview,
                R.drawable.c5p3_preview,
                R.drawable.c5p4_preview,
                R.drawable.c5p5_preview,
                R.drawable.c5p6_preview,
                R.drawable.c5p7_preview,
        }, { //C5
        R.drawable.c6p1_preview,
                R.drawable.c6p2_preview,
                R.drawable.c6p3_preview,
                R.drawable.c6p4_preview,
                R.drawable.c6p5_preview,
                R.drawable.c6p6_preview,
                R.drawable.c6p7_preview,
        }, { //C6
        R.drawable.c7p1_preview,
                R.drawable.c7p2_preview,
                R.drawable.c7p3_preview,
                R.drawable.c7p4_preview,
                R.drawable.c7p5_preview,
                R.drawable.c7p6_preview,
        }, { //Films
                R.drawable.c8p1_preview,
                R.drawable.c8p2_preview,
                R.drawable.c8p3_preview,
                R.drawable.c8p4_preview,
                R.drawable.c8p5_preview,
                R.drawable.c8p6_preview,
                R.drawable.c8p7_preview,
                R.drawable.c8p8_preview,
                R.drawable.c8p9_preview,
                R.drawable.c8p10_preview,
                R.drawable.c8p11_preview,
                R.drawable.c8p12_preview,
                R.drawable.c8p13_preview,
                R.drawable.c8p14_preview,
                R.drawable.c8p15_preview,
                R.drawable.c8p16_preview,
                (Constants.SPONSOR == Constants.Sponsor.SL_GLOBAL ? R.drawable.c7_globals_preview :
                        (Constants.SPONSOR == Constants.Sponsor.BET ? R.drawable.c8p17_preview_bet : R.drawable.c8p17_preview)),
        }

        };

        // Row i holds chapter i's labels, one per page, so each row has the length mChapters gives
        // for that chapter; several film pages in the last row share one label string.
        mNavigationOverlayMenuLabels = new String[][]{
                {//0
                this.getResources().getString(R.string.c0Title1),
                        this.getResources().getString(R.string.c0p1Title),
                        this.getResources().getString(R.string.c0MapName),
                }, { //C1
                this.getResources().getString(R.string.c1p0Name),
                        this.getResources().getString(R.string.c1p1Name),
                        this.getResources().getString(R.string.c1p2Name),
                        this.getResources().getString(R.string.c1p3Name),
                        this.getResources().getString(R.string.c1p4Name),
                        this.getResources().getString(R.string.c1p5Name),
                        this.getResources().getString(R.string.c1p6Name),
                        this.getResources().getString(R.string.c1p7Name),
                        this.getResources().getString(R.string.c1p8Name),
                        this.getResources().getString(R.string.c1MapName),
        }, { //C2
        this.getResources().getString(R.string.c2p0Name),
                this.getResources().getString(R.string.c2p1Name),
                this.getResources().getString(R.string.c2p2Name),
                this.getResources().getString(R.string.c2p3Name),
                this.getResources().getString(R.string.c2p4Name),
                this.getResources().getString(R.string.c2p5Name),
                this.getResources().getString(R.string.c2p6Name),
                this.getResources().getString(R.string.c2p7Name),
                this.getResources().getString(R.string.c2p8Name),
                this.getResources().getString(R.string.c2MapName),
        }, { //C3
        this.getResources().getString(R.string.c3p0Name),
                this.getResources().getString(R.string.c3p1Name),
                this.getResources().getString(R.string.c3p2Name),
                this.getResources().getString(R.string.c3p3Name),
                this.getResources().getString(R.string.c3p4Name),
                this.getResources().getString(R.string.c3p5Name),
                this.getResources().getString(R.string.c3p6Name),
                this.getResources().getString(R.string.c3p7Name),
                this.getResources().getString(R.string.c3p8Name),
                this.getResources().getString(R.string.c3MapName),
        }, { //C4
        this.getResources().getString(R.string.c4p0Name),
                this.getResources().getString(R.string.c4p1Name),
                this.getResources().getString(R.string.c4p2Name),
                this.getResources().getString(R.string.c4p3Name),
                this.getResources().getString(R.string.c4p4Name),
                this.getResources().getString(R.string.c4p5Name),
                this.getResources().getString(R.string.c4MapName),
        }, { //C5
        this.getResources().getString(R.string.c5p0Name),
                this.getResources().getString(R.string.c5p1Name),
                this.getResources().getString(R.string.c5p2Name),
                this.getResources().getString(R.string.c5p3Name),
                this.getResources().getString(R.string.c5p4Name),
                this.getResources().getString(R.string.c5p5Name),
                this.getResources().getString(R.string.c5p6Name),
        }, { //C6
        this.getResources().getString(R.string.c6p0Name),
                this.getResources().getString(R.string.c6p1Name),
                this.getResources().getString(R.string.c6p2Name),
                this.getResources().getString(R.string.c6p3Name),
                this.getResources().getString(R.string.c6p4Name),
        }, { //Films
                this.getResources().getString(R.string.c7p0Name),
                this.getResources().getString(R.string.c7p1Name),
                this.getResources().getString(R.string.c7p2Title),
                this.getResources().getString(R.string.c7p2Title),
                this.getResources().getString(R.string.c7p2Title),
                this.getResources().getString(R.string.c7p5Title),
                this.getResources().getString(R.string.c7p5Title),
                this.getResources().getString(R.string.c7p7Title),
                this.getResources().getString(R.string.c7p7Title),
                this.getResources().getString(R.string.c7p9Title),
                this.getResources().getString(R.string.c7p9Title),
                this.getResources().getString(R.string.c7p9Title),
                this.getResources().getString(R.string.c7p9Title),
                this.getResources().getString(R.string.c7p11Title),
                this.getResources().getString(R.string.c7p11Title),
                this.getResources().getString(R.string.c7p15Title),
                this.getResources().getString(R.string.thankYou),
        }
        };
    }

    /**
     * Updates whether discussion questions are added to page bundles.
     *
     * @param disabled Whether questions have been disabled
     */
    @Override
    public void onQuestionsStatusChanged(boolean disabled) {
        // Only bundles built after this call see the change; the fragment already shown keeps its
        // arguments. The value is not written to PREFS_FILE here, so the next onResume replaces it
        // with whatever is stored there.
        mQuestionsDisabled = disabled;
    }

    /**
     * Returns the PREFS_FILE preferences opened in onCreate, or null before onCreate runs. This
     * no-argument overload is separate from the platform's getSharedPreferences(String, int).
     */
    public SharedPreferences getSharedPreferences() {
        return mPrefs;
    }

    /**
     * -1 when no position has been saved or set yet; otherwise a row index of mFragments.
     */
    public int getCurrentChapter() {
        return mCurrentChapter;
    }

    /**
     * -1 when there is no position; otherwise a column index into the mFragments row of the
     * current chapter.
     */
    public int getCurrentPage() {
        return mCurrentPage;
    }
}
