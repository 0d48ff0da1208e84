// Stand-in for the Cocos2d-x engine's GL view (org.cocos2dx.lib). There is no renderer here, so the
// main looper stands in for the GL thread: queued events run there in order.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    private static final String TAG = "Cocos2dxGLSurfaceView";

    public Cocos2dxGLSurfaceView(final Context context) {
        super(context);
    }

    @Override
    public void setEGLConfigChooser(final int redSize, final int greenSize, final int blueSize,
            final int alphaSize, final int depthSize, final int stencilSize) {
        super.setEGLConfigChooser(redSize, greenSize, blueSize, alphaSize, depthSize, stencilSize);
        Log.i(TAG, "setEGLConfigChooser(" + redSize + ", " + greenSize + ", " + blueSize + ", "
                + alphaSize + ", " + depthSize + ", " + stencilSize + ")");
    }

    @Override
    public void queueEvent(final Runnable event) {
        Log.i(TAG, "queueEvent: runs on the game thread");
        new Handler(Looper.getMainLooper()).post(event);
    }
}
