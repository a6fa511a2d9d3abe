/*
 * Finds its label child once inflation ends and passes text and colour calls on to it.
 */
package com.torvero.bookofnegroes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The moving part of the page slider: the page label, drawn by an OverlayNavigationMenuItemLabel
 * child, with the page thumbnail and the touch strip beside it.
 */
public class OverlayNavigationMenuItem extends RelativeLayout {

    private OverlayNavigationMenuItemLabel mLabel;

    public OverlayNavigationMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Scans direct children only, and with several labels the last one wins; setText and
        // setTextColor need this to have run and found one, or mLabel is null.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof OverlayNavigationMenuItemLabel) {
                mLabel = (OverlayNavigationMenuItemLabel) getChildAt(i);
            }
        }
    }

    public void setText(String text) {
        mLabel.setText(text);
    }

    public void setTextColor(int color) {
        mLabel.setTextColor(color);
    }
}
