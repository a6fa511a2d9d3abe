/*
 * Turns vertical swipes on this view into transition requests on its context. A swipe down of more
 * than 150 px asks for PREVIOUS, and a swipe up of more than 150 px asks for NEXT. The context
 * must implement OnTransitionRequestListener.
 */
package com.torvero.bookofnegroes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torvero.bookofnegroes.Constants.OnTransitionRequestListener;
import com.torvero.bookofnegroes.Constants.TransitionRequestType;

public class SwipeDetector extends View{
	
	/**
	 * y1 is stored at ACTION_DOWN and y2 at ACTION_UP.
	 */
	private float y1,y2;
    /**
     * The threshold is in raw pixels, not scaled for screen density.
     */
    private static final int MIN_DISTANCE = 150;

	public SwipeDetector(Context context) {
		super(context);
	}

    public SwipeDetector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeDetector(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent touchevent)
    {
		float deltaY;
        switch (touchevent.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            	y1 = touchevent.getY();
            	break;
            case MotionEvent.ACTION_UP: {
    			y2 = touchevent.getY();
    			deltaY = y2 - y1;
    			// Downward swipe goes back, upward swipe goes forward
    			if (Math.abs(deltaY) > MIN_DISTANCE) {
					if (y2 > y1) {
						((OnTransitionRequestListener)getContext()).onTransitionRequested(TransitionRequestType.PREVIOUS, 0, 0, 0, null, null);
					} else {
						((OnTransitionRequestListener)getContext()).onTransitionRequested(TransitionRequestType.NEXT, 0, 0, 0, null, null);
					}
    			}
    			break;
            }
        }
        return super.onTouchEvent(touchevent);
    }


}
