/*
 * Builds one scrolling text page from the argument Bundle b: title text views with their fonts and
 * colors, an optional discussion question, tap-to-open term definitions in the copy text, a fading
 * WebView background and sponsor logos. A vertical drag moves the top margin of ll_margin_top by
 * the finger's movement. The titles fade by their screen position. A quick release runs a
 * decelerating fling, and passing the top or bottom edge asks the hosting activity for the
 * previous or next page. The methods share v, b, display_size, title_views, cur_margin_top and the
 * touch fields. v and b must be set, and handle_display_size and add_title_views must run, before
 * the margin, fade and span methods.
 */
package com.torvero.bookofnegroes;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

public class FragmentTemplateBase extends Fragment 
{
    /**
     * Page arguments read by key throughout; a missing int key reads as 0 and a missing string as
     * null.
     */
    public Bundle b;
    public View scroll_listener;
    /** The title fade listener that set_credits_listerner or set_interviews_listerner adds. */
    ViewTreeObserver.OnScrollChangedListener title_scroll_listener;
    /**
     * y of the last ACTION_DOWN; the sign of start_y minus cur_y gives the drag direction.
     */
    private float start_y;
    /**
     * Latest touch y, relative to the touched view; show_definition also passes it to the popup.
     */
    private float cur_y;
    /**
     * Reference y for the next margin step; check_next_page moves it up to cur_y, so each move
     * adds only the movement since then.
     */
    private float past_y;
    private long start_time;
    private long end_time;
    private boolean is_up;
    private float scroll_to;
    /**
     * Current top margin of ll_margin_top in pixels; drags change it even when change_margin_top
     * declines to apply it.
     */
    public int cur_margin_top;
    private WebView web_view; 
    public String scroll_type;
    /**
     * When true, get_mid_diff returns half the display height and the fade bands move down toward
     * mid-screen.
     */
    public boolean is_mid = false;
    /**
     * Set while check_next_page runs or after it has requested a transition, so further moves and
     * flings do not request another one.
     */
    public boolean is_next_page = false;
    /**
     * Window size in pixels; null until handle_display_size runs.
     */
    public Point display_size;
    boolean wait_for_click;
    /**
     * Starting margin saved by set_margin_top_to_layout.
     */
    public int margin_top;
    /**
     * BACKGROUND holds a drawable resource id, whose string is the drawable's file path. A 0 id,
     * meaning no background, gives null; an unknown id makes getString throw
     * Resources.NotFoundException.
     */
    public String get_back_filename()
    {
        int background = b.getInt("BACKGROUND");
        return background != 0 ? this.getResources().getString(background) : null;
    }
    /**
     * Only the title views whose text is non-empty, in NAME, TITLE, COPY order; the last entry is
     * treated as the copy text for spans, widths and touch.
     */
    public ArrayList<TextView> title_views;
    /**
     * Clickable terms found in the copy text, rebuilt on each add_spannable_terms call.
     */
    public ArrayList<SpanInfo> span_terms;
    public int current_chapter;
    public int current_page;
    /**
     * Non-null only when the page has a discussion question; it then fades with the titles and
     * replaces the last title as the bottom marker in check_next_page.
     */
    public View discussion_q;

    /**
     * Definition popup added by show_definition; remove_definition takes it out of layout_overlay.
     */
    private LayoutOverlayDefinition layoutOverlayDefinition;

    public FragmentTemplateBase()
    {
        System.gc();
    }
    
    
  public View v;
    public void handle_display_size()
    {
        // getSize gives the app window's size in pixels, which can be smaller than the physical
        // screen.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        display_size = new Point();
        display.getSize(display_size);
    }
    public boolean is_large_screen()
    {
        // screenLayout packs several fields, so the size class is masked out before comparing;
        // both the large and xlarge classes count.
        boolean is_xlarge = ( getActivity().getApplicationContext().getResources().getConfiguration().screenLayout 
                & Configuration.SCREENLAYOUT_SIZE_MASK ) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
        boolean is_large = ( getActivity().getApplicationContext().getResources().getConfiguration().screenLayout 
                & Configuration.SCREENLAYOUT_SIZE_MASK ) == Configuration.SCREENLAYOUT_SIZE_LARGE;
        return is_xlarge || is_large;
    }
    public void add_discussion_q()
    {
       View layout_question = v.findViewById(R.id.layout_discussion_question);
       TextView tv_question = (TextView) v.findViewById(R.id.layout_discussion_question_question);
       TextView tv_question_question_label = (TextView) v.findViewById(R.id.layout_discussion_question_label);
       // With no question, the block is made INVISIBLE, so it keeps its space, and discussion_q
       // stays null.
       final String question  = b.getString("DISCUSSION_QUESTION");
       if ( question != null)
       {
           tv_question.setText(question);
           tv_question_question_label.setTypeface(Utils.get(getActivity(),
                   "fonts/crimsontext_semibold.ttf"));
           layout_question.setVisibility(View.VISIBLE);
           tv_question.setTypeface(Utils.get(getActivity(),
                   "fonts/crimsontext_roman.ttf"));
           discussion_q = layout_question;
           // The question starts fully transparent; change_discussion_alpha raises it as it is
           // scrolled up.
           discussion_q.setAlpha(0f);
       }
       else
       {
           layout_question.setVisibility(View.INVISIBLE);
       }
       
    }
    public void add_color_to_text()
    {
         // TEXT_COLOR holds a color resource id; 0 leaves the XML colors. Only views already in
         // title_views are recolored.
         int textColorId = b.getInt("TEXT_COLOR");
         if (textColorId != 0)
         {      
             int textColor = getActivity().getResources().getColor(textColorId);
             for (TextView tv : title_views)
             {
                 tv.setTextColor(textColor);
             }
         }
    }
    //set the spanned terms....    
    //and add the onclick ....
    
    public void add_on_touch_for_terms()
    {
        // The handler sits on the copy text only; ACTION_DOWN gives the span hit test's result and
        // every other action is consumed.
        TextView tv = title_views.get(title_views.size() - 1);
        tv.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event) 
            {
                if ( event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    return handle_span_click(event);
                }
                return true;
                    
            }
        });

        
    }
    public void add_spannable_terms()
    {
        // terms and definitions are parallel arrays matched by index, so definitions needs at
        // least as many entries as terms.
        span_terms = new ArrayList<SpanInfo>();
        String[] terms = b.getStringArray("IN_TEXT_POPUP_TERMS");
        String[] definitions = b.getStringArray("IN_TEXT_POPUP_DEFINITIONS");
        if (terms != null)
        {
            for (int i = 0; i < terms.length; i++ )
            {
                SpanInfo si = ClickSpan.addTerm(getActivity(), v,
                        title_views.get(title_views.size()-1), terms[i], definitions[i], i);
                span_terms.add(si);
            }
        }
        // Installed even when the page has no terms, so taps on the copy still go through
        // handle_span_click.
        add_on_touch_for_terms();
        
    }
    
    /**
     * For example, a height of 1920 with is_mid set gives 960, and otherwise 0.
     */
    public int get_mid_diff()
    {
        float d_size = (float) (display_size.y / 2.0);
        return  is_mid? (int) (d_size)  : 0; 
    }
    
    /**
     * Fades the question in as it rises. For example, with is_mid false and a height of 1600,
     * fade_size is 1200. A top at y 1300 gives alpha 0, a top at 1000 gives 1 - (1000 - 800) / 400
     * = 0.5, and a top at 800 or above gives 1.
     */
    public void change_discussion_alpha(View dv)
    {
        int[] tv_c = new int [2];
        dv.getLocationOnScreen(tv_c);
        float fade_size = display_size.y * (is_mid? .90f : .75f);
        if ( tv_c[1] > fade_size )
        {
            dv.setAlpha(0);
        }
        else if ( tv_c[1] <= fade_size && tv_c[1] > (display_size.y / (is_mid? 1.f : 2.f)))
        {
            float pos = tv_c[1] - (display_size.y / 2.f);
            dv.setAlpha(1 - (pos / (display_size.y / (is_mid? 10.f : 4.f))));
        }
        else
        {
            dv.setAlpha(1);
        }
    }
    
    /**
     * Fades a view near both screen edges over a band a quarter of the height deep. With a height
     * of 1600 (band 400), a view 100 high and is_mid false, a top at y 100 gives (100 + 100) / 400
     * = 0.5. A top at 1400 is below 1300, so it gives (1600 - 1400) / 400 = 0.5. Anything in
     * between stays at 1.
     */
    public void change_alpha_to_view(View tv)
    {
        int[] tv_c = new int [2];
        tv.getLocationOnScreen(tv_c);
        float tv_h = tv.getHeight();
        float fade_size = (float) (display_size.y / 4.0);
        // get_mid_diff shifts the top fade zone down by half the screen when is_mid is set.
        if ( tv_c[1] - this.get_mid_diff() < (fade_size - tv_h))
        {
            tv.setAlpha((tv_c[1] + tv_h - this.get_mid_diff()) / fade_size);
        }
        else if ( tv_c[1] > (display_size.y - (fade_size) + tv_h) )
        {
            float val = display_size.y - tv_c[1];
            tv.setAlpha(val / fade_size);
        }
        else
        {
            tv.setAlpha(1);
        }
    }
    
    public void change_title_alpha()
    {
        // Runs on each drag move, each fling frame and each scroll change, so the alpha always
        // follows the current positions.
        for (TextView tv : title_views)    
         {
             change_alpha_to_view(tv);
         }
         if (discussion_q != null )
         {
             change_discussion_alpha(discussion_q);
         }
    }
    /**
     * Fling after release: the margin moves by half the distance times the velocity, over 300 ms
     * per unit of velocity. For example, distance 300 and velocity 1.5 upward give 225 pixels, so
     * the margin falls by 225 over 450 ms.
     */
    public void animate_at_end(float distance, float velocity, boolean is_up)
    {
        float scroll_size = (float) ((distance / 2.0) * velocity); // how much they should scroll...            
        scroll_to = (int) scroll_size;
        int new_margin_top = cur_margin_top + (is_up? ( - (int)scroll_to) : (int)scroll_to);
        final LinearLayout ll_margin_top = (LinearLayout) v.findViewById(R.id.ll_margin_top);  
        final ViewGroup.MarginLayoutParams params = 
                (ViewGroup.MarginLayoutParams) ll_margin_top.getLayoutParams();
        // Starts from the margin now in the layout and ends relative to cur_margin_top.
        ValueAnimator animator = ValueAnimator.ofInt(params.topMargin, new_margin_top);
        
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator)
            {
              // Writes straight into the view's own LayoutParams object and requests a layout,
              // instead of building new params each frame.
              params.topMargin = (Integer) valueAnimator.getAnimatedValue();
              change_title_alpha();
              ll_margin_top.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter()
        {
             @Override public void onAnimationEnd(Animator animation)
            {
              // Copying the final margin back lets the next drag continue from where the fling
              // stopped; the edge check then runs once more unless a transition is already
              // pending.
              cur_margin_top = params.topMargin;
               if (!is_next_page)
              {
                  check_next_page();
              }
            }
        });
        
        
        animator.setDuration( (int) (300 * velocity));
        animator.setInterpolator(new DecelerateInterpolator(1));
        animator.start();
        
        
    }
    
    public void change_margin_top()
    {
        // On the first page (chapter 0, page 0), the margin stops being applied once
        // cur_margin_top passes 80% of the height (1280 of 1600). cur_margin_top itself keeps
        // changing.
        int the_chapter = b.getInt("NAVIGATION_MENU_CHAPTER");
        int the_page = b.getInt("NAVIGATION_MENU_PAGE");
        if (the_chapter == 0 && the_page == 0 && cur_margin_top > (display_size.y * .80))
        {
            return;
        }
        LinearLayout ll_margin_top = (LinearLayout) v.findViewById(R.id.ll_margin_top);        
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) ll_margin_top.getLayoutParams();
        lp.setMargins(lp.leftMargin, cur_margin_top, lp.rightMargin, lp.bottomMargin);
        ll_margin_top.setLayoutParams(lp);
        
    }
    
    /**
     * Marks itself as running first, then decides by screen positions whether the page has
     * scrolled past an edge. A downward drag that pushes the first title's top plus
     * scroll_margin_stop below the screen asks for PREVIOUS. An upward drag that lifts the bottom
     * marker asks for NEXT. For example, with a stop of 50 and a 200-high marker, that happens
     * once marker y - 100 < -200 + get_mid_diff.
     */
    public void check_next_page()
    {
        is_next_page = true;
        Log.i("TITLE VIEW COUNT", "" + title_views.size());
        TextView tv_title1 = title_views.get(0);
        View tv_title3 = title_views.get(title_views.size() - 1);
        if (discussion_q != null)
        {
            tv_title3 = discussion_q;
        }
        int[] tv1_coord = new int [2];
        int[] tv3_coord = new int [2];
        tv_title1.getLocationOnScreen(tv1_coord);
        tv_title3.getLocationOnScreen(tv3_coord);
        Log.i("HEIGHT OF TV", "" + tv_title1.getHeight());
        int stop_amt = (int) this.getResources().getDimension(R.dimen.scroll_margin_stop);
        // Rebases the move delta here, so set_listener adds only the movement since this check.
        past_y = cur_y;
        if ( (tv1_coord[1] + (stop_amt) > display_size.y) && !is_up)
        {
          // ACTION TO GO TO PREVIOUS PAGE
            v.setOnTouchListener(null);
            ((Constants.OnTransitionRequestListener) (v.getContext())).onTransitionRequested(
                        Constants.TransitionRequestType.PREVIOUS, 0, 0, 0, null, null);
                    
        }
        else if ( (tv3_coord[1] - (stop_amt *2)) < (-tv_title3.getHeight()  + this.get_mid_diff())  && is_up )
        { 
           // ACTION TO GO TO NEXT SCREEN
            v.setOnTouchListener(null);
            ((Constants.OnTransitionRequestListener) (v.getContext())).onTransitionRequested(
                        Constants.TransitionRequestType.NEXT, 0, 0, 0, null, null);
                    
        }
        else
        {
            // No edge reached, so later moves may check again.
            is_next_page = false;
        }
    }
    /**
     * Sets the starting margin as a fraction of view_size: 0.25 for VERY_HIGH, 0.333 for HIGH, 0.5
     * for MED, and 0.666 for a missing or other value. For example, 1500 with HIGH gives 499.
     */
    public void set_margin_top_to_layout(float view_size)
    {
        ViewGroup.MarginLayoutParams lp = 
                (ViewGroup.MarginLayoutParams) v.findViewById(R.id.ll_margin_top).getLayoutParams();
        ViewGroup ll = (ViewGroup) v.findViewById(R.id.ll_margin_top);
        if ("SCROLL_MARGIN_TOP_VERY_HIGH".equals(b.getString("SCROLL_MARGIN_TOP")))
        {
            lp.setMargins(lp.leftMargin, (int) (view_size * .25), lp.rightMargin, lp.bottomMargin);
        }
        else if ("SCROLL_MARGIN_TOP_HIGH".equals(b.getString("SCROLL_MARGIN_TOP")))
        {
            lp.setMargins(lp.leftMargin, (int) (view_size * .333), lp.rightMargin, lp.bottomMargin);
        }
        else if ("SCROLL_MARGIN_TOP_MED".equals(b.getString("SCROLL_MARGIN_TOP")))
        {
            lp.setMargins(lp.leftMargin, (int) (view_size * .5), lp.rightMargin, lp.bottomMargin);
        }
        else
        {
            lp.setMargins(lp.leftMargin, (int) (view_size * .666), lp.rightMargin, lp.bottomMargin);
        }
        ll.setLayoutParams(lp); 
        cur_margin_top = lp.topMargin;
        margin_top = cur_margin_top;
    }
    
    /**
     * ids map by index to NAME, TITLE and COPY; only index 1 gets the semibold font. More than
     * three ids throws ArrayIndexOutOfBoundsException.
     */
    public void add_title_views(int[] title_view_ids)
    {
        
       String[] title_names = {"NAME","TITLE","COPY"};
       for (int i = 0; i< title_view_ids.length; i++)
       {
           add_title_view(b.getString(title_names[i]), title_view_ids[i], (i == 1)?  
           "fonts/crimsontext_semibold.ttf" : "fonts/crimsontext_roman.ttf"); 
       }
    }
    /**
     * An empty or null text removes the view from its column, so it takes no space and never joins
     * title_views. The list indices then need not match the ids.
     */
    public void add_title_view(String name, int id, String the_font_name)
    {
        if (title_views == null)
        {
            title_views = new ArrayList<TextView>();
        }
        TextView tv =  (TextView) v.findViewById(id);
        tv.setText(name);
        tv.setTypeface(Utils.get(getActivity(), the_font_name));
        if (name == null || name.isEmpty())
        {
            ViewGroup ll;
            // In the two-column-half layout the titles sit in double_column_left rather than
            // ll_margin_top.
            if ("SCROLL_TYPE_TWO_COLUMN_HALF".equals(scroll_type))
            {
                ll =  (ViewGroup) v.findViewById(R.id.double_column_left);
            }
            else
            {
                ll =  (ViewGroup) v.findViewById(R.id.ll_margin_top);
            }
            ll.removeView(tv);
        }
        else
        {
            title_views.add(tv);
        }               
    }
    public void dp_to_px(int value)
    {
        DisplayMetrics metrics = new DisplayMetrics();
    }
    /**
     * Moves the column right by per times the width and sets the text width to 71% of half the
     * width. For example, a width of 1200 and per 0.5 give a left margin of 600 and a width of
     * (1200 / 2) * 0.71 = 426.
     */
    public void set_width_of_copy(float per)
    {
        TextView tv = title_views.get(title_views.size() - 1);
        float mid_x = display_size.x * per;
        

        ViewGroup ll = (ViewGroup) v.findViewById(R.id.ll_margin_top);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) ll.getLayoutParams();
        lp.setMargins((int) mid_x, lp.topMargin, lp.rightMargin, lp.bottomMargin); 
        ll.setLayoutParams(lp);
        int obj_w = (int) this.getResources().getDimension(R.dimen.double_padding_right);
        int the_width = (int) ((display_size.x / 2) *.71);
        if ("SCROLL_TYPE_TWO_COLUMN_HALF".equals(scroll_type))
        {
            // Here only the copy text narrows, by a further double_padding_right.
            tv.setWidth((int) ((display_size.x / 2) *.71) -  obj_w);
        }
        else
        {
            for (TextView tv1: title_views)
            {
                tv1.setWidth(the_width);
            }
        }  
    }
    /**
     * Shows the background drawable in a WebView so it can be zoomed. The file name is the last
     * path segment of the drawable's resource path, loaded from android_res/drawable.
     */
    public void add_image_to_webview(final int the_image_id)
    {
        int background = b.getInt("BACKGROUND");
        String backgroundFileName = get_back_filename();
        if (background != 0)
        {
            
            String[] file_name_split = backgroundFileName.split("/");
            String filename = file_name_split[file_name_split.length - 1];
            web_view = (WebView) v.findViewById(the_image_id);
            web_view.getSettings().setBuiltInZoomControls(true);
            web_view.loadUrl("file:///android_res/drawable/" + filename);
            // Hidden at first, then faded in over 1450 ms after a 450 ms delay.
            web_view.setAlpha(0);    
            // ZOOM_SCALE_AMT is the initial scale in percent; a missing key gives 0, which WebView
            // treats as its default scale.
            int the_scale = b.getInt("ZOOM_SCALE_AMT");
            web_view.setInitialScale(the_scale);  
            web_view.setWebViewClient(new WebViewClient(){
               @Override
               public void onPageFinished(WebView view, String url)
               {
               }
            });
            ObjectAnimator anim = ObjectAnimator.ofFloat(web_view, View.ALPHA, 0, 1.0f);
            anim.setDuration(1450);
            anim.setStartDelay(450);
            anim.setInterpolator(new AccelerateInterpolator(1.2f));
            anim.start();           
        }
    }
   
    /**
     * Takes the popup away and reinstalls the copy's touch handler, which check_spans removed. The
     * overlay mask's visibility is left as it is.
     */
    public void remove_definition()
    {
        if (layoutOverlayDefinition != null)  
        {
            RelativeLayout relativeLayout = (RelativeLayout) v.findViewById(R.id.layout_overlay);
            relativeLayout.removeView(layoutOverlayDefinition);
            add_on_touch_for_terms();
        }
    }
    
    /**
     * Builds the popup from the span's term and definition, positioned by rect and the touch y.
     * The popup is stored as v's tag, and the mask is faded to opaque. handle_init runs on each
     * layout of the popup, including its first one after addView.
     */
    public void show_definition(SpanInfo si, Rect rect, int start_pos, int end_pos, Point p_info)
    {
        Log.d("SHOW DEFINITION", "" );
        layoutOverlayDefinition = new LayoutOverlayDefinition(getActivity().getApplicationContext());
        layoutOverlayDefinition.setParentData(rect, (int) cur_y);
        layoutOverlayDefinition.setTerm(si.term);
        layoutOverlayDefinition.setDefinition(si.definition);
        View layout_info_overlay_mask = v.findViewById(R.id.layout_overlay_mask);
        v.setTag(layoutOverlayDefinition); 
        layout_info_overlay_mask.setVisibility(View.VISIBLE);
        layout_info_overlay_mask.animate().alpha(1f).withLayer().setDuration(Constants.ANIMATION_DURATION);
        RelativeLayout relativeLayout = (RelativeLayout) v.findViewById(R.id.layout_overlay);
        layoutOverlayDefinition.addOnLayoutChangeListener(new View.OnLayoutChangeListener()
        {
            @Override
            public void onLayoutChange(View v, int left, int top, int right,
                    int bottom, int oldLeft, int oldTop, int oldRight,
                    int oldBottom) 
            {
                layoutOverlayDefinition.handle_init();
            }
        });
        relativeLayout.addView(layoutOverlayDefinition); 
    }
    public int get_start_x(SpanInfo si, int cur_x, int cur_y, int offset, boolean is_start)
    {
        TextView tv = title_views.get(title_views.size() - 1);
        Layout layout = tv.getLayout();
        layout.getLineForVertical(cur_y);
        return cur_x;
    }
    /**
     * Span ranges include both ends; the first span containing offset wins.
     */
    public boolean check_spans(int offset,Rect rect, Point p_info) 
    {
        for (SpanInfo si: span_terms)
        {
            if (offset >= si.start_off && offset <= si.end_off)
            {       
                int start_pos = get_start_x(si, p_info.x, p_info.y, offset, true);
                int end_pos =0;
                show_definition(si, rect, start_pos, end_pos, p_info);
                // Removing the copy's touch handler stops a second popup from opening until
                // remove_definition restores it.
                title_views.get(title_views.size()  - 1).setOnTouchListener(null);
                return true;
                
            }
        }
        return false;
    }

  private void get_start_pos(int offset)
  {
      TextView tv = title_views.get(title_views.size() - 1);
      tv.getLayout();
  }
    
    /**
     * Maps the tap to a character offset: the touch y (relative to the TextView) picks a line, and
     * x picks the offset on it. getLayout is null before the text is laid out, which gives false.
     */
    private boolean handle_span_click(MotionEvent event) 
    {
        boolean result = false;
        TextView tv = title_views.get(title_views.size() - 1);
        Layout layout = tv.getLayout();
        int x = (int) event.getX();
        cur_y = event.getY();
        if (layout != null)
        {
            Point p = new Point();
            int[] l = new int[2];
            tv.getLocationOnScreen(l);
            int line = layout.getLineForVertical((int) cur_y);
            int offset = layout.getOffsetForHorizontal(line, x);
            p.x = (int) event.getX();
            p.y = (int) event.getY();
            int margin_top = (int)this.getResources().getDimension(R.dimen.popup_definition_margin_top);
            // Screen rectangle under the tap. For example, a view at (100, 400), a touch at y 250
            // and a popup margin of 40 give a top of 610; the bottom is the view's bottom.
            Rect rect = new Rect(l[0], l[1] + (int) event.getY() - margin_top,
                    l[0] + tv.getWidth(), l[1] + tv.getHeight());
            result = (check_spans(offset, rect, p));
            
        }
        return result;
    }
    /**
     * Back-only gesture: only downward movement counts, and more than 60 pixels from the start
     * asks for PREVIOUS.
     */
    private void check_last_page_back(MotionEvent event)
    {
        cur_y = event.getY();
        is_up = start_y > cur_y;
        float distance = 0;
        if (!is_up)
        {
            distance = cur_y - start_y;
        }
        if (distance > 60 && !is_next_page)
        {
          // ACTION TO GO TO PREVIOUS PAGE
            v.setOnTouchListener(null);
            ((Constants.OnTransitionRequestListener) (v.getContext())).onTransitionRequested(
                        Constants.TransitionRequestType.PREVIOUS, 0, 0, 0, null, null);
            is_next_page = false;
        }
        
    }
    /**
     * Drag handler for pages that only go back; it moves no margin and checks on every move and on
     * release.
     */
    public void set_back_listener(View the_v)
    {
        the_v.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
               
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    start_y = event.getY();
                    cur_y = event.getY();
                }
                else if (MotionEvent.ACTION_UP == event.getAction())
                {
                    cur_y = event.getY();
                    check_last_page_back(event);
                }
                else
                {
                    cur_y = event.getY();
                    check_last_page_back(event);
                }
                
                return true;
            }
        });
    }
    /**
     * Only the latest listener is kept in title_scroll_listener; an earlier one is overwritten.
     */
    public void set_interviews_listerner(ScrollView the_v)
    {
        ViewTreeObserver.OnScrollChangedListener scroll = new ViewTreeObserver.OnScrollChangedListener()
        {
            @Override public void onScrollChanged()
            {
                change_title_alpha();
            }
        };
        the_v.getViewTreeObserver().addOnScrollChangedListener(scroll);
        title_scroll_listener = scroll;
    }
    /**
     * The title fade listener sits on the window's observer, which outlives this view, so it
     * leaves with the view.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        getView().getViewTreeObserver().removeOnScrollChangedListener(title_scroll_listener);
    }
    /**
     * Registers the same fade as set_interviews_listerner and also replaces title_scroll_listener.
     */
    public void set_credits_listerner(ScrollView the_v)
    {
        ViewTreeObserver.OnScrollChangedListener scroll = new ViewTreeObserver.OnScrollChangedListener()
        {
            @Override public void onScrollChanged()
            {
                change_title_alpha();
            }
        };
        the_v.getViewTreeObserver().addOnScrollChangedListener(scroll);
        title_scroll_listener = scroll;
        
    }
    /**
     * Main drag handler. ACTION_DOWN records the time and y. Each move shifts cur_margin_top by
     * the movement since past_y, applies it, fades and runs the edge check. ACTION_UP adds the
     * last step and starts a fling if the gesture took under 600 ms.
     */
    public void set_listener(View the_v)
    {
        scroll_listener = the_v;
        the_v.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    Log.i("SCROLL ACTION DOWN","");
                    start_time = new Date().getTime();
                    start_y = event.getY();
                    past_y = event.getY();
                    cur_y = event.getY();
                }
                else if (MotionEvent.ACTION_UP == event.getAction())
                {
                    Log.i("SCROLL Action UP","");
                    cur_y = event.getY();
                    if (cur_y < past_y)
                    {
                        // Both branches add cur_y - past_y, negative when the finger moved up.
                        cur_margin_top = (int) (cur_margin_top - (past_y - cur_y));
                    }
                    else
                    {
                        cur_margin_top = (int) (cur_margin_top + (cur_y - past_y));
                    }
                    end_time = new Date().getTime();
                    float total_time = end_time - start_time;
                    is_up = start_y > cur_y;
                    float distance;
                    if (is_up)
                    {
                        distance = (start_y - cur_y);
                    }
                    else
                    {
                        distance = (cur_y- start_y);
                    }
                    int the_chapter = b.getInt("NAVIGATION_MENU_CHAPTER");
                    int the_page = b.getInt("NAVIGATION_MENU_PAGE");
                    // For example, y 800 to 500 in 200 ms is upward: distance 300 and velocity 1.5
                    // pixels per millisecond, capped at 2.5. No fling starts on the first page
                    // past 80% of the height.
                    if (!(the_chapter == 0 && the_page == 0 && cur_margin_top > (display_size.y * .80)) && total_time < 600)
                    {
                        // animate at the end...
                        float velocity = (distance / total_time);
                        if (velocity > 2.5f) velocity = 2.5f;
                        animate_at_end(distance,velocity, is_up);
                    }
                }
                else
                {
                    cur_y = event.getY();
                    is_up = start_y > cur_y;
                    if (cur_y < past_y)
                    {
                        cur_margin_top = (int) (cur_margin_top - (past_y - cur_y));
                    }
                    else
                    {
                        cur_margin_top = (int) (cur_margin_top + (cur_y - past_y));
                    }
                    change_margin_top();
                    change_title_alpha();
                    if (!is_next_page)
                    {
                        check_next_page();
                    }
                }
                
                return true;
            }
        });
    }
    public void add_overlay() 
    {
        // Missing message keys pass null and a missing image gives 0.
        String info_msg1 = b.getString("INFO_MSG1");
        String info_msg2 = b.getString("INFO_MSG2");
        int info_img_id = b.getInt("INFO_IMG");
        // The info event names the page's own chapter and page.
        current_chapter = b.getInt("NAVIGATION_MENU_CHAPTER");
        current_page = b.getInt("NAVIGATION_MENU_PAGE");
        Utils.initializeOverlay(this,info_img_id, info_msg1, info_msg2, current_chapter, current_page);
    }
    public void add_sponsor_to_view(int trans_type)
    {
        ImageView imgSponsor = (ImageView) v.findViewById(R.id.layout_sponsor_logo);

        TextView tv_sponsor = (TextView) v.findViewById(R.id.layout_sponsor_text);
        // -1 marks no color given, leaving the XML color.
        int sponsor_color =b.getInt("SPONSOR_TEXT_COLOR", -1);
        if(sponsor_color != -1)
            tv_sponsor.setTextColor(sponsor_color);
        tv_sponsor.setTypeface(Utils.get(getActivity(), "fonts/crimsontext_semibolditalic.ttf"));
        
        
        ImageView toyota_sponsor = (ImageView) v
                .findViewById(R.id.toyota_sponsor_image_view);
        // Exactly one of the three sponsor setups applies, chosen by Constants.SPONSOR: SL_GLOBAL
        // hides all three views, TD_CBC opens TDMainURL from the logo, and any other value opens
        // toyota_sponsor_url from the third image.
        if(Constants.SPONSOR == Constants.Sponsor.SL_GLOBAL) {
            imgSponsor.setVisibility(View.GONE);
            tv_sponsor.setVisibility(View.GONE);
            toyota_sponsor.setVisibility(View.GONE);
        } else if (Constants.SPONSOR == Constants.Sponsor.TD_CBC) {
            String url = this.getResources().getString(R.string.TDMainURL);
            if(!url.contains("www")) {
                url = "http://www." + url;
            }
            imgSponsor.setOnClickListener(Utils.createWebviewOnClickListener(
                    getActivity(),v, url, 
                        Constants.TransitionRequestType.WEBVIEW));
            toyota_sponsor.setVisibility(View.GONE);
        } else {

            String url = this.getResources().getString(R.string.toyota_sponsor_url);
        
            toyota_sponsor.setOnClickListener(Utils.createWebviewOnClickListener(
                    getActivity(),v, url,
                        Constants.TransitionRequestType.WEBVIEW));
            
            imgSponsor.setVisibility(View.GONE);
            tv_sponsor.setVisibility(View.GONE);
        }
        
       
    }
}
