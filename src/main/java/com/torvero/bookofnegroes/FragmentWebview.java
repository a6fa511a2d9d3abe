/*
 * Inflates a screen whose type is read from the fragment arguments and turned into a transition
 * kind plus a numeric code from 0 to 3. On each resume, any URL argument is passed with that code
 * to the hosting ActivityMain's load_webview. add_swipe_listener adds an optional gesture on the
 * touch layout that asks the hosting activity once for the LAST transition. It searches the view
 * stored by onCreateView, so it only works after onCreateView has run.
 */
package com.torvero.bookofnegroes;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvero.bookofnegroes.Constants.OnTransitionRequestListener;
import com.torvero.bookofnegroes.Constants.TransitionRequestType;

public class FragmentWebview extends FragmentTemplateBase {

	/**
	 * X position recorded at ACTION_DOWN and compared with the X at ACTION_UP to tell the swipe
	 * direction.
	 */
	private float mLastX;
	/**
	 * Set on the first qualifying swipe and never cleared here, so each fragment instance sends at
	 * most one LAST request.
	 */
	private boolean is_complete;
	public Constants.TransitionRequestType transitionRequestType;
	private WebView mWebView;
	/**
	 * Numeric twin of transitionRequestType (0 HOME, 1 THANK_YOU, 2 ADDITIONAL_INTERVIEWS, 3 LAST)
	 * that is handed to load_webview.
	 */
	private int trans_type;

	/**
	 * The Bundle starts empty, so unless the caller adds FRAGMENT_TYPE, onCreateView takes the
	 * final else branch and sets code 3 and LAST.
	 */
	public static FragmentWebview newInstance() {
	        FragmentWebview fragment = new FragmentWebview();
	        Bundle args = new Bundle();
	        fragment.setArguments(args);
	        return fragment;
	    }

 public static Boolean isTablet() {
     return false;
 }

	public void add_swipe_listener() {
		RelativeLayout touch_lay = (RelativeLayout)v.findViewById(R.id.tutorial_touch_lay);
		touch_lay.setOnTouchListener(new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Masking strips the pointer index bits, so any other action, including secondary
			// pointer events, is ignored.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					mLastX = event.getX();
					break;
				case MotionEvent.ACTION_UP:
					// A leftward swipe requests the transition only once
					if (mLastX > event.getX() && !is_complete) {
						is_complete = true;
						((OnTransitionRequestListener)getActivity()).onTransitionRequested(TransitionRequestType.LAST,0,0,0,null,null);
					}
					break;
			}
			// Consuming every event, ACTION_DOWN included, keeps the later ACTION_UP arriving at
			// this listener.
			return true;
		}
		});
	}



	@SuppressLint("SetJavaScriptEnabled")
	@Override
    public View onCreateView (LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
	    v = inflater.inflate(R.layout.fragment_webview,container,false);		
	     ((TextView)v.findViewById(R.id.fragment_video_full_screen_swipe_label)).setTypeface(Utils.get(getActivity(), "fonts/crimsontext_semibolditalic.ttf"));
		
		b = getArguments();
	    // Without arguments, trans_type stays at its default 0 and transitionRequestType stays
	    // null.
	    if (b == null) {
	       return v;
	    }
		
	    // The empty default sends a missing key to the final else branch.
	    String fragment_type = b.getString("FRAGMENT_TYPE","");
	    if (fragment_type.equals("FRAGMENT_MENU")) {
	    		trans_type = 0;
	    		transitionRequestType = TransitionRequestType.HOME;
	    } else if (fragment_type.equals("FRAGMENT_THANK_YOU")){
	    	trans_type = 1;
	    	transitionRequestType = TransitionRequestType.THANK_YOU;
	    } else if (fragment_type.equals(TransitionRequestType.ADDITIONAL_INTERVIEWS)||fragment_type.equals("FRAGMENT_INTERVIEWS")){
	    	trans_type = 2;
	    	transitionRequestType = TransitionRequestType.ADDITIONAL_INTERVIEWS;
	    } else {
	    	trans_type = 3;
	    	transitionRequestType = TransitionRequestType.LAST;
	    }
				
		return v;		
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	

	@Override
	public void onResume() {
		super.onResume();
	           	// Read on every resume, so load_webview is called again each time the fragment
	           	// returns to the foreground. Without a URL the call is skipped.
	           	String url = b.getString("URL");
	           	if (url != null) {
	           		ActivityMain act = (ActivityMain)getActivity();
	           		act.load_webview(url,trans_type);
	           }
	}

}
