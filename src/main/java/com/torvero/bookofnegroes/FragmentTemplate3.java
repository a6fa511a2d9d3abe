/*
 * Builds a page around a container whose size and position depend on the PAGE_SCROLL_TYPE
 * argument. In two-column mode the layer_background image view is removed. Otherwise the
 * half-screen container is made 48% of display height and pushed down by 52%, and is_mid is set.
 * In both modes the container is then shifted left by the left column's width and right margin.
 * The text is offset by the full display height in two-column mode or a quarter of it otherwise.
 */
package com.torvero.bookofnegroes;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/*
Layout with half screen background
 */
@SuppressLint("ValidFragment")


public class FragmentTemplate3 extends FragmentTemplateBase {

	/**
	 * Use this factory method to create a new instance of
	 * this fragment with an empty arguments bundle.
	 *
	 * @return A new instance of fragment FragmentTemplate3.
	 */
	public static FragmentTemplate3 newInstance() {
		// An empty bundle means onCreateView gets non-null arguments but finds every key missing,
		// so ints read as 0 and strings as null.
		FragmentTemplate3 fragment = new FragmentTemplate3();
		Bundle args = new Bundle();

		fragment.setArguments(args);
		return fragment;
	}
	public FragmentTemplate3() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		b = this.getArguments();
		v = inflater.inflate(R.layout.fragment_template3, container, false);
		if (b == null) return v;
		scroll_type = b.getString("PAGE_SCROLL_TYPE");

		handle_display_size();
		//info for scrollview titles
		add_title_views(new int[]{R.id.layout_template1_name, R.id.layout_template1_title, R.id.layout_template1_copy});
		//these should always follow, in order- if title, discussion, terms do...
		add_discussion_q();
		add_spannable_terms();
		set_listener(this.v);
		add_color_to_text();
		set_width_of_copy(0.55f);

		RelativeLayout hs_l = (RelativeLayout) this.v.findViewById(R.id.half_screen_layout);
		ViewGroup.LayoutParams params = hs_l.getLayoutParams();
		// Both lookups return the same LayoutParams object, so the height set through params and
		// the margins set through lp land on the same container.
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) this.v.findViewById(R.id.half_screen_layout).getLayoutParams();

		//Two Column
		if ("SCROLL_TYPE_TWO_COLUMN".equals(scroll_type)){
			//delete view entirely
			ImageView img_v = (ImageView) this.v.findViewById(R.id.layer_background);
			RelativeLayout rel_l = (RelativeLayout) this.v.findViewById(R.id.background_rel);
			rel_l.removeView(img_v);
		}

		//Single Column
		else {
			// Single-column case: the container takes the bottom 48% of the display, starting 52%
			// down; a 2000-px display gives 960 px of height at a 1040-px top margin.
			is_mid = true;
			params.height = (int)(display_size.y * 0.48);
			lp.setMargins(lp.leftMargin, (int)(display_size.y * 0.52), lp.rightMargin, lp.bottomMargin);
		}


		//shift left by the left column width and its right margin
		int obj_w = (int) (getResources().getDimension(R.dimen.double_column_left_width));
		int margin_right = (int) (getResources().getDimension(R.dimen.double_column_left_right_margin));
		// Applied after the mode branch, so it subtracts from whichever left margin is in place;
		// e.g. left 0, width 300 and right margin 20 give -320.
		lp.setMargins(lp.leftMargin - obj_w - margin_right, lp.topMargin, lp.rightMargin, lp.bottomMargin);

		// Reassigning the params makes the container pick up the changed height and margins.
		hs_l.setLayoutParams(lp);

		// Two-column passes the full display height and single-column a quarter, e.g. 500 on a
		// 2000-px display.
		set_margin_top_to_layout(display_size.y / ("SCROLL_TYPE_TWO_COLUMN".equals(scroll_type)? 1f : 4f));

		//assign values
		int background = b.getInt("BACKGROUND");
		// 0 means there is no BACKGROUND key, leaving the layout's default image.
		if (background != 0) {
			ImageView img_background = (ImageView) v.findViewById(R.id.layout_template3_background);
			img_background.setImageDrawable(getResources().getDrawable(background));
		}

		//create navigation menu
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

}
