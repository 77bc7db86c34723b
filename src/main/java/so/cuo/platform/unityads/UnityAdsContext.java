/*
 * Exposes the Unity Ads SDK to ActionScript as five named native functions: init, readiness check,
 * interstitial show, and banner show and hide. Each handler is an AneFun that calls super.doCall
 * first and reads its arguments through getString and getBoolean. Init must run first, since it
 * registers UVideoAdListener and UnityBannerListener, through which load, show and banner results
 * return as status events. A null or empty placement id falls back to the SDK's default placement.
 */
package so.cuo.platform.unityads;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.UnityBanners;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

import java.util.HashMap;
import java.util.Map;

public class UnityAdsContext extends FREContext {

    public void initialize() {

    }

    @Override
    public void dispose() {

    }

    @Override
    public Map<String, FREFunction> getFunctions() {
        // A new map and new handler objects are built each time getFunctions is called.
        Map<String, FREFunction> functions = new HashMap<String, FREFunction>();

        functions.put("u3d_init", new AneFun() {
            @Override
            protected FREObject doCall(UnityAdsContext context, FREObject[] params)
            {
                super.doCall(context, params);

                // Arguments are the game id, then the test-mode flag.
                String gameId = getString(params, 0);
                boolean testMode = getBoolean(params, 1);

                UnityMonetization.initialize(context.getActivity(), gameId, new UVideoAdListener(context), testMode);
                UnityBanners.setBannerListener(new UnityBannerListener(context));
                return null;
            }
        });

        functions.put("u3d_hasInterstitial", new AneFun() {
            @Override
            protected FREObject doCall(UnityAdsContext context, FREObject[] params)
            {
                super.doCall(context, params);

                FREObject ret = null;
                try
                {
                    String placementId = getString(params, 0);
                    // A null or empty id checks the default placement through the UnityAds API
                    // instead.
                    if(placementId != null && placementId.length() > 0){
                        ret = FREObject.newObject(UnityMonetization.isReady(placementId));
                    }
                    else{
                        ret = FREObject.newObject(UnityAds.isReady());
                    }
                }
                catch(FREWrongThreadException ftex)
                {
                    // On a wrong-thread error the trace is printed and null is returned to
                    // ActionScript instead of a boolean.
                    ftex.printStackTrace();
                }

                return ret;
            }
        });

        functions.put("u3d_showInterstitial", new AneFun() {
            @Override
            protected FREObject doCall(UnityAdsContext context, FREObject[] params)
            {
                super.doCall(context, params);

                String placementId = getString(params, 0);

                if(placementId != null && placementId.length() > 0){
                    // If the placement is not ready, nothing is shown and no event is sent.
                    boolean isReady = UnityMonetization.isReady(placementId);
                    if(isReady){
                        PlacementContent pc = UnityMonetization.getPlacementContent(placementId);
                        // Only content of type SHOW_AD is shown; any other content type is
                        // ignored.
                        if (pc.getType().equalsIgnoreCase("SHOW_AD")) {
                            ShowAdPlacementContent placementAd = (ShowAdPlacementContent)pc;
                            // A new listener for each show sends this ad's start and finish
                            // events.
                            placementAd.show(context.getActivity(), new UVideoAdListener(context));
                        }
                    }
                }
                else{
                    // An empty id shows the default placement, and no listener is passed here.
                    UnityAds.show(context.getActivity());
                }
                return null;
            }
        });

        functions.put("u3d_showBanner", new AneFun() {
            @Override
            protected FREObject doCall(UnityAdsContext context, FREObject[] params)
            {
                super.doCall(context, params);

                String placementId = getString(params, 0);
                if(placementId != null && placementId.length() > 0){
                    UnityBanners.loadBanner(context.getActivity(), placementId);
                }
                else{
                    UnityBanners.loadBanner(context.getActivity());
                }
                return null;
            }
        });

        functions.put("u3d_hideBanner", new AneFun() {
            @Override
            protected FREObject doCall(UnityAdsContext context, FREObject[] params)
            {
                super.doCall(context, params);
                // The banner is destroyed, so u3d_showBanner has to load it again.
                UnityBanners.destroy();
                return null;
            }
        });

        return functions;
    }
}
