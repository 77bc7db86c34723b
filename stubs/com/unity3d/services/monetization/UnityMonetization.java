// Stand-in for the Unity Ads SDK (an ad service that no registry serves). initialize answers on the
// main thread: with a game id it readies the game's placements and reports each through the listener;
// an empty or missing game id fails through onUnityServicesError. A shown placement goes to WAITING
// and is readied again with new content a moment later.
package com.unity3d.services.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.services.UnityServices;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

import java.util.HashMap;
import java.util.Map;

public class UnityMonetization {
    static final long LOAD_MILLIS = 300;
    static final String[] PLACEMENTS = {"video", "rewardedVideo"};
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Map<String, PlacementContent> ready = new HashMap<String, PlacementContent>();
    private static IUnityMonetizationListener listener;

    public enum PlacementContentState {
        READY, NOT_AVAILABLE, DISABLED, WAITING, NO_FILL
    }

    /**
     * testMode is ignored here, while the SDK serves test ads when it is true.
     */
    public static void initialize(Activity activity, final String gameId, IUnityMonetizationListener monetizationListener, boolean testMode) {
        listener = monetizationListener;
        ready.clear();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (gameId == null || gameId.isEmpty()) {
                    listener.onUnityServicesError(UnityServices.UnityServicesError.INVALID_ARGUMENT, "game id is empty");
                    return;
                }
                for (String placementId : PLACEMENTS) {
                    ready.put(placementId, new ShowAdPlacementContent(placementId));
                    listener.onPlacementContentReady(placementId, ready.get(placementId));
                }
            }
        }, LOAD_MILLIS);
    }

    public static boolean isReady(String placementId) {
        return ready.containsKey(placementId);
    }

    public static PlacementContent getPlacementContent(String placementId) {
        return ready.get(placementId);
    }

    /** Called by the content as it starts to play: it is no longer ready. */
    public static void onShowStarted(String placementId) {
        ready.remove(placementId);
    }

    /** Called by the content once it has played: the placement waits for new content, then is ready again. */
    public static void onShowFinished(final String placementId, PlacementContent shown) {
        listener.onPlacementContentStateChange(placementId, shown, PlacementContentState.READY, PlacementContentState.WAITING);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PlacementContent content = new ShowAdPlacementContent(placementId);
                ready.put(placementId, content);
                listener.onPlacementContentStateChange(placementId, content, PlacementContentState.WAITING, PlacementContentState.READY);
                listener.onPlacementContentReady(placementId, content);
            }
        }, LOAD_MILLIS);
    }
}
