// Stand-in for the Cocos2d-x engine's helper (org.cocos2dx.lib): runOnGLThread runs the task on the
// same game thread as Cocos2dxGLSurfaceView.queueEvent, the main looper.
package org.cocos2dx.lib;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Cocos2dxHelper {
    private static final String TAG = "Cocos2dxHelper";

    public static void runOnGLThread(final Runnable runnable) {
        Log.i(TAG, "runOnGLThread: runs on the game thread");
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
