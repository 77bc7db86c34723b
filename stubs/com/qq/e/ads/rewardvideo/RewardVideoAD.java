// Stand-in for the GDT ad SDK (an ad service that no registry serves): a reward video. loadAD answers on
// the main thread (loaded, with an expire time some minutes ahead, then cached); an empty or missing
// app or position id fails through onError. showAD plays it through: shown, exposed, rewarded,
// completed, closed.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    static final long LOAD_MILLIS = 300;
    static final long PLAY_MILLIS = 3000;
    static final long VALID_MILLIS = 30 * 60 * 1000;
    static final int ERROR_CODE_ID = 4001;
    private final String appId;
    private final String posId;
    private final RewardVideoADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long expireTimestamp;
    private boolean shown;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (appId == null || appId.isEmpty() || posId == null || posId.isEmpty()) {
                    listener.onError(new AdError(ERROR_CODE_ID, "app id or position id is empty"));
                    return;
                }
                expireTimestamp = SystemClock.elapsedRealtime() + VALID_MILLIS;
                shown = false;
                listener.onADLoad();
                listener.onVideoCached();
            }
        }, LOAD_MILLIS);
    }

    public boolean hasShown() {
        return shown;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public void showAD() {
        shown = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADShow();
                listener.onADExpose();
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onReward();
                listener.onVideoComplete();
                listener.onADClose();
            }
        }, PLAY_MILLIS);
    }
}
