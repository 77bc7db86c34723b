// Stand-in for the Unity Ads SDK (an ad service that no registry serves): the default placement's
// ready check and show, answered by the monetization placements that initialize readied.
package com.unity3d.ads;

import android.app.Activity;

import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;

public class UnityAds {
    static final String DEFAULT_PLACEMENT = "video";

    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    public static boolean isReady() {
        return UnityMonetization.isReady(DEFAULT_PLACEMENT);
    }

    public static void show(Activity activity) {
        if (isReady()) {
            ((ShowAdPlacementContent) UnityMonetization.getPlacementContent(DEFAULT_PLACEMENT)).show(activity, null);
        }
    }
}
