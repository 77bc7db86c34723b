/*
 * Handles the Unity Ads banner callbacks for one extension context and sends each one to the app
 * as a status event. A loaded banner view is added over the content of the context's activity,
 * pinned bottom-centre. It is remembered so that the next load or an unload can take it off, which
 * keeps at most one of this listener's banners on screen.
 */
package so.cuo.platform.unityads;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.unity3d.services.banners.IUnityBannerListener;

/**
 * Puts a loaded banner at the bottom of the activity's screen and takes it off when it is unloaded.
 * Each callback becomes a status event, e.g. placement "banner" loading sends "onBannerLoaded" with
 * "banner".
 */
public class UnityBannerListener implements IUnityBannerListener {
    private UnityAdsContext context;
    private View bannerView;

    public UnityBannerListener(UnityAdsContext context) {
        this.context = context;
    }

    @Override
    public void onUnityBannerLoaded(String placementId, View view) {
        // Removing the old banner first makes a second load replace it, instead of stacking a
        // second view on the screen.
        removeBanner();
        bannerView = view;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        context.getActivity().addContentView(view, params);
        context.dispatchStatusEventAsync("onBannerLoaded", placementId);
    }

    @Override
    public void onUnityBannerUnloaded(String placementId) {
        removeBanner();
        context.dispatchStatusEventAsync("onBannerUnloaded", placementId);
    }

    @Override
    public void onUnityBannerShow(String placementId) {
        context.dispatchStatusEventAsync("onBannerShow", placementId);
    }

    @Override
    public void onUnityBannerError(String message) {
        context.dispatchStatusEventAsync("onBannerError", message);
    }

    private void removeBanner() {
        // A view that has no parent is only forgotten, so an unload with nothing on screen does
        // nothing.
        if (bannerView != null && bannerView.getParent() != null) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        bannerView = null;
    }
}
