// Stand-in for the AdWhirl SDK's banner: no ad network is here, so it draws a plain solid banner.
package com.adwhirl;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class AdWhirlLayout extends View {
    public interface AdWhirlInterface {
        void adWhirlGeneric();
    }

    private int maxWidth;
    private int maxHeight;

    /**
     * keyAdWhirl is ignored here. The AdWhirl SDK uses it to fetch its ad configuration.
     */
    public AdWhirlLayout(Activity activity, String keyAdWhirl) {
        super(activity);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setAdWhirlInterface(AdWhirlInterface adWhirlInterface) {
        // No ad network calls back here.
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(Math.min(getMeasuredWidth(), maxWidth), Math.min(getMeasuredHeight(), maxHeight));
    }
}
