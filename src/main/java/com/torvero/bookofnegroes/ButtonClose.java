/*
 * An image view that, when clicked, asks its hosting context for the LAST transition, passing zero
 * for chapter, page and scroll position and null for text and background. Each constructor stores
 * the context and attaches the same listener, and only the two-argument one also sets clickable
 * explicitly.
 */
package com.torvero.bookofnegroes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class ButtonClose extends ImageView {

    private Context mContext;

    public ButtonClose(Context context) {
        super(context);

        mContext = context;

        this.setOnClickListener(createOnClickListener());
    }

    public ButtonClose(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        this.setClickable(true);
        this.setOnClickListener(createOnClickListener());
    }

    public ButtonClose(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mContext = context;

        this.setOnClickListener(createOnClickListener());
    }

    /**
     * The cast inside onClick requires the constructor's context to implement
     * OnTransitionRequestListener; otherwise a click throws ClassCastException.
     */
    private View.OnClickListener createOnClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Constants.OnTransitionRequestListener) mContext).onTransitionRequested(Constants.TransitionRequestType.LAST, 0, 0, 0, null, null);
            }
        };
    }
}
