/*
 * Draws a text label turned a quarter turn counter-clockwise, shifted by a padding taken from a
 * dimension resource. Only the constructor that takes an AttributeSet applies the bold font.
 */
package com.torvero.bookofnegroes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Region;
import android.util.AttributeSet;
import android.widget.TextView;

public class OverlayNavigationMenuItemLabel extends TextView {
	private int mOverlayPadding;
	
	public OverlayNavigationMenuItemLabel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		mOverlayPadding = getResources().getDimensionPixelSize(R.dimen.layout_overlay_navigation_menu_label_text_padding);
	}
	
	public OverlayNavigationMenuItemLabel(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(Utils.get(context, "fonts/crimsontext_bold.ttf"));
		mOverlayPadding = getResources().getDimensionPixelSize(R.dimen.layout_overlay_navigation_menu_label_text_padding);
	}
	
	public OverlayNavigationMenuItemLabel(Context context) {
		super(context);
		mOverlayPadding = getResources().getDimensionPixelSize(R.dimen.layout_overlay_navigation_menu_label_text_padding);
	}
	
	// Draws the label rotated to run vertically
	@Override
	public void draw(Canvas canvas) {
		// The rotation turns the text to read bottom to top, and the translation moves the rotated
		// content back inside the view. REPLACE swaps out the incoming clip, so the rotated
		// drawing is not cut off by the view's unrotated bounds. Example: width 40, height 300 and
		// padding 10 give a shift of (-170, -270).
		canvas.rotate(-90);
		canvas.translate(-(getHeight() + getWidth() ) / 2, getWidth() -  getHeight() - mOverlayPadding);
		canvas.clipRect(0, 0, getWidth(), getHeight(), Region.Op.REPLACE);
		super.draw(canvas);
	}
}
