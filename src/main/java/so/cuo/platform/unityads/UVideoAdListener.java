/*
 * Forwards ad SDK callbacks to ActionScript as status events, one event name per callback. A
 * single object serves service errors, show progress and placement readiness. Where a callback
 * carries several values, the event level joins them with an underscore.
 */
package so.cuo.platform.unityads;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.IUnityServicesListener;
import com.unity3d.services.UnityServices;
import com.unity3d.services.monetization.IUnityMonetizationListener;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.ads.IShowAdListener;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

public class UVideoAdListener implements IUnityServicesListener, IShowAdListener, IUnityMonetizationListener {
	private UnityAdsContext context;
	public UVideoAdListener(UnityAdsContext context){
		this.context=context;
	}

	// This error callback will return all errors that could happen with Unity Ads to give you more information involed.
	@Override
	public void onUnityServicesError(UnityServices.UnityServicesError error, String message) {
		context.dispatchStatusEventAsync("onUnityServicesError",  error+"_"+message);
	}

	@Override
	public void onAdFinished(final String placementId, final UnityAds.FinishState withState) {
		// The level is the placement id plus the finish state, e.g. placement "video" that
		// completes gives "video_COMPLETED".
		context.dispatchStatusEventAsync("onVideoCompleted",  placementId+"_"+withState.toString());
	}

	@Override
	public void onAdStarted(final String placementId) {
		context.dispatchStatusEventAsync("onVideoStarted",  placementId);
	}

	@Override
	public void onPlacementContentReady(final String placementId, final PlacementContent placementContent) {
		context.dispatchStatusEventAsync("onVideoLoadedSuccess",  placementId);
	}

	@Override
	public void onPlacementContentStateChange(final String placementId, final PlacementContent placementContent, final UnityMonetization.PlacementContentState oldState, final UnityMonetization.PlacementContentState newState) {
		// Only the new state is reported; the old state is dropped.
		context.dispatchStatusEventAsync("onVideoStateChange",  placementId+"_"+newState.toString());
	}
}
