/*
 * Builds the in-book menu screen in one of two modes: a scrolling list of chapter cards with a
 * discussion-questions switch, or a closing "thank you" page with sponsor links and a start-again
 * button. onCreateView inflates the layout, caches its views in fields and sets up the parts both
 * modes share: sponsor-specific labels and links, the title URL, and the Facebook and Twitter
 * share buttons. It then hands off to init_menu or init_thankyou, depending on the
 * FRAGMENT_THANK_YOU argument. Every navigation goes through the host activity, which must
 * implement Constants.OnTransitionRequestListener, and also
 * Constants.OnQuestionsEnabledStatusChangedListener once the switch is used.
 */
package com.torvero.bookofnegroes;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.facebook.widget.WebDialog;

public class FragmentMenu extends FragmentTemplateBase {

	private LinearLayout mLinearLayout;
	private TypedArray mChapterImages;
	/**
	 * Parallel per-chapter strings: the same index picks a card's title, first line and second
	 * line. Each array has eight entries.
	 */
	private String[] mTitles,mFirstLines,mSecondLines;
	private TextView mDisucssionQuestions, mStartAgainTv;
	/**
	 * Rebuilt after every completion by create_web_dialog, so the Facebook button always shows a
	 * fresh dialog.
	 */
	private WebDialog mWebDialog;
	private Switch mSwitch;
	private TextView mTitleUrl;
	private TextView mTitle;
	private TextView mSubtitle;
	private ImageView mStartAgainIcon;
	private RelativeLayout mTdReads;
	private RelativeLayout mTdDiversity;
	private LinearLayout mExploreMore;
	private TextView mTvAbout;
	private TextView mTvCredits;
	private View mStub;
	private TextView mExploreMoreUrl;
	private TextView mTvAboutLowerLine;
	
	/**
	 * The arguments start as an empty Bundle. onCreateView reads FRAGMENT_THANK_YOU and
	 * SPONSOR_TEXT_COLOR from them. With neither key present, it builds the chapter menu and keeps
	 * the layout's sponsor text color.
	 */
	public static FragmentMenu newInstance() {
	    FragmentMenu f = new FragmentMenu();

        Bundle args = new Bundle();
        f.setArguments(args);

        return f;
	}
	
	/**
	 * The completion listener calls this method again, so each finished or dismissed dialog is
	 * replaced by a new one that the next tap on the Facebook button can show.
	 */
	private void create_web_dialog() {
		mWebDialog = Utils.createWebDialog(getActivity());
		mWebDialog.setCanceledOnTouchOutside(true);
		mWebDialog.setOnCompleteListener(new WebDialog.OnCompleteListener() {
			@Override
			public void onComplete(Bundle values, FacebookException e) {
				create_web_dialog();
			}
		});
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		final View root = inflater.inflate(R.layout.fragment_menu, container,false);
		// Stores the root in the inherited field v, which set_back_listener receives later in the
		// thank-you branch.
		v = root;
		handle_display_size();

		mLinearLayout  = (LinearLayout) root.findViewById(R.id.fragment_menu_scroll_view_ll);
		mDisucssionQuestions = (TextView) root.findViewById(R.id.layout_menu_item_discussion);

		mStartAgainTv = (TextView) root.findViewById(R.id.layout_menu_textview_start_again);
		mTitleUrl = (TextView) root.findViewById(R.id.fragment_menu_title_url);
		mTitle = (TextView) root.findViewById(R.id.fragment_menu_layout_thank_you_title);
		mSubtitle = (TextView) root.findViewById(R.id.fragment_menu_layout_thank_you_subtitle);
		mStartAgainIcon =  (ImageView) root.findViewById(R.id.layout_menu_imageview_start_again);
		mSwitch = (Switch) root.findViewById(R.id.layout_menu_item_switch);
		mTdReads = (RelativeLayout) root.findViewById(R.id.fragment_menu_layout_thank_you_td_reads);
		mTdDiversity = (RelativeLayout) root.findViewById(R.id.fragment_menu_layout_thank_you_td_diversity);
		mExploreMore = (LinearLayout) root.findViewById(R.id.fragment_menu_layout_explore_more);
		mTvAbout = (TextView) root.findViewById(R.id.layout_menu_item_about);
		mTvAboutLowerLine = (TextView) root.findViewById(R.id.layout_menu_item_about_lower_line);
		mStub = root.findViewById(R.id.layout_menu_item_stub);
		mExploreMoreUrl = (TextView) root.findViewById(R.id.fragment_menu_layout_explore_more_url);

		ImageView imgSponsor = (ImageView) root.findViewById(R.id.layout_sponsor_logo);
        TextView tv_sponsor = (TextView) root.findViewById(R.id.layout_sponsor_text);

		b = getArguments();
		
		// The TD_CBC and SL_GLOBAL sponsors use the "credits" label, show the sponsor logo and
		// send About straight to the ABOUT screen. Any other sponsor takes the else branch, which
		// uses the alternate credits view and turns About into a link to ADDITIONAL_INTERVIEWS.
		if(Constants.SPONSOR == Constants.Sponsor.TD_CBC || Constants.SPONSOR == Constants.Sponsor.SL_GLOBAL) {
			mTvCredits = (TextView) root.findViewById(R.id.layout_menu_item_credits);
			mTvAboutLowerLine.setVisibility(View.GONE);
			mStub.setVisibility(View.GONE);
			root.findViewById(R.id.layout_menu_item_credits_bet).setVisibility(View.INVISIBLE);
			imgSponsor.setVisibility(ImageView.VISIBLE);

            String url = getResources().getString(R.string.TDMainURL);
            imgSponsor.setOnClickListener(Utils.createWebviewOnClickListener(getActivity(), root, url, Constants.TransitionRequestType.WEBVIEW));

            // A missing key reads as 0, and a value of 0 leaves the color from the layout.
            int sponsor_text_color = b.getInt("SPONSOR_TEXT_COLOR");
            tv_sponsor.setTypeface(Utils.get(getActivity(), "fonts/crimsontext_semibolditalic.ttf"));
            if(sponsor_text_color != 0)
                tv_sponsor.setTextColor(sponsor_text_color);

            // SL_GLOBAL shows the logo but hides both the sponsor caption and the title URL.
            if(Constants.SPONSOR == Constants.Sponsor.SL_GLOBAL) {
                tv_sponsor.setVisibility(View.GONE);
                mTitleUrl.setVisibility(View.GONE);
            }

            mTvAbout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((Constants.OnTransitionRequestListener)getActivity()).onTransitionRequested(Constants.TransitionRequestType.ABOUT,0,0,0,null,null);
				}
			});
			
			mTitleUrl.setText(R.string.url_cbc);
			
		} else {
            // mTvCredits points at a different TextView per branch, so the shared credits listener
            // below always lands on whichever one is visible.
            mTvCredits = (TextView) root.findViewById(R.id.layout_menu_item_credits_bet);
            root.findViewById(R.id.layout_menu_item_credits).setVisibility(View.INVISIBLE);
            mTvAbout.setText(R.string.videoPageLabel);
            mTvAbout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
						((Constants.OnTransitionRequestListener)getActivity()).onTransitionRequested(Constants.TransitionRequestType.ADDITIONAL_INTERVIEWS,0,0,0,null,null);
				}
			});

            // In this branch ABOUT moves to the lower line, because mTvAbout was relabelled as the
            // video page link.
            mTvAboutLowerLine.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
						((Constants.OnTransitionRequestListener)getActivity()).onTransitionRequested(Constants.TransitionRequestType.ABOUT,0,0,0,null,null);
				}
			});
            mTvAboutLowerLine.setVisibility(View.VISIBLE);
            
			mTitleUrl.setText(R.string.url_bet);
			mStub.setVisibility(View.VISIBLE);
		}
		
		// Runs after the branch above, since mTvCredits is assigned only inside it.
		mTvCredits.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((Constants.OnTransitionRequestListener)getActivity()).onTransitionRequested(Constants.TransitionRequestType.CREDITS,0,0,0,null,null);
			}
		});
			
		
		
		mTitleUrl.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// A bitmap drawable built from the root view travels with the URL to the WEBVIEW
				// transition.
				BitmapDrawable background = BitmapUtils.getBitmapFromContainer(getActivity().getResources(), root);
				String url = mTitleUrl.getText().toString();
				if(!url.contains("www"))
					url = "http://www." + url;
				((Constants.OnTransitionRequestListener)getActivity()).onTransitionRequested(Constants.TransitionRequestType.WEBVIEW,0,0,0,url,background);
			}
		});
		
		// Must run before init_menu or init_thankyou, because the thank-you branch later changes
		// visibility and listeners for the same views.
		add_sponsor_to_view(1);
		create_web_dialog();
		
		ImageView imageFacebook =  (ImageView) root.findViewById(R.id.fragment_menu_button_facebook);
		imageFacebook.setOnClickListener(new View.OnClickListener() {
			// Without a network connection the tap does nothing; no message is shown.
			@Override public void onClick(View v) {
				if(Utils.isNetworkAvailable(getActivity()))
					mWebDialog.show();
			}
		});

		ImageView imageTwitter = (ImageView) root.findViewById(R.id.fragment_menu_button_twitter);
		imageTwitter.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
					// BET uses its own share text and the url_bet_full link. Every other sponsor
					// uses the default text and url_cbc_full.
					int twitter_string_id = (Constants.SPONSOR == Constants.Sponsor.BET ? R.string.shareTextTWBET : R.string.shareTextTW);
					String twitter_sponsor_url = (Constants.SPONSOR == Constants.Sponsor.BET ? getResources().getString(R.string.url_bet_full) : getResources().getString(R.string.url_cbc_full));
                    if(!twitter_sponsor_url.matches("^http.*")) {
                        twitter_sponsor_url = "http://" + twitter_sponsor_url;
                    }
					// The query is the base URL, then "text=" and the percent-encoded share text,
					// then "&url=" and the encoded link. SL_GLOBAL leaves out the "&url=" part
					// entirely.
					String url = Constants.TWITTER_BASE_URL + "text=" + Uri.encode(getActivity().getResources().getString(twitter_string_id)) + (Constants.SPONSOR == Constants.Sponsor.SL_GLOBAL ? "" : "&url=" + Uri.encode(twitter_sponsor_url));
					Utils.sendGATrackingEvent(Constants.EVENT_SHARED_TO_TWITTER_CATEGORY, Constants.EVENT_SHARED_TO_TWITTER_ACTION, Constants.EVENT_SHARED_TO_TWITTER_LABEL);
					// Builds a webview click listener and fires it at once, so the share page
					// opens in the in-app web view.
					Utils.createWebviewOnClickListener(getActivity(), root, url, Constants.TransitionRequestType.WEBVIEW).onClick(root);
			}
		});
		
		// Thank-you mode needs the string "true" exactly. Any other value, or no arguments at all,
		// builds the chapter menu. Only thank-you mode installs the back listener.
		if(b != null && b.getString("FRAGMENT_THANK_YOU") != null && b.getString("FRAGMENT_THANK_YOU").equals("true")) {
			init_thankyou(root);
			set_back_listener(v);
		}else{
			init_menu(root,inflater);
		}
		
		return root;
	}
		
		
	@Override
	public void onResume() {
		super.onResume();
		// A missing key defaults to "false", so the switch starts on, meaning questions are
		// enabled. setChecked fires the listener from init_menu whenever the state actually
		// changes.
		String questions_disabled = getActivity().getSharedPreferences("PREFS_FILE",Activity.MODE_PRIVATE).getString("DISCUSSION_QUESTIONS_DISABLED", "false");
		mSwitch.setChecked(!questions_disabled.equals("true"));
	}
	
	//  ---------------------- init methods ----------------------
	
	private void init_menu(View root, LayoutInflater inflater) {
		// These views belong to thank-you mode; hiding them here and showing the close button
		// gives the reverse of what init_thankyou does.
		mTdReads.setVisibility(View.GONE);
		mTdDiversity.setVisibility(View.GONE);
		mStartAgainTv.setVisibility(View.GONE);
		mStartAgainIcon.setVisibility(View.GONE);
		
		root.findViewById(R.id.fragment_menu_layout_thank_you_title).setVisibility(View.GONE);
		root.findViewById(R.id.fragment_menu_layout_thank_you_subtitle).setVisibility(View.GONE);
		root.findViewById(R.id.fragment_menu_close).setVisibility(View.VISIBLE);
		
		TextView tv = (TextView) root.findViewById(R.id.fragment_menu_title_url);
		tv.setTypeface(Utils.get(getActivity(), "fonts/crimsontext_semibold.ttf"));
		
		
		// The typed array holds the chapter drawables. Its length sets how many cards are built,
		// so it must not have more items than the eight-entry string arrays.
		mChapterImages = getResources().obtainTypedArray(R.array.fragment_menu_chapter_images);
		mTitles = new String[] {
			getResources().getString(R.string.c0Title1),
			getResources().getString(R.string.c1Title1),
			getResources().getString(R.string.c2Title1),
			getResources().getString(R.string.c3Title1),
			getResources().getString(R.string.c4Title1),
			getResources().getString(R.string.c5Title1),
			getResources().getString(R.string.c6Title1),
			getResources().getString(R.string.c7Title1) };

		mFirstLines = new String[] {
			getResources().getString(R.string.c0Title2),
			getResources().getString(R.string.c1Title2),
			getResources().getString(R.string.c2Title2),
			getResources().getString(R.string.c3Title2),
			getResources().getString(R.string.c4Title2),
			getResources().getString(R.string.c5Title2),
			getResources().getString(R.string.c6Title2),
			getResources().getString(R.string.c7Title2) };

		mSecondLines = new String[] {
			getResources().getString(R.string.c0Title3),
			getResources().getString(R.string.c1Title3),
			getResources().getString(R.string.c2Title3),
			getResources().getString(R.string.c3Title3),
			getResources().getString(R.string.c4Title3),
			getResources().getString(R.string.c5Title3),
			getResources().getString(R.string.c6Title3),
			getResources().getString(R.string.c7Title3) };
		
		for(int i=0; i < mChapterImages.length(); ++i) {
			// With a null parent, the layout_* attributes on the item's root are dropped, and
			// addView gives the card the LinearLayout's default parameters.
			View menuItem = inflater.inflate(R.layout.layout_menu_item, null);
			ImageView imageView = (ImageView) menuItem.findViewById(R.id.layout_menu_item_image);
			imageView.setImageDrawable(mChapterImages.getDrawable(i));
			
			TextView title = (TextView) menuItem.findViewById(R.id.layout_menu_item_title);
			title.setText(mTitles[i]);
			title.setTypeface(Utils.get(getActivity(), "fonts/crimsontext_roman.ttf"));
			TextView firstLine = (TextView) menuItem.findViewById(R.id.layout_menu_item_line1);
			firstLine.setText(mFirstLines[i]);
			firstLine.setTypeface(Utils.get(getActivity(), "fonts/crimsontext_semibold.ttf"));
			TextView secondLine = (TextView) menuItem.findViewById(R.id.layout_menu_item_line2);
			secondLine.setText(mSecondLines[i]);
			secondLine.setTypeface(Utils.get(getActivity(), "fonts/crimsontext_semibolditalic.ttf"));
			
			// A final copy of i lets the anonymous listener capture it. Tapping card i requests a
			// CUSTOM transition with i as the chapter, so the first card sends 0.
			final int item_number = i;
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((Constants.OnTransitionRequestListener)getActivity()).onTransitionRequested(Constants.TransitionRequestType.CUSTOM,item_number,0,0,null,null);
				}
			});
			
			mLinearLayout.addView(menuItem);
		}
		// Called only after the loop, because getDrawable needs the typed array to still be open.
		mChapterImages.recycle();

		mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				// The preference stores the inverted state: switch on means "false" (questions not
				// disabled). commit() writes to disk before the activity is told, and the activity
				// receives the disabled flag (true when the switch is off).
				String s = isChecked ? "false" : "true";
				//save to shared prefs
				SharedPreferences.Editor edit = getActivity().getSharedPreferences("PREFS_FILE",Activity.MODE_PRIVATE).edit();
				edit.putString("DISCUSSION_QUESTIONS_DISABLED", s);
				edit.commit();
				((Constants.OnQuestionsEnabledStatusChangedListener)getActivity()).onQuestionsStatusChanged(!isChecked);
					 
			}
		});
	}
	
	/**
	 * Turns the layout into the closing page. It hides the chapter list and the switch, then sets
	 * up the sponsor panels. SL_GLOBAL hides every link, TD_CBC shows its reads and diversity
	 * panels, and any other sponsor gets only the explore-more link.
	 */
	private void init_thankyou(final View root) {
		
		mLinearLayout.setVisibility(View.GONE);
		mDisucssionQuestions.setVisibility(View.GONE);
		mSwitch.setVisibility(View.GONE);

		mTitleUrl.setTypeface(Utils.get(getActivity(), "fonts/crimsontext_semibold.ttf"));
		mTitle.setTypeface(Utils.get(getActivity(), "fonts/crimsontext_bold.ttf"));
		mSubtitle.setTypeface(Utils.get(getActivity(), "fonts/crimsontext_roman.ttf"));
		
		mExploreMore.setVisibility(View.VISIBLE);
		
		if(Constants.SPONSOR == Constants.Sponsor.SL_GLOBAL) {
			mTitleUrl.setVisibility(View.GONE);
			mTdReads.setVisibility(View.GONE);
			mTdDiversity.setVisibility(View.GONE);
			mExploreMore.setVisibility(View.GONE);
			mSubtitle.setVisibility(View.GONE);
		} else 
			if(Constants.SPONSOR == Constants.Sponsor.TD_CBC) {
				// This first listener does not open anything on the first tap; it only installs a
				// webview listener for later taps.
				mExploreMore.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String url = getResources().getString(R.string.url_cbc);
						if(!url.contains("www"))
							url = "http://www." + url;
						v.setOnClickListener(Utils.createWebviewOnClickListener(getActivity(), root, url, Constants.TransitionRequestType.WEBVIEW));
					}
				});
				
				mTdReads.setVisibility(View.VISIBLE);
				mTdReads.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String url = getResources().getString(R.string.TDReadsURL);
						if(!url.contains("www"))
							url = "http://www." + url;
						Utils.createWebviewOnClickListener(getActivity(), root, url, Constants.TransitionRequestType.WEBVIEW).onClick(v);
					}
				});
				
				mTdDiversity.setVisibility(View.VISIBLE);
				mTdDiversity.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String url = getResources().getString(R.string.TDDiversityURL);	
						if(!url.contains("www"))
							url = "http://www." + url;
						Utils.createWebviewOnClickListener(getActivity(), root, url, Constants.TransitionRequestType.WEBVIEW).onClick(v);
					}
				});
				
				mTvAbout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						((Constants.OnTransitionRequestListener)getActivity()).onTransitionRequested(Constants.TransitionRequestType.ABOUT,0,0,0,null,null);
					}
				});
				
				mExploreMoreUrl.setText(getResources().getString(R.string.url_cbc));
				// When this method returns, the listener set here is the one on mExploreMore, so a
				// tap opens url_cbc_full directly.
				mExploreMore.setOnClickListener(Utils.createWebviewOnClickListener(getActivity(), root, getActivity().getResources().getString(R.string.url_cbc_full), Constants.TransitionRequestType.WEBVIEW));
				mSubtitle.setText(R.string.finalPageText);
				
				TextView tdReads = (TextView) root.findViewById(R.id.fragment_menu_layout_thank_you_textview_tdreads);
				tdReads.setTypeface(Utils.get(getActivity(), "fonts/crimsontext_bold.ttf"));
				
				TextView tdSupporting = (TextView) root.findViewById(R.id.fragment_menu_layout_thank_you_textview_tdsupporting);
				tdSupporting.setTypeface(Utils.get(getActivity(), "fonts/crimsontext_roman.ttf"));
				
				TextView tdLearnMore = (TextView) root.findViewById(R.id.fragment_menu_layout_thank_you_textview_tdlearn_more);
				tdLearnMore.setTypeface(Utils.get(getActivity(), "fonts/crimsontext_bolditalic.ttf"));
				
				TextView tdDiversity = (TextView) root.findViewById(R.id.fragment_menu_layout_thank_you_textview_td_diversity);
				tdDiversity.setTypeface(Utils.get(getActivity(), "fonts/crimsontext_bold.ttf"));
				
				TextView tdDiversitySupporting = (TextView) root.findViewById(R.id.fragment_menu_layout_thank_you_textview_td_diversity_supporting);
				tdDiversitySupporting.setTypeface(Utils.get(getActivity(), "fonts/crimsontext_roman.ttf"));
				
				TextView tdDiversityLearnMore = (TextView) root.findViewById(R.id.fragment_menu_layout_thank_you_textview_td_diversity_learn_more);
				tdDiversityLearnMore.setTypeface(Utils.get(getActivity(), "fonts/crimsontext_bolditalic.ttf"));
			} else {
				mExploreMoreUrl.setText(getResources().getString(R.string.url_bet));
				mExploreMore.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
							String url = getResources().getString(R.string.url_bet_full);
							if(!url.contains("www"))
								url = "http://www." + url;
							v.setOnClickListener(Utils.createWebviewOnClickListener(getActivity(), root, url, Constants.TransitionRequestType.WEBVIEW));
					}
				});
				
				mTdReads.setVisibility(View.GONE);
				mTdDiversity.setVisibility(View.GONE);
				mSubtitle.setText(R.string.finalPageTextBET);
				mExploreMore.setVisibility(View.VISIBLE);
				// Same pattern as the TD_CBC branch: this direct listener is the one left in
				// place, and it opens url_bet_full.
				mExploreMore.setOnClickListener(Utils.createWebviewOnClickListener(getActivity(), root, getActivity().getResources().getString(R.string.url_bet_full), Constants.TransitionRequestType.WEBVIEW));
			}
			
			// The explore-more fonts are set for every sponsor, including SL_GLOBAL, where the
			// panel is hidden.
			TextView exploreMore = (TextView) root.findViewById(R.id.fragment_menu_layout_explore_more_tv);
			exploreMore.setTypeface(Utils.get(getActivity(), "fonts/crimsontext_bolditalic.ttf"));
			
			TextView exporePortraits = (TextView) root.findViewById(R.id.fragment_menu_layout_explore_more_portraits);
			exporePortraits.setTypeface(Utils.get(getActivity(), "fonts/crimsontext_bold.ttf"));
			
			TextView explorePassages = (TextView) root.findViewById(R.id.fragment_menu_layout_explore_more_passages);
			explorePassages.setTypeface(Utils.get(getActivity(), "fonts/crimsontext_bold.ttf"));
			
			TextView exploreMoreUrl = (TextView) root.findViewById(R.id.fragment_menu_layout_explore_more_url);
			exploreMoreUrl.setTypeface(Utils.get(getActivity(), "fonts/crimsontext_roman.ttf"));
			
		mStartAgainTv.setVisibility(View.VISIBLE);
		mStartAgainIcon.setVisibility(View.VISIBLE);
		
		mStartAgainTv.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				((Constants.OnTransitionRequestListener)getActivity()).onTransitionRequested(Constants.TransitionRequestType.CUSTOM,0,0,0,null,null);
			}
		});
		
		// The close button is hidden because the start-again controls replace it on this page.
		root.findViewById(R.id.fragment_menu_close).setVisibility(View.GONE);
	}
	
}
