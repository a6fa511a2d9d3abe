/*
 * Robolectric tests of the chapter menu and the screens reached from it: the ribbon that opens it,
 * the chapter rows, the questions switch, about, interviews, credits and the thank-you screen that
 * follows the last page. screen() reduces the shown fragment to one string so that each check
 * compares a single value. click and pressRibbon idle the looper after acting, so the fragment
 * change has been applied before the next assertion.
 */
package com.torvero.bookofnegroes;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static com.torvero.bookofnegroes.Constants.TransitionRequestType.CUSTOM;
import static com.torvero.bookofnegroes.Constants.TransitionRequestType.HOME;
import static com.torvero.bookofnegroes.Constants.TransitionRequestType.LAST;
import static com.torvero.bookofnegroes.Constants.TransitionRequestType.NEXT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {


    private static void click(ActivityMain activity, int id) {
        Screens.find(activity, id).performClick();
        Screens.idle();
    }

    private static ActivityMain menu() {
        ActivityMain activity = Screens.launch();
        Screens.request(activity, HOME, 0, 0);
        return activity;
    }

    /**
     * Page 7/15 is the last page, so NEXT from it shows the menu in its thank-you form.
     */
    private static ActivityMain thankYou() {
        ActivityMain activity = Screens.launch();
        Screens.request(activity, CUSTOM, 7, 15);
        Screens.request(activity, NEXT, 0, 0);
        return activity;
    }

    /** Which screen shows: "menu", "thank-you", or the page's class, chapter and page. */
    private static String screen(ActivityMain activity) {
        Fragment shown = Screens.shown(activity);
        if (shown instanceof FragmentMenu) {
            // The thank-you form is the same FragmentMenu, told apart only by its visible
            // start-again text.
            return Screens.find(activity, R.id.layout_menu_textview_start_again).getVisibility() == View.VISIBLE
                    ? "thank-you" : "menu";
        }
        // For example "FragmentTemplate3 1/3" for a FragmentTemplate3 at chapter 1, page 3.
        return shown.getClass().getSimpleName() + " " + shown.getArguments().getInt("NAVIGATION_MENU_CHAPTER")
                + "/" + shown.getArguments().getInt("NAVIGATION_MENU_PAGE");
    }


    private static void pressRibbon(ActivityMain activity) {
        // A swipe whose start and end are both (5, 5) acts as a tap on the ribbon found in the
        // page's own view.
        Screens.swipe(Screens.find(Screens.shown(activity).getView(), ButtonRibbon.class), 5, 5, 5, 5);
        Screens.idle();
    }

    private static int questionBox(ActivityMain activity) {
        // The switch hides the box without taking it out of layout, so the tests expect INVISIBLE,
        // not GONE.
        return Screens.find(activity, R.id.layout_discussion_question).getVisibility();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void ribbonOpensTheChapterMenuWhoseChaptersOpenTheirFirstPageAndCloseReturns() {
        ActivityMain activity = Screens.launch();
        Screens.request(activity, CUSTOM, 1, 3);
        pressRibbon(activity);
        assertEquals("menu", screen(activity));

        LinearLayout chapters = (LinearLayout) Screens.find(activity, R.id.fragment_menu_scroll_view_ll);
        assertEquals(8, chapters.getChildCount());
        for (int i = 0; i < 8; i++) {
            View row = chapters.getChildAt(i);
            assertNotNull(((ImageView) row.findViewById(R.id.layout_menu_item_image)).getDrawable());
            int[] lines = {R.id.layout_menu_item_title, R.id.layout_menu_item_line1, R.id.layout_menu_item_line2};
            for (int line = 0; line < 3; line++) {
                // Strings are looked up by name, c0Title1 through c7Title3, so each row i must
                // show chapter i's three lines.
                int text = activity.getResources().getIdentifier("c" + i + "Title" + (line + 1), "string", activity.getPackageName());
                TextView shown = (TextView) row.findViewById(lines[line]);
                assertEquals(activity.getString(text), shown.getText().toString());
                // A text layout no taller than its view means no line is cut off.
                assertTrue(shown.getLayout().getHeight() <= shown.getHeight());
            }
        }

        // Close must return to the page the ribbon was pressed on, chapter 1, page 3.
        click(activity, R.id.fragment_menu_close);
        assertEquals("FragmentTemplate3 1/3", screen(activity));

        pressRibbon(activity);
        chapters = (LinearLayout) Screens.find(activity, R.id.fragment_menu_scroll_view_ll);
        // Row 5 must open chapter 5 at its first page.
        chapters.getChildAt(5).findViewById(R.id.layout_menu_item_image).performClick();
        Screens.idle();
        assertEquals("FragmentTemplate0 5/0", screen(activity));
    }

    @Test
    public void questionsSwitchHidesAndShowsQuestionBoxesAndHoldsForThePageBuiltOnAReturn() {
        ActivityMain activity = Screens.launch();
        Screens.request(activity, CUSTOM, 1, 1);
        assertEquals(View.VISIBLE, questionBox(activity));
        Screens.request(activity, HOME, 0, 0);
        click(activity, R.id.layout_menu_item_switch);
        click(activity, R.id.fragment_menu_close);
        assertEquals(View.INVISIBLE, questionBox(activity));

        // Return code 3 resumes at 1/1, and the hidden setting must hold for the page built there;
        // switching once more shows the box again.
        ActivityMain restarted = Screens.launch(Screens.returning(3));
        assertEquals("FragmentTemplate1 1/1", screen(restarted));
        assertEquals(View.INVISIBLE, questionBox(restarted));
        Screens.request(restarted, HOME, 0, 0);
        click(restarted, R.id.layout_menu_item_switch);
        click(restarted, R.id.fragment_menu_close);
        assertEquals(View.VISIBLE, questionBox(restarted));
    }

    /** Opens a screen from the menu item, checks which screen shows, and closes back to the menu. */
    private static void opensFromTheMenuAndClosesBackToIt(int item, Class<? extends Fragment> screen) {
        ActivityMain activity = menu();
        click(activity, item);
        assertTrue(screen.isInstance(Screens.shown(activity)));
        click(activity, R.id.layout_close_button);
        assertEquals("menu", screen(activity));
    }

    @Test
    public void aboutOpensFromTheMenuAndClosesBackToIt() {
        opensFromTheMenuAndClosesBackToIt(R.id.layout_menu_item_about_lower_line, FragmentAbout.class);
    }

    @Test
    public void videoItemOpensEightInterviewsThatStartTheirVideoAndCloseReturnsToTheMenu() {
        ActivityMain activity = menu();
        TextView videos = (TextView) Screens.find(activity, R.id.layout_menu_item_about);
        assertEquals(activity.getString(R.string.videoPageLabel), videos.getText().toString());
        click(activity, R.id.layout_menu_item_about);
        FragmentInterviews interviews = (FragmentInterviews) Screens.shown(activity);

        ViewGroup grid = (ViewGroup) Screens.find(activity, R.id.additional_interview_ll);
        int count = 0;
        for (int row = 0; row < grid.getChildCount(); row++) {
            ViewGroup items = (ViewGroup) grid.getChildAt(row);
            // count runs across rows, so video1Label to video8Label and urls[0] to urls[7] follow
            // the grid in reading order.
            for (int i = 0; i < items.getChildCount(); i++, count++) {
                View item = items.getChildAt(i);
                assertNotNull(((ImageView) item.findViewById(R.id.additional_interview_item_img_v)).getDrawable());
                int label = activity.getResources().getIdentifier("video" + (count + 1) + "Label", "string", activity.getPackageName());
                assertEquals(activity.getString(label),
                        ((TextView) item.findViewById(R.id.additional_interview_item_text)).getText().toString());
                item.performClick();
                // Each tap must start an ACTION_VIEW for that interview's URL;
                // getNextStartedActivity takes the intent off the queue, so the next tap is
                // checked on its own.
                Intent started = shadowOf(activity).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, started.getAction());
                assertEquals(Uri.parse(interviews.urls[count]), started.getData());
            }
        }
        assertEquals(8, count);

        click(activity, R.id.layout_close_button);
        assertEquals("menu", screen(activity));
    }

    @Test
    public void creditsOpenFromTheMenuAndCloseReturnsToIt() {
        opensFromTheMenuAndClosesBackToIt(R.id.layout_menu_item_credits_bet, FragmentCredits.class);
    }

    @Test
    public void thankYouScreenFollowsTheLastPageWithExploreMoreStartAgainAndDragBack() {
        ActivityMain activity = thankYou();
        assertEquals("thank-you", screen(activity));

        // A downward drag from y 100 to y 200 on the thank-you screen must go back to the last
        // page, 7/15.
        Screens.swipe(Screens.shown(activity).getView(), 500, 100, 500, 200);
        Screens.idle();
        assertEquals("FragmentTemplate8 7/15", screen(activity));

        // NEXT brings the thank-you screen back; explore more must show the web view fragment and
        // start an activity with the URL string the test reads from resources and type 1.
        Screens.request(activity, NEXT, 0, 0);
        click(activity, R.id.fragment_menu_layout_explore_more);
        assertTrue(Screens.shown(activity) instanceof FragmentWebview);
        Intent explore = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.url_bet_full), explore.getStringExtra("WEB_VIEW_URL"));
        assertEquals(1, explore.getIntExtra("WEB_VIEW_TYPE", -1));

        // After a LAST request, start again must open the first page, 0/0.
        Screens.request(activity, LAST, 0, 0);
        click(activity, R.id.layout_menu_textview_start_again);
        assertEquals("FragmentTemplate0 0/0", screen(activity));
    }

    @Test
    public void aboutAndInterviewsOpenedFromTheThankYouScreenReturnToIt() {
        ActivityMain activity = thankYou();
        // About and the interviews opened from the thank-you form must return to that form, not to
        // the plain menu.
        click(activity, R.id.layout_menu_item_about_lower_line);
        click(activity, R.id.layout_close_button);
        assertEquals("thank-you", screen(activity));

        click(activity, R.id.layout_menu_item_about);
        assertTrue(Screens.shown(activity) instanceof FragmentInterviews);
        click(activity, R.id.layout_close_button);
        assertEquals("thank-you", screen(activity));
    }
}
