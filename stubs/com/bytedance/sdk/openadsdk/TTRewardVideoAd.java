// Stand-in for the TT ad SDK (an ad service that no registry serves): a loaded reward video. Shown, it
// plays through on the main thread: shown, completed, rewarded with the slot's own name and amount, closed.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
    static final long PLAY_MILLIS = 3000;
    private final String rewardName;
    private final int rewardAmount;
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }

    TTRewardVideoAd(String rewardName, int rewardAmount) {
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void showRewardVideoAd(Activity activity) {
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
                // Always verified as true here, whereas the SDK reports its own verification
                // result.
                listener.onRewardVerify(true, rewardAmount, rewardName);
                listener.onAdClose();
            }
        }, PLAY_MILLIS);
    }
}
