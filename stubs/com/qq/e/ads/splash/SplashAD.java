// Stand-in for the GDT ad SDK (an ad service that no registry serves): a splash ad. fetchAndShowIn puts
// its view in the container on the main thread, reports it present and exposed, ticks each second of
// its countdown and then reports it dismissed; an empty or missing app or position id gives onNoAD.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    static final long LOAD_MILLIS = 300;
    static final long COUNTDOWN_MILLIS = 5000;
    static final int ERROR_CODE_ID = 4001;
    private final Activity activity;
    private final String appId;
    private final String posId;
    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * skipContainer and fetchDelay are ignored here, while the SDK uses them as the custom skip
     * view and the fetch timeout.
     */
    public SplashAD(Activity activity, View skipContainer, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (appId == null || appId.isEmpty() || posId == null || posId.isEmpty()) {
                    listener.onNoAD(new AdError(ERROR_CODE_ID, "app id or position id is empty"));
                    return;
                }
                View view = new View(activity);
                view.setBackgroundColor(Color.rgb(46, 139, 87));
                container.addView(view);
                listener.onADPresent();
                listener.onADExposure();
                tick(COUNTDOWN_MILLIS);
            }
        }, LOAD_MILLIS);
    }

    private void tick(final long left) {
        if (activity.isFinishing()) {
            return;
        }
        listener.onADTick(left);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (left <= 0) {
                    if (!activity.isFinishing()) {
                        listener.onADDismissed();
                    }
                } else {
                    tick(left - 1000);
                }
            }
        }, left <= 0 ? 0 : 1000);
    }
}
