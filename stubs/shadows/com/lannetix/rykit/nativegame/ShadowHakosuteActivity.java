// Stand-in for the game's native side of HakosuteActivity, the older version (see NativeGame).
package com.lannetix.rykit.nativegame;

import com.lannetix.rykit.hakosute.HakosuteActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(value = HakosuteActivity.class, isInAndroidSdk = false)
public class ShadowHakosuteActivity extends ShadowActivity {
    @Implementation
    protected int getBootCount() {
        return NativeGame.getBootCount();
    }

    @Implementation
    protected int getRecordForRanking(final int index) {
        return NativeGame.getRecord(index);
    }

    @Implementation
    protected float getViewScale() {
        return 1;
    }

    @Implementation
    protected boolean setSyncedRecordForRanking(final int recordId) {
        return NativeGame.setSyncedRecord(recordId);
    }
}
