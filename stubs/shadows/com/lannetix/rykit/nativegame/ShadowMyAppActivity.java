// Stand-in for the game's native side of MyAppActivity (see NativeGame).
package com.lannetix.rykit.nativegame;

import com.lannetix.rykit.hakosute.MyAppActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(value = MyAppActivity.class, isInAndroidSdk = false)
public class ShadowMyAppActivity extends ShadowActivity {
    @Implementation
    protected float getViewScale() {
        return 1;
    }

    @Implementation
    protected int getRecordForLeaderboard(final int index) {
        return NativeGame.getRecord(index);
    }

    @Implementation
    protected boolean setSyncedRecordForLeaderboard(final int leaderBoard) {
        return NativeGame.setSyncedRecord(leaderBoard);
    }

    @Implementation
    protected int getBootCount() {
        return NativeGame.getBootCount();
    }

    @Implementation
    protected void setExternalCacheDir(final String path) {
        NativeGame.setExternalCacheDir(path);
    }
}
