/*
 * Stand-in for the Facebook SDK's feed dialog. The real builder will not build without an open
 * Facebook session or a Facebook application id, that is, without Facebook's sign-in service, so
 * this plain dialog takes its place: it shows the feed parameters it was given and, having no
 * service to post to, completes as cancelled when it closes, never with a post id.
 */
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;

public class WebDialog extends Dialog {

    public interface OnCompleteListener {
        void onComplete(Bundle values, FacebookException error);
    }

    private OnCompleteListener mListener;

    private WebDialog(Context context, Bundle params) {
        super(context);
        setTitle("Share");
        TextView text = new TextView(context);
        text.setPadding(24, 24, 24, 24);
        // The SDK's dialog loads Facebook's feed page in a web view; here only caption and link
        // are shown.
        text.setText(params.getString("caption") + "\n" + params.getString("link"));
        setContentView(text);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mListener != null) {
                    mListener.onComplete(null, new FacebookOperationCanceledException("No service to post to"));
                }
            }
        });
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        mListener = listener;
    }

    public static class FeedDialogBuilder {

        private final Context mContext;
        private final Bundle mParams;
        private OnCompleteListener mListener;

        /**
         * The applicationId argument is ignored here, while the SDK's builder sends it with the
         * feed request as the app id.
         */
        public FeedDialogBuilder(Context context, String applicationId, Bundle params) {
            mContext = context;
            mParams = params;
        }

        public FeedDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
            mListener = listener;
            return this;
        }

        public WebDialog build() {
            WebDialog dialog = new WebDialog(mContext, mParams);
            dialog.setOnCompleteListener(mListener);
            return dialog;
        }
    }
}
