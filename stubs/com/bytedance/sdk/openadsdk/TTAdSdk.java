// Stand-in for the TT ad SDK (an ad service that no registry serves): its entry point. init keeps the
// config and logs it, as the SDK does in debug mode. Started without an app id, the SDK has no session
// and its loads never answer; else every loader it hands out answers on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class TTAdSdk {
    static final String TAG = "TTAdSdk";
    private static TTAdConfig config;
    private static final TTAdManager manager = new TTAdManager();

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        Log.i(TAG, "init appId=" + adConfig.appId + " appName=" + adConfig.appName + " debug=" + adConfig.debug);
    }

    public static TTAdManager getAdManager() {
        return manager;
    }

    static boolean started() {
        return config != null && !missing(config.appId);
    }

    static void post(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }

    static boolean missing(String id) {
        return id == null || id.isEmpty();
    }
}
