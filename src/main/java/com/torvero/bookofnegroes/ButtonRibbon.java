/*
 * An image view that darkens while pressed and, on release, sends an analytics event and asks its
 * context for the HOME transition. Only the two-argument constructor, the one used when the view
 * is inflated from XML, stores the context, sets clickable and attaches the touch listener. A view
 * built with either of the other constructors neither reacts to touch nor holds a context.
 */
package com.torvero.bookofnegroes;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class ButtonRibbon extends ImageView {

    /**
     * Set only by the two-argument constructor and read on release, so that constructor's context
     * must implement OnTransitionRequestListener.
     */
    private Context mContext;

    public ButtonRibbon(Context context) {
        super(context);
    }

    public ButtonRibbon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ButtonRibbon(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        this.setClickable(true);

        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Logs every motion event, not just the three kinds handled below.
                Log.d("ButtonRibbon", "MotionEvent " + motionEvent.toString());

                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A multiply filter darkens the image while the finger is down. ACTION_UP,
                        // ACTION_HOVER_EXIT and ACTION_CANCEL clear it.
                        ButtonRibbon.this.setColorFilter(0xBBBBBBBB, PorterDuff.Mode.MULTIPLY);
                        break;

                    // On release the image is restored first, then the tracking event is sent, and
                    // only then is the HOME transition requested.
                    case MotionEvent.ACTION_UP:
                        ButtonRibbon.this.clearColorFilter();

                        // Track the navigation menu button press
                        Utils.sendGATrackingEvent(Constants.EVENT_NAVIGATION_MENU_BUTTON_CATEGORY, Constants.EVENT_NAVIGATION_MENU_BUTTON_ACTION, Constants.EVENT_NAVIGATION_MENU_BUTTON_LABEL);

                        ((Constants.OnTransitionRequestListener) mContext).onTransitionRequested(Constants.TransitionRequestType.HOME, 0, 0, 0, null, null);
                        break;

                    // Hover exit and cancel only undo the darkening, so a gesture that is
                    // cancelled sends no event and requests no transition.
                    case MotionEvent.ACTION_HOVER_EXIT:
                    case MotionEvent.ACTION_CANCEL:
                        ButtonRibbon.this.clearColorFilter();
                        break;
                }

                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still receives every event after this listener.
                return false;
            }
        });
    }
}
