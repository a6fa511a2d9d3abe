/*
 * Shows a URL from the launching intent in a full-screen HTML5WebView and can route back to
 * ActivityMain. onCreate reads the URL, an int under WEB_VIEW_TYPE and a boolean under
 * WEB_VIEW_TRANSITION_TYPE, then load_webview builds and loads the view. Pause, resume and destroy
 * are forwarded to the web view. onStop hides any custom view, stops loading and finishes the
 * activity. load_main_activity echoes the stored type back.
 */
package com.torvero.bookofnegroes;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager.LayoutParams;

public class WebViewActivity extends Activity {
     
	private HTML5WebView web_view;
	/**
	 * The int read from WEB_VIEW_TYPE, kept so load_main_activity can pass it back.
	 */
	private int trans_type;
	
	/**
	 * Each call creates a fresh HTML5WebView and replaces the content view with its layout.
	 */
	public void load_webview(String url, boolean is_intro){
           
    	web_view = new HTML5WebView(this);
    	
    	web_view.set_web_view_type(is_intro);
    	
		// On KitKat and above, a fixed mobile browser user-agent is set before loadUrl, so the
		// first request already carries it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			
			web_view.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 4.4; Nexus 5 Build/_BuildID_) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/30.0.0.0 Mobile Safari/537.36");
		
		} 
		
		web_view.loadUrl(url);

    	// The content is the wrapper from getLayout, not the web view itself.
    	setContentView(web_view.getLayout());
    	
    	
    }
    
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
     
            getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
                            LayoutParams.FLAG_FULLSCREEN);
            
            // getExtras must be non-null. Missing keys yield null, 0 and false.
            String url = getIntent().getExtras().getString("WEB_VIEW_URL");
            trans_type = getIntent().getExtras().getInt("WEB_VIEW_TYPE");
            boolean is_intro = getIntent().getExtras().getBoolean("WEB_VIEW_TRANSITION_TYPE");
            load_webview(url,is_intro);
    }
    
    @Override
    public void onStop() {
        super.onStop();
        
        if (web_view.inCustomView()) {
			web_view.hideCustomView();
		}
        
        if (web_view != null) {
        	web_view.stopLoading();	
        }
        
        // Finishing in onStop ends the activity whenever it leaves the screen.
        finish();
    }
     
    @Override
    public void onPause() {
            super.onPause();
            
            if (web_view != null) {
            	web_view.onPause();
            }

    }
     
    @Override
    protected void onResume() {
            super.onResume();
            
            if (web_view != null) {
            	web_view.onResume();
            }
    }
    
    @Override
    protected void onDestroy() {
            super.onDestroy();
            
            if (web_view != null) {
            	web_view.destroy();
            }
    }
    
    public void load_main_activity(){
    	
		if (web_view.inCustomView()) {
			web_view.hideCustomView();
		}
    	
    	Intent mIntent = new Intent(WebViewActivity.this, ActivityMain.class);
    	Bundle mBundle = new Bundle();
    	
    	// On return, WEB_VIEW_TRANSITION_TYPE carries the int 1.
    	mBundle.putInt("WEB_VIEW_TRANSITION_TYPE", 1);
    	
		mBundle.putInt("WEB_VIEW_TYPE",trans_type);
			
		mIntent.putExtras(mBundle);
    	
        startActivity(mIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
