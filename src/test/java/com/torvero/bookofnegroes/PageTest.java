/*
 * Drives ActivityMain under Robolectric to check the reading pages: which fragment class each
 * chapter/page pair opens, which strings, typefaces and drawables it binds, and how vertical drags
 * move the text block, turn pages and store the position. Each test launches a fresh activity
 * through Screens and jumps with a CUSTOM transition via open. It then reads the position as a
 * "chapter/page" string, both from the shown fragment's arguments (at) and from the PREFS_FILE
 * preferences (saved). Touches go through touch, which idles the main looper 20 ms after every
 * non-UP event, so each following event carries a later event time.
 */
package com.torvero.bookofnegroes;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageTest {

    /**
     * Opens one page per template and checks its bound content, then uses the template-1 page to
     * show that the text follows a drag one to one and keeps moving after release.
     */
    @Test
    public void eachTemplateShowsItsPageBundleAndTheTextFollowsADragAndFlings() {
        ActivityMain activity = Screens.launch();

        assertTrue(open(activity, 1, 0) instanceof FragmentTemplate0);
        TextView line3 = text(activity, R.id.layout_template0_title3);
        assertEquals(activity.getString(R.string.c1Title3), line3.getText().toString());
        // assertSame requires the very Typeface object Utils.get returns for that asset path, so a
        // freshly created but equal font would fail.
        assertSame(Utils.get(activity, "fonts/crimsontext_italic.ttf"), line3.getTypeface());
        assertEquals(R.drawable.c1p1, resId(activity, R.id.layout_template0_background));

        assertTrue(open(activity, 0, 1) instanceof FragmentTemplate1);
        assertEquals(activity.getString(R.string.c0Title1), text(activity, R.id.layout_template1_name).getText().toString());
        TextView title = text(activity, R.id.layout_template1_title);
        assertEquals(activity.getString(R.string.c0p1Title), title.getText().toString());
        assertSame(Utils.get(activity, "fonts/crimsontext_semibold.ttf"), title.getTypeface());
        assertEquals(activity.getString(R.string.c0p1Copy), text(activity, R.id.layout_template1_copy).getText().toString());
        assertEquals(R.drawable.side_panel_bg, resId(activity, R.id.layout_template5_foreground));
        View page = Screens.shown(activity).getView();
        assertEquals(R.drawable.c0p2, resId(activity, R.id.layout_template1_background));
        // The background takes half the page width by integer division; a 1081-px page gives a
        // 540-px background.
        assertEquals(page.getWidth() / 2, Screens.find(activity, R.id.layout_template1_background).getWidth());
        LinearLayout text = (LinearLayout) Screens.find(activity, R.id.ll_margin_top);
        // The text block's resting top margin; every later drag on this page is measured against
        // it.
        int top = margin(text);
        long t = SystemClock.uptimeMillis();
        // A 40 px upward move (500 to 460) must lower the margin by exactly 40 while the finger is
        // still down.
        touch(page, t, MotionEvent.ACTION_DOWN, 500);
        touch(page, t, MotionEvent.ACTION_MOVE, 460);
        assertEquals(top - 40, margin(text));
        touch(page, t, MotionEvent.ACTION_UP, 460);
        // The UP arrives 20 ms after the move, so the release carries speed; idling lets that
        // fling push the margin past top - 40.
        Screens.idle();
        assertTrue(margin(text) < top - 40);
        t = SystemClock.uptimeMillis();
        // A fresh gesture with a long upward drag (500 to 250, then 240) fades the name line below
        // full opacity while the body copy stays at exactly 1.
        touch(page, t, MotionEvent.ACTION_DOWN, 500);
        touch(page, t, MotionEvent.ACTION_MOVE, 250);
        touch(page, t, MotionEvent.ACTION_MOVE, 240);
        assertTrue(text(activity, R.id.layout_template1_name).getAlpha() < 1f);
        assertEquals(1f, text(activity, R.id.layout_template1_copy).getAlpha(), 0f);

        open(activity, 1, 1);
        TextView question = text(activity, R.id.layout_discussion_question_question);
        assertEquals(activity.getString(R.string.c1p1Question), question.getText().toString());
        assertSame(Utils.get(activity, "fonts/crimsontext_roman.ttf"), question.getTypeface());
        assertSame(Utils.get(activity, "fonts/crimsontext_semibold.ttf"), text(activity, R.id.layout_discussion_question_label).getTypeface());

        // In template 3 the title is the only child of the left column, and the copy reuses the
        // template-1 copy id.
        assertTrue(open(activity, 5, 3) instanceof FragmentTemplate3);
        ViewGroup left = (ViewGroup) Screens.find(activity, R.id.double_column_left);
        assertEquals(1, left.getChildCount());
        assertEquals(activity.getString(R.string.c5p3Title), ((TextView) left.getChildAt(0)).getText().toString());
        assertEquals(activity.getString(R.string.c5p3Copy), text(activity, R.id.layout_template1_copy).getText().toString());
        assertEquals(R.drawable.c5p4, resId(activity, R.id.layout_template3_background));

        // Both pull quotes must use color_pull_1, and the video thumbnail must show its own
        // drawable.
        assertTrue(open(activity, 7, 2) instanceof FragmentTemplate10);
        int pullColor = activity.getResources().getColor(R.color.color_pull_1);
        TextView pull1 = text(activity, R.id.layout_template10_pull1);
        assertEquals(activity.getString(R.string.c7p2Pull1), pull1.getText().toString());
        assertEquals(pullColor, pull1.getCurrentTextColor());
        assertEquals(pullColor, text(activity, R.id.layout_template10_pull2).getCurrentTextColor());
        assertEquals(R.drawable.a_vidicon_ep1v1, resId(activity, R.id.layout_template10_video_thumbnail));
    }

    /**
     * Page turns triggered by dragging are written to preferences at once, before any other
     * navigation happens.
     */
    @Test
    public void draggingPastTheEndOrStartTurnsThePageAndSavesThePosition() {
        ActivityMain activity = Screens.launch();
        open(activity, 1, 1);

        // A 500 px downward drag in 50 px steps runs past the start of page 1/1, so the previous
        // page 1/0 opens.
        drag(Screens.shown(activity).getView(), 300, 800);
        assertEquals("1/0", at(activity));
        assertEquals("1/0", saved(activity));

        // An 800 px upward drag that ends above the view's top edge runs past the end of 1/0, so
        // the following page 1/1 opens again.
        drag(Screens.shown(activity).getView(), 600, -200);
        assertEquals("1/1", at(activity));
        assertEquals("1/1", saved(activity));
    }

    @Test
    public void tappingATermShowsItsDefinitionAndTappingOutsideClosesIt() {
        ActivityMain activity = Screens.launch();
        open(activity, 1, 2);
        TextView copy = text(activity, R.id.layout_template8_copy);
        String term = activity.getString(R.string.thomasJeffersonTerm);
        // Aims at the middle character of the term's first occurrence; a term at index 40 with
        // length 10 gives offset 45.
        int offset = copy.getText().toString().indexOf(term) + term.length() / 2;
        Layout layout = copy.getLayout();
        float x = layout.getPrimaryHorizontal(offset);
        // Two pixels below the line top keeps the touch inside that line rather than on its border
        // with the line above.
        float y = layout.getLineTop(layout.getLineForOffset(offset)) + 2;
        long t = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, so the definition has to open on the down event alone.
        copy.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        Screens.idle();

        ViewGroup overlay = (ViewGroup) Screens.find(activity, R.id.layout_overlay);
        assertEquals(1, overlay.getChildCount());
        View callout = overlay.getChildAt(0);
        assertTrue(callout instanceof LayoutOverlayDefinition);
        assertEquals(term, ((TextView) callout.findViewById(R.id.layout_overlay_definition_term)).getText().toString());
        assertEquals(activity.getString(R.string.thomasJeffersonDefinition),
                ((TextView) callout.findViewById(R.id.layout_overlay_definition_definition)).getText().toString());

        // The mask covers the page while the callout is shown; clicking it must both empty the
        // overlay and set the mask to GONE.
        View mask = Screens.find(activity, R.id.layout_overlay_mask);
        assertEquals(View.VISIBLE, mask.getVisibility());
        mask.performClick();
        Screens.idle();
        assertEquals(0, overlay.getChildCount());
        assertEquals(View.GONE, mask.getVisibility());
    }

    @Test
    public void theInfoIconShowsThePageCaptionAndTappingOutsideHidesIt() {
        ActivityMain activity = Screens.launch();
        open(activity, 1, 3);
        long t = SystemClock.uptimeMillis();
        Screens.find(activity, R.id.layout_overlay_info_icon)
                .dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Screens.idle();

        View popup = Screens.find(activity, R.id.layout_overlay_info_popup);
        assertEquals(View.VISIBLE, popup.getVisibility());
        assertEquals(activity.getString(R.string.miniSeries), text(activity, R.id.layout_overlay_info_popup_msg1).getText().toString());
        assertEquals(activity.getString(R.string.seriesFootage), text(activity, R.id.layout_overlay_info_popup_msg2).getText().toString());
        // The event is matched verbatim against the logged line, so the category, action and label
        // text must all agree.
        assertTrue(Screens.events().contains("hit {category=UI actions, action=Pressed info button, label=Chapter 1, page 3}"));

        Screens.find(activity, R.id.layout_overlay_mask).performClick();
        Screens.idle();
        assertEquals(View.GONE, popup.getVisibility());
        assertEquals(View.GONE, Screens.find(activity, R.id.layout_overlay_mask).getVisibility());
    }

    @Test
    public void aZoomPageShowsItsPictureAndTheExpandButtonSlidesThePaneAside() {
        ActivityMain activity = Screens.launch();
        open(activity, 1, 2);
        WebView picture = (WebView) Screens.find(activity, R.id.layout_template8_background);
        // The zoom picture is a WebView that loads the drawable through an android_res file URL,
        // not through an ImageView.
        assertEquals("file:///android_res/drawable/c1p3_full_image.png", shadowOf(picture).getLastLoadedUrl());

        View pane = Screens.find(activity, R.id.layout_template8_foreground);
        View close = Screens.find(activity, R.id.layout_close_button);
        View panel = Screens.find(activity, R.id.foreground_image_view);
        View text = Screens.find(activity, R.id.ll_margin_top);
        int top = margin(text);
        Screens.find(activity, R.id.layout_template8_expand_icon).performClick();
        Screens.idle();
        // Expanding slides the pane by layout_pane_translate; the half-pixel tolerance covers the
        // float dimension against the set translation.
        assertEquals(activity.getResources().getDimension(R.dimen.layout_pane_translate), pane.getTranslationX(), 0.5f);
        assertEquals(View.VISIBLE, close.getVisibility());
        assertTrue(Screens.events().toString().contains("action=Enlarged picture"));
        long t = SystemClock.uptimeMillis();
        // While the pane is slid aside, a 40 px drag on the panel must leave the text margin
        // alone.
        touch(panel, t, MotionEvent.ACTION_DOWN, 500);
        touch(panel, t, MotionEvent.ACTION_MOVE, 460);
        assertEquals(top, margin(text));

        close.performClick();
        Screens.idle();
        assertEquals(0f, pane.getTranslationX(), 0f);
        assertEquals(View.GONE, close.getVisibility());
        // After closing, the same drag moves the margin by 40 again; the old down time t is reused
        // for this new gesture.
        touch(panel, t, MotionEvent.ACTION_DOWN, 500);
        touch(panel, t, MotionEvent.ACTION_MOVE, 460);
        assertEquals(top - 40, margin(text));
    }

    @Test
    public void theVideoButtonOpensThePageVideoAndComesBackToThePage() {
        ActivityMain activity = Screens.launch();
        open(activity, 5, 6);
        Screens.find(activity, R.id.layout_template8_expand_icon).performClick();
        Screens.idle();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(activity.getString(R.string.Ch5Intro), web.getStringExtra("WEB_VIEW_URL"));

        // Stands for WebViewActivity's return by relaunching ActivityMain with the WEB_VIEW_TYPE
        // code it was given.
        Intent back = new Intent(activity, ActivityMain.class).putExtra("WEB_VIEW_TYPE", web.getIntExtra("WEB_VIEW_TYPE", -1));
        ActivityMain returned = Screens.launch(back);
        assertTrue(Screens.shown(returned) instanceof FragmentTemplate8);
        // The returned activity must restore exactly the page the video was opened from, 5/6.
        assertEquals("5/6", at(returned));

        open(returned, 7, 2);
        Screens.find(returned, R.id.layout_template10_video_icon).performClick();
        Screens.idle();
        assertEquals(activity.getString(R.string.EP1Vid1),
                shadowOf(returned).getNextStartedActivity().getStringExtra("WEB_VIEW_URL"));
    }

    @Test
    public void nextAndPreviousWrapAcrossChaptersAndStopAtTheFirstPage() {
        ActivityMain activity = Screens.launch();
        open(activity, 1, 9);
        // NEXT from the last page of chapter 1 (page 9) wraps to page 0 of chapter 2, and PREVIOUS
        // goes back to it.
        Screens.request(activity, Constants.TransitionRequestType.NEXT, 0, 0);
        assertEquals("2/0", at(activity));
        Screens.request(activity, Constants.TransitionRequestType.PREVIOUS, 0, 0);
        assertEquals("1/9", at(activity));
        assertEquals("1/9", saved(activity));

        open(activity, 7, 16);
        // NEXT from 7/16 wraps around to the very first page, 0/0.
        Screens.request(activity, Constants.TransitionRequestType.NEXT, 0, 0);
        assertTrue(Screens.shown(activity) instanceof FragmentTemplate0);
        assertEquals("0/0", at(activity));

        Fragment first = Screens.shown(activity);
        // Counts the events logged before the request, to prove that PREVIOUS on the first page
        // logs nothing.
        int sent = Screens.events().size();
        Screens.request(activity, Constants.TransitionRequestType.PREVIOUS, 0, 0);
        // PREVIOUS on 0/0 keeps the same fragment instance, so no transaction ran and the saved
        // position stays 0/0.
        assertSame(first, Screens.shown(activity));
        assertEquals(sent, Screens.events().size());
        assertEquals("0/0", saved(activity));
    }

    @Test
    public void aCustomRequestOutOfRangeReloadsTheCurrentPage() {
        ActivityMain activity = Screens.launch();
        Fragment page = open(activity, 1, 1);
        // An out-of-range request (8/0) still replaces the fragment with a new instance, but that
        // instance is the current page 1/1.
        assertNotSame(page, open(activity, 8, 0));
        assertEquals("1/1", at(activity));
        open(activity, 6, 5);
        assertEquals("1/1", at(activity));
        assertEquals("1/1", saved(activity));
    }

    @Test
    public void aQuickReleaseFlingsExceptOnTheFirstPageOnceTheTextIsLow() {
        ActivityMain activity = Screens.launch();
        // On chapter 0 the text stops where the finger left it, so the difference is 0; on chapter
        // 1 the fling keeps moving it, so the difference is positive.
        assertEquals(0, flingAfterPushingTheTextLow(activity, 0));
        assertTrue(flingAfterPushingTheTextLow(activity, 1) > 0);
    }

    private static Fragment open(ActivityMain activity, int chapter, int page) {
        Screens.request(activity, Constants.TransitionRequestType.CUSTOM, chapter, page);
        // Returns whatever fragment is in the container after the looper ran, which may be the old
        // page when the request is refused.
        return Screens.shown(activity);
    }


    private static String at(ActivityMain activity) {
        Bundle b = Screens.shown(activity).getArguments();
        // Reads the position from the shown fragment's arguments; chapter 5, page 6 gives "5/6".
        return b.getInt("NAVIGATION_MENU_CHAPTER") + "/" + b.getInt("NAVIGATION_MENU_PAGE");
    }

    private static String saved(ActivityMain activity) {
        SharedPreferences prefs = activity.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE);
        // A missing key reads as -1, so "-1/-1" means no position was ever saved.
        return prefs.getInt("CURRENT_CHAPTER", -1) + "/" + prefs.getInt("CURRENT_PAGE", -1);
    }

    private static TextView text(ActivityMain activity, int id) {
        return (TextView) Screens.find(activity, id);
    }

    private static int resId(ActivityMain activity, int id) {
        // Gives the resource id the ImageView's drawable was created from, so tests can compare it
        // with R.drawable values.
        return shadowOf(((ImageView) Screens.find(activity, id)).getDrawable()).getCreatedFromResId();
    }

    private static int margin(View text) {
        return ((ViewGroup.MarginLayoutParams) text.getLayoutParams()).topMargin;
    }

    private static int flingAfterPushingTheTextLow(ActivityMain activity, int chapter) {
        // Opens page 0 of the chapter and drags the text down by 80% of the page height in one
        // move, 20 ms after the down.
        View page = open(activity, chapter, 0).getView();
        View text = page.findViewById(R.id.ll_margin_top);
        long t = SystemClock.uptimeMillis();
        touch(page, t, MotionEvent.ACTION_DOWN, 100);
        // On a page 1000 px tall the finger goes from 100 to 900.
        touch(page, t, MotionEvent.ACTION_MOVE, 100 + 0.8f * page.getHeight());
        touch(page, t, MotionEvent.ACTION_UP, 100 + 0.8f * page.getHeight());
        // Margin read at the moment of release, before idling lets any fling animation run.
        int released = margin(text);
        Screens.idle();
        return margin(text) - released;
    }

    private static void touch(View view, long downTime, int action, float y) {
        // x is fixed at 400 and downTime stays the same for the whole gesture, while each event
        // takes the current clock as its event time.
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 400, y, 0));
        // No idle after UP, so callers can read the state at release before a fling has moved
        // anything.
        if (action != MotionEvent.ACTION_UP) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** A slow drag from y0 to y1 in 50 px steps, the screen laid out after each step. */
    private static void drag(View view, float y0, float y1) {
        long t = SystemClock.uptimeMillis();
        touch(view, t, MotionEvent.ACTION_DOWN, y0);
        // The step takes the sign of the direction: 300 to 800 gives +50, 600 to -200 gives -50.
        float step = Math.signum(y1 - y0) * 50;
        // The product stays non-negative until y passes y1; 300 to 800 sends moves at 350, 400 and
        // so on up to 800, ten in all.
        for (float y = y0 + step; (y1 - y) * step >= 0; y += step) {
            touch(view, t, MotionEvent.ACTION_MOVE, y);
        }
        // The finger is lifted at y1, which the last move already reached, so the release adds no
        // extra distance.
        touch(view, t, MotionEvent.ACTION_UP, y1);
        Screens.idle();
    }
}
