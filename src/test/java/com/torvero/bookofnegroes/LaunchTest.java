/*
 * Robolectric tests of how ActivityMain starts: the first screen, the screen picked by a return
 * code passed through Screens.returning, resuming the saved page, and keeping the screen across a
 * restore from parcelled state. Screens does the launching, transition requests, looper idling and
 * view lookups, and each test builds fresh activities.
 */
package com.torvero.bookofnegroes;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launchShowsTheTitleScreenAndSendsAppLoad() {
        // A plain launch must show the title with its swipe label and log one app-load event whose
        // label carries the language string.
        ActivityMain activity = Screens.launch();

        assertTrue(Screens.shown(activity) instanceof FragmentTitle);
        assertEquals(View.VISIBLE, Screens.find(activity, R.id.fragment_title_swipe_label).getVisibility());
        assertTrue(Screens.events().contains("hit {category=App load, action=Build: BET, label=Language: "
                + activity.getString(R.string.language) + "}"));

        // The sponsor image must start WebViewActivity, passing the sponsor URL string in the
        // WEB_VIEW_URL extra.
        View sponsor = Screens.find(activity, R.id.toyota_sponsor_image_view);
        assertEquals(View.VISIBLE, sponsor.getVisibility());
        sponsor.performClick();
        Screens.idle();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(activity.getString(R.string.toyota_sponsor_url), page.getStringExtra("WEB_VIEW_URL"));
    }

    @Test
    public void returnCodeFromTheWebViewNamesTheScreenToShow() {
        // Codes checked here: -1 gives the title, 0 the menu with close shown, 1 the menu as
        // thank-you with close gone and start again shown, and 2 the interviews.
        assertTrue(Screens.shown(Screens.launch(Screens.returning(-1))) instanceof FragmentTitle);

        ActivityMain menu = Screens.launch(Screens.returning(0));
        assertTrue(Screens.shown(menu) instanceof FragmentMenu);
        assertEquals(View.VISIBLE, Screens.find(menu, R.id.fragment_menu_close).getVisibility());

        ActivityMain thanks = Screens.launch(Screens.returning(1));
        assertTrue(Screens.shown(thanks) instanceof FragmentMenu);
        assertEquals(View.GONE, Screens.find(thanks, R.id.fragment_menu_close).getVisibility());
        assertEquals(View.VISIBLE, Screens.find(thanks, R.id.layout_menu_textview_start_again).getVisibility());

        assertTrue(Screens.shown(Screens.launch(Screens.returning(2))) instanceof FragmentInterviews);
    }

    @Test
    public void laterLaunchAfterTheIntroContinuesAtTheSavedPage() {
        // Builds a reading position: HOME opens the menu, row 3 opens that chapter's first page,
        // and NEXT moves to page 1, which the preferences must then hold.
        ActivityMain reading = Screens.launch(Screens.returning(3));
        reading.onTransitionRequested(Constants.TransitionRequestType.HOME, 0, 0, 0, null, null);
        Screens.idle();
        ViewGroup chapters = (ViewGroup) Screens.find(reading, R.id.fragment_menu_scroll_view_ll);
        chapters.getChildAt(3).findViewById(R.id.layout_menu_item_image).performClick();
        Screens.idle();
        reading.onTransitionRequested(Constants.TransitionRequestType.NEXT, 0, 0, 0, null, null);
        Screens.idle();

        SharedPreferences prefs = reading.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE);
        assertEquals(3, prefs.getInt("CURRENT_CHAPTER", -1));
        assertEquals(1, prefs.getInt("CURRENT_PAGE", -1));

        // Return code 3 resumes the saved place, so the page built is FragmentTemplate1 with
        // chapter 3, page 1 in its arguments.
        Fragment resumed = Screens.shown(Screens.launch(Screens.returning(3)));
        assertTrue(resumed instanceof FragmentTemplate1);
        assertEquals(3, resumed.getArguments().getInt("NAVIGATION_MENU_CHAPTER", -1));
        assertEquals(1, resumed.getArguments().getInt("NAVIGATION_MENU_PAGE", -1));
    }

    /** Android's restore after the app's process was ended: the saved state comes back parcelled. */
    private static Fragment restored(Intent intent, Constants.TransitionRequestType type, int chapter, int page) {
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class, intent).setup();
        Screens.request(controller.get(), type, chapter, page);
        Bundle saved = new Bundle();
        // Pause, save and stop follow the order the platform uses before it destroys an activity.
        controller.pause().saveInstanceState(saved).stop();
        // Writing the Bundle to a Parcel and reading it back forces every saved value through real
        // parcelling, as after the process ends, rather than handing over the same objects.
        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle state = Bundle.CREATOR.createFromParcel(parcel);
        // Without the app's class loader, the app's own Parcelable types in the state could not be
        // rebuilt from the parcel.
        state.setClassLoader(ActivityMain.class.getClassLoader());
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class, intent).setup(state).get();
        Screens.idle();
        return Screens.shown(activity);
    }

    @Test
    public void aRestoredActivityKeepsTheScreenItWasOn() {
        Fragment map = restored(Screens.launcher(), Constants.TransitionRequestType.CUSTOM, 3, 9);
        assertTrue(map instanceof FragmentMap);
        assertEquals(9, map.getArguments().getInt("NAVIGATION_MENU_PAGE", -1));
        // Two further children plus one pin and one label for each of the six chapter 3 places
        // gives 14.
        assertEquals(2 + 6 * 2, ((ViewGroup) map.getView().findViewById(R.id.layout_map_relative_layout)).getChildCount());

        // Return code 3, then a menu request: after restore the menu must show, not the saved
        // page.
        assertTrue(restored(Screens.returning(3), Constants.TransitionRequestType.HOME, 0, 0) instanceof FragmentMenu);
    }

}
