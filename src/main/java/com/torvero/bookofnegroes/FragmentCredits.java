/*
 * Builds the credits screen from one of three layouts, chosen by the Constants.SPONSOR value. The
 * TextView children of the two credit columns get the roman font and are collected into the
 * inherited title_views list. The heading gets the semibold font. The close button asks the host
 * activity for a RETURN_FROM_ADDITIONAL_INTERVIEWS transition. The inflated view is kept in the
 * inherited field v, which the inherited helpers called here can reach.
 */
package com.torvero.bookofnegroes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

public class FragmentCredits extends FragmentTemplateBase {
        
    public static FragmentCredits newInstance(){
        FragmentCredits fragment = new FragmentCredits();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    
    /**
     * Only direct TextView children are styled and collected; a TextView nested inside a child
     * layout is skipped. Each call appends to title_views, so the list must already exist.
     */
    private void add_title_views(LinearLayout ll){
        int count = ll.getChildCount();  
        for(int i = 0; i < count; i++){   
            if (ll.getChildAt(i) instanceof TextView){                
                TextView tv = (TextView) ll.getChildAt(i);
                tv.setTypeface(Utils.get(getActivity(), "fonts/crimsontext_roman.ttf"));
                title_views.add(tv);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // SL_GLOBAL picks the global layout, BET picks the bet layout, and any other sponsor falls
        // back to the cbc layout. Each of these layouts must contain every id looked up below.
        int res_id = Constants.SPONSOR == Constants.Sponsor.SL_GLOBAL ? R.layout.fragment_credits_global : 
                        Constants.SPONSOR == Constants.Sponsor.BET ? R.layout.fragment_credits_bet : R.layout.fragment_credits_cbc ;
        
        // Stored in the inherited field v rather than a local, and returned at the end.
        v = inflater.inflate(res_id, container, false);
        
        final LinearLayout ll_l = (LinearLayout) v.findViewById(R.id.credits_left_column);
        final LinearLayout ll_r = (LinearLayout) v.findViewById(R.id.credits_right_column);
        handle_display_size();
        
        // A fresh list on every onCreateView keeps views from an earlier inflation out of it. It
        // must be created before the add_title_views calls, which append to it.
        title_views = new ArrayList<TextView>();
                
        add_title_views(ll_l);
        add_title_views(ll_r);
        
        TextView title_view = (TextView) v.findViewById(R.id.fragment_credits_title);
        title_view.setTypeface(Utils.get(getActivity(), "fonts/crimsontext_semibold.ttf"));
        
        ScrollView sv = (ScrollView) v.findViewById(R.id.ll_margin_top);
        
        set_credits_listerner(sv);
        // setting close button
        ImageView closeButton = (ImageView) v.findViewById(R.id.layout_close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((Constants.OnTransitionRequestListener)getActivity()).onTransitionRequested(Constants.TransitionRequestType.RETURN_FROM_ADDITIONAL_INTERVIEWS, 0, 0, 0, null, null);
            }
        });
        
        return v;
    }
    
    /**
     * Walks the tree depth first. A TextView is styled and collected; a ViewGroup recurses into
     * each child; any other view is ignored. Subclasses of TextView such as Button also match the
     * first branch.
     */
    private void set_fonts(View root){
        if (root instanceof TextView){
            title_views.add((TextView)root);
            ((TextView) root).setTypeface(Utils.get(getActivity(), "fonts/crimsontext_roman.ttf"));
        }
        
        else if (root instanceof ViewGroup){
            int count = ((ViewGroup)root).getChildCount(); 
            for (int i = 0; i < count; i++){
                set_fonts(((ViewGroup)root).getChildAt(i));
            }
        }
    }
}
