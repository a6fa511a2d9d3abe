/*
 * Robolectric tests of the page slider and the map page. Synthetic touches drag the slider and
 * check its scroll offset, label, thumbnail and the page opened on release. The map tests check
 * where chapter 3's pins and labels sit, which pins a tap lights and what the sidebar then lists.
 * The helpers read pins, labels and sidebar rows by view id in child order, so row i of
 * CHAPTER_3_MAP and PLACES must follow the order in which the map adds its children.
 */
package com.torvero.bookofnegroes;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.torvero.bookofnegroes.Constants.TransitionRequestType.CUSTOM;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapSliderTest {

    /** Chapter 3 map: each place's x and y fractions and its label's offset from that point. */
    private static final double[][] CHAPTER_3_MAP = {
            {0.4931640625, 0.49609375, -6, 0}, {0.763671875, 0.5065104167, 46, -9},
            {0.6357421875, 0.52734375, -6, 0}, {0.7275390625, 0.58723958335, -6, 0},
            {0.59765625, 0.44140625, 48, -48}, {0.82421875, 0.4075520833, 46, -9}};

    /**
     * Place-name string ids, in the same order as the rows of CHAPTER_3_MAP.
     */
    private static final int[] PLACES = {R.string.chicago, R.string.NY, R.string.cleveland, R.string.philly,
            R.string.detroit, R.string.boston};

    /**
     * Event clock shared by finger; a test sets it from the uptime clock before its first touch so
     * that times keep rising.
     */
    private static long time;

    private static ActivityMain open(int chapter, int page) {
        ActivityMain activity = Screens.launch();
        Screens.request(activity, CUSTOM, chapter, page);
        return activity;
    }

    /**
     * Each call moves the clock 50 ms on and uses it as both down time and event time, always at x
     * 20.
     */
    private static void finger(View view, int action, float y) {
        time += 50;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 20, y, 0));
    }

    /**
     * Returns the text of the first label child of the slider item, or null if it has none.
     */
    private static String label(OverlayNavigationMenu slider) {
        ViewGroup item = (ViewGroup) slider.findViewById(R.id.scroll_view_navigation_content);
        for (int i = 0; i < item.getChildCount(); i++) {
            if (item.getChildAt(i) instanceof OverlayNavigationMenuItemLabel) {
                return ((TextView) item.getChildAt(i)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void draggingTheSliderShowsEachPageAndReleasingOpensIt() {
        ActivityMain activity = open(1, 0);
        OverlayNavigationMenu slider = (OverlayNavigationMenu) Screens.find(activity, R.id.overlay_navigation_menu);
        ImageView thumbnail = (ImageView) slider.findViewById(R.id.overlay_navigation_menu_item_thumbnail);
        time = SystemClock.uptimeMillis();

        // The first move, from 60 to 80, leaves the offset at its start of 440; later moves lower
        // the offset by as far as the finger goes down, so y 260 gives 520 - 260 = 260.
        finger(slider, MotionEvent.ACTION_DOWN, 60);
        assertEquals(View.VISIBLE, thumbnail.getVisibility());
        finger(slider, MotionEvent.ACTION_MOVE, 80);
        finger(slider, MotionEvent.ACTION_MOVE, 260);
        assertEquals(260, slider.getScrollY());
        // With 44-pixel bands, page 0 covers 397 to 440, and offset 260 falls in 221 to 264, the
        // band of page 4.
        assertEquals(activity.getString(R.string.c1p4Name), label(slider));
        assertEquals(R.drawable.c2p5_preview, shadowOf(thumbnail.getDrawable()).getCreatedFromResId());

        // Release must open the page under the strip and log its chapter and page as a slider
        // event.
        finger(slider, MotionEvent.ACTION_UP, 260);
        Screens.idle();
        assertTrue(Screens.shown(activity) instanceof FragmentTemplate3);
        assertEquals(4, Screens.shown(activity).getArguments().getInt("NAVIGATION_MENU_PAGE"));
        assertTrue(Screens.events().contains("hit {category=UI actions, action=Moved page slider, label=Chapter 1, page 4}"));
    }

    @Test
    public void sliderOffsetsMapToPagesInEqualBandsLargerOffsetLowerPage() {
        ActivityMain activity = open(1, 0);
        OverlayNavigationMenu slider = (OverlayNavigationMenu) Screens.find(activity, R.id.overlay_navigation_menu);
        time = SystemClock.uptimeMillis();
        finger(slider, MotionEvent.ACTION_DOWN, 60);
        finger(slider, MotionEvent.ACTION_MOVE, 80);

        // Each pair is an offset and the label expected there, reached with the finger at 520
        // minus the offset; 397 is still page 0, 396 starts page 1, 45 is still page 8, and 44
        // down to 0 is the map.
        int[][] offsetsAndLabels = {{440, R.string.c1p0Name}, {397, R.string.c1p0Name}, {396, R.string.c1p1Name},
                {45, R.string.c1p8Name}, {44, R.string.c1MapName}, {0, R.string.c1MapName}};
        for (int[] offsetAndLabel : offsetsAndLabels) {
            finger(slider, MotionEvent.ACTION_MOVE, 80 + 440 - offsetAndLabel[0]);
            assertEquals(offsetAndLabel[0], slider.getScrollY());
            assertEquals(activity.getString(offsetAndLabel[1]), label(slider));
        }
        // The finger at 520 means offset 0, so release opens the map, page 9.
        finger(slider, MotionEvent.ACTION_UP, 520);
        Screens.idle();
        assertTrue(Screens.shown(activity) instanceof FragmentMap);
        assertEquals(9, Screens.shown(activity).getArguments().getInt("NAVIGATION_MENU_PAGE"));

        // A page opened elsewhere places the strip by the chapter's 17 pages: a touch stays on it.
        activity = open(7, 2);
        slider = (OverlayNavigationMenu) Screens.find(activity, R.id.overlay_navigation_menu);
        finger(slider, MotionEvent.ACTION_DOWN, 100);
        finger(slider, MotionEvent.ACTION_MOVE, 120);
        finger(slider, MotionEvent.ACTION_MOVE, 122);
        ImageView thumbnail = (ImageView) slider.findViewById(R.id.overlay_navigation_menu_item_thumbnail);
        assertEquals(R.drawable.c8p3_preview, shadowOf(thumbnail.getDrawable()).getCreatedFromResId());
    }

    /**
     * Collects direct children that contain the id, in child order; pins and labels are separate
     * children, so each is found in its own list.
     */
    private static List<View> children(ViewGroup map, int id) {
        List<View> found = new ArrayList<View>();
        for (int i = 0; i < map.getChildCount(); i++) {
            if (map.getChildAt(i).findViewById(id) != null) {
                found.add(map.getChildAt(i));
            }
        }
        return found;
    }

    /**
     * Each pin image's activated state stands for lit in these assertions.
     */
    private static List<Boolean> lit(List<View> pins) {
        List<Boolean> lit = new ArrayList<Boolean>();
        for (View pin : pins) {
            lit.add(pin.findViewById(R.id.layout_map_button_pin_image).isActivated());
        }
        return lit;
    }

    /**
     * A ListView has children only for the rows laid out, so this reads what is on screen; each
     * row adds whichever of the four text views it has, in this id order.
     */
    private static List<String> sidebar(ActivityMain activity) {
        ListView list = (ListView) Screens.find(activity, R.id.layout_map_sidebar_list_view);
        List<String> lines = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            for (int id : new int[]{R.id.layout_map_sidebar_item_name, R.id.layout_map_sidebar_item_title,
                    R.id.layout_map_sidebar_item_copy, R.id.layout_map_sidebar_footer_location}) {
                TextView text = (TextView) list.getChildAt(i).findViewById(id);
                if (text != null) {
                    lines.add(text.getText().toString());
                }
            }
        }
        return lines;
    }

    @Test
    public void mapPlacesPinsAndLabelsAndTappingAPinLightsItsPlacesAndListsItsEntries() {
        ActivityMain activity = open(3, 9);
        ViewGroup map = (ViewGroup) Screens.find(activity, R.id.layout_map_relative_layout);
        List<View> pins = children(map, R.id.layout_map_button_pin_image);
        List<View> labels = children(map, R.id.layout_map_button_pin_text);
        assertEquals(6, pins.size());
        assertEquals(1024 - 300, map.getWidth());
        assertEquals(768, map.getHeight());
        String[] places = new String[6];
        for (int i = 0; i < 6; i++) {
            float x = map.getWidth() * (float) CHAPTER_3_MAP[i][0];
            float y = map.getHeight() * (float) CHAPTER_3_MAP[i][1];
            assertEquals(x - 12, pins.get(i).getX(), 0.01);
            assertEquals(y - 36, pins.get(i).getY(), 0.01);
            assertEquals(x + (float) CHAPTER_3_MAP[i][2], labels.get(i).getX(), 0.01);
            assertEquals(y + (float) CHAPTER_3_MAP[i][3], labels.get(i).getY(), 0.01);
            places[i] = activity.getString(PLACES[i]);
            assertEquals(places[i], ((TextView) labels.get(i).findViewById(R.id.layout_map_button_pin_text)).getText().toString());
        }

        // Place 2 lights pins 0 to 4, bits 0 to 4 of its mask; the sidebar lists its name, title
        // and copy, and the footer joins the first five place names with ", ".
        pins.get(2).findViewById(R.id.layout_map_button_pin_image).performClick();
        Screens.idle();
        assertEquals(Arrays.asList(true, true, true, true, true, false), lit(pins));
        assertEquals(Arrays.asList(activity.getString(R.string.c3p2Name), activity.getString(R.string.c3p2Title),
                activity.getString(R.string.c3p2Copy), String.join(", ", Arrays.copyOf(places, 5))), sidebar(activity));
    }

    @Test
    public void aPinLightsExactlyThePinsOfItsBitmask() {
        ActivityMain activity = open(3, 9);
        ViewGroup map = (ViewGroup) Screens.find(activity, R.id.layout_map_relative_layout);
        List<View> pins = children(map, R.id.layout_map_button_pin_image);
        // Before any tap only pin 0 is lit.
        assertEquals(Arrays.asList(true, false, false, false, false, false), lit(pins));

        pins.get(5).findViewById(R.id.layout_map_button_pin_image).performClick();
        Screens.idle();
        assertEquals(Arrays.asList(false, false, false, false, false, true), lit(pins));
        // Pin 5 lights only itself, so the footer, the fourth line, names that one place alone.
        assertEquals(activity.getString(R.string.boston), sidebar(activity).get(3));

        // Tapping pin 0 must clear pin 5 again, so each tap replaces the lit set instead of adding
        // to it.
        pins.get(0).findViewById(R.id.layout_map_button_pin_image).performClick();
        Screens.idle();
        assertEquals(Arrays.asList(true, false, false, false, false, false), lit(pins));
    }
}
