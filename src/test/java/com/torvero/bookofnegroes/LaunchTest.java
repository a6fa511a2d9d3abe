package com.torvero.bookofnegroes;

import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launchShowsTheTitleScreenAndSendsAppLoad() {
        ActivityMain activity = Screens.launch();

        assertTrue(Screens.shown(activity) instanceof FragmentTitle);
        assertEquals(View.VISIBLE, Screens.find(activity, R.id.fragment_title_swipe_label).getVisibility());
        assertTrue(Screens.events().contains("hit {category=App load, action=Build: BET, label=Language: "
                + activity.getString(R.string.language) + "}"));

        ImageView sponsor = (ImageView) Screens.find(activity, R.id.toyota_sponsor_image_view);
        sponsor.performClick();
        Screens.idle();
        assertTrue(Screens.shown(activity) instanceof FragmentWebview);
    }
}
