/*
 * Lazily created process-wide singleton that holds the current game activity and an optional
 * ProgressDialog, so static helpers such as DDJni can reach the activity. Only getInstance is
 * synchronized; the getters and setters are plain field access.
 */
package com.g6677.android.ccm;

import android.app.ProgressDialog;

public class PubShareService {
	private static PubShareService INSTANCE = null;

	// all service vars
	private DrawNow gameActivity = null;
	private ProgressDialog pubLoadingView = null;
	
	
	private PubShareService() {
		
	}
	public synchronized static PubShareService getInstance() {
		if ( INSTANCE == null )
			INSTANCE = new PubShareService();
		return INSTANCE;
	}
	
	// setter & getters
	public DrawNow getGameActivity() {
		return gameActivity;
	}
	public void setGameActivity(DrawNow gameActivity) {
		this.gameActivity = gameActivity;
	}
	public ProgressDialog getPubLoadingView() {
		return pubLoadingView;
	}
	public void setPubLoadingView(ProgressDialog pubLoadingView) {
		this.pubLoadingView = pubLoadingView;
	}
}
