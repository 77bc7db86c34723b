/*
 * Sets up the ad SDK and the shared layer that ads are drawn in. call reads eight arguments from
 * ActionScript, stores the five slot ids in the extension context, starts the SDK with the app id
 * and name, and lays a full-screen RelativeLayout over the activity's content as TTContainer. The
 * cache functions read their slot ids through the context getters, and the banner code detaches
 * its container from TTContainer, so both rely on this call having run.
 */
package com.galralix.ane.tt.functions;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.galralix.ane.tt.TTAdExtension;

public class InitFunction extends BaseFunction
{
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		super.call(context, args);

		Activity activity = context.getActivity();

		// Argument order is app name, app id, then the splash, banner, interstitial, reward video
		// and full video slot ids, then the test flag.
		String appName = getStringFromFREObject(args[0]);
		//取出穿山甲appid
        String appId = getStringFromFREObject(args[1]);
        String splashId = getStringFromFREObject(args[2]);
        String bannerId = getStringFromFREObject(args[3]);
        String interstitialId = getStringFromFREObject(args[4]);
        String rewardVideoId = getStringFromFREObject(args[5]);
        String fullVideoId = getStringFromFREObject(args[6]);
        // The test flag switches on the SDK's debug logging.
        boolean isTest = getBooleanFromFREObject(args[7]);

        TTAdExtension.context.setKey(splashId, bannerId, interstitialId, rewardVideoId, fullVideoId);

        //初始化SDK
        TTAdSdk.init(activity,
                //TTAdConfig.Builder()辅助创建TTAdConfig
                new TTAdConfig.Builder()
                        .appId(appId)//APPID
                        .useTextureView(false) //不使用TextureView播放视频
                        .appName(appName)//App名称
                        .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK) //落地页主题
                        .allowShowNotify(true) //允许SDK展示通知栏提示
                        .allowShowPageWhenScreenLock(true) //在锁屏场景支持展示广告落地页
                        .debug(isTest) //开启debug，方便追踪日志
                        .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI, TTAdConstant.NETWORK_STATE_3G) //允许直接下载的网络状态集合
                        .supportMultiProcess(false) //不支持多进程
                        .build());

		TTAdExtension.context.TTContainer = new RelativeLayout(activity);
		// The container fills the parent in both directions and is added on top of the existing
		// content instead of replacing it.
		activity.addContentView(TTAdExtension.context.TTContainer, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		
		return null;
	}
}
