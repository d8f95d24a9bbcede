/*
 * Static hooks that let the game drive Android UI from outside the activity. Each hook looks up
 * the current DrawNow from the PubShareService singleton, and most post their work to the
 * activity's mHandler so that view and activity calls run on the thread that created that handler.
 * They toggle the banner container, open the promotion screen, save or email an image file, launch
 * the system photo picker and show a ChartBoost interstitial. DrawNow.onCreate must have stored
 * the activity first, because until then getGameActivity returns null.
 */
package com.g6677.android.ccm;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.chartboost.sdk.ChartBoost;
import com.g6677.game.spread.TestMoreActivity;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxActivity;

public class DDJni {
   
    // ad
    public static void loadAD() {
        PubShareService pubService = PubShareService.getInstance();
        final DrawNow activity = pubService.getGameActivity();
        
        Runnable r = new Runnable() {
            public void run() {
                    activity.findViewById(R.id.adParentLayout).setVisibility(View.VISIBLE);
            }
        }; 
        // Views may only be touched on the UI thread, so the visibility change is posted rather
        // than run on the caller's thread.
        activity.mHandler.post(r);   
    }
    
    public static void removeAD() {
        PubShareService pubService = PubShareService.getInstance();
        final DrawNow activity = pubService.getGameActivity();
        
        Runnable r = new Runnable() {
            public void run() {
                    // INVISIBLE hides the banner but keeps its space in the layout, unlike GONE.
                    activity.findViewById(R.id.adParentLayout).setVisibility(View.INVISIBLE);
            }
        }; 
        activity.mHandler.post(r);   
    }
    
    /**
     * DrawNow.onCreate calls this with false, so the banner starts hidden until the game asks for
     * it.
     */
    public static void showAD(boolean enable) {
        if (enable) {
            loadAD();
        } else {
            removeAD();
        }
    }
    
    public static void showMoreApp() {
        PubShareService pubService = PubShareService.getInstance();
        final DrawNow activity = pubService.getGameActivity();
        
        Runnable r = new Runnable() {
            public void run() {
                Intent spreadMoreActivity = new Intent(activity, TestMoreActivity.class);
                activity.startActivity(spreadMoreActivity);
            }
        };
        activity.mHandler.post(r);      
    }
    
    // save to album
    public static void saveToAlbumWithFile(String filePath) {
        PubShareService pubService = PubShareService.getInstance();
        final DrawNow activity = pubService.getGameActivity();
        Runnable r = new Runnable() {
            public void run() {
                SHUtil.showLoadingIndicatorInView(activity, "", activity.getString(R.string.tip_waiting));
            }
        };
        activity.mHandler.post(r);
        // The copy runs synchronously on the calling thread while the indicator above is only
        // posted. The target name is ALBUM_PATH plus a timestamp plus .png.
        boolean success = SHUtil.copyFile(filePath, SHUtil.ALBUM_PATH + SHUtil.getCurrentTimeStamp() + ".png");
        Runnable r1 = new Runnable() {
            public void run() {                
                SHUtil.dismissLoadingIndicatorFromView(activity);
            }
        };

        // The handler runs posts in order, so this dismiss runs after the earlier show even if the
        // copy finished before the show ran.
        activity.mHandler.post(r1);
        String message = success?activity.getString(R.string.tip_saved):activity.getString(R.string.tip_savefailed);
        Cocos2dxActivity.showMessageBox("", message);
    }

    public static void shareByEmailWithFile(String filePath) {
        PubShareService pubService = PubShareService.getInstance();
        final DrawNow activity = pubService.getGameActivity();
        
        // Unlike the other hooks, this builds and starts the send intent directly on the calling
        // thread. The file goes in as a file Uri in EXTRA_STREAM, and the app name is the subject.
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        File aFilePath = new File(filePath);
        Uri uri = Uri.fromFile(aFilePath);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
        activity.startActivity(emailIntent);
    }
    
    public static void showPickPhotoWindow() {
        PubShareService pubService = PubShareService.getInstance();
        final DrawNow activity = pubService.getGameActivity();
        
        Runnable r = new Runnable() {
            public void run() {
            Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
            photoPickerIntent.setType("image/*");
            // The chosen image comes back through DrawNow.onActivityResult, which queues its path
            // to native code.
            activity.startActivityForResult(photoPickerIntent, DrawNow.REQUEST_SELECT_PHOTO);
            }
        };
        
        activity.mHandler.post(r);
    }   
    
    public static boolean canShare() {
        return SHUtil.getGLVersion()>=0x00020000;
    }
    
    public static void loadChartBoost(){
        PubShareService pubService = PubShareService.getInstance();
        final DrawNow activity = pubService.getGameActivity();
        
        Runnable r = new Runnable() {   
            public void run() {     
                // Shows the interstitial that DrawNow.initChartBoost asked ChartBoost to cache
                // during onStart.
                ChartBoost.getSharedChartBoost(activity).showInterstitial();
            }    
        };  
        activity.mHandler.post(r);
    }
    
}
