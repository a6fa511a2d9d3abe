/*
 * Puts a centred image button in a frame; a tap toggles the media player between playing and
 * paused, and the icon always shows the action the next tap takes. setMediaPlayer must come before
 * a tap or setAnchorView, since both read the player. setAnchorView moves the controller under a
 * new anchor, stretched across its bottom edge, and refreshes the icon after the current message
 * has run.
 */
package com.torvero.bookofnegroes;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

/**
 * A small play/pause control laid over the video's anchor view; it drives the given player.
 */
public class VideoControllerView extends FrameLayout {

    private MediaPlayer mPlayer;
    private ImageButton mPauseButton;

    public VideoControllerView(Context context) {
        super(context);
        mPauseButton = new ImageButton(context);
        mPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles first and refreshes after, so the icon shows the state the player is now
                // in.
                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                } else {
                    mPlayer.start();
                }
                updatePausePlay();
            }
        });
        addView(mPauseButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setMediaPlayer(MediaPlayer player) {
        mPlayer = player;
    }

    public void setAnchorView(FrameLayout anchor) {
        // A view may have only one parent; addView throws IllegalStateException for a view that
        // still has one, so the old parent lets go first.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        anchor.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // The player is started right after this call, so the icon is set once that has run.
        post(new Runnable() {
            @Override
            public void run() {
                updatePausePlay();
            }
        });
    }

    private void updatePausePlay() {
        // Shows the action a tap takes: pause while playing, play otherwise.
        mPauseButton.setImageResource(mPlayer.isPlaying() ? android.R.drawable.ic_media_pause
                : android.R.drawable.ic_media_play);
    }
}
