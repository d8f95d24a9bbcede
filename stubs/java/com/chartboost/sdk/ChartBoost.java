// Stand-in for the ChartBoost SDK: no ad server is here, so each call logs itself.
package com.chartboost.sdk;

import android.content.Context;
import android.util.Log;

public class ChartBoost {
    private static ChartBoost shared;
    private String appId;

    public static synchronized ChartBoost getSharedChartBoost(Context context) {
        if (shared == null) {
            shared = new ChartBoost();
        }
        return shared;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Dropped in this stub, as are both timeouts, where the real SDK applies them to its server
     * requests.
     */
    public void setAppSignature(String appSignature) {
    }

    public void setReadTimeout(int timeout) {
    }

    public void setConnectionTimeout(int timeout) {
    }

    public void install() {
        Log.i("ChartBoost", "install " + appId);
    }

    public void cacheInterstitial() {
        Log.i("ChartBoost", "cacheInterstitial");
    }

    public void showInterstitial() {
        Log.i("ChartBoost", "showInterstitial");
    }
}
