/*
 * Wraps one GDT rewarded-video ad and relays its listener callbacks to the host as status events
 * through GDTExtension. cacheAD builds a fresh RewardVideoAD from the IDs held by
 * GDTExtension.context and starts loading it. showAD either plays the loaded ad or requests a new
 * one and marks it to play as soon as onADLoad fires. The adLoaded and loadToShow flags link the
 * caller's methods to the SDK callbacks.
 */
package com.galralix.ane.gdt;

import android.app.Activity;
import android.os.SystemClock;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

public class RewardVideoADControl implements RewardVideoADListener {
    private RewardVideoAD rewardVideoAD;
    private boolean adLoaded;
    private boolean videoCached;
    private boolean loadToShow;

    public void cacheAD() {
        Activity activity=GDTExtension.context.getActivity();
        // Each call replaces the previous ad object and clears all three flags, so any pending
        // show request is dropped unless it is set again afterwards.
        this.rewardVideoAD = new RewardVideoAD(activity, GDTExtension.context.getAppID(), GDTExtension.context.getRewardID(), this);
        this.adLoaded = false;
        this.videoCached = false;
        this.loadToShow = false;
        rewardVideoAD.loadAD();
    }

    public void showAD() {
        if (this.adLoaded && rewardVideoAD != null) {
            if (!rewardVideoAD.hasShown()) {
                long delta = 1000;
                // Plays only if at least one second remains before the ad's expiry timestamp;
                // otherwise, or if the ad was already shown, execution falls through to a reload.
                if (SystemClock.elapsedRealtime() < (rewardVideoAD.getExpireTimestamp() - delta)) {
                    rewardVideoAD.showAD();
                    return;
                }
            }
            this.cacheAD();
            // Must be set after cacheAD, because cacheAD resets loadToShow to false.
            this.loadToShow = true;
            return;
        }
        this.cacheAD();
        this.loadToShow = true;
    }

    public boolean isReady() {
        return this.adLoaded;
    }

    public void onADLoad() {
        this.adLoaded = true;
        if (this.loadToShow) {
            this.loadToShow = false;
            rewardVideoAD.showAD();
        }
    }

    public void onVideoCached() {
        videoCached = true;
        GDTExtension.dispatchStatusEventAsync("onVideoCached", "onVideoCached");
    }

    public void onADClick() {
        GDTExtension.dispatchStatusEventAsync("onVideoClicked", "onVideoClicked");
    }

    public void onADClose() {
        GDTExtension.dispatchStatusEventAsync("onVideoClosed", "onVideoClosed");
    }

    public void onADExpose() {
        GDTExtension.dispatchStatusEventAsync("onVideoExposure", "onVideoExposure");
    }

    public void onADShow() {
        GDTExtension.dispatchStatusEventAsync("onVideoShow", "onVideoShow");
    }

    public void onError(AdError adError) {
        GDTExtension.dispatchStatusEventAsync("onVideoLoadFail", adError.getErrorCode() + "");
    }

    public void onReward() {
        GDTExtension.dispatchStatusEventAsync("onVideoRewarded", "onVideoRewarded");
    }

    public void onVideoComplete() {
        GDTExtension.dispatchStatusEventAsync("onVideoComplete", "onVideoComplete");
    }
}
