/*
 * Builds a title page from its arguments: three stacked titles with the last one in italics, a
 * block pushed down to about mid-screen, an optional background image and a bottom navigation
 * overlay. The overlay gets its labels, thumbnails, chapter, page count, scroll position and text
 * color from the arguments before add_overlay runs. When there are no arguments, only the inflated
 * view with its listener is returned.
 */
package com.torvero.bookofnegroes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FragmentTemplate0 extends FragmentTemplateBase {

	public void handle_swipe() {	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.fragment_template0, container,false);
		
		b = getArguments();
		handle_display_size();
		set_listener(v);
		// scroll_type is null when there are no arguments or when PAGE_SCROLL_TYPE is missing.
		scroll_type = b != null ? b.getString("PAGE_SCROLL_TYPE") : null;
		
		if(b == null) return v;
		
		add_sponsor_to_view(0);
		
		// t_v and title_names are parallel: each argument key fills the view id at the same index.
		int[] t_v = new int[] { R.id.layout_template0_title1, R.id.layout_template0_title2, R.id.layout_template0_title3 };
		String[] title_names = new String[] { "TITLE1", "TITLE2", "TITLE3" };
		for(int i=0; i < title_names.length; ++i)
			add_title_view(b.getString(title_names[i]), t_v[i], "fonts/crimsontext_semibold.ttf");
		
		// The last entry of title_views is switched from semibold to italic.
		title_views.get(title_views.size()-1).setTypeface(Utils.get(getActivity(), "fonts/crimsontext_italic.ttf"));
		
		LinearLayout ll = (LinearLayout) v.findViewById(R.id.ll_margin_top);
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) ll.getLayoutParams();
		
		// Half the screen height minus 40 pixels. A display height of 1920 gives a top margin of
		// 920.
		cur_margin_top = (display_size.y / 2) - 40;
		lp.setMargins(lp.leftMargin,cur_margin_top,lp.rightMargin,lp.bottomMargin);
		ll.setLayoutParams(lp);
		
		// A missing BACKGROUND reads as 0, and 0 keeps the layout's own image.
		int background = b.getInt("BACKGROUND");
		if(background != 0) {
			ImageView img_background = (ImageView) v.findViewById(R.id.layout_template0_background);
			img_background.setImageDrawable(getResources().getDrawable(background));
		}
		((TextView) v.findViewById(R.id.layout_template0_swipe_text)).setTypeface(Utils.get(getActivity(), "fonts/crimsontext_semibolditalic.ttf"));
		
		
		
		//following for bottom menu
		String[] labels = b.getStringArray("NAVIGATION_MENU_LABELS");
		// A missing array key gives null, and a missing int key gives 0.
		int[] thumbnails = b.getIntArray("NAVIGATION_MENU_THUMBNAILS");
		int chapter = b.getInt("NAVIGATION_MENU_CHAPTER");
		int page = b.getInt("NAVIGATION_MENU_PAGE");
		int totalPages = b.getInt("NAVIGATION_MENU_TOTAL_PAGES");
		int pos = b.getInt("NAVIGATION_MENU_SCROLL_POSITION");
		int textColor = b.getInt("NAVIGATION_MENU_TEXT_COLOR");
		
		OverlayNavigationMenu overlay = (OverlayNavigationMenu) v.findViewById(R.id.overlay_navigation_menu);
		overlay.setLabels(labels);
		overlay.setThumbnails(thumbnails);
		overlay.setCurrentChapter(chapter);
		overlay.setCurrentPage(page);
		overlay.setTotalPages(totalPages);
		overlay.setScrollPosition(pos);
		overlay.setTextColor(textColor);
		
		// Runs after every setter, so the overlay is added with its state already filled in.
		add_overlay();
		
		return v;
	}
	
}
