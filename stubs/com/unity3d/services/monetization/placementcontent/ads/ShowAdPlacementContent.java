// Stand-in for the Unity Ads SDK (an ad service that no registry serves): an ad that a placement holds.
// show plays it through on the main thread: started, then finished COMPLETED.
package com.unity3d.services.monetization.placementcontent.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

public class ShowAdPlacementContent extends PlacementContent {
    static final long PLAY_MILLIS = 3000;

    public ShowAdPlacementContent(String placementId) {
        super(placementId, "SHOW_AD");
    }

    public void show(Activity activity, final IShowAdListener listener) {
        UnityMonetization.onShowStarted(placementId);
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdStarted(placementId);
                }
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // This always finishes COMPLETED here, while the SDK can also finish SKIPPED
                    // or ERROR.
                    listener.onAdFinished(placementId, UnityAds.FinishState.COMPLETED);
                }
                UnityMonetization.onShowFinished(placementId, ShowAdPlacementContent.this);
            }
        }, PLAY_MILLIS);
    }
}
