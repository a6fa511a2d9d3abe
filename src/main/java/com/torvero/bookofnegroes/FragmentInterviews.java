/*
 * Shows eight video thumbnails with labels; tapping one opens its web page through an ACTION_VIEW
 * intent. add_interviews builds the grid by inflating rows and items into the inflated view v. A
 * single running counter indexes three parallel arrays: the thumbnail ids, the label ids and urls
 * (the last through BETOnClickListener). The close button asks the host activity for a
 * RETURN_FROM_ADDITIONAL_INTERVIEWS transition.
 */
package com.torvero.bookofnegroes;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FragmentInterviews extends FragmentTemplateBase {
    
    /**
     * Entry k is opened by the item built with count k, which shows thumbnail k+1 and label k+1.
     * There are eight entries, matching the eight grid cells in either layout.
     */
    final String [] urls = {"http://www.bet.com/video/the-book-of-negroes/2014/exclusives/what-is-the-book-of-negroes.html", 
            "http://www.bet.com/video/the-book-of-negroes/2014/exclusives/clement-virgo-on-the-black-experience-in-canada.html", 
            "http://www.bet.com/video/the-book-of-negroes/2014/exclusives/clement-virgo-on-the-word-negro.html", 
            "http://www.bet.com/video/the-book-of-negroes/2014/exclusives/lawrence-hill-s-philosophy-on-writing.html", 
            "http://www.bet.com/video/the-book-of-negroes/2014/exclusives/author-lawrence-hill-on-the-history-of-the-book-of-negroes.html", 
            "http://www.bet.com/video/the-book-of-negroes/2014/exclusives/lawrence-hill-on-aminata-diallo.html", 
            "http://www.bet.com/video/the-book-of-negroes/2014/exclusives/book-of-negroes-at-the-united-nations.html", 
            "http://www.bet.com/video/the-book-of-negroes/2014/exclusives/louis-gossett-jr-educates-us-on-the-book-of-negroes.html"
            };
    
    public static FragmentInterviews newInstance(){
        FragmentInterviews fragment = new FragmentInterviews();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    
    /**
     * Reads v, so it may only run after onCreateView has inflated the layout.
     */
    private void add_interviews(){        
        LayoutInflater inflater = LayoutInflater.from(getActivity().getApplicationContext());
        LinearLayout ll = (LinearLayout) v.findViewById(R.id.additional_interview_ll);
        
        // These two arrays run parallel to urls, indexed by count. All three need at least eight
        // entries, or the grid loop throws ArrayIndexOutOfBoundsException.
        final int[] img_labels = new int[]{R.string.video1Label, R.string.video2Label, R.string.video3Label, R.string.video4Label, 
                            R.string.video5Label, R.string.video6Label, R.string.video7Label, R.string.video8Label};
        
        final int[] img_ids = new int[]{R.drawable.thumbnail1, R.drawable.thumbnail2, R.drawable.thumbnail3, R.drawable.thumbnail4,
                            R.drawable.thumbnail5, R.drawable.thumbnail6, R.drawable.thumbnail7, R.drawable.thumbnail8};
        
        
        boolean is_large = is_large_screen();
        
        int count = 0;
        if (is_large){
            Log.i("LARGE", "LARGE!");
        }
            
        // large screens show 2 rows of 4 items, others 4 rows of 2
        for (int i = 0; i < (is_large? 2: 4); i++ ){
            // With a null parent, the row root's XML layout_ attributes are not applied; addView
            // below gives it default layout parameters.
            LinearLayout ll_r = (LinearLayout) inflater.inflate(R.layout.additional_interview_row_phone, null);
            
            for (int j = 0; j < (is_large? 4:2); j++){
                LinearLayout ll_i = (LinearLayout) inflater.inflate(R.layout.additional_interview_item, null);
                ImageView img_v = (ImageView) ll_i.findViewById(R.id.additional_interview_item_img_v);
                
                img_v.setImageDrawable(getResources().getDrawable(img_ids[count]));
                String the_lbl = getResources().getString(img_labels[count]);
                
                
                TextView tv = (TextView) ll_i.findViewById(R.id.additional_interview_item_text);
                tv.setText(the_lbl);
                tv.setTypeface(Utils.get(getActivity(), "fonts/crimsontext_roman.ttf"));
                
                ll_r.addView(ll_i);
                // The listener receives count before the increment, so each item keeps its own
                // index.
                ll_i.setOnClickListener(new BETOnClickListener(count));
                
                count++;
            }
            ll.addView(ll_r);            
        }
        
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Must be assigned before add_interviews runs, because add_interviews finds its container
        // through v.
        v = inflater.inflate(R.layout.fragment_interviews, container, false);
                        
        // setting close button
        ImageView closeButton = (ImageView) v.findViewById(R.id.layout_close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((Constants.OnTransitionRequestListener)getActivity()).onTransitionRequested(Constants.TransitionRequestType.RETURN_FROM_ADDITIONAL_INTERVIEWS, 0, 0, 0, null, null);
            }
        });
        
        TextView titleView = (TextView) v.findViewById(R.id.fragment_interviews_title);
        titleView.setTypeface(Utils.get(getActivity(), "fonts/crimsontext_roman.ttf"));
        TextView subtitleView = (TextView) v.findViewById(R.id.fragment_interviews_subtitle);
        subtitleView.setTypeface(Utils.get(getActivity(), "fonts/crimsontext_semibold.ttf"));
        
        // add_interviews reads is_large_screen() itself, so it runs after handle_display_size.
        handle_display_size();
        add_interviews();
        
        return v;
    }
    
    /**
     * Declared as an inner class so it can read the fragment's urls and getActivity(). idx is
     * fixed when the listener is built.
     */
    public class BETOnClickListener implements View.OnClickListener{
        int idx;
        public BETOnClickListener(final int the_idx){
            idx = the_idx;
        }

        @Override
        public void onClick(View v) {
            // If no installed app handles ACTION_VIEW for this URI, startActivity throws
            // ActivityNotFoundException.
            Uri uri = Uri.parse(urls[idx]);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            getActivity().startActivity(intent);
        }
    }
}
