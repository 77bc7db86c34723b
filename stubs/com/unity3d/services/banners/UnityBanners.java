// Stand-in for the Unity Ads SDK (an ad service that no registry serves): banners. loadBanner answers on
// the main thread with a banner view for a banner placement ("banner" when none is named) or an error
// for any other; the view reports that it is shown once it is on screen. destroy unloads it.
package com.unity3d.services.banners;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class UnityBanners {
    static final long LOAD_MILLIS = 300;
    static final String DEFAULT_PLACEMENT = "banner";
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static IUnityBannerListener listener;
    private static String loadedPlacement;

    public static void setBannerListener(IUnityBannerListener bannerListener) {
        listener = bannerListener;
    }

    public static void loadBanner(Activity activity) {
        loadBanner(activity, DEFAULT_PLACEMENT);
    }

    public static void loadBanner(final Activity activity, final String placementId) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!DEFAULT_PLACEMENT.equals(placementId)) {
                    listener.onUnityBannerError("placement " + placementId + " is not a banner placement");
                    return;
                }
                destroy();
                View view = new View(activity);
                view.setBackgroundColor(Color.rgb(128, 0, 128));
                view.setLayoutParams(new ViewGroup.LayoutParams(320, 50));
                view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        v.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onUnityBannerShow(placementId);
                            }
                        });
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                    }
                });
                loadedPlacement = placementId;
                listener.onUnityBannerLoaded(placementId, view);
            }
        }, LOAD_MILLIS);
    }

    public static void destroy() {
        if (loadedPlacement != null) {
            String placementId = loadedPlacement;
            loadedPlacement = null;
            listener.onUnityBannerUnloaded(placementId);
        }
    }
}
