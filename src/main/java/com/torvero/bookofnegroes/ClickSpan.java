/*
 * Marks a term inside a TextView's text as an underlined clickable span and builds the handler
 * that runs when it is tapped. addTerm finds the term's first occurrence, attaches a span whose
 * listener comes from createClickSpanOnClickListener, and returns a SpanInfo with the offsets,
 * term and definition. On a click, the listener finds its span by index among all ClickableSpans
 * in the text. It then computes the screen rectangle and the horizontal start and end of the term,
 * choosing a single line when the term wraps.
 */
package com.torvero.bookofnegroes;

import android.app.Activity;
import android.graphics.Rect;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public class ClickSpan extends ClickableSpan {
    private OnClickListener mListener;
    private static final int SIZE_OFFSET = 8;

    public interface OnClickListener {
        void onClick();
    }

    public ClickSpan(OnClickListener listener, int color) {
        mListener = listener;
    }

    @Override
    public void onClick(View widget) {
        // A span built with a null listener does nothing when tapped.
        if (mListener != null) {
            mListener.onClick();
        }
    }

    /**
     * Super is not called, so the base class's link colouring is not applied; the text keeps its
     * normal colour and only gains an underline.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(true);
    }

    public static SpanInfo addTerm(final Activity activity, final View rootView, final TextView textView, final String term, final String definition, final int position) {
        OnClickListener listener = createClickSpanOnClickListener(activity, rootView, textView, term, definition, position);


        CharSequence text = textView.getText();
        String string = text.toString();
        ClickSpan span = new ClickSpan(listener, activity.getResources().getColor(R.color.theme_default_primary));
        // indexOf marks only the first occurrence. For example, in "a term and a term" the term
        // "term" gets start 2 and end 6. When the term is absent, start is -1 and the returned
        // SpanInfo keeps its default fields, so callers must check it.
        int start = string.indexOf(term);
        int end = start + term.length();

        SpanInfo si = new SpanInfo();

        if (start != -1) {
            // Text that is already Spannable gets the span in place. Otherwise a SpannableString
            // copy carries the span and is set back on the view.
            if (text instanceof Spannable) {
                ((Spannable) text).setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                SpannableString s = SpannableString.valueOf(text);
                s.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(s);
            }
            si.start_off = start;
            si.end_off = end;
            si.term = term;
            si.definition = definition;
        }
        return si;
    }

    public static OnClickListener createClickSpanOnClickListener(final Activity activity, final View rootView, final TextView textView, final String term, final String definition, final int position) {
        return new OnClickListener() {
            @Override
            public void onClick() {
                Rect parentTextViewRect = new Rect();

                // Initialize values for the computing of clickedText position
                SpannableString spannableString = (SpannableString) textView.getText();
                Layout textViewLayout = textView.getLayout();

                // The click handler casts the view's current text to SpannableString, so that text
                // must be one. links holds every ClickableSpan in the text, so position must be
                // this term's index in that array, and an index past its end throws.
                ClickableSpan[] links = spannableString.getSpans(0, spannableString.length(), ClickableSpan.class);

                double startOffsetOfClickedText = spannableString.getSpanStart(links[position]);
                double endOffsetOfClickedText = spannableString.getSpanEnd(links[position]);
                // Both character offsets are turned into x coordinates within the layout, measured
                // from the text view's own left edge.
                double startXCoordinatesOfClickedText = textViewLayout.getPrimaryHorizontal((int) startOffsetOfClickedText);
                double endXCoordinatesOfClickedText = textViewLayout.getPrimaryHorizontal((int) endOffsetOfClickedText);

                // Get the rectangle of the clicked text
                int currentLineStartOffset = textViewLayout.getLineForOffset((int) startOffsetOfClickedText);
                // Both values are line indices despite their names. The term wraps when its start
                // and end fall on different lines.
                int currentLineEndOffset = textViewLayout.getLineForOffset((int) endOffsetOfClickedText);
                boolean keywordIsInMultiLine = currentLineStartOffset != currentLineEndOffset;
                textViewLayout.getLineBounds(currentLineStartOffset, parentTextViewRect);

                // Update the rectangle position to his real position on screen
                int[] parentTextViewLocation = {0, 0};
                textView.getLocationOnScreen(parentTextViewLocation);

                // Adding the view's screen y, less its scroll and plus its top padding, moves the
                // line bounds from layout to screen coordinates. For example, a view at y 300 with
                // scrollY 40 and padding 10 shifts the rectangle down by 270.
                double parentTextViewTopAndBottomOffset = (parentTextViewLocation[1] - textView.getScrollY() + textView.getCompoundPaddingTop());
                parentTextViewRect.top += parentTextViewTopAndBottomOffset;
                parentTextViewRect.bottom += parentTextViewTopAndBottomOffset;

                // In the case of multi line text, we have to choose what rectangle take
                if (keywordIsInMultiLine) {
                    // For a wrapped term, the space above the first line is compared with the
                    // space below it. With a screen height of 1920 and a first line spanning 1200
                    // to 1260, dyTop is 1200 and dyBottom is 660, so the first line is kept and
                    // its end x becomes that line's right edge. Otherwise the last line's bounds
                    // are used and the start x becomes that line's left edge.
                    int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();

                    int dyTop = parentTextViewRect.top;
                    int dyBottom = screenHeight - parentTextViewRect.bottom;
                    boolean onTop = dyTop > dyBottom;

                    if (onTop) {
                        endXCoordinatesOfClickedText = textViewLayout.getLineRight(currentLineStartOffset);
                    } else {
                        parentTextViewRect = new Rect();
                        textViewLayout.getLineBounds(currentLineEndOffset, parentTextViewRect);
                        parentTextViewRect.top += parentTextViewTopAndBottomOffset;
                        parentTextViewRect.bottom += parentTextViewTopAndBottomOffset;
                        startXCoordinatesOfClickedText = textViewLayout.getLineLeft(currentLineEndOffset);
                    }
                }

                // Only the left edge is shifted by the view's screen x.
                parentTextViewRect.left += (parentTextViewLocation[0]);
            }
        };
    }
}
