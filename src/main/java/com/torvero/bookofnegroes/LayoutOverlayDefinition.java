/*
 * Builds a callout box showing a term and its definition, placed next to a span rectangle. Callers
 * set the text, then call setParentData, then handle_init. handle_init reads the stored rectangle,
 * so calling it before setParentData throws a NullPointerException. The first handle_init call
 * fixes the background and margins for the life of the view. Later calls only move it.
 */
package com.torvero.bookofnegroes;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LayoutOverlayDefinition extends LinearLayout {
	private Rect mSpanRect;
	private int cur_y;
	private TextView mTerm;
	private TextView mDefinition;
	/**
	 * Reused for both text views. The term gets a copy, so the later setMargins call changes only
	 * the definition's margins.
	 */
	private LinearLayout.LayoutParams mParams;
	int mMargin;
	int mMarginTopCalloutTop;
	int mMarginTopCalloutBottom;

	int mMarginBottomCalloutTop;
	int mMarginBottomCalloutBottom;
	
	/**
	 * Latch that makes the background and margins be chosen only on the first handle_init. A later
	 * call that flips sides keeps the first background.
	 */
	boolean resouce_set;
	
	public LayoutOverlayDefinition(Context context){
		super(context);
		resouce_set = false;
		init(context);
	}
	
	public LayoutOverlayDefinition(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	private void init(Context context){
		LayoutInflater layoutInflater = (LayoutInflater) context
			    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			layoutInflater.inflate(R.layout.layout_overlay_definition, this);

			mTerm = (TextView) findViewById(R.id.layout_overlay_definition_term);
			mTerm.setTypeface(Utils.get(context, "fonts/crimsontext_semibold.ttf"));
			mDefinition = (TextView) findViewById(R.id.layout_overlay_definition_definition);
			mDefinition.setTypeface(Utils.get(context, "fonts/crimsontext_roman.ttf"));
			
			mParams = new LinearLayout.LayoutParams(
				    LinearLayout.LayoutParams.WRAP_CONTENT,
				    LinearLayout.LayoutParams.WRAP_CONTENT);
	}
	
	public void setTerm(String term) {
		mTerm.setText(term);
	}
	
	public void setDefinition(String definition) {
		mDefinition.setText(definition);		
	}
	
	public void setParentData(Rect span_rect, int input_y) {
		mSpanRect = span_rect;
		cur_y = input_y;
	}
	
	// Places the callout below the span if there is no room above it, otherwise above it
	public void handle_init() {
		// Left edge of the callout is aligned with the span's left edge.
		this.setX(mSpanRect.left);
		
		int mY = 0;
		
		// 0 until the view has been laid out.
		int callout_height = getHeight();
		// Example with callout height 200. A span top of 150 is below 200, so the callout goes at
		// 190 with the top-callout background. A span top of 500 gives 300, which puts the
		// callout's bottom on the span's top. Before layout the height is 0, so a span top of 0 or
		// more always takes the else branch and gets Y equal to the top.
		if (mSpanRect.top < callout_height) {
			mY = mSpanRect.top + 40;
			if (resouce_set == false) {
				setBackground(getResources().getDrawable(R.drawable.img_callout_top));
				mParams.setMargins(6, 30, 6, 0);
				// Copied so that the setMargins call on the next line leaves the term's margins
				// unchanged.
				mTerm.setLayoutParams(new LinearLayout.LayoutParams(mParams));
				mParams.setMargins(6, 12, 6, 12);
				mDefinition.setLayoutParams(mParams);
				resouce_set = true;
			}
		} else {
			mY = mSpanRect.top - callout_height;
			if (resouce_set == false) {
				setBackground(getResources().getDrawable(R.drawable.img_callout_bottom));
				mParams.setMargins(6, 12, 6, 0);
				mTerm.setLayoutParams(new LinearLayout.LayoutParams(mParams));
				mParams.setMargins(6, 0, 6, 30);
				mDefinition.setLayoutParams(mParams);
				resouce_set = true;
			}
		}
		this.setY(mY);
		
	}

}
