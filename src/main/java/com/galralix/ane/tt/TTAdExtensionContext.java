/*
 * FREContext for the TT ad extension that maps the ActionScript-callable function names to their
 * FREFunction handlers. It also holds state those handlers can share: the banner and interstitial
 * ad objects with their containers, readiness flags, the loaded video ads and the ad slot IDs.
 * setKey stores the IDs and the getters hand them back. dispose clears the static
 * TTAdExtension.context reference.
 */
package com.galralix.ane.tt;

import android.widget.RelativeLayout;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.galralix.ane.tt.functions.CacheFullScreenVideoFunction;
import com.galralix.ane.tt.functions.CacheInterstitialFunction;
import com.galralix.ane.tt.functions.CacheRewardVideoFunction;
import com.galralix.ane.tt.functions.HideBannerFunction;
import com.galralix.ane.tt.functions.InitFunction;
import com.galralix.ane.tt.functions.IsReadyFullScreenVideoFunction;
import com.galralix.ane.tt.functions.IsReadyInterstitialFunction;
import com.galralix.ane.tt.functions.IsReadyRewardVideoFunction;
import com.galralix.ane.tt.functions.ShowBannerFunction;
import com.galralix.ane.tt.functions.ShowFullScreenVideoFunction;
import com.galralix.ane.tt.functions.ShowInterstitialFunction;
import com.galralix.ane.tt.functions.ShowRewardVideoFunction;
import com.galralix.ane.tt.functions.SplashFunction;

import java.util.HashMap;
import java.util.Map;

public class TTAdExtensionContext extends FREContext {

    /**
     * Public so other classes can read and set them directly; they start null or false until
     * something sets them.
     */
    public RelativeLayout TTContainer = null;
    public RelativeLayout mBannerContainer = null;

    public TTNativeExpressAd bannerTTAd = null;

    public TTNativeExpressAd interstitalTTAd = null;

    public boolean bannerIsInit = false;

    //就绪标识
    public boolean interstitialReady = false;
    public boolean rewardVideoReady = false;
    public boolean fullVideoReady = false;

    public TTRewardVideoAd mttRewardVideoAd = null;
    public TTFullScreenVideoAd mttFullVideoAd = null;

    /**
     * Filled only by setKey; no getter validates or defaults them.
     */
    private String splashId;
    private String bannerId;
    private String interstitialId;
    private String rewardVideoId;
    private String fullVideoId;

    @Override
    public void dispose() {
        // Clears the static reference so later reads of TTAdExtension.context see null rather than
        // this disposed context.
        TTAdExtension.context = null;
    }

    @Override
    public Map<String, FREFunction> getFunctions() {
        // Each call builds a new map with new function instances.
        Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();

        // Each key is the name the ActionScript side calls, so renaming a key breaks that call.
        functionMap.put("initTT", new InitFunction());//初始化

        functionMap.put("TTShowSplash", new SplashFunction());//打开开屏
        //横幅广告
        functionMap.put("TTShowBanner", new ShowBannerFunction());//显示、缓存横幅广告
        functionMap.put("TTCloseBanner", new HideBannerFunction());//隐藏横幅广告

        //插页广告
        functionMap.put("TTCacheInterstitial", new CacheInterstitialFunction());//缓存插页广告
        functionMap.put("TTShowInterstitial", new ShowInterstitialFunction());//显示插页广告
        functionMap.put("TTIsInterstitialReady", new IsReadyInterstitialFunction());//查看插页广告是否准备好

        //激励视频
        functionMap.put("TTCacheRewardVideo", new CacheRewardVideoFunction());//缓存激励视频
        functionMap.put("TTShowRewardVideo", new ShowRewardVideoFunction());//展示激励视频
        functionMap.put("TTIsRewardVideoReady", new IsReadyRewardVideoFunction());//查询激励视频是否准备好

        //全屏视频
        functionMap.put("TTCacheFullVideo", new CacheFullScreenVideoFunction());//缓存全屏视频
        functionMap.put("TTShowFullVideo", new ShowFullScreenVideoFunction());//展示全屏视频
        functionMap.put("TTIsFullVideoReady", new IsReadyFullScreenVideoFunction());//查询全屏视频是否准备好

        return functionMap;
    }

    /**
     * Parameters are positional in the order splash, banner, interstitial, reward video, full
     * video; a swapped argument stores an ID under the wrong getter.
     */
    public void setKey(String splashID, String bannerID, String interstitialID, String rewardVideoID, String fullVideoID) {
        splashId = splashID;
        bannerId = bannerID;
        interstitialId = interstitialID;
        rewardVideoId = rewardVideoID;
        fullVideoId = fullVideoID;
    }

    /**
     * Each getter returns null until setKey has run.
     */
    public String getSplashId() {
        return splashId;
    }

    public String getBannerId() {
        return bannerId;
    }

    public String getInterstitialId() {
        return interstitialId;
    }

    public String getRewardVideoId() {
        return rewardVideoId;
    }

    public String getFullVideoId() {
        return fullVideoId;
    }
}
