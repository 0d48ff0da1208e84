// Stand-in for the Cocos2d-x engine's activity (org.cocos2dx.lib): it hosts the game's GL view.
// The real engine, its renderer and its native library are not part of this build.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
    private static final String TAG = "Cocos2dxActivity";

    private Cocos2dxGLSurfaceView mGLSurfaceView;
    private boolean mEnableVirtualButton = true;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FrameLayout frameLayout = new FrameLayout(this);
        mGLSurfaceView = onCreateView();
        frameLayout.addView(mGLSurfaceView);
        setContentView(frameLayout);
        Log.i(TAG, "onCreate: GL view set up, virtual buttons " + (mEnableVirtualButton ? "on" : "off"));
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    public Cocos2dxGLSurfaceView getGLSurfaceView() {
        return mGLSurfaceView;
    }

    public void setEnableVirtualButton(final boolean value) {
        mEnableVirtualButton = value;
        Log.i(TAG, "setEnableVirtualButton(" + value + ")");
    }
}
