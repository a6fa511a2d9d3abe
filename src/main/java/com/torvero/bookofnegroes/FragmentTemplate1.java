/*
 * Builds a page view with a background image and an optional side image, configured entirely from
 * the fragment's argument bundle. onCreateView inflates the layout and returns it bare if there
 * are no arguments. Otherwise it runs the base-class text setup steps and picks one of three image
 * arrangements. It then fills the overlay navigation menu from the NAVIGATION_MENU_* keys before
 * calling add_overlay.
 */
package com.torvero.bookofnegroes;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/*
Basic image background layout
 */

@SuppressLint("ValidFragment")
public class FragmentTemplate1 extends FragmentTemplateBase {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		b = this.getArguments();
		v = inflater.inflate(R.layout.fragment_template1, container, false);
		// Without arguments none of the keys below can be read, so the plain inflated layout is
		// returned unconfigured.
		if (b == null) return v;
		scroll_type = b.getString("PAGE_SCROLL_TYPE");

		// Runs before the sizing calls below, which read display_size.
		handle_display_size();

		add_title_views(new int[]{R.id.layout_template1_name, R.id.layout_template1_title, R.id.layout_template1_copy});
		set_width_of_copy(0.53f);
		set_margin_top_to_layout(display_size.y);
		add_discussion_q();

		add_spannable_terms();
		set_listener(v);
		add_color_to_text();

		ImageView img_background = (ImageView) v.findViewById(R.id.layout_template1_background);
		int background = b.getInt("BACKGROUND");
		int foreground = b.getInt("FOREGROUND");
		int portrait_img = b.getInt("IMG");

		// Bundle.getInt returns 0 for a missing key, so 0 means no image and the layout's own
		// drawable stays.
		if (background!=0) {
			img_background.setImageDrawable(getResources().getDrawable(background));
		}

		ImageView img_foreground = (ImageView) v.findViewById(R.id.layout_template5_foreground);

		// A FOREGROUND image takes priority over IMG, and the background is narrowed to half the
		// display width, e.g. 540 px on a 1080-px-wide screen.
		if (foreground!=0){
			img_background.getLayoutParams().width = display_size.x/2;

			img_foreground.setImageDrawable(getResources().getDrawable(foreground));
			img_foreground.setVisibility(View.VISIBLE);
		}
		else if (portrait_img != 0) {
			Drawable d = getResources().getDrawable(portrait_img);
			int h = d.getIntrinsicHeight();
			int w = d.getIntrinsicWidth();

			// The width-to-height ratio keeps the portrait's proportions when it is resized below;
			// a 400x600 image gives 0.667.
			float ratio = (float) w/h;
			img_foreground.setImageDrawable(getResources().getDrawable(portrait_img));
			int left_margin = (int) getResources().getDimension(R.dimen.scroll_view_portrait_margin_left);
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) img_foreground.getLayoutParams();
			// Top and bottom margins are each 10% of display height.
			lp.setMargins(left_margin, (int) (0.1*display_size.y), 0, (int) (0.1*display_size.y));
			img_foreground.setLayoutParams(lp);

			// Width is 65% of display height and height follows from the ratio: a 1000-px-tall
			// display with ratio 0.667 gives 650 x 975 px.
			img_foreground.getLayoutParams().width = (int) (0.65*display_size.y);
			img_foreground.getLayoutParams().height = (int) (0.65*display_size.y/ratio);
		} else {
			// With neither image, the foreground leaves the layout and the background is stretched
			// to fill its parent.
			img_foreground.setVisibility(View.GONE);

			img_background.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT , RelativeLayout.LayoutParams.MATCH_PARENT));
		}

		// Missing keys give null arrays and 0 ints, which are passed to the menu as they are.
		String[] labels = b.getStringArray("NAVIGATION_MENU_LABELS");
		int[] thumbnails = b.getIntArray("NAVIGATION_MENU_THUMBNAILS");
		int current_chapter = b.getInt("NAVIGATION_MENU_CHAPTER");
		int current_page = b.getInt("NAVIGATION_MENU_PAGE");
		int total_pages = b.getInt("NAVIGATION_MENU_TOTAL_PAGES");
		int scroll_position = b.getInt("NAVIGATION_MENU_SCROLL_POSITION");
		int text_color = b.getInt("NAVIGATION_MENU_TEXT_COLOR");
		OverlayNavigationMenu navigationMenu = (OverlayNavigationMenu) v.findViewById(R.id.overlay_navigation_menu);
		navigationMenu.setLabels(labels);
		navigationMenu.setThumbnails(thumbnails);
		navigationMenu.setCurrentChapter(current_chapter);
		navigationMenu.setCurrentPage(current_page);
		navigationMenu.setTotalPages(total_pages);
		navigationMenu.setScrollPosition(scroll_position);
		navigationMenu.setTextColor(text_color);
		add_overlay();

		return v;

	}

	public void handle_foreground(){

	}

}
