// Stand-in for the cocos2d-x engine's GL view: no renderer or GL thread runs here.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    public Cocos2dxGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextField(EditText textField) {
        // The field is only logged here, not wired up for text input.
        Log.i("Cocos2dxGLSurfaceView", "setTextField " + getResources().getResourceEntryName(textField.getId()));
    }

    /** With no GL thread, the event runs at once on the calling thread. */
    @Override
    public void queueEvent(Runnable event) {
        event.run();
    }
}
