/*
 * Runs a vertical page slider. The scroll offset of a fixed-height content item is mapped to a
 * page index, which picks the label and thumbnail shown. Two stub views are measured to the parent
 * height minus the content height, to give the content room to travel. Touching the listener view
 * turns scrolling on and shows the thumbnail, and lifting the finger turns scrolling off. If
 * setCurrentPage was called since the last request, lifting the finger also sends a tracking event
 * and asks the context for a PAGE transition with the page and scroll offset. Labels and
 * thumbnails must be set before the first layout, because onLayout indexes both arrays with
 * mCurrentPage.
 */
package com.torvero.bookofnegroes;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.torvero.bookofnegroes.Constants.OnTransitionRequestListener;
import com.torvero.bookofnegroes.Constants.TransitionRequestType;

public class OverlayNavigationMenu extends ScrollView {
	private static final String LOG_TAG = "OverlayNavigationMenu";
	
	private OverlayNavigationMenuItem mContent;
	private int mTop;
	private int mParentHeight;
	private int mContentHeight;
	private int mTextColor;
	private ImageView mThumbnail;
	private boolean mScrollEnabled;
	
	private Drawable[] mThumbnails;
	private View mTouchEventListener;
	
	private int mTotalPages;
	private int mCurrentPage;
	private int mCurrentChapter;
	
	/**
	 * getPage divides by this array's length, so the page count used for scrolling comes from the
	 * labels, not from mTotalPages.
	 */
	private String[] mLabels = { "page 0"};
	/**
	 * Set by setScrollPosition, used by onLayout to compute the offset from the page, and cleared
	 * by the next onScrollChanged, which then skips its own page update.
	 */
	private boolean mExternalScrollPositionUpdateInProgress;
	/**
	 * Set only by setCurrentPage. A page change made by scrolling does not set it.
	 */
	private boolean mTransitionRequested;
	
	public OverlayNavigationMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public OverlayNavigationMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public OverlayNavigationMenu(Context context) {
		super(context);
	}

    @Override
	protected void onAttachedToWindow() {
	    super.onAttachedToWindow();
	    Log.d(LOG_TAG, "onAttachedToWindow()");
    }

    @Override
	protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d(LOG_TAG, "onDetachedFromWindow()");
    }

    @Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Fetch parent dimensions:
		int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
		int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
		mParentHeight = parentHeight;

		// Retrieve content view, and take its target height from the dimension resource:
		mContent = (OverlayNavigationMenuItem) findViewById(R.id.scroll_view_navigation_content);
		// getDimension returns pixels as a float, truncated here.
		mContentHeight = (int)getResources().getDimension(R.dimen.scroll_view_navigation_content_height);
		int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY);
		int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(mContentHeight, MeasureSpec.EXACTLY);
		mContent.measure(childWidthMeasureSpec, childHeightMeasureSpec);

		// Calculate widths/heights for the two ScrollView helper views.
		// They provide the necessary empty space at the top and bottom of the view,
		// each as tall as the parent minus the content view:
		childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY);
		// Example: a parent of 1000 px and content of 100 px make each stub 900 px tall.
		childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(parentHeight - mContentHeight, MeasureSpec.EXACTLY);

		View upper_stub = findViewById(R.id.scroll_view_navigation_upper_stub);
		upper_stub.measure(childWidthMeasureSpec, childHeightMeasureSpec);

		View lower_stub = findViewById(R.id.scroll_view_navigation_lower_stub);
		lower_stub.measure(childWidthMeasureSpec, childHeightMeasureSpec);

		setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);

		// Call parent implementation:
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onFinishInflate() {
		mThumbnail = (ImageView)findViewById(R.id.overlay_navigation_menu_item_thumbnail);

		mTouchEventListener = findViewById(R.id.overlay_navigation_menu_touch_event_listener);
		mTouchEventListener.setTag(mThumbnail);
		mTouchEventListener.setOnTouchListener(new OnTouchListener() {
				
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Any touch on the listener view enables scrolling. onTouchEvent disables it again
				// on ACTION_UP.
				setScrollEnabled(true);
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						mThumbnail.setVisibility(View.VISIBLE);
						mContent.invalidate();
						break;
					case MotionEvent.ACTION_UP:
						mThumbnail.setVisibility(View.INVISIBLE);
						break;
				}
				return true;
			}
		});
	}

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = false;
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            mScrollEnabled = false;
            mThumbnail.setVisibility(View.INVISIBLE);
            mThumbnail.invalidate();

            // mTop, the latest scroll offset, is sent with the page so the receiver can restore
            // the slider position.
            if (mTransitionRequested) {
                Utils.sendGATrackingEvent(Constants.EVENT_MOVED_PAGE_SLIDER_CATEGORY, Constants.EVENT_MOVED_PAGE_SLIDER_ACTION,
                    String.format(Constants.EVENT_MOVED_PAGE_SLIDER_LABEL, mCurrentChapter, mCurrentPage));

                ((OnTransitionRequestListener)getContext()).onTransitionRequested(
                        TransitionRequestType.PAGE, 0, mCurrentPage, mTop, null, null);
                mTransitionRequested = false;
            }
        }

        // With scrolling disabled, false is returned and ScrollView's drag handling is skipped.
        return mScrollEnabled ? super.onTouchEvent(ev) : result;
    }

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		Log.d(LOG_TAG, "onLayout " +
				"changed=" + changed + " " +
				"left=" + left + " " +
				"top=" + top + " " +
				"right=" + right + " " +
				"bottom=" + bottom);
		
		super.onLayout(changed, left, top, right, bottom);
		// mCurrentPage must be a valid index into both mLabels and mThumbnails. A null mThumbnails
		// fails here.
		mContent.setText(mLabels[mCurrentPage]);
		mContent.setTextColor(mTextColor);
		mThumbnail.setImageDrawable(mThumbnails[mCurrentPage]);

		if (mExternalScrollPositionUpdateInProgress) {
			// External scroll position update has priority over onLayouts
			// internal scroll initialization
			
			mTop = getScrollPosition(mTotalPages, mCurrentPage, mParentHeight, mContentHeight);
			scrollTo(0, mTop);
		} else if (changed) {
			// When the layout changed, the scroll position gets initialized
			
			scrollTo(0, mParentHeight - mContentHeight);
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		Log.d(LOG_TAG, "onScrollChanged: l=" + l + " t=" + t + " oldl=" + oldl + " oldt=" + oldt);
		int currentPage = getPage(t, mParentHeight, mContentHeight);
		
		if (mExternalScrollPositionUpdateInProgress) {
			// The first scroll after an external update is taken as that update's own scroll, so
			// the page is not recomputed from it.
			mExternalScrollPositionUpdateInProgress = false;
		} else {
			if (currentPage != mCurrentPage) {
				mContent.setText(mLabels[currentPage]);
				mThumbnail.setImageDrawable(mThumbnails[currentPage]);
				mCurrentPage = currentPage;
			}
			if (oldt == 0 && mTop != 0) {
				// Restore the stored scroll position on the first scroll
				// from the top instead of overwriting it
				
				scrollTo(0, mTop);
			} else {
				// Keeps the latest offset, which is sent with the PAGE transition and restored by
				// the branch above.
				mTop = t;
			}
		}
	}

	public void setScrollEnabled(boolean scrollEnabled) {
		mScrollEnabled = scrollEnabled;
	}

	public void setLabels(String[] labels) {
		mLabels = labels;
	}

	public void setThumbnails(int[] thumbnailResources) {
		Resources res = getResources();

		mThumbnails = new Drawable[thumbnailResources.length];
		for (int i=0; i<thumbnailResources.length; i++ ) {
			mThumbnails[i] = res.getDrawable(thumbnailResources[i]);
		}
	}

	public void setCurrentChapter(int currentChapter) {
		mCurrentChapter  = currentChapter;
	}

	public void setCurrentPage(int currentPage) {
		mCurrentPage = currentPage;
		mTransitionRequested = true;
	}

	public void setTotalPages(int totalPages) {
		mTotalPages = totalPages;
	}

	public void setScrollPosition(int scrollPosition) {
		mTop = scrollPosition;
		// Flags the update only when the page is non-zero and no offset is given, so onLayout
		// derives the offset from the page.
		if (mCurrentPage != 0 && mTop == 0) {
			mExternalScrollPositionUpdateInProgress = true;
		}
	}

	public void setTextColor(int textColor) {
		mTextColor = textColor;
	}

	/**
	 * Example: a parent of 1000, text of 100 and 10 labels give a page height of 90. Offset 1
	 * gives 10 - 1 = 9, offset 450 gives 10 - 5 = 5, and offset 900 gives 0. Smaller offsets
	 * therefore mean later pages.
	 */
	private int getPage(int pos, int parentHeight, int textHeight) {
		if (pos == 0) {
			// First pixel could lead to incorrect results
			pos = 1;
		}
		int extent = parentHeight - textHeight;
		double pageHeight = (double)extent / (double) mLabels.length;
		return mLabels.length - (int)Math.ceil(pos / pageHeight);
	}

	private int getScrollPosition(int totalPages, int currentPage, int parentHeight, int textHeight) {
		return parentHeight - (int)(((double)parentHeight / totalPages) * currentPage) - textHeight;
	}

}
