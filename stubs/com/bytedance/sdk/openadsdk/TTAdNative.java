// Stand-in for the TT ad SDK (an ad service that no registry serves): the ad loader. Each load of a
// started SDK answers on the main thread a moment later; an empty or missing code id fails through the
// listener's onError.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

import java.util.Collections;

public class TTAdNative {
    /**
     * In this stub every load answers after this fixed delay, while the SDK answers when its
     * network request ends.
     */
    static final long LOAD_MILLIS = 300;
    static final int ERROR_CODE_ID = 40004;
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(java.util.List<TTNativeExpressAd> ads);
    }

    /**
     * The timeout argument is ignored here, so onTimeout is never called. The SDK instead reports
     * a load that runs past the timeout through onTimeout.
     */
    public void loadSplashAd(final AdSlot slot, final SplashAdListener listener, int timeout) {
        load(new Runnable() {
            @Override
            public void run() {
                if (TTAdSdk.missing(slot.codeId)) {
                    listener.onError(ERROR_CODE_ID, "code id is empty");
                } else {
                    listener.onSplashAdLoad(new TTSplashAd(context));
                }
            }
        });
    }

    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        load(new Runnable() {
            @Override
            public void run() {
                if (TTAdSdk.missing(slot.codeId)) {
                    listener.onError(ERROR_CODE_ID, "code id is empty");
                    return;
                }
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
                TTAdSdk.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFullScreenVideoCached();
                    }
                }, LOAD_MILLIS);
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        load(new Runnable() {
            @Override
            public void run() {
                if (TTAdSdk.missing(slot.codeId)) {
                    listener.onError(ERROR_CODE_ID, "code id is empty");
                    return;
                }
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot.rewardName, slot.rewardAmount));
                TTAdSdk.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onRewardVideoCached();
                    }
                }, LOAD_MILLIS);
            }
        });
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAd(slot, listener);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAd(slot, listener);
    }

    private void loadExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        load(new Runnable() {
            @Override
            public void run() {
                if (TTAdSdk.missing(slot.codeId)) {
                    listener.onError(ERROR_CODE_ID, "code id is empty");
                } else {
                    listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot)));
                }
            }
        });
    }

    private void load(Runnable answer) {
        if (TTAdSdk.started()) {
            TTAdSdk.post(answer, LOAD_MILLIS);
        } else {
            Log.i(TTAdSdk.TAG, "the SDK is not started: the request is dropped");
        }
    }
}
