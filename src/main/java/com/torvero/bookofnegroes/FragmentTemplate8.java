/*
 * Builds a chapter page from its argument bundle, in one of two modes chosen by PAGE_SCROLL_TYPE.
 * In zoom mode the expand button slides the foreground pane aside to reveal the background, and a
 * close button slides it back. In the other mode the button opens a video URL through a transition
 * that carries a snapshot of the page. The fragment is also the foreground image's touch listener:
 * onTouch pans the image and pinch-zooms it by editing a matrix, and clamps the translation so the
 * image edges stay at or beyond the display edges. onResume and onPause start and stop the expand
 * button's animation.
 */
package com.torvero.bookofnegroes;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class FragmentTemplate8 extends FragmentTemplateBase implements View.OnTouchListener {
	
	private static final String LOG_TAG = "FragmentTemplate8";
	
    private ImageView mCloseButton;
    private ImageView mExpandButton;
    private RelativeLayout mExploreIconLayout;
    
    private float mDensity;
    /**
     * Display size in pixels, read once in onCreateView; the pan clamps in onTouch measure the
     * scaled image against these values.
     */
    private int mDisplayWidth;
    private int mDisplayHeight;
    /**
     * Intrinsic drawable size, read again on every ACTION_DOWN so the clamps follow whatever
     * drawable the view holds at that moment.
     */
    private int mImageWidth;
    private int mImageHeight;
    
    // Matrix for allowing user to move picture around  
    Matrix mCurrentGestureMatrix = new Matrix();
    /**
     * Snapshot of mCurrentGestureMatrix taken at touch-down. A drag rebuilds the current matrix
     * from this snapshot plus the total finger offset since down, so successive moves do not add
     * their offsets on top of each other.
     */
    Matrix mSavedGestureMatrix = new Matrix();
    
    //These states will be used to remember which mode we are in for the picture-moving
    private int mCurrentGestureMode = GESTURE_NONE;
    /**
     * Multiplies every pinch ratio before it is applied, so a distance ratio of 1.25 becomes a
     * scale step of 1.15.
     */
    private static final float SCALE_FACTOR = .92f;
    /**
     * Exclusive bounds on the resulting x scale: a zoom step that would reach or pass either bound
     * is skipped whole rather than clipped.
     */
    private static final float MAX_ZOOM = 3;
    private static final float MIN_ZOOM = 1;
    private static final int GESTURE_NONE = 0;
    private static final int GESTURE_DRAG = 1;
    private static final int GESTURE_ZOOM = 2;
    
    // variables set for allowing zooming
    private PointF start = new PointF();
    /**
     * Midpoint of the two pointers at ACTION_POINTER_DOWN, used as the pivot for every scale step
     * of that pinch.
     */
    private PointF mid = new PointF();
    /**
     * Pointer distance when the pinch began, and each step's ratio is taken against it. lastDist
     * is the distance at the last applied step and is used only for the 4-pixel threshold.
     */
    private float oldDist = 1f;
    private float lastDist = 1f;
    
    /**
     * The bundle starts empty; onCreateView reads PAGE_SCROLL_TYPE, BACKGROUND, VIDEO_RESOURCE and
     * the NAVIGATION_MENU_ keys from it.
     */
    public static FragmentTemplate8 newInstance() {
        FragmentTemplate8 fragment = new FragmentTemplate8();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, 
    						ViewGroup container,
                            Bundle savedInstanceState) {
    	
    	// Display metrics are read before inflating; the width and height set here bound the pan
    	// clamps in onTouch.
    	mDensity = getResources().getDisplayMetrics().density;
    	Display display = getActivity().getWindowManager().getDefaultDisplay();
    	mDisplayWidth = display.getWidth();
    	mDisplayHeight = display.getHeight();
    	
        v = inflater.inflate(R.layout.fragment_template8, container, false);
        b = getArguments();
        
		scroll_type = b.getString("PAGE_SCROLL_TYPE");
       
        //main actions of template 8 
        if(b == null)
            return v;
	    // Runs before display_size is read by set_margin_top_to_layout, position_expand_button and
	    // the background width below.
	    handle_display_size();
	    
        int[] title_v = {
        		R.id.layout_template8_name,
        		R.id.layout_template8_title,
        		R.id.layout_template8_copy
        }; 
	    
	    add_title_views(title_v);
	    add_discussion_q();
	    add_color_to_text();
	    add_spannable_terms();
	    
	    //set the width of the layout to a boundary
	    set_width_of_copy(0.54f);	   
	    
	    //set margin of question boxes
	    set_margin_top_to_layout(display_size.y);
	    
	    ImageView mForegroundImage = (ImageView) v.findViewById(R.id.foreground_image_view);
	        
	    // The zoom-mode expand click removes this touch handling and the close click reattaches
	    // it.
	    set_listener(mForegroundImage);
	    mExpandButton = (ImageView)v.findViewById(R.id.layout_template8_expand_icon);
	    // Must follow the lookup on the line above, because it reads mExpandButton's layout
	    // params.
	    position_expand_button();
	    final RelativeLayout foreground = (RelativeLayout)v.findViewById(R.id.layout_template8_foreground);
	    mCloseButton = (ImageView) v.findViewById(R.id.layout_close_button);
	    
	    // Any other value, including a missing key, takes the video branch, since equals on the
	    // literal is false for null.
	    if("SCROLL_TYPE_ZOOM".equals(scroll_type)){
	    // make image background
	        final String fBackgroundFileName = get_back_filename();
	        add_image_to_webview(R.id.layout_template8_background);
	        
	        v.findViewById(R.id.layout_overlay_info_icon).setVisibility(View.GONE);
	        
	        mExpandButton.setOnClickListener(new View.OnClickListener() {
	        
	        	@Override
	        	public void onClick(View the_v) {
	        		
	        		// Inhibit image movement
	                mForegroundImage.setOnTouchListener(null);
	        		
		            // The label combines the file name with the activity's current chapter and
		            // page; the cast requires an ActivityMain host.
		            String label = String.format(Constants.EVENT_PICTURE_EXPANDED_LABEL,
							fBackgroundFileName,
							((ActivityMain) getActivity()).getCurrentChapter(),
							((ActivityMain) getActivity()).getCurrentPage());
		            	  
		        	float show_pane = getResources().getDimension(R.dimen.layout_pane_translate);
		        	// translationXBy shifts relative to the present offset, while the close
		        	// handler uses absolute translationX(0), so closing returns the pane to its
		        	// rest position from any offset.
		        	foreground.animate().translationXBy(show_pane);
		        	mCloseButton.setVisibility(View.VISIBLE);
		        	mCloseButton.animate().alpha(1.0f);
		        	Utils.sendGATrackingEvent(Constants.EVENT_PICTURE_EXPANDED_CATEGORY, Constants.EVENT_PICTURE_EXPANDED_ACTION, label);
		        	// A new close listener is installed on each expand press, replacing the
		        	// previous one.
		        	mCloseButton.setOnClickListener(new View.OnClickListener() {
		        	
		        		@Override
		        		public void onClick(View the_v) {
		                	foreground.animate().translationX(0);
		                	mCloseButton.animate().alpha(0.0f);
		                	mCloseButton.setVisibility(View.GONE);
		                	
		                	// Provide method of allowing image to move
				            set_listener(mForegroundImage);
		        		}
		        	});
	        	}
	        });
	    }
	    else{
	    	ImageView img_background = (ImageView)v.findViewById(R.id.layout_image_background);        	
	    	
	    	// BACKGROUND holds a drawable resource id; Bundle.getInt returns 0 when the key is
	    	// absent.
	    	int background = b.getInt("BACKGROUND");
	        img_background.setImageDrawable(getResources().getDrawable(background));
	        // The background takes half the display width, for example 540 pixels on a
	        // 1080-pixel-wide display.
	        img_background.getLayoutParams().width = (int)(display_size.x * .5);
	        
	        final String url = b.getString("VIDEO_RESOURCE");
	        mExpandButton.setImageResource(R.drawable.ic_video);
	        mExpandButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View the_v) {
					
					ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.layout_template_progress_bar);
					if (progressBar != null) {
						progressBar.setVisibility(View.VISIBLE);
					}
					
					// A snapshot of the page, handed to the transition.
					BitmapDrawable background = BitmapUtils.getBitmapFromContainer(getActivity().getApplicationContext().getResources(), v);
					((Constants.OnTransitionRequestListener) getActivity()).onTransitionRequested(Constants.TransitionRequestType.WEBVIEW_FROM_CHAPTER, 0, 0, 0, url, background);
		    		
		    		Utils.sendGATrackingEvent(Constants.EVENT_VIDEO_EXPANDED_CATEGORY, Constants.EVENT_VIDEO_EXPANDED_ACTION, Constants.EVENT_VIDEO_EXPANDED_LABEL);
				}
			});
	    }
	    	
	    
        // getStringArray and getIntArray return null for absent keys and getInt returns 0; the
        // values go to the menu unchecked.
        String[] labels = b.getStringArray("NAVIGATION_MENU_LABELS");
		int[] thumbnails = b.getIntArray("NAVIGATION_MENU_THUMBNAILS");
		int chapter = b.getInt("NAVIGATION_MENU_CHAPTER");
		int page = b.getInt("NAVIGATION_MENU_PAGE");
		int totalPages = b.getInt("NAVIGATION_MENU_TOTAL_PAGES");
		int pos = b.getInt("NAVIGATION_MENU_SCROLL_POSITION");
		int textColor = b.getInt("NAVIGATION_MENU_TEXT_COLOR");
		
		OverlayNavigationMenu menu = (OverlayNavigationMenu) v.findViewById(R.id.overlay_navigation_menu);
		menu.setLabels(labels);
		menu.setThumbnails(thumbnails);
		menu.setCurrentChapter(chapter);
		menu.setCurrentPage(page);
		menu.setTotalPages(totalPages);
		menu.setScrollPosition(pos);
		menu.setTextColor(textColor);
		
		add_overlay();
	    	
	            	      
		return v;
    }

    /**
     * TypedValue multiplies a dip value by the display density, so 10 dp at density 2.0 gives 20
     * pixels.
     */
    public float dipToPixels(float dipValue) {
    	DisplayMetrics metrics = getActivity().getApplicationContext().getResources().getDisplayMetrics();
    	return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
    }
  
    /**
     * Puts the button's left edge at 48% of the display width and its vertical centre at 9.7% of
     * the display height, because the top margin is that point minus half the icon size. With an
     * 800-pixel-tall display and a 60-pixel icon, start_point is 77 and the top margin is 47.
     */
    public void position_expand_button(){
		//button layout position and margins
		// round icon expand layout width & height 
		int exp_size = (int)getResources().getDimension(R.dimen.layout_icon_expand_size);
			 
		int start_point = (int) (0.097f * display_size.y);

		//place in expand button 
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)mExpandButton.getLayoutParams();						
		lp.setMargins((int)(display_size.x * 0.48), start_point - exp_size / 2, 0, 0);	        
		mExpandButton.setLayoutParams(lp);
    }
    
    /**
     * Every event, including down and up, ends with mCurrentGestureMatrix applied to the view, and
     * returning true keeps the rest of the gesture coming after ACTION_DOWN.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
    	//The main function that handles user touches to the image of template 8.
    	
    	//Handle multi-touch input
    	ImageView view = (ImageView) v;
        
	    // Masking removes the pointer index bits, so POINTER_DOWN and POINTER_UP match for
	    // whichever finger moved.
	    switch (event.getAction() & MotionEvent.ACTION_MASK) {
	    case MotionEvent.ACTION_DOWN:
 		   // The picture's unscaled size, which the drag and zoom clamps multiply by the scale.
 		   mImageWidth = view.getDrawable().getIntrinsicWidth();
 		   mImageHeight = view.getDrawable().getIntrinsicHeight();
 		   // A one-finger gesture starts a drag from the matrix as it stands now.
 		   mSavedGestureMatrix.set(mCurrentGestureMatrix);
 	       start.set(event.getX(), event.getY());
 	       mCurrentGestureMode = GESTURE_DRAG;
 	       break;
 	    case MotionEvent.ACTION_UP:
 	    // Lifting any finger ends the gesture, and a pinch that drops to one finger does not
 	    // resume dragging until a new ACTION_DOWN, so getDist is never called with one pointer.
 	    case MotionEvent.ACTION_POINTER_UP:
	    	mCurrentGestureMode = GESTURE_NONE;
	        break;
	    case MotionEvent.ACTION_POINTER_DOWN:
	       // If the two fingers start 5 pixels apart or closer, the mode stays DRAG, and moves
	       // keep following the first pointer's coordinates.
	       oldDist = getDist(event);
	       lastDist = oldDist;
	       if (oldDist > 5f) {
	          getMidPoint(mid, event);
	          mCurrentGestureMode = GESTURE_ZOOM;
	       }
	    	break;
		case MotionEvent.ACTION_MOVE:
	       if (mCurrentGestureMode == GESTURE_DRAG) { 
	          // Resets to the snapshot and applies the whole offset since down, so the result
	          // depends only on where the finger is now.
	          mCurrentGestureMatrix.set(mSavedGestureMatrix);
	          mCurrentGestureMatrix.postTranslate(event.getX() - start.x, event.getY() - start.y); 	          
	          
	          float[] values = new float[9];
	          mCurrentGestureMatrix.getValues(values);
	          float transformX = values[Matrix.MTRANS_X];
	          float transformY = values[Matrix.MTRANS_Y];
	          float scaleX = values[Matrix.MSCALE_X];
	          float scaleY = values[Matrix.MSCALE_Y];
	          float dX = 0;
	          float dY = 0;
	          
	          //Keep the image from being dragged too far in any direction
	          if (transformX > 0) {
	        	  dX = -transformX;
	          } else if (transformX < mDisplayWidth - mImageWidth*scaleX) {
	        	  dX = -transformX + mDisplayWidth - mImageWidth*scaleX;
	          }
	          if (transformY > 0) {
	        	  dY = -transformY;
	          } else if (transformY < mDisplayHeight - mImageHeight*scaleY) {
	        	  dY = -transformY + mDisplayHeight - mImageHeight*scaleY;
	          }
	          
	          mCurrentGestureMatrix.postTranslate(dX, dY);
	          Log.d(LOG_TAG, "transformX=" + transformX + " iw=" + v.getWidth()*mDensity + " isw=" + v.getWidth()*scaleX*mDensity + " dw=" + mDisplayWidth + " dsw=" + mDisplayWidth*scaleX);
	       } else if (mCurrentGestureMode == GESTURE_ZOOM) {
	          mSavedGestureMatrix.set(mCurrentGestureMatrix);
	          float newDist = getDist(event);
	          
	          //If the slope of the zoom does not grow above some threshold, don't zoom 
	          if ((Math.abs(newDist - lastDist) > 4f)) {
	             // The ratio is against the distance at the start of the pinch, and postScale
	             // multiplies it onto the current matrix. For example, oldDist 200 and newDist 250
	             // give 0.92 × 1.25 = 1.15 on top of the existing scale.
	             float scale = SCALE_FACTOR * (newDist / oldDist);
	             lastDist = newDist;
	             Log.d(LOG_TAG, "zooming " + String.format("newDist=%f oldDist=%f", newDist, oldDist));
	             
	             float[] values = new float[9];
	             mCurrentGestureMatrix.getValues(values);
	             float scaleX = values[Matrix.MSCALE_X];
	             float scaleY = values[Matrix.MSCALE_Y];
	             	             
	             // Only the x scale is tested, and postScale uses the same factor for both axes.
	             // For example, a current scale of 1.0 with a step of 0.92 would give 0.92, so
	             // that step is skipped.
	             if(scaleX * scale > MIN_ZOOM && scaleX * scale < MAX_ZOOM) {
		             mCurrentGestureMatrix.postScale(scale, scale, mid.x, mid.y);
		             mCurrentGestureMatrix.getValues(values);
		             scaleX = values[Matrix.MSCALE_X];
		             scaleY = values[Matrix.MSCALE_Y];
		             float dX = 0;
		             float dY = 0;
		             float transformX = values[Matrix.MTRANS_X];
		             float transformY = values[Matrix.MTRANS_Y];
		             // Scaling about the midpoint can push an edge inside the display, so the drag
		             // clamp is applied again after the scale.
		             if (transformX > 0) {
		           	  dX = -transformX;
		             } else if (transformX < mDisplayWidth - mImageWidth*scaleX) {
		           	  dX = -transformX + mDisplayWidth - mImageWidth*scaleX;
		             }
		             if (transformY > 0) {
		           	  dY = -transformY;
		             } else if (transformY < mDisplayHeight - mImageHeight*scaleY) {
		           	  dY = -transformY + mDisplayHeight - mImageHeight*scaleY;
		             }
		             mCurrentGestureMatrix.postTranslate(dX, dY);
	             }
	          }
	       }
	       break;
	    }

	   view.setImageMatrix(mCurrentGestureMatrix);
	   return true; // indicate event was handled
	}
	
    @Override
    public void onResume() {
    	super.onResume();
     	// Started here and stopped in onPause, so the animation runs only while the fragment is
     	// resumed.
     	Utils.startAnimation(mExpandButton);
    }
        
    @Override
    public void onPause() {
    	super.onPause();
    	Utils.stopAnimation(mExpandButton);
    }
	
	/**
	 * Euclidean distance between pointers 0 and 1, for example 3 and 4 pixels apart on each axis
	 * give 5. It is reached only after ACTION_POINTER_DOWN or in zoom mode, when two pointers are
	 * down.
	 */
	private float getDist(MotionEvent event) {
		   float x = event.getX(0) - event.getX(1);
		   float y = event.getY(0) - event.getY(1);
		   return (float) Math.sqrt(x * x + y * y);
		}

	/**
	 * Writes the midpoint into the given point instead of allocating one; pointers at (100,200)
	 * and (300,400) give (200,300).
	 */
	private void getMidPoint(PointF point, MotionEvent event) {
	   float x = event.getX(0) + event.getX(1);
	   float y = event.getY(0) + event.getY(1);
	   point.set(x / 2, y / 2);
	}
	
}
