/*
 * Inflates the title page, sets fonts on the swipe label and subtitle, pushes the subtitle down
 * the screen, adds the sponsor logo through the base class, and gives the horizontal overscroll
 * container the INTRO transition type.
 */
package com.torvero.bookofnegroes;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FragmentTitle extends FragmentTemplateBase {

    public static FragmentTitle newInstance() {
        FragmentTitle fragment = new FragmentTitle();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, 
    						ViewGroup container,
                            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_title, container, false);
        // Runs before display_size is read for the subtitle margin below.
        handle_display_size();
        v = view;
        
        b = getArguments();
        
        TextView title_overlay_text = (TextView) view.findViewById(R.id.fragment_title_swipe_label);
        Typeface ctfont = Utils.get(getActivity(),"fonts/crimsontext_semibolditalic.ttf");
        title_overlay_text.setTypeface(ctfont);        
   
		//title 
        TextView sub_title = (TextView) v.findViewById(R.id.title_frag_subtitle_text);
		Typeface ctRoman = Utils.get(getActivity(), "fonts/crimsontext_roman.ttf");
		sub_title.setTypeface(ctRoman);
		
		//move away from mid-point 
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)sub_title.getLayoutParams();						
		// The top margin is 61.5% of the display height, for example 492 pixels on an
		// 800-pixel-tall display.
		lp.setMargins(0, (int) (display_size.y * 0.615), 0, 0);
		sub_title.setLayoutParams(lp);
		
		//add sponsor logo 
		int fragment_enum = 2;
		add_sponsor_to_view(fragment_enum);
		
		CustomHorizontalOverscrollDetectionView customHorizontalScrollView = (CustomHorizontalOverscrollDetectionView) view.findViewById(R.id.fragment_video_full_screen_swipe_container);
		customHorizontalScrollView.setRequestedTransition(Constants.TransitionRequestType.INTRO, 0, 0, 0);
		
        return view;
    }
}
