// Stand-in for the game's native side of GoogleAdHelper: it receives the ad notices (see
// NativeGame).
package com.lannetix.rykit.nativegame;

import com.lannetix.rykit.hakosute.GoogleAdHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = GoogleAdHelper.class, isInAndroidSdk = false)
public class ShadowGoogleAdHelper {
    @Implementation
    protected void noticeAdListener(final int task, final String unit) {
        NativeGame.noticeAdListener(task, unit);
    }
}
