/*
 * Runnable that InterstitialLoadCallback queues on the GL thread to pass a status code and the
 * callback's unit id to the helper's native noticeAdListener.
 */
package com.lannetix.rykit.hakosute;

class NotifyListenerTask implements Runnable {
    final InterstitialLoadCallback loadCallback;
    final int status;

    NotifyListenerTask(final InterstitialLoadCallback loadCallback, final int status) {
        this.loadCallback = loadCallback;
        this.status = status;
    }

    @Override
    public void run() {
        this.loadCallback.helper.noticeAdListener(this.status, this.loadCallback.adUnitId);
    }
}
