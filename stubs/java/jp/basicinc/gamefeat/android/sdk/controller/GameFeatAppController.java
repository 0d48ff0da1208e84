// Stand-in for the Gamefeat ad SDK's controller (an ad service that is not rebuilt). The offer wall
// and the exit popup are dialogs over the activity; the popup shows only for the activity that was
// activated, and its listener hears of it later, on the main looper.
package jp.basicinc.gamefeat.android.sdk.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import jp.basicinc.gamefeat.android.sdk.view.listener.GameFeatPopupListener;

public class GameFeatAppController {
    private static final String TAG = "GameFeat";

    private Activity mActivated;

    public GameFeatAppController() {
        Log.i(TAG, "set up");
    }

    public void activateGF(final Activity activity, final boolean useCustom, final boolean useIcon, final boolean usePopup) {
        mActivated = activity;
        Log.i(TAG, "activateGF(custom " + useCustom + ", icon " + useIcon + ", popup " + usePopup + ")");
    }

    public void show(final Activity activity) {
        Log.i(TAG, "offer wall shown");
        new AlertDialog.Builder(activity).setMessage("Gamefeat offer wall").show();
    }

    public void showExitPopupAdDialog(final Activity activity, final GameFeatPopupListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        if (activity != mActivated) {
            Log.i(TAG, "exit popup: view error, not activated");
            handler.post(listener::onViewError);
            return;
        }
        Log.i(TAG, "exit popup shown");
        new AlertDialog.Builder(activity).setMessage("Gamefeat")
                .setPositiveButton("Finish", (dialog, which) -> listener.onClickFinished())
                .setNegativeButton("Close", (dialog, which) -> listener.onClickClosed())
                .show();
        handler.post(listener::onViewSuccess);
    }
}
