/*
 * Keeps the ad ids that setKey and cacheRewardVideo store, and lists the functions ActionScript
 * can call by name. Function classes reach this state through the GDTExtension static field, not
 * the context they are passed. That field points at the context created last, and disposing this
 * context sets it back to null.
 */
package com.galralix.ane.gdt;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.galralix.ane.gdt.functions.CacheRewardVideoFunction;
import com.galralix.ane.gdt.functions.IsReadyRewardVideoFunction;
import com.galralix.ane.gdt.functions.SetKeyFunction;
import com.galralix.ane.gdt.functions.ShowRewardVideoFunction;
import com.galralix.ane.gdt.functions.SplashFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * Shared state for the GDT extension: the ad ids and the one reward video control.
 */
public class GDTExtensionContext extends FREContext {

    /**
     * Created with the context, so every load, show and readiness check goes through this one
     * control until a new context replaces it.
     */
    public RewardVideoADControl rewardVideoADControl = new RewardVideoADControl();

    private String appID;
    private String bannerID;
    private String interstitialID;
    private String splashID;
    private String rewardID;

    @Override
    public void dispose() {
        GDTExtension.context = null;
    }

    /**
     * A new map and new function objects are built on every call; AirHost.call looks the name up
     * in it and throws IllegalArgumentException for a name not put here.
     */
    @Override
    public Map<String, FREFunction> getFunctions() {
        // Keys are the function names the ActionScript side calls.
        Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();

        functionMap.put("setKey", new SetKeyFunction());
        functionMap.put("showSplash", new SplashFunction());
        functionMap.put("cacheRewardVideo", new CacheRewardVideoFunction());
        functionMap.put("showRewardVideo", new ShowRewardVideoFunction());
        functionMap.put("isRewardVideoReady", new IsReadyRewardVideoFunction());

        return functionMap;
    }

    /**
     * The reward id is not among these, so setting the ad ids leaves it as it was;
     * cacheRewardVideo sets it through setRewardID.
     */
    public void setAdsID(String appID, String bannerID, String interstitialID, String splashID) {
        this.appID = appID;
        this.bannerID = bannerID;
        this.interstitialID = interstitialID;
        this.splashID = splashID;
    }

    public void setRewardID(String rewardID) {
        this.rewardID = rewardID;
    }

    public String getAppID() {
        return appID;
    }

    public String getSplashID() {
        return splashID;
    }

    public String getRewardID() {
        return rewardID;
    }
}
