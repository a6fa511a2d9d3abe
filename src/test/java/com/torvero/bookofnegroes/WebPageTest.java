/*
 * Checks every route into WebViewActivity and back: the WEB_VIEW_URL, WEB_VIEW_TYPE return code
 * and WEB_VIEW_TRANSITION_TYPE flag on the intent, the web activity's own views, and where
 * ActivityMain lands when relaunched with that code. opened() idles, reads the next started
 * activity from the shadow and asserts all three extras. The return is modelled by handing the web
 * activity's outgoing intent to Screens.launch; as the tests assert, code 3 leads to the first
 * page and code 0 to the menu.
 */
package com.torvero.bookofnegroes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Test
    public void leftSwipeOnTheTitleOpensTheIntroVideoWhoseSwipeEntersTheBook() {
        ActivityMain title = Screens.launch();
        // A leftward swipe on the title screen opens the intro video address with code 3 and the
        // transition flag set, while FragmentWebview stays shown behind it.
        Screens.swipe(Screens.find(title, R.id.fragment_video_full_screen_swipe_container), 600, 300, 100, 300);
        Intent intro = opened(title, title.getString(R.string.url_intro_video), 3, true);
        assertTrue(Screens.shown(title) instanceof FragmentWebview);

        View page = build(intro).findViewById(android.R.id.content);
        // With the flag set, the first TextView is shown and the first ImageView hidden; the menu
        // route at 690 shows the reverse.
        assertEquals(View.VISIBLE, Screens.find(page, TextView.class).getVisibility());
        assertEquals(View.GONE, Screens.find(page, ImageView.class).getVisibility());
        Screens.swipe(Screens.find(page, HTML5WebView.class), 600, 300, 100, 300);
        // A leftward swipe on the HTML5WebView starts ActivityMain again and passes code 3 back.
        Intent back = shadowOf((Activity) page.getContext()).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), back.getComponent().getClassName());
        assertEquals(3, back.getIntExtra("WEB_VIEW_TYPE", -1));

        Fragment first = Screens.shown(Screens.launch(back));
        assertTrue(first instanceof FragmentTemplate0);
        assertEquals(0, first.getArguments().getInt("NAVIGATION_MENU_CHAPTER", -1));
        assertEquals(0, first.getArguments().getInt("NAVIGATION_MENU_PAGE", -1));
    }

    @Test
    public void menuTitleAddressOpensInTheWebViewAndItsCloseReturnsToTheMenu() {
        // Relaunching with code 3 moves past the title screen, so the HOME request can open the
        // menu.
        ActivityMain reading = Screens.launch(Screens.returning(3));
        Screens.request(reading, Constants.TransitionRequestType.HOME, 0, 0);
        Screens.find(reading, R.id.fragment_menu_title_url).performClick();
        Intent intent = opened(reading, "http://www." + reading.getString(R.string.url_bet), 0, false);

        // The extra pause and resume let the test check that the WebView's own onResume was
        // called.
        View page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().pause().resume().get()
                .findViewById(android.R.id.content);
        assertTrue(shadowOf((WebView) Screens.find(page, HTML5WebView.class)).wasOnResumeCalled());
        assertEquals(View.GONE, Screens.find(page, TextView.class).getVisibility());
        ImageView close = Screens.find(page, ImageView.class);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        Intent back = shadowOf((Activity) page.getContext()).getNextStartedActivity();
        assertEquals(0, back.getIntExtra("WEB_VIEW_TYPE", -1));

        ActivityMain menu = Screens.launch(back);
        assertTrue(Screens.shown(menu) instanceof FragmentMenu);
        // Returning with code 0 reopens the menu with its close button showing.
        assertEquals(View.VISIBLE, Screens.find(menu, R.id.fragment_menu_close).getVisibility());
    }

    @Test
    public void menuSharesToTwitterInTheWebViewAndToFacebookOnlyWhenOnline() {
        ActivityMain main = Screens.launch(Screens.returning(3));
        Screens.request(main, Constants.TransitionRequestType.HOME, 0, 0);
        View facebook = Screens.find(main, R.id.fragment_menu_button_facebook);
        ShadowConnectivityManager network =
                shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE));
        // With no active network the Facebook button opens no dialog at all.
        network.setActiveNetworkInfo(null);
        facebook.performClick();
        assertNull(ShadowDialog.getLatestDialog());

        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        facebook.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog text is the share text, a newline, then the address.
        assertEquals(main.getString(R.string.shareTextFBBET) + "\n" + main.getString(R.string.url_bet),
                Screens.find(dialog.findViewById(android.R.id.content), TextView.class).getText().toString());
        // Cancelling the dialog must log no "Shared to Facebook" event.
        dialog.cancel();
        Screens.idle();
        assertFalse(Screens.events().toString().contains("Shared to Facebook"));
        facebook.performClick();
        // Each click builds a new dialog rather than showing the cancelled one again.
        assertNotSame(dialog, ShadowDialog.getLatestDialog());

        Screens.find(main, R.id.fragment_menu_button_twitter).performClick();
        // Both query values are Uri.encode'd; the share opens in the web view with code 0, and the
        // logged event has an empty label.
        opened(main, "https://twitter.com/intent/tweet?text=" + Uri.encode(main.getString(R.string.shareTextTWBET))
                + "&url=" + Uri.encode(main.getString(R.string.url_bet_full)), 0, false);
        assertTrue(Screens.events().contains("hit {category=Social Media, action=Shared to Twitter, label=}"));
    }

    @Test
    public void webPageReturnCodeFollowsTheAddressAndTheScreenItWasOpenedFrom() {
        ActivityMain main = Screens.launch();
        String sponsor = main.getString(R.string.toyota_sponsor_url);
        String title = "http://www." + main.getString(R.string.url_bet);
        Screens.find(main, R.id.toyota_sponsor_image_view).performClick();
        // The sponsor image on the first screen shown after launch gives code -1.
        opened(main, sponsor, -1, false);

        Screens.request(main, Constants.TransitionRequestType.HOME, 0, 0);
        Screens.find(main, R.id.fragment_menu_title_url).performClick();
        // The title address is opened from the menu twice; the flag is true the first time and
        // false the second.
        opened(main, title, 0, true);
        Screens.request(main, Constants.TransitionRequestType.HOME, 0, 0);
        Screens.find(main, R.id.fragment_menu_title_url).performClick();
        opened(main, title, 0, false);
        Screens.request(main, Constants.TransitionRequestType.HOME, 0, 0);
        Screens.find(main, R.id.toyota_sponsor_image_view).performClick();
        // The same sponsor image tapped on the menu gives code 0.
        opened(main, sponsor, 0, false);

        Screens.request(main, Constants.TransitionRequestType.HOME, 0, 0);
        ViewGroup chapters = (ViewGroup) Screens.find(main, R.id.fragment_menu_scroll_view_ll);
        chapters.getChildAt(0).findViewById(R.id.layout_menu_item_image).performClick();
        Screens.idle();
        Screens.find(main, R.id.toyota_sponsor_image_view).performClick();
        // After the first chapter's menu image is tapped, the sponsor image gives code 3.
        opened(main, sponsor, 3, false);

        // After this request the sponsor image gives code 1.
        main.onTransitionRequested(Constants.TransitionRequestType.RETURN_FROM_ADDITIONAL_INTERVIEWS, 0, 0, 0, null, null);
        Screens.idle();
        Screens.find(main, R.id.toyota_sponsor_image_view).performClick();
        opened(main, sponsor, 1, false);
    }



    private static WebViewActivity build(Intent intent) {
        // setup takes the web activity to resumed, so its views exist when the test reads them.
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static Intent opened(Activity from, String url, int code, boolean intro) {
        Screens.idle();
        // The idle above lets a pending start be recorded before the shadow is asked for it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("WEB_VIEW_URL"));
        // The default -2 tells a missing extra apart from a real code of -1.
        assertEquals(code, intent.getIntExtra("WEB_VIEW_TYPE", -2));
        assertEquals(intro, intent.getBooleanExtra("WEB_VIEW_TRANSITION_TYPE", false));
        return intent;
    }

}
