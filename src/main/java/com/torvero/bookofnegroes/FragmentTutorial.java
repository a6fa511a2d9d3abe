/*
 * Shows an intro image, hides it after four seconds, then fades through the tutorial images every
 * three seconds and asks the host activity for the CUSTOM transition once the run reaches the end
 * of the array. A leftward swipe asks for the same transition at any time. A Timer drives the
 * cycling on its own thread, and each tick posts the image change through mHandler so the views
 * are changed on the main thread. onResume starts the sequence from the beginning, onPause cancels
 * it and readies a new Timer, and onDetach cancels it. The host must implement
 * Constants.OnTransitionRequestListener, because both paths cast the activity to it.
 */
package com.torvero.bookofnegroes;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.Timer;
import java.util.TimerTask;

public class FragmentTutorial extends Fragment {
	
	private Handler mHandler;
	private ImageSwitcher mImageSwitcher;
	private ImageView mIntroImage;
	private Timer mTimer;
	private float mLastX;
	/**
	 * Set in onCreateView to one of the two arrays below, chosen by the sponsor constant.
	 */
	private int[] mResources;
	private int[] mResourcesCBC = { R.drawable.tutorial_1, R.drawable.tutorial_2, R.drawable.tutorial_3, R.drawable.tutorial_4 };
	private int[] mResourcesBET = { R.drawable.tutorial_1, R.drawable.tutorial_2, R.drawable.tutorial_3, R.drawable.tutorial_4 };
	
	public static final int DELAY_MILLIS_FULLSCREEN_IMAGE_GONE = 4000;
	public static final int PERIOD_SWITCH_IMAGES = 3000;

	public static FragmentTutorial newInstance() {
		FragmentTutorial fragment = new FragmentTutorial();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_tutorial, container, false);	
		
		if (Constants.SPONSOR == Constants.Sponsor.BET) {
			mResources = mResourcesBET;
		}
		else {
			mResources = mResourcesCBC;
		}
		
		mTimer = new Timer();
		mHandler = new Handler();
		TextView tutorialOverlayText = (TextView) v.findViewById(R.id.fragment_tutorial_swipe_label);
        Typeface roman = Utils.get(getActivity(),"fonts/crimsontext_roman.ttf");
        tutorialOverlayText.setTypeface(roman);
		
		mImageSwitcher = (ImageSwitcher) v.findViewById(R.id.fragment_tutorial_content_image_switcher);
		mIntroImage = (ImageView) v.findViewById(R.id.fragment_tutorial_intro_image);

		
		// One params object is shared by every ImageView the factory makes, fixing each at the
		// tutorial image dimensions.
		final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				(int) getResources().getDimension(R.dimen.layout_tutorial_image_width),
				(int) getResources().getDimension(R.dimen.layout_tutorial_image_height));
		
		 //Set up callback for creating ImageView
        mImageSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
    	//Create new image view maintaining constant size
        @Override
        public View makeView() {
                // The ImageSwitcher calls this factory for each of its two child views and then
                // alternates between them on every setImageResource.
                ImageView imageView = new ImageView(getActivity());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setLayoutParams(layoutParams);
                return imageView;
        }   
        });
        
        //Initialize animations to fade in and out
        Animation in = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        Animation out = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        mImageSwitcher.setInAnimation(in);
        mImageSwitcher.setOutAnimation(out);

		v.findViewById(R.id.fragment_tutorial_main_layout).setOnTouchListener(
			new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction() & MotionEvent.ACTION_MASK) {
						case MotionEvent.ACTION_DOWN:
							// Only the x positions at down and up are compared; nothing in between
							// is tracked.
							mLastX = event.getX();
							break;
						// Any net leftward movement counts, even a single pixel, and vertical
						// movement is ignored.
						case MotionEvent.ACTION_UP:
			    	    	// Swipe from right to left
							if (mLastX > event.getX()) {
								((Constants.OnTransitionRequestListener) getActivity()).onTransitionRequested(Constants.TransitionRequestType.CUSTOM, 0, 0, 0, null, null);
							}
				        	break;	
					}

					// Returning true for ACTION_DOWN is what makes the matching ACTION_UP arrive
					// at this listener.
					return true;
				}
			});
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		//Set handler to remove introductory image after 4 seconds
		mHandler.postDelayed(new Runnable() {
	        @Override
	        public void run(){
	        	mIntroImage.setVisibility(View.GONE);
	        	
	        	//Schedule animation (fadein and fadeout) to execute every 3 seconds
				mTimer.schedule(
					new TimerTask() {
	
						// Starts at 1, so with four images the ticks show indices 1, 2 and 3. The
						// third tick raises current to 4 and requests the transition. Later ticks
						// wrap to index 0 and onward, and current never equals the length again,
						// so the request is made once per run. The first tick fires as soon as the
						// intro is hidden, so the request comes 6 seconds after that, or 10
						// seconds after onResume.
						int current = 1;
						@Override
						public void run() {
	
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									mImageSwitcher.setImageResource(mResources[current % mResources.length]);
									if (++current == mResources.length) {
										((Constants.OnTransitionRequestListener) getActivity()).onTransitionRequested(Constants.TransitionRequestType.CUSTOM, 0, 0, 0, null, null);
									}
								}
							});
						}
		
					}, 0, PERIOD_SWITCH_IMAGES);
	        }}, DELAY_MILLIS_FULLSCREEN_IMAGE_GONE);
	}
	@Override
	public void onPause() {
		super.onPause();
		// Stops the delayed intro post and the image switches, which onResume starts again. A
		// cancelled Timer takes no new task, so a fresh one waits for the resume.
		mHandler.removeCallbacksAndMessages(null);
		mTimer.cancel();
		mTimer = new Timer();
	}
	@Override
	public void onDetach() {
		super.onDetach();
		//Remove handler and timer
		mHandler.removeCallbacksAndMessages(null);
		// Unlike onPause, no replacement Timer is made here.
		mTimer.cancel();
	}

}
