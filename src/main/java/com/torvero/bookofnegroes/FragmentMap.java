/*
 * Shows a map image with one pin and one text label per MapObject passed in the arguments. Beside
 * it, a list driven by AdapterMapList shows the selected object, and a footer names locations.
 * Pins and labels are placed only after the first global layout, once the map container's measured
 * size is known. Tapping a pin does three things: it activates every pin whose bit is set in that
 * object's mPositions, joins their names into the footer, and points the adapter at that object.
 * The arguments also configure the overlay navigation menu; with null arguments only the bare
 * layout is returned.
 */
package com.torvero.bookofnegroes;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Arrays;

public class FragmentMap extends Fragment {

    /**
     * Pins and labels are placed at fractional coordinates multiplied by these sizes. They start
     * as the display size and are replaced by the container size before any pin is placed.
     */
    private int mMapWidth;
    private int mMapHeight;
    private int mPinWidth;
    private int mPinHeight;

    /**
     * Indexed in step with mPinButtons; bit i of any mPositions value refers to index i of both
     * arrays.
     */
    private MapObject[] mMapObjects;

    private AdapterMapList mAdapter; 
    private ListView mListView;
    private TextView mChapterSummaryLabel;
    private TextView mNextChapterLabel;
    private TextView mListViewFooter;

    /**
     * Filled in onGlobalLayout. Clicks can only arrive after their pins exist, and the whole loop
     * runs before any click is handled.
     */
    private ImageView[] mPinButtons;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_map, container, false);	        
        mChapterSummaryLabel = (TextView) v.findViewById(R.id.layout_map_sidebar_title);
        mNextChapterLabel = (TextView) v.findViewById(R.id.layout_map_swipe_text);	        
        mListView = (ListView) v.findViewById(R.id.layout_map_sidebar_list_view);
        
        /* Get initialization data from the bundle */
        final Bundle b = getArguments();
        if (b != null) {      	
        		// The array must be non-empty, because index 0 is read unconditionally below.
        		// Arguments restored from a saved state hold a Parcelable[], so the entries are copied.
        		Parcelable[] mapObjects = b.getParcelableArray("MAP_OBJECTS");
        		// A missing key makes mapObjects null and its length throws NullPointerException.
        		// An element that is not a MapObject makes the copy throw ArrayStoreException.
        		mMapObjects = Arrays.copyOf(mapObjects, mapObjects.length, MapObject[].class);
        		
        		/* Create a footer */
    	        View footer = inflater.inflate(R.layout.layout_map_sidebar_footer, null);
    	        mListViewFooter = (TextView)footer.findViewById(R.id.layout_map_sidebar_footer_location);
    	        // The footer is added before setAdapter, which older platform releases require for
    	        // list footers.
    	        mListView.addFooterView(footer);
    	        
    	        /* Create the data layout */
    	        mAdapter = new AdapterMapList(getActivity()); 
    	        mListView.setAdapter(mAdapter); 
    	        
                // The list starts on object 0, matching pin 0 being the only pin activated when
                // pins are created. The initial footer shows only that object's own location, not
                // the joined list a click produces.
                mAdapter.setMapObject(mMapObjects[0]);
                mListViewFooter.setText(mMapObjects[0].mLocation);

    	        mListViewFooter.setTypeface(Utils.get(getActivity(), "fonts/crimsontext_roman.ttf"));
    	        mChapterSummaryLabel.setTypeface(Utils.get(getActivity(), "fonts/crimsontext_roman.ttf")); 
    	        mNextChapterLabel.setTypeface(Utils.get(getActivity(), "fonts/crimsontext_italic.ttf"));
    	        
    	        /* Set the background */        
    	        int background = b.getInt("BACKGROUND");
    	        ImageView img_background = (ImageView)v.findViewById(R.id.layout_map_background);
    	        // BACKGROUND must be a drawable resource id. If the key is missing it reads 0, and
    	        // getDrawable throws Resources.NotFoundException.
    	        img_background.setImageDrawable(getResources().getDrawable(background));
    	        
    	        /* Create the pins */
    	        mPinButtons = new ImageView[mMapObjects.length];
    	        	    	    
    	        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
	            Display display = wm.getDefaultDisplay();
	            mMapWidth = display.getWidth();
	            // Initial values only: both are overwritten in onGlobalLayout before
	            // setPinPosition or setLabelPosition runs.
	            mMapHeight = display.getHeight();
    	        // Both in pixels, the pin's size on screen, like the positions they offset.
    	        mPinWidth = (int) getResources().getDimension(R.dimen.layout_map_button_pin_width);
    	        mPinHeight = (int) getResources().getDimension(R.dimen.layout_map_button_pin_height);
    	        /* Find out the dimensions the map display is given */
                final RelativeLayout relativeLayout = (RelativeLayout) v.findViewById(R.id.layout_map_relative_layout);
                ViewTreeObserver viewTreeObserver = relativeLayout.getViewTreeObserver();
                // If the observer is not alive, no listener is added and no pins or labels are
                // created.
                if (viewTreeObserver.isAlive()) {
                    viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Removed first so the body runs once; otherwise each later layout
                            // pass, including those caused by the addView calls below, would add a
                            // duplicate set of pins. The observer is fetched again because the one
                            // captured earlier may have been replaced.
                            relativeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            
                            // Example: with a container 1000 wide, a pin at x=0.25 and a pin width
                            // of 40, setPinPosition sets X to 250-20=230.
                            mMapWidth = relativeLayout.getWidth();
                            mMapHeight = relativeLayout.getHeight();
                            
                            /* Create the map objects placed on top of the map */ 	            
        	    	        if (mMapObjects != null) {
        	    	        	for(int i = 0; i < mMapObjects.length; i++) {   		   	    	        
        	    		        // A copy of i that the click listener can capture, so each
        	    		        // listener remembers its own pin.
        	    		        final int curPosition = i;
        	    	    	        /* Add the pin button and place on specified location */
        	    		        LinearLayout imgPin = (LinearLayout)inflater.inflate(R.layout.layout_map_button_pin, null);
        	    		        setPinPosition(imgPin, (float)mMapObjects[i].mCoordX, (float)mMapObjects[i].mCoordY);
        	    	            ImageView pinButton = (ImageView)imgPin.findViewById(R.id.layout_map_button_pin_image);
        	    	            
        	    	            /* Tag the button with it's position so we can refer it to in the callback. Only one button is active at a time.  */
        	    	            pinButton.setActivated(true);
        	    	            // The click handler reads the tag back through v.getTag(), which
        	    	            // gives the same index as curPosition.
        	    	            pinButton.setTag(i);
        	    	            mPinButtons[i] = pinButton;
        	    	            	    
        	    	            /* Create the pin callback which updates the list view of descriptions */
        	    	            pinButton.setOnClickListener(new View.OnClickListener() {
        		    			    @Override
        		    			    public void onClick(View v) {
        		    			    	String locations = "";
        		    	            	boolean firstLocation = true;
        		    			        	// Example: mPositions=5 (binary 101) activates pins 0
        		    			        	// and 2, deactivates the rest, and the footer reads
        		    			        	// "<name 0>, <name 2>". Java masks an int shift count
        		    			        	// to five bits, so with more than 32 objects, bit i
        		    			        	// repeats for i and i+32.
        		    			        	for(int i = 0; i < mPinButtons.length; i++) {
        			    	            	if ((mMapObjects[curPosition].mPositions & (1 << i)) != 0) {
        				    	            	// A separator goes before every name except the
        				    	            	// first.
        				    	            	if (firstLocation == false)
        					    	          			locations += ", ";
        				    	            	mPinButtons[i].setActivated(true);
        					    	          		locations += mMapObjects[i].mLocation;	    	        	
        					    	          		firstLocation = false;
        				    	            } else {
        				    	            	mPinButtons[i].setActivated(false);
        				    	            }			    	            
        			    	          		mPinButtons[curPosition].invalidate();	    	          		
        					    	     }	
        				    	            	
        					    	     // v here is the clicked pin, so its tag selects the same
        					    	     // object as curPosition.
        					    	     mAdapter.setMapObject(mMapObjects[(Integer)v.getTag()]);
        	        				     mListViewFooter.setText(locations);
        	    		    		 }
        	    	    	    }); 
        	    	            // Overrides the earlier setActivated(true), so initially only pin
        	    	            // 0 is active, matching the list's starting object.
        	    	            if (i == 0)
        	    	            	pinButton.setActivated(true);
        	    	            else
        	    	            	pinButton.setActivated(false);
        	    	                        
        	    		        relativeLayout.addView(imgPin);	
        	    	        
        	    		        LinearLayout linearLayout = (LinearLayout)inflater.inflate(R.layout.layout_map_button_pin_text, null);
        	    		        TextView label = (TextView)linearLayout.findViewById(R.id.layout_map_button_pin_text);
        	    		        // Placed from the same fractional point as its pin, on the side
        	    		        // given by mLabelPosition.
        	    		        setLabelPosition(linearLayout, (float)mMapObjects[i].mCoordX, (float)mMapObjects[i].mCoordY, mMapObjects[i].mLabelPosition);
        			        	label.setText(mMapObjects[i].mLocation);
        			        	label.setTypeface(Utils.get(getActivity(), "fonts/crimsontext_roman.ttf"));	        	    		        
        	    		        relativeLayout.addView(linearLayout);
                            }}}});
                }
            

        	    	
             	/* Populate the navigation menu data */	        	
                final String[] labels = b.getStringArray("NAVIGATION_MENU_LABELS");
                final int[] thumbnails = b.getIntArray("NAVIGATION_MENU_THUMBNAILS");
                final int chapter = b.getInt("NAVIGATION_MENU_CHAPTER");
                final int page = b.getInt("NAVIGATION_MENU_PAGE");
                final int totalPages = b.getInt("NAVIGATION_MENU_TOTAL_PAGES");
                final int pos = b.getInt("NAVIGATION_MENU_SCROLL_POSITION");
                final int textColor = b.getInt("NAVIGATION_MENU_TEXT_COLOR");
                final OverlayNavigationMenu menu = (OverlayNavigationMenu) v.findViewById(R.id.overlay_navigation_menu);
                menu.setLabels(labels);        
                menu.setThumbnails(thumbnails);        
                menu.setCurrentChapter(chapter);        
                menu.setCurrentPage(page);        
                menu.setTotalPages(totalPages);        
                menu.setScrollPosition(pos);        
                menu.setTextColor(textColor);
        	}
        	
        	
        
        return v;
    }
    
	/* Sets the pin at pixels */
	private void setPinPosition(View pin, float x, float y) {
		// Puts the pin's bottom centre on the point. Example: a map of 1000x600, x=0.5, y=0.5 and
		// a 40x60 pin give X=480 and Y=240, so the pin spans 480 to 520 and ends at 300.
		pin.setX(mMapWidth*x - mPinWidth/2);
		pin.setY(mMapHeight*y - mPinHeight);
	}
	
	/**
	 * mapLabelPosition is compared with MapLabelPosition ordinals; an unmatched value leaves the
	 * label's position unchanged. Example with pin width 40 and point X 500: LEFT gives 390, RIGHT
	 * 580, RIGHT_BOTTOM 562 and BOTTOM 490.
	 */
	private void setLabelPosition(View label, float x, float y, int mapLabelPosition) {		
		if (mapLabelPosition == Constants.MapLabelPosition.LEFT.ordinal()) {
			TextView labelText = (TextView)label.findViewById(R.id.layout_map_button_pin_text);		
			// Right-aligned text keeps a LEFT label's end near the pin rather than its start.
			labelText.setGravity(Gravity.RIGHT);
			label.setX(mMapWidth*x - mPinWidth*3 + 10);
			label.setY(mMapHeight*y);
		} else if (mapLabelPosition == Constants.MapLabelPosition.RIGHT.ordinal()) {
			label.setX(mMapWidth*x + mPinWidth*2);
			label.setY(mMapHeight*y - (mPinHeight + 12));
		} else if (mapLabelPosition == Constants.MapLabelPosition.RIGHT_BOTTOM.ordinal()) {
			label.setX(mMapWidth*x + mPinWidth + 22);
			label.setY(mMapHeight*y - mPinHeight/4);
		} else if (mapLabelPosition == Constants.MapLabelPosition.BOTTOM.ordinal()) {
			// Integer division happens first: a pin width of 40 gives 40/4*1=10, while a width of
			// 42 also gives 10.
			label.setX(mMapWidth*x - mPinWidth/4*1);
			label.setY(mMapHeight*y);
		}
	}    
}
