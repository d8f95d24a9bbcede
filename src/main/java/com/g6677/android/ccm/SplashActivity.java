/*
 * Shows the splash layout for two seconds on a background thread, then finishes itself and starts
 * DrawNow. If the splash is destroyed early, the wait is interrupted and the launch is skipped.
 */
package com.g6677.android.ccm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SplashActivity extends Activity {
	
    private Thread mSplashThread;
    
    @Override
    public void onCreate(Bundle icicle) {
         super.onCreate(icicle);
         setContentView(R.layout.splash);
         final SplashActivity activity = this;
         mSplashThread =  new Thread(){
               @Override
                public void run(){
                   try {
                       // wait needs the monitor of the object it is called on, here the thread
                       // itself, or it throws IllegalMonitorStateException.
                       synchronized(this){
                                // Wait given period of time
                               wait(2000);
                           }
                       }
                     catch(InterruptedException ex){                 
                         // onDestroy interrupts the wait: the splash was closed, so DrawNow is not opened.
                         return;
                     }
                  finish();
                  // Run next activity
                  Intent intent = new Intent();
                  intent.setClass(activity, DrawNow.class);
                  startActivity(intent);
               }
           };
       
        mSplashThread.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Interrupting a thread that has already finished has no effect, so after a normal launch
        // this call does nothing.
        mSplashThread.interrupt();
    }
}
