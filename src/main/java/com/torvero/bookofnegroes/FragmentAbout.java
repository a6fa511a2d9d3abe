/*
 * Shows the about screen and wires its close button to ask the host activity for a screen change.
 * The target depends on the "FRAGMENT_TYPE" argument: "FRAGMENT_MENU" leads to HOME, and any other
 * value leads to THANK_YOU. The host activity must implement
 * Constants.OnTransitionRequestListener.
 */
package com.torvero.bookofnegroes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class FragmentAbout extends Fragment {    
    
    /**
     * Attaches an empty Bundle, so getArguments() in onCreateView is non-null. Because
     * FRAGMENT_TYPE is not set here, the close button leads to THANK_YOU unless a caller adds that
     * key.
     */
    public static FragmentAbout newInstance(){
        FragmentAbout fragment = new FragmentAbout();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        
        View v = inflater.inflate(R.layout.fragment_about, container, false);     
        
        // A missing key yields "", which falls into the else branch and selects THANK_YOU.
        String requestInfo = getArguments().getString("FRAGMENT_TYPE", "");
        final Constants.TransitionRequestType transitionRequestType;
         
        if (requestInfo.equals("FRAGMENT_MENU"))
            transitionRequestType = Constants.TransitionRequestType.HOME;
        else
            transitionRequestType = Constants.TransitionRequestType.THANK_YOU;      

        ImageView closeButton = (ImageView) v.findViewById(R.id.layout_close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            // The cast fails with ClassCastException if the host activity does not implement the
            // listener. The remaining parameters are passed as zeros and nulls.
            public void onClick(View v) {
                ((Constants.OnTransitionRequestListener)getActivity()).onTransitionRequested(transitionRequestType, 0, 0, 0, null, null);
            }
        });
        
        ((TextView) v.findViewById(R.id.layout_about_title)).setTypeface(Utils.get(getActivity(), "fonts/crimsontext_roman.ttf"));
        ((TextView) v.findViewById(R.id.layout_about_copy)).setTypeface(Utils.get(getActivity(), "fonts/crimsontext_roman.ttf"));
             
        return v;
    }
}
