/*
 * Hosts the game in a Cocos2d-x activity. It loads the native libraries, fits the GL view to a 2:3
 * box on the screen and adds a banner ad. Quit requests come through the static openQuitAlert,
 * which only sets a flag. A Handler runnable, started in onCreate, checks that flag every 100 ms
 * and shows a confirmation dialog. Lifecycle callbacks pass pause and resume to the GL view and
 * analytics, and onDestroy stops the polling.
 */
package com.cyvatec.dadishucn;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.umeng.analytics.MobclickAgent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class dadishu extends Cocos2dxActivity {


	private Cocos2dxGLSurfaceView mGLView;
	private AdView adView;

	static {
		// These run once at class initialisation, so the native libraries are loaded before any
		// instance is created.
		System.loadLibrary("cocos2d");
		System.loadLibrary("cocosdenshion");
		System.loadLibrary("game_logic");
		System.loadLibrary("game");
    }
    
	float Swidth,Sheight;
	int adHeight;
	/**
	 * This is set in onCreate, and both openQuitAlert and the dialog reach the activity through
	 * it, so neither works before onCreate has run.
	 */
	public static dadishu self;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        self = this;
        String packageName = this.getApplication().getPackageName();
        super.setPackageName(packageName);
        setContentView(R.layout.game_demo);
        mGLView = findViewById(R.id.game_gl_surfaceview);
        adHeight = 0;
        Log.d("start", "---------------init------------------------");
      //获得手机的像素 
      DisplayMetrics dm1= new DisplayMetrics();
      getWindowManager().getDefaultDisplay().getMetrics(dm1); 
      Swidth = dm1.widthPixels;
      Sheight = dm1.heightPixels;
      // Keep the game view at a 2:3 width-to-height ratio
      float bi=1.5f;
      Log.v("test*****","w"+Swidth+"h"+Sheight);
      // On a 480x800 screen, 480*1.5 = 720 <= 800, so the height becomes 720. On an 800x480
      // screen, 1200 > 480, so the width becomes 480/1.5 = 320.
      if(Swidth*bi<=Sheight)
      {
    	  mGLView.getLayoutParams().height=(int) (Swidth*bi);
    	   Log.v("test*****","h"+Swidth*bi);
      }
      else 
      {
    	  mGLView.getLayoutParams().width=(int) (Sheight/bi);
    	  Log.v("test*****","w"+Sheight/bi);
      }
   
       // The first post starts the quit-request polling loop.
       handler.postDelayed(runnable, 100); 
       
       
       //广告
       
       adView = new AdView(this,AdSize.BANNER,"YOUR_ADMOB_PUBLISHER_ID"); 
       LinearLayout footer = findViewById(R.id.cyvatecLinearLayout);
       footer.addView(adView);
       adView.loadAd(new AdRequest()); 
    }
	
	private Handler handler = new Handler();  
    // Polls for a pending quit request and shows the confirmation dialog
    private Runnable runnable = new Runnable(){  
  
        @Override  
        public void run() {  
        	if(dadishu.this.isAlertNeedShow==1)
        	{
        		// Setting the state to 2 stops later polls from opening a second dialog while this
        		// one is visible.
        		self.isAlertNeedShow = 2;
        		new AlertDialog.Builder(self)
                .setTitle("提醒")
                .setMessage("你确定要关闭吗？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Going back to 0 lets a later openQuitAlert request the dialog again.
						dadishu.self.isAlertNeedShow=0;
					}
				})
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dadishu.this.finish(); 
					}
				}).setCancelable(false).show(); 
        	}
             
            // Reposts itself, polling every 100 ms until onDestroy removes it.
            handler.postDelayed(this, 100);  
        }  
    };  
    
	/**
	 * The states are 0 for no request, 1 for a pending request and 2 for a dialog on screen.
	 */
	public int isAlertNeedShow=0;
    public static void openQuitAlert()
    {
      	Log.v("test*****","openQuitAlert"+dadishu.self);
    	// Only a fresh request moves the state from 0 to 1, so calls made while a request is
    	// pending or shown are ignored.
    	if(self.isAlertNeedShow==0)
    		self.isAlertNeedShow=1;
    }
    
	@Override
	protected void onPause() {
		super.onPause();
        mGLView.onPause();
        MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		mGLView.onResume();
        MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the queued repost ends the polling loop, so the runnable stops firing once the
		// activity is gone.
		handler.removeCallbacks(runnable);
	}
	
	 
}
