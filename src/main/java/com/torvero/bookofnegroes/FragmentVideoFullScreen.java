/*
 * Plays a raw-resource video full screen on a SurfaceView. The MediaPlayer gets its data source in
 * onCreateView, is prepared asynchronously once the surface exists, and starts in onPrepared,
 * which also attaches a VideoControllerView. The is_complete flag lets the TUTORIAL transition be
 * requested once, whether the video ends first or the user swipes left first. onPause stops the
 * player, onResume or surfaceCreated prepares it again, and onDestroy releases it.
 */
package com.torvero.bookofnegroes;

import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

public class FragmentVideoFullScreen extends Fragment 
								implements SurfaceHolder.Callback, 
								MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

	private SurfaceView mSurfaceView;
	private MediaPlayer mPlayer;
	private VideoControllerView mVideoControllerView;
	private float mLastX;
	/**
	 * Set once the TUTORIAL transition has been requested by touch or by completion, and reset to
	 * false only in onCreateView.
	 */
	private boolean is_complete;
	/**
	 * Whether the surface exists, between surfaceCreated and surfaceDestroyed.
	 */
	private boolean mSurfaceCreated;
	
	@Override
    public View onCreateView(LayoutInflater inflater, 
    						ViewGroup container,
                            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_video_full_screen, container, false);	
        
        Bundle b = getArguments();
        // Without arguments the inflated view is returned as it is, with no surface callback,
        // player or touch handling set up.
        if (b != null) {
        	is_complete = false;
        	TextView video_overlay_text = (TextView) v.findViewById(R.id.fragment_video_full_screen_swipe_label);
            Typeface ctfont = Utils.get(getActivity(),"fonts/crimsontext_semibolditalic.ttf");
            video_overlay_text.setTypeface(ctfont);
    		mSurfaceView = (SurfaceView) v.findViewById(R.id.fragment_video_full_screen_surface);
    		SurfaceHolder videoHolder = mSurfaceView.getHolder();
    		videoHolder.addCallback(this);	    	
    		
    		// A single player serves the fragment's whole lifetime and is released in onDestroy.
    		mPlayer = new MediaPlayer();
    		mVideoControllerView = new VideoControllerView(getActivity());
    		mPlayer.setOnCompletionListener(this);
    		
    		ImageView buttonClose = (ImageView) v.findViewById(R.id.fragment_menu_close);
    		// Any non-null HIDE_SWIPE value shows the close button; an absent key hides it.
    		if (b.getString("HIDE_SWIPE") != null) {
    			buttonClose.setVisibility(View.VISIBLE);
    		} else {
    			buttonClose.setVisibility(View.GONE);
    		}
    		
	    	String uriPath;	
	        try {
	        	// VIDEO_RESOURCE names a raw resource of the package, so a value of intro resolves
	        	// to the raw/intro entry. If setDataSource throws, the exception is printed and
	        	// swallowed, and the prepared listener on the next lines is never set.
	        	uriPath = "android.resource://com.torvero.bookofnegroes/raw/" + getArguments().getString("VIDEO_RESOURCE");
	            Uri uri = Uri.parse(uriPath);
	            mPlayer.setDataSource(getActivity(), uri);
	            mPlayer.setOnPreparedListener(this);
	        } catch (IllegalArgumentException e) {
	            e.printStackTrace();
	        } catch (SecurityException e) {
	            e.printStackTrace();
	        } catch (IllegalStateException e) {
	            e.printStackTrace();
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	    			
	    	v.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
		        	switch (event.getAction() & MotionEvent.ACTION_MASK) {
		    		case MotionEvent.ACTION_DOWN:
		    			mLastX = event.getX();
		    			break;
		    		case MotionEvent.ACTION_UP:
			    	    // Only a net leftward movement between down and up counts, and only while
			    	    // no transition has been requested yet.
			    	    if (mLastX > event.getX() && !is_complete) {
			    	    	is_complete = true;
			               	((Constants.OnTransitionRequestListener) getActivity()).onTransitionRequested(Constants.TransitionRequestType.TUTORIAL, 0, 0, 0, null, null);
				        }
			    		break;
		    		}
					return true;
				}
			});
        }
    	return v;
        
    }

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Cleared first so onResume does not prepare while there is no surface.
		mSurfaceCreated = false;
		mPlayer.stop();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceCreated = true;
        // The display is attached before prepareAsync, which returns at once; onPrepared follows
        // when the player is ready.
        mPlayer.setDisplay(holder);
        mPlayer.prepareAsync();
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mVideoControllerView.setMediaPlayer(mp);
		// The anchor is looked up in the activity's view hierarchy, not in this fragment's
		// inflated view.
		mVideoControllerView.setAnchorView((FrameLayout) getActivity().findViewById(R.id.layout_video_full_screen_surface_container));
		mPlayer.start();	
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Shares the flag with the touch handler, so only one of the two ever requests the
		// transition.
		if (!is_complete) {
			((Constants.OnTransitionRequestListener) getActivity()).onTransitionRequested(Constants.TransitionRequestType.TUTORIAL, 0, 0, 0, null, null);
			is_complete = true;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// A stopped MediaPlayer must be prepared again before it can start. surfaceCreated calls
		// prepareAsync again when the surface is recreated, and onResume when the surface stayed.
		mPlayer.stop();
	}

	@Override
	public void onResume() {
		super.onResume();
		// When the surface is gone, surfaceCreated does the prepare instead once the surface
		// returns.
		if (mSurfaceCreated) {
			mPlayer.prepareAsync();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The fragment's view, and with it the surface, is gone by now, so the player is released.
		mPlayer.release();
	}

}
