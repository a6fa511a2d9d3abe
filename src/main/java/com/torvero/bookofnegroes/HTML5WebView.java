/*
 * Builds a WebView with JavaScript on and wraps it in a frame layout, which callers add to the
 * screen instead of the web view itself. The chrome client swaps the page for a page's full-screen
 * view: that view goes into a hidden container that turns visible while the page frame is hidden,
 * and hiding reverses the swap and tells the page through the stored callback. set_web_view_type
 * picks the bottom-right swipe label or the top-right close button. Both exits cast the context to
 * WebViewActivity, so the view must be built with one.
 */
package com.torvero.bookofnegroes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The web view of WebViewActivity. getLayout() holds it, a container for a page's full-screen
 * (HTML5 video) view, and the way back into the book: a left swipe with its label on the intro,
 * a close button on other pages. Both call WebViewActivity.load_main_activity().
 */
public class HTML5WebView extends WebView {

    /**
     * Root returned by getLayout; it holds the content frame, the custom-view container and the
     * two exit controls, and children added later draw on top.
     */
    private FrameLayout mLayout;
    private FrameLayout mContentView;
    private FrameLayout mCustomViewContainer;
    /**
     * Non-null exactly while a full-screen view is shown; inCustomView and both chrome callbacks
     * test it.
     */
    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    private WebChromeClient mChromeClient;
    private TextView mSwipeLabel;
    private ImageView mCloseButton;
    private boolean is_intro;
    /**
     * X of the last first-finger down, compared with the lift point in onTouchEvent.
     */
    private float mLastX;

    @SuppressLint("SetJavaScriptEnabled")
    public HTML5WebView(Context context) {
        super(context);

        mLayout = new FrameLayout(context);
        mContentView = new FrameLayout(context);
        mCustomViewContainer = new FrameLayout(context);
        mCustomViewContainer.setVisibility(View.GONE);
        // The web view sits inside mContentView so the whole page can be hidden with one call when
        // a full-screen view takes over.
        mContentView.addView(this);
        mLayout.addView(mContentView);
        mLayout.addView(mCustomViewContainer);

        mSwipeLabel = new TextView(context);
        mSwipeLabel.setText(R.string.lay_swipe_continue);
        mSwipeLabel.setTextColor(getResources().getColor(R.color.theme_default_primary));
        mSwipeLabel.setTypeface(Utils.get(context, "fonts/crimsontext_semibolditalic.ttf"));
        // setPadding takes pixels, so this padding does not scale with screen density.
        mSwipeLabel.setPadding(24, 24, 24, 24);
        mLayout.addView(mSwipeLabel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));

        mCloseButton = new ImageView(context);
        mCloseButton.setImageResource(R.drawable.btn_close);
        mCloseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((WebViewActivity) getContext()).load_main_activity();
            }
        });
        mLayout.addView(mCloseButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));

        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
        mChromeClient = new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // A second request while one view is shown is refused at once through its own
                // callback, and the first view stays.
                if (mCustomView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                mCustomView = view;
                mCustomViewCallback = callback;
                mCustomViewContainer.addView(view);
                mCustomViewContainer.setVisibility(View.VISIBLE);
                mContentView.setVisibility(View.GONE);
            }

            @Override
            public void onHideCustomView() {
                if (mCustomView == null) {
                    return;
                }
                // Restores the page first, then clears the field and notifies the page, so
                // inCustomView is false from here on.
                mCustomViewContainer.removeView(mCustomView);
                mCustomViewContainer.setVisibility(View.GONE);
                mContentView.setVisibility(View.VISIBLE);
                mCustomView = null;
                mCustomViewCallback.onCustomViewHidden();
            }
        };
        setWebChromeClient(mChromeClient);
        // Every view starts as a non-intro page, with the close button shown and the swipe label
        // hidden.
        set_web_view_type(false);
    }

    /**
     * true marks the intro, which is left with a left swipe; other pages show a close button.
     */
    public void set_web_view_type(boolean is_intro) {
        this.is_intro = is_intro;
        mSwipeLabel.setVisibility(is_intro ? View.VISIBLE : View.GONE);
        mCloseButton.setVisibility(is_intro ? View.GONE : View.VISIBLE);
    }

    public View getLayout() {
        return mLayout;
    }

    public boolean inCustomView() {
        return mCustomView != null;
    }

    /**
     * Runs the same path as an exit started by the page; with no full-screen view shown it returns
     * without change.
     */
    public void hideCustomView() {
        mChromeClient.onHideCustomView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking removes the pointer index bits; only the first finger's down and the last
        // finger's up match these cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                break;
            // Any lift point left of the down point counts, with no minimum distance: down at x
            // 300 and up at x 299 leaves the intro.
            case MotionEvent.ACTION_UP:
                // Swipe from right to left leaves the intro
                if (is_intro && mLastX > event.getX()) {
                    ((WebViewActivity) getContext()).load_main_activity();
                }
                break;
        }
        // The event always reaches the WebView as well, so the page still scrolls or clicks on a
        // swipe that leaves.
        return super.onTouchEvent(event);
    }
}
