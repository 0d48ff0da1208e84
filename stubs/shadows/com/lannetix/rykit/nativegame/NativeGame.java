// Stand-in for the game's native side, the C++ game that implements the activities' and the ad
// helper's native methods (part of the engine-hosted game, not rebuilt). It holds the game's boot
// count and its eight records, which a run or a test sets as playing the game would, and it keeps
// what the Java side hands it: the records marked synced, the ad notices and the cache dir.
package com.lannetix.rykit.nativegame;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class NativeGame {
    private static final String TAG = "NativeGame";

    public static int bootCount;
    public static final int[] records = new int[8];
    public static final List<Integer> syncedRecords = new ArrayList<>();
    /** Each notice as "task unit". */
    public static final List<String> adNotices = new ArrayList<>();
    public static String externalCacheDir;

    /** A new game: a test starts from it. */
    public static void reset() {
        bootCount = 0;
        java.util.Arrays.fill(records, 0);
        syncedRecords.clear();
        adNotices.clear();
        externalCacheDir = null;
    }

    static int getBootCount() {
        Log.i(TAG, "getBootCount() = " + bootCount);
        return bootCount;
    }

    static int getRecord(final int index) {
        return records[index];
    }

    static boolean setSyncedRecord(final int index) {
        Log.i(TAG, "record " + index + " synced");
        syncedRecords.add(index);
        return true;
    }

    static void noticeAdListener(final int task, final String unit) {
        Log.i(TAG, "noticeAdListener(" + task + ", " + unit + ")");
        adNotices.add(task + " " + unit);
    }

    static void setExternalCacheDir(final String path) {
        Log.i(TAG, "setExternalCacheDir(" + path + ")");
        externalCacheDir = path;
    }
}
