/*
 * Builds a page with the shared title and copy text, up to two pull-quote lines, a background
 * image and a video thumbnail. The thumbnail's expand button opens VIDEO_RESOURCE through a
 * web-view click listener. onCreateView reads every setting from the argument bundle and keeps the
 * expand button and thumbnail in fields. That lets onResume and onPause start and stop the
 * button's animation. The navigation overlay is filled from the same NAVIGATION_MENU_* keys the
 * other page templates use.
 */
package com.torvero.bookofnegroes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/*
Basic test template
 */

public class FragmentTemplate10 extends FragmentTemplateBase {

	/**
	 * Set in onCreateView and read again in onResume and onPause.
	 */
	ImageView mExpandButton, mThumbnail;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.fragment_template10, container, false);
		b = this.getArguments();
		// Without arguments the plain layout is returned and the fields above stay unset.
		if (b == null) return v;

		handle_display_size();
		scroll_type = b.getString("PAGE_SCROLL_TYPE");
		add_title_views(new int[]{R.id.layout_template1_name, R.id.layout_template1_title, R.id.layout_template1_copy});
		add_spannable_terms();
		add_discussion_q();
		add_color_to_text();
		set_width_of_copy(0.54f);
		set_margin_top_to_layout(display_size.y);
		set_listener(this.v);

		View layer_primary = this.v.findViewById(R.id.ll_margin_top);
		layer_primary.setVisibility(View.VISIBLE);
		TextView tv_pull1    = (TextView) this.v.findViewById(R.id.layout_template10_pull1);
		TextView tv_pull2    = (TextView) this.v.findViewById(R.id.layout_template10_pull2);
		ImageView img_background = (ImageView) v.findViewById(R.id.layout_template10_background);

		//pull quote text
		String pull1 = b.getString("PULL1");
		// A null or empty quote hides its TextView entirely instead of leaving a blank line; the
		// first quote gets a semibold face and the second a roman one.
		if (pull1 != null && !pull1.equalsIgnoreCase("")){
			tv_pull1.setText(pull1);
			tv_pull1.setTypeface(Utils.get(this.getActivity(), "fonts/crimsontext_semibold.ttf"));
		}
		else {
			tv_pull1.setVisibility(View.GONE);
		}

		String pull2 = b.getString("PULL2");
		if (pull2 != null && !pull2.equalsIgnoreCase("")){
			tv_pull2.setText(pull2);
			tv_pull2.setTypeface(Utils.get(this.getActivity(), "fonts/crimsontext_roman.ttf"));
		}
		else {
			tv_pull2.setVisibility(View.GONE);
		}

		// PULL_TEXT_COLOR is a color resource id, resolved to a color value before use; 0 (absent)
		// leaves both quotes in their layout color.
		int color = b.getInt("PULL_TEXT_COLOR");

		if (color != 0){
			int color_convert = this.getActivity().getResources().getColor(color);
			tv_pull1.setTextColor(color_convert);
			tv_pull2.setTextColor(color_convert);
		}

		int background = b.getInt("BACKGROUND");

		if (background!=0) {
			img_background.setImageDrawable(getResources().getDrawable(background));
		}

		//video thumbnail and expand button
		mExpandButton = (ImageView) this.v.findViewById(R.id.layout_template10_video_icon);
		mThumbnail = (ImageView) this.v.findViewById(R.id.layout_template10_video_thumbnail);

		int thumbnail = b.getInt("THUMB_IMG");
		if (thumbnail!=0) {
			// Thumbnail width is the dimension resource, capped at 42% of display width; e.g. a
			// 500-px dimension on a 1080-px screen is capped to 453 px.
			int w = (int)getResources().getDimension(R.dimen.layout_template10_video_thumbnail_width);
			int w_max = (int)(display_size.x * 0.42f);
			mThumbnail.setImageDrawable(getResources().getDrawable(thumbnail));
			if (w > w_max){
				mThumbnail.getLayoutParams().width = w_max;
			}

			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mExpandButton.getLayoutParams();
			int button_margin_left = (int) getResources().getDimension(R.dimen.video_thumbnail_margin_left);
			int button_size = (int) getResources().getDimension(R.dimen.layout_icon_expand_size);
			int edge_spacing = 2;
			// Puts the expand button at the thumbnail's right edge: thumbnail left margin plus
			// effective width, minus the button size, plus 2 px. With margin 40, width 453 and
			// button 48, the left margin becomes 447.
			lp.setMargins(button_margin_left + Math.min(w, w_max) - button_size + edge_spacing, lp.topMargin, lp.rightMargin, lp.bottomMargin);
			mExpandButton.setLayoutParams(lp);
	}

	// The listener is attached whether or not a thumbnail was set; a missing key yields a null
	// URL.
	String url = b.getString("VIDEO_RESOURCE");

	mExpandButton.setOnClickListener(Utils.createWebviewOnClickListener(getActivity(), this.v, url, Constants.TransitionRequestType.WEBVIEW_FROM_CHAPTER));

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

		return this.v;
	}

	@Override
	public void onResume(){
		// Animation restarts each time the page resumes.
		super.onResume();

		Utils.startAnimation(mExpandButton);
	}

	@Override
	public void onPause(){

		// Paired with the start in onResume so the animation runs only while the fragment is
		// resumed.
		super.onPause();

		Utils.stopAnimation(mExpandButton);
	}
}
