/*
 * Covers the full-screen video and the tutorial that follows it. video() registers a 6-second
 * length for a raw resource with ShadowMediaPlayer, keeps the MediaPlayer the app creates in the
 * static player field, and sends a VIDEO request. Tests then fire surface creation, press the
 * controller's play/pause button, advance looper time and swipe. The tutorial's image changes come
 * from a timer thread, so awaitImage waits in real wall-clock time and idles the looper so the
 * posted changes land.
 */
package com.torvero.bookofnegroes;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.torvero.bookofnegroes.Constants.TransitionRequestType.TUTORIAL;
import static com.torvero.bookofnegroes.Constants.TransitionRequestType.VIDEO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TutorialVideoTest {

    /**
     * Base raw-resource URI for the app package; the video name is appended to it.
     */
    private static final String RAW = "android.resource://com.torvero.bookofnegroes/raw/";

    /**
     * Set by the create listener to the most recently created player; tests read it after video()
     * returns.
     */
    private static MediaPlayer player;

    private static ActivityMain video(String name) {
        ActivityMain activity = Screens.launch();
        Uri uri = Uri.parse(RAW + name);
        // MediaInfo(6000, 0) gives a 6000 ms duration with no preparation delay, so playback ends
        // 6 s after it starts.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, uri), new ShadowMediaPlayer.MediaInfo(6000, 0));
        // Registered before the request, so the player the app creates while handling it is
        // captured.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
        activity.onTransitionRequested(VIDEO, 0, 0, 0, name, null);
        Screens.idle();
        return activity;
    }

    private static void idleFor(long millis) {
        // Advances the looper clock by millis and runs what falls due; 0 runs only tasks that are
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The images the switcher holds (Robolectric's ViewAnimator shadow keeps its own displayed child). */
    private static List<Integer> images(ImageSwitcher switcher) {
        List<Integer> images = new ArrayList<Integer>();
        for (int i = 0; i < switcher.getChildCount(); i++) {
            Drawable image = ((ImageView) switcher.getChildAt(i)).getDrawable();
            if (image != null) {
                images.add(shadowOf(image).getCreatedFromResId());
            }
        }
        return images;
    }

    /** Lets real time pass for the tutorial's timer thread until the switcher holds the image; returns the millis waited. */
    private static long awaitImage(ImageSwitcher switcher, int image) throws InterruptedException {
        long start = System.currentTimeMillis();
        // Stops after 5000 ms of wall time; the elapsed time is returned even on timeout, so the
        // caller's range check fails instead of waiting forever.
        while (!images(switcher).contains(image) && System.currentTimeMillis() - start < 5000) {
            Thread.sleep(10);
            // Runs whatever the timer thread has posted to the main looper since the last pass.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return System.currentTimeMillis() - start;
    }

    private static void assertFirstPage(ActivityMain activity) {
        assertTrue(Screens.shown(activity) instanceof FragmentTemplate0);
        assertEquals(0, Screens.shown(activity).getArguments().getInt("NAVIGATION_MENU_CHAPTER"));
        assertEquals(0, Screens.shown(activity).getArguments().getInt("NAVIGATION_MENU_PAGE"));
    }

    @Test
    public void videoRequestPlaysTheRawVideoWithItsControllerAndItsEndRequestsTheTutorial() {
        ActivityMain activity = video("closing_quote");
        assertEquals(Uri.parse(RAW + "closing_quote"), shadowOf(player).getSourceUri());

        SurfaceView surface = (SurfaceView) Screens.find(activity, R.id.fragment_video_full_screen_surface);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        // The test itself fires surfaceCreated on every callback the fake holder holds, marking
        // the surface as ready, and playback starts from there.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        idleFor(0);
        assertTrue(player.isPlaying());
        ViewGroup container = (ViewGroup) Screens.find(activity, R.id.layout_video_full_screen_surface_container);
        // The controller is the container's last child; its first child toggles pause and play.
        VideoControllerView controller = (VideoControllerView) container.getChildAt(container.getChildCount() - 1);

        controller.getChildAt(0).performClick();
        assertFalse(player.isPlaying());
        controller.getChildAt(0).performClick();
        assertTrue(player.isPlaying());

        // The clicks used no looper time, so 5900 ms is still short of the 6000 ms duration and
        // the video stays; the last 100 ms ends it and the tutorial opens.
        idleFor(5900);
        assertTrue(Screens.shown(activity) instanceof FragmentVideoFullScreen);
        idleFor(100);
        assertTrue(Screens.shown(activity) instanceof FragmentTutorial);
        Screens.idle();
        // After the switch the player has been released, which puts it in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void tutorialShowsTheIntroThenEachImageInTurnAndTheLastOpensTheFirstPage() throws InterruptedException {
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class, Screens.launcher()).setup();
        ActivityMain activity = controller.get();
        activity.onTransitionRequested(TUTORIAL, 0, 0, 0, null, null);
        Screens.idle();
        View intro = Screens.find(activity, R.id.fragment_tutorial_intro_image);
        ImageSwitcher images = (ImageSwitcher) Screens.find(activity, R.id.fragment_tutorial_content_image_switcher);
        idleFor(1500);
        // Pausing for 4000 ms must not advance the intro: it is still visible after 1500 + 3500 ms
        // of resumed time and gone after 6000.
        controller.pause();
        idleFor(4000);
        assertEquals(View.VISIBLE, intro.getVisibility());
        controller.resume();
        idleFor(3500);
        assertEquals(View.VISIBLE, intro.getVisibility());
        idleFor(1000);
        assertEquals(View.GONE, intro.getVisibility());

        // The first content image appears within 500 ms of the intro hiding; the next two each
        // follow 2.5 to 4.5 s apart.
        assertTrue(awaitImage(images, R.drawable.tutorial_2) < 500);
        long waited = awaitImage(images, R.drawable.tutorial_3);
        assertTrue(waited > 2500 && waited < 4500);
        waited = awaitImage(images, R.drawable.tutorial_4);
        assertTrue(waited > 2500 && waited < 4500);
        // Runs the transition posted after the last image, which opens the first page.
        idleFor(0);
        assertFirstPage(activity);
    }

    @Test
    public void leftSwipesLeadFromTheVideoToTheTutorialAndOnToTheFirstPage() {
        ActivityMain activity = video("intro_clip");
        View screen = Screens.shown(activity).getView();
        // A rightward swipe (200 to 600) leaves the video in place; only the leftward swipe that
        // follows moves on to the tutorial.
        Screens.swipe(screen, 200, 300, 600, 300);
        Screens.idle();
        assertTrue(Screens.shown(activity) instanceof FragmentVideoFullScreen);
        Screens.swipe(screen, 600, 300, 200, 300);
        Screens.idle();
        assertTrue(Screens.shown(activity) instanceof FragmentTutorial);

        View tutorial = Screens.find(activity, R.id.fragment_tutorial_main_layout);
        Screens.swipe(tutorial, 200, 300, 600, 300);
        idleFor(0);
        assertTrue(Screens.shown(activity) instanceof FragmentTutorial);
        // A leftward swipe moves from the tutorial to the first page without waiting for its
        // timer.
        Screens.swipe(tutorial, 600, 300, 200, 300);
        idleFor(0);
        assertFirstPage(activity);
    }
}
