/*
 * Main game activity that hosts the cocos2d-x GL surface and registers itself in PubShareService
 * so DDJni can reach it. It also wires up ad, analytics and promotion services around the activity
 * lifecycle. onCreate builds the fullscreen window and the banner, onStart opens a Flurry session
 * and configures ChartBoost, and onStop ends the session. A photo picked through
 * DDJni.showPickPhotoWindow returns in onActivityResult, and its file path is handed to native
 * code on the GL thread.
 */
package com.g6677.android.ccm;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.adwhirl.AdWhirlLayout;
import com.adwhirl.AdWhirlManager;
import com.adwhirl.AdWhirlTargeting;
import com.chartboost.sdk.ChartBoost;
import com.flurry.android.FlurryAgent;
import com.g6677.spread.SpreadApi;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class DrawNow extends Cocos2dxActivity implements AdWhirlLayout.AdWhirlInterface {

	static {
		// loads jni lib
		System.loadLibrary("cocos2d");
		System.loadLibrary("cocosdenshion");
		System.loadLibrary("game_logic");
		System.loadLibrary("game");
	}
	/**
	 * DDJni.showPickPhotoWindow passes this request code to startActivityForResult, but
	 * onActivityResult does not compare against it.
	 */
	public static final int REQUEST_SELECT_PHOTO = 1;
	private Cocos2dxGLSurfaceView mGLView;
	/**
	 * Built while the activity is constructed, so it is bound to that thread's looper, the UI
	 * thread. DDJni posts its UI work here.
	 */
	public Handler mHandler = new Handler();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PubShareService pubService = PubShareService.getInstance();
		// Registered first so that DDJni calls made during or after setup find this activity.
		pubService.setGameActivity(this);
		// start promotion
		SpreadApi.startSpread(DrawNow.this);
		SpreadApi.showUpdateAlert();
		SpreadApi.showNormalAlert();
		// Window features must be requested before setContentView adds content, so this call comes
		// before the layout call below.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON ,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		final String packageName = this.getApplication().getPackageName();
		super.setPackageName(packageName);

		setContentView(R.layout.game_demo);
		
		// The GL view and the text field come from the game_demo layout, so these lookups depend
		// on setContentView having run.
		mGLView = this.findViewById(R.id.game_gl_surfaceview);

		mGLView.setTextField(this.findViewById(R.id.textField));
		loadAD();
		// loadAD leaves the banner container visible, and this posts a hide that runs after
		// onCreate returns.
		DDJni.showAD(false);
	}
	
	private void loadAD() {
		LinearLayout adsLayout = findViewById(R.id.adContentLayout);
		RelativeLayout adsParentLayout = findViewById(R.id.adParentLayout);
		// Raised in its parent's z order so the banner draws over its sibling views when shown.
		adsParentLayout.bringToFront();	
		if (adsLayout != null) {
			// 1000 * 60 * 5 is 300000 milliseconds, which is five minutes.
			AdWhirlManager.setConfigExpireTimeout(1000 * 60 * 5);
			AdWhirlTargeting.setTestMode(false);
			AdWhirlTargeting.setAge(23);
			AdWhirlTargeting.setGender(AdWhirlTargeting.Gender.MALE);
			AdWhirlTargeting.setKeywords("online games gaming");
			AdWhirlTargeting.setPostalCode("94123");	
			int diWidth = 320;
			int diHeight = 52;			
			float density = getResources().getDisplayMetrics().density;		
			AdWhirlLayout adWhirlLayout = new AdWhirlLayout(this, "YOUR_ADWHIRL_SDK_KEY");			
			LinearLayout.LayoutParams adWhirlLayoutParams = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			// The maximum size is the base size in pixels: the base size multiplied by the display's
			// scale factor. For example, at 160 dpi (density 1.0) the width is 320.
			adWhirlLayout.setMaxWidth((int) (diWidth * density));
			// At density 2.0 the banner is capped at 640 by 104 pixels. The cast truncates, so
			// density 1.5 gives 480 by 78.
			adWhirlLayout.setMaxHeight((int) (diHeight * density));

			adsLayout.addView(adWhirlLayout, adWhirlLayoutParams);
			// Ad callbacks arrive through adWhirlGeneric, which does nothing.
			adWhirlLayout.setAdWhirlInterface(this);
			adsLayout.invalidate();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent imageReturnedIntent) {
		// Cancelled picks are ignored. The request code is not checked, so any RESULT_OK result is
		// treated as a picked photo.
		if (resultCode == Activity.RESULT_OK) {
			Uri selectedImage = imageReturnedIntent.getData();
			// managedQuery hands the cursor's lifecycle to the activity. The runnable below keeps
			// a reference to the cursor until the GL thread reads it.
			final Cursor cursor = managedQuery(selectedImage, null, null,
					null, null);
			if (cursor.moveToFirst()) {
				// The native callback is queued on the GL thread so it runs alongside the
				// renderer. The first row's DATA column is passed as the path.
				mGLView.queueEvent(new Runnable() {

					@Override
					public void run() {
						DrawNow.this.nativePhotoIsPickedWithPath(cursor
								.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)));
					}

				});
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();    
		ChartBoost.getSharedChartBoost(this);
	}

	@Override
	public void adWhirlGeneric() {

	}

	/**
	 * Implemented in one of the libraries loaded by the static block. It receives the picked
	 * image's file path.
	 */
	private native void nativePhotoIsPickedWithPath(String path);
	
	@Override
	protected void onStart()
	{
		super.onStart();
		
		FlurryAgent.setCatalogIntentName("com.g6677.android.ccm.Flurry");
		FlurryAgent.enableAppCircle();
		// Paired with onEndSession in onStop, so a session spans each started period of the
		// activity.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");	
		
		initChartBoost();
		
	}

	@Override
	protected void onStop()
	{
	   super.onStop();
	   FlurryAgent.onEndSession(this);
	}
	
	private void initChartBoost() {
        ChartBoost _cb =  ChartBoost.getSharedChartBoost(this);   
        _cb.setAppId("YOUR_CHARTBOOST_APP_ID");
        _cb.setAppSignature("YOUR_CHARTBOOST_APP_SIGNATURE");
        _cb.setReadTimeout(100000);
        _cb.setConnectionTimeout(100000);
        _cb.install();  
        // This runs on every onStart. Caching the interstitial here is what lets
        // DDJni.loadChartBoost show one later.
        _cb.cacheInterstitial();    
    }
}
