/*
 * Static helpers shared by the app's fragments and activities. They wire a fragment's info
 * overlay, build click listeners that open a link either in an in-app web view transition or in an
 * external viewer, build a Facebook feed dialog, cache typefaces by asset path, run a looping
 * slide nudge, and check connectivity. Several helpers report user actions through
 * sendGATrackingEvent, which reads the tracker from the application singleton. The overlay helper
 * shares state with other code through the tag of the fragment's root view, which may hold a view
 * to dismiss in place of the info popup.
 */
package com.torvero.bookofnegroes;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog;
import com.facebook.widget.WebDialog.FeedDialogBuilder;
import com.facebook.widget.WebDialog.OnCompleteListener;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Hashtable;

/*
 * Utility Class
 * Contains several useful helper static methods
 * 
 * */
public class Utils {

	/**
	 * Log tag used when loading a typeface fails in get.
	 */
	private static final String LOG_TAG = "Utils";
	
    /**
     * Process-wide cache keyed by asset path. The synchronized block in get makes
     * check-then-create one step, so each path is created at most once on success.
     */
    private static final Hashtable<String, Typeface> cache = new Hashtable<String, Typeface>();
    
    private FragmentTemplateBase current_frag;
	
    /**
     * Requires root.v to contain the overlay mask, popup, message and icon ids. A null message
     * leaves its text view as it is, info_img_id 0 hides the icon, and chapter and page only feed
     * the analytics label.
     */
    public static void initializeOverlay(final FragmentTemplateBase root, final int info_img_id, String info_msg1, String info_msg2, final int chapter, final int page) {
    	
		Log.i("INIT","OVERLAY");
		
		final View layout_info_overlay_mask = root.v.findViewById(R.id.layout_overlay_mask);
		final View info_popup = root.v.findViewById(R.id.layout_overlay_info_popup);
		TextView tv_info_popup_msg1 = (TextView) root.v.findViewById(R.id.layout_overlay_info_popup_msg1);
		TextView tv_info_popup_msg2 = (TextView) root.v.findViewById(R.id.layout_overlay_info_popup_msg2);
		
		layout_info_overlay_mask.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View v) {
				
				// Other code may store a shown view in the root view's tag. When one is present,
				// it is faded out instead of the info popup.
				View definition = (View) root.v.getTag();
				
				if(definition == null)
					definition = info_popup;
				
				final View target = definition;
		    	
		    	// The 100 ms fade-out runs first, and all hiding is done in onAnimationEnd, so the
		    	// view stays visible while it fades.
		    	definition.animate().alpha(0f).withLayer().setDuration(100).setListener(new AnimatorListener() {
		    		
		    		@Override
		    		public void onAnimationCancel(Animator arg0) {
		    			
		    		}

		    		@Override
		    		public void onAnimationEnd(Animator arg0) {
		    			// The mask (v) and the faded view are hidden only after the fade. The
		    			// listener is then cleared so later animations on that view do not run
		    			// this cleanup again.
		    			root.remove_definition();
		    			v.setVisibility(View.GONE);
		    			target.setVisibility(View.GONE);
		    			target.animate().setListener(null);
		    		}

		    		@Override
		    		public void onAnimationRepeat(Animator arg0) {
		    			
		    		}

		    		@Override
		    		public void onAnimationStart(Animator arg0) {
		    			
		    		}

		    	});
		    	
		    	// The tag is cleared at tap time, before the fade ends, so a second tap during the
		    	// fade falls back to info_popup.
		    	root.v.setTag(null);
				
			}
			
        });
		
        if(info_msg1 != null) {
        	
			tv_info_popup_msg1.setVisibility(View.VISIBLE);
        	tv_info_popup_msg1.setText(info_msg1);
        	
        	// Only the first message gets the cached serif font. The second keeps its layout
        	// typeface.
        	tv_info_popup_msg1.setTypeface(Utils.get(root.v.getContext(),"fonts/crimsontext_roman.ttf"));
        	
        }
        
        if(info_msg2 != null) {
        	
            tv_info_popup_msg2.setVisibility(View.VISIBLE);
        	tv_info_popup_msg2.setText(info_msg2);
        	
        }
		
		ImageView image_view_info_icon = (ImageView) root.v.findViewById(R.id.layout_overlay_info_icon);
		// A zero id means no icon, so the icon view is removed from layout instead of getting a
		// touch handler.
		if(info_img_id!=0) {
		
			image_view_info_icon.setImageDrawable(root.v.getResources().getDrawable(info_img_id));
			image_view_info_icon.setOnTouchListener(new OnTouchListener() {
	
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					
					switch(event.getAction()) {
					
					case MotionEvent.ACTION_DOWN:
	
						// The label is built from the format constant with chapter and page, so
						// each press is attributed to one page.
						Utils.sendGATrackingEvent(Constants.EVENT_PRESSED_IMAGE_INFO_CATEGORY, Constants.EVENT_PRESSED_IMAGE_INFO_ACTION, String.format(Constants.EVENT_PRESSED_IMAGE_INFO_LABEL,chapter, page));
						
						layout_info_overlay_mask.setVisibility(View.VISIBLE);
						// Fading to alpha 1 assumes the mask was left transparent by an earlier
						// dismissal or by its layout.
						layout_info_overlay_mask.animate().alpha(1f).withLayer().setDuration(Constants.ANIMATION_DURATION);
						((ImageView) v).setColorFilter(0xBBBBBBBB, PorterDuff.Mode.MULTIPLY);
						
						info_popup.setVisibility(View.VISIBLE);
						info_popup.animate().alpha(1f).withLayer().setDuration(Constants.ANIMATION_DURATION);
						break;
					
					case MotionEvent.ACTION_UP:
						
						((ImageView) v).clearColorFilter();
						break;
						
					}		
					
					// Returning false leaves the event to the view's own handling.
					return false;
				}
				
			});
		
		} else {
			image_view_info_icon.setVisibility(View.GONE);
		}
		
    }
    
    /**
     * The listener casts context to Constants.OnTransitionRequestListener at click time, so
     * context must implement it. Otherwise the click throws ClassCastException.
     */
    public static OnClickListener createWebviewOnClickListener(final Context context, final View root, final String url, final Constants.TransitionRequestType transitionRequestType) {
		
    	return new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// The progress bar is optional in the root layout. When it is missing, only the
				// transition is requested.
				ProgressBar progressBar = (ProgressBar) root.findViewById(R.id.layout_template_progress_bar);

				if(progressBar!=null) {
					progressBar.setVisibility(View.VISIBLE);
				}
				
				// The snapshot of root is taken at click time and passed with the url and the
				// request type to the transition listener.
				BitmapDrawable b = BitmapUtils.getBitmapFromContainer(context.getResources(), root);
				
				((Constants.OnTransitionRequestListener) context).onTransitionRequested(transitionRequestType, 0, 0, 0, url, b);
				
			}
			
		};
	}
    
    /**
     * Opens url with an ACTION_VIEW intent. The analytics event, labelled with the url, is sent
     * before the launch, so it is recorded even if startActivity fails.
     */
    public static OnClickListener createExternalWebviewOnClickListener(final Activity activity, final String url, final String category, final String action) {
		
    	return new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
		        Intent i = new Intent(Intent.ACTION_VIEW);
		        i.setData(Uri.parse(url));
		       
		        sendGATrackingEvent(category,action,url);
		        
		        activity.startActivity(i);
			}
			
		};
	}
    
    /**
     * Caption and link resources are both chosen by whether Constants.SPONSOR is BET. Name,
     * description and picture are sent empty, and the null second argument leaves the app id to
     * the builder.
     */
    public static WebDialog createWebDialog(Context context) {
    	
		Bundle params = new Bundle();
		
		int share_text_fb_id;
		if(Constants.SPONSOR==Constants.Sponsor.BET)
			share_text_fb_id = R.string.shareTextFBBET;
		else
			share_text_fb_id = R.string.shareTextFB;
		params.putString(Constants.FACEBOOK_BUNDLE_KEY_CAPTION_PARAM, context.getResources().getString(share_text_fb_id));
		
		int link_res_id = Constants.SPONSOR==Constants.Sponsor.BET?R.string.url_bet:R.string.url_cbc;
		
		params.putString(Constants.FACEBOOK_BUNDLE_KEY_LINK_PARAM, context.getResources().getString(link_res_id));
		
		params.putString(Constants.FACEBOOK_BUNDLE_KEY_NAME_PARAM, "");
		params.putString(Constants.FACEBOOK_BUNDLE_KEY_DESCRIPTION_PARAM, "");
		params.putString(Constants.FACEBOOK_BUNDLE_KEY_PICTURE_PARAM, "");
		
		WebDialog webDialog = (new FeedDialogBuilder(context, (String) null, params)).setOnCompleteListener(new OnCompleteListener() {
			
			@Override
			public void onComplete(Bundle values, FacebookException error) {
				
				 // Only a completed post that returns a post_id is counted. Cancels and other
				 // errors send nothing.
				 if (error == null) {
				        final String postId = values.getString("post_id");
				        if (postId != null) {
				        	
				        	Utils.sendGATrackingEvent(Constants.EVENT_SHARED_TO_FACEBOOK_CATEGORY, Constants.EVENT_SHARED_TO_FACEBOOK_ACTION, Constants.EVENT_SHARED_TO_FACEBOOK_LABEL);
				            
				        }
				    } else if (error instanceof FacebookOperationCanceledException) {
				        // User clicked the "x" button
				    }
			}
		})
		.build();
		
		return webDialog;
		
    }
    
    /**
     * Returns the cached typeface, creating and caching it on first use. If creation throws, the
     * failure is logged, null is returned and nothing is cached, so the next call tries again. Two
     * calls with "fonts/crimsontext_roman.ttf" return the same instance.
     */
    public static Typeface get(Context c, String assetPath) {
        synchronized (cache) {
            if (!cache.containsKey(assetPath)) {
                try {
                    Typeface t = Typeface.createFromAsset(c.getAssets(),
                            assetPath);
                    cache.put(assetPath, t);
                } catch (Exception e) {
                    Log.e(LOG_TAG, "Could not get typeface '" + assetPath
                            + "' because " + e.getMessage());
                    return null;
                }
            }
            return cache.get(assetPath);
        }
    }
    
    // Slides the view left and back, repeating with a 2 s pause between cycles
    public static void startAnimation(final View view) {
    	
    	Resources res = view.getContext().getResources();
    	
    	// The dimension is converted to pixels and truncated to an int.
    	int offset = (int)res.getDimension(R.dimen.icon_navigation_offset);
    	int duration = 250;
    	
    	final TranslateAnimation slide_out = new TranslateAnimation(0, -offset, 0, 0);
		slide_out.setDuration(duration);
		slide_out.setInterpolator(new AccelerateDecelerateInterpolator());
		
		final TranslateAnimation slide_in = new TranslateAnimation(-offset, 0, 0, 0);
		slide_in.setDuration(duration);
		slide_in.setInterpolator(new AccelerateDecelerateInterpolator());
		
		slide_out.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationEnd(Animation arg0) {
				// Each animation's end attaches and starts the other, forming an endless out-in
				// loop.
				view.setAnimation(slide_in);
				slide_in.start();
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
				
			}

			@Override
			public void onAnimationStart(Animation arg0) {
				
			}
			
		});
		
		slide_in.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationEnd(Animation arg0) {
				// The start offset is first set here, after the first slide-in. The first
				// slide-out therefore runs without delay, and every later one waits.
				slide_out.setStartOffset(2000);
				view.setAnimation(slide_out);
				slide_out.start();
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
				
			}

			@Override
			public void onAnimationStart(Animation arg0) {
				
			}
			
		});
		
		// Only the first slide-out is attached here. The listeners keep the loop going, and
		// stopAnimation detaches the view's current animation.
		view.setAnimation(slide_out);
    	
    }
    
    public static void stopAnimation(View v) {
    	v.setAnimation(null);
    }
    
    public static void sendGATrackingEvent(String category, String action, String label) {
    	
    	// The application singleton must already exist and supply the app tracker, since t is used
    	// without a null check.
    	Tracker t = BONApplication.getInstance().getTracker(BONApplication.TrackerName.APP_TRACKER);
    	
		t.send(new HitBuilders.EventBuilder()
		.setCategory(category)
		.setAction(action)
		.setLabel(label)
		.build());
		
    }
    
    public static boolean isNetworkAvailable(Context context) {
    	ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService (Context.CONNECTIVITY_SERVICE);
    	NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    	// getActiveNetworkInfo returns null when no network is active. A network that is present
    	// but not connected also counts as unavailable.
    	return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    
}
