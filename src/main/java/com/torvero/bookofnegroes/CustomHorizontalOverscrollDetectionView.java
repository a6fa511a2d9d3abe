/*
 * A view that watches for a leftward swipe and then asks its context for the transition stored by
 * setRequestedTransition. Its touch listener records the x position when a finger goes down and,
 * when the finger lifts, fires the stored request if the finger ended to the left of where it
 * started. Only the two-argument constructor, used for XML inflation, attaches the listener.
 */
package com.torvero.bookofnegroes;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class CustomHorizontalOverscrollDetectionView extends View {

    private static final String LOG_TAG = "DetectionView";
    /**
     * Null until setRequestedTransition is called, so a swipe made before that passes null as the
     * request type.
     */
    private Constants.TransitionRequestType mTransitionRequestType;

    public CustomHorizontalOverscrollDetectionView(Context context) {
        super(context);
    }

    public CustomHorizontalOverscrollDetectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Written only on ACTION_DOWN, so each lift compares against the most recent down position.
     */
    private float mLastX;
    private int mChapter;
    private int mPage;
    private int mScrollPosition;

    public CustomHorizontalOverscrollDetectionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Masking removes the pointer-index bits, so the switch compares only the action
                // code.
                final int action = event.getAction() & MotionEvent.ACTION_MASK;

                switch (action) {
                    case MotionEvent.ACTION_DOWN: {
                        mLastX = event.getX();
                        Log.d(LOG_TAG, "ACTION_DOWN coord=" + event.getX());
                        break;
                    }

                    case MotionEvent.ACTION_UP:
                        Log.d(LOG_TAG, "ACTION_UP coord=" + event.getX());
                        // A positive dx means the finger moved left. Down at 600 and up at 450
                        // gives a dx of 150 and fires the request; any dx above zero counts, even
                        // a single pixel.
                        float dx = mLastX - event.getX();
                        if (dx > 0) {
                            ((Constants.OnTransitionRequestListener) getContext()).onTransitionRequested(mTransitionRequestType, mChapter, mPage, mScrollPosition, null, null);
                        }
                        break;
                }

                return false;
            }
        });
    }

    /**
     * Stores all four values that the next qualifying swipe passes on. For example, (NEXT, 2, 3,
     * 0) makes a left swipe request NEXT for chapter 2, page 3, with scroll position 0.
     */
    public void setRequestedTransition(Constants.TransitionRequestType transitionRequestType, int chapter, int page, int scrollPosition) {
        mTransitionRequestType = transitionRequestType;
        mChapter = chapter;
        mPage = page;
        mScrollPosition = scrollPosition;
    }
}
