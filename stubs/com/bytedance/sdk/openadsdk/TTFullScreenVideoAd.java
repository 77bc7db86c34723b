// Stand-in for the TT ad SDK (an ad service that no registry serves): a loaded full-screen video. Shown,
// it plays through on the main thread: shown, completed, closed.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The activity is ignored here, whereas the SDK opens its player from it.
     */
    public void showFullScreenVideoAd(Activity activity) {
        TTAdSdk.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        }, 0);
        TTAdSdk.post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete();
                listener.onAdClose();
            }
        }, TTRewardVideoAd.PLAY_MILLIS);
    }
}
