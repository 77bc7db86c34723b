/*
 * Loads one express interstitial ad, renders it, and tracks it in the shared extension context.
 * call takes a width and height from ActionScript, destroys any interstitial still held in the
 * context, and starts an asynchronous load. The load callback stores the first returned ad, binds
 * its interaction listener and renders it. interstitialReady becomes true only after rendering
 * succeeds, and it is cleared when the held ad is dismissed or replaced, so
 * IsReadyInterstitialFunction reports whether a rendered ad is waiting. Each stage is reported to
 * ActionScript through dispatchStatusEventAsync.
 */
package com.galralix.ane.tt.functions;

import android.app.Activity;
import android.view.View;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.galralix.ane.tt.TTAdExtension;

import java.util.List;

public class CacheInterstitialFunction extends BaseFunction
{
	private TTAdNative mTTAdNative;
	private Activity activity;
	private boolean mHasShowDownloadActive = false;

	@Override
	public FREObject call(final FREContext context, FREObject[] args)
	{
		super.call(context, args);

		String interstitialId = TTAdExtension.context.getInterstitialId();
		if (interstitialId == null)
		{
			return null;
		}

		activity = context.getActivity();
		mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);

		// Both sizes are read as ints and widened to float. A width of zero or less falls back to
		// 350, but height is passed on unchanged, so a height of 0 reaches the ad slot as 0.
		float width = getIntFromFREObject(args[0]);
		float height = getIntFromFREObject(args[1]);

		if(width <= 0)
		{
			width = 350;
		}
		// Dropping the held ad first means the new request replaces it instead of leaving two ads
		// alive, and readiness stays false until the new ad renders.
		if (TTAdExtension.context.interstitalTTAd != null) {
			TTAdExtension.context.interstitalTTAd.destroy();
			TTAdExtension.context.interstitalTTAd = null;
			TTAdExtension.context.interstitialReady = false;
		}

		loadExpressAd(interstitialId, width, height);
		return null;
	}

	private void loadExpressAd(String codeId, float expressViewWidth, float expressViewHeight)
	{
		//创建广告请求参数AdSlot,具体参数含义参考文档
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(codeId)
				.setSupportDeepLink(true)
				.setAdCount(1)
				.setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
				.setImageAcceptedSize(640, 320)
				.build();

		//请求广告，调用插屏广告异步请求接口
		mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener()
		{
			@Override
			public void onError(int code, String message)
			{
				// Error text is the message and code joined by an underscore, e.g. "no fill" with
				// 20001 gives "no fill_20001".
				TTAdExtension.dispatchStatusEventAsync("onInterstitialFailedReceive", message + "_" + code);
			}

			@Override
			public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads)
			{
				// A null or empty list ends the load with no event, so the app never receives
				// onInterstitialReceive for this request.
				if (ads == null || ads.size() == 0)
				{
					return;
				}
				// Only the first ad is used, matching the request's ad count of one.
				TTAdExtension.context.interstitalTTAd = ads.get(0);
				bindAdListener(TTAdExtension.context.interstitalTTAd);
				// The listener is bound before render so that the render result sets or withholds
				// readiness.
				TTAdExtension.context.interstitalTTAd.render();
				TTAdExtension.dispatchStatusEventAsync("onInterstitialReceive","onInterstitialReceive");
			}
		});
	}

	private void bindAdListener(final TTNativeExpressAd ad)
	{
		ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener()
		{
			@Override
			public void onAdDismiss()
			{
				//广告关闭的回调
				ad.destroy();//回收广告，避免内存泄露
				// A next ad cached while this one was shown keeps its place and readiness.
				if (TTAdExtension.context.interstitalTTAd == ad) {
					// Readiness is cleared together with the reference, so a ready check never
					// reports a destroyed ad.
					TTAdExtension.context.interstitalTTAd = null;
					TTAdExtension.context.interstitialReady = false;
				}
				TTAdExtension.dispatchStatusEventAsync("onInterstitialDismiss","onInterstitialDismiss");
			}

			@Override
			public void onAdClicked(View view, int type)
			{
				//广告被点击的回调
				TTAdExtension.dispatchStatusEventAsync("onInterstitialClicked","onInterstitialClicked");
			}

			@Override
			public void onAdShow(View view, int type)
			{
				//广告展示的回调
				TTAdExtension.dispatchStatusEventAsync("onInterstitialPresent","onInterstitialPresent");
			}

			@Override
			public void onRenderFail(View view, String msg, int code)
			{
				//广告渲染失败的回调
				TTAdExtension.dispatchStatusEventAsync("onInterstitialFailedRender",msg + "_" + code);
			}

			@Override
			public void onRenderSuccess(View view, float width, float height)
			{
				//广告渲染成功的回调
				TTAdExtension.dispatchStatusEventAsync("onInterstitialRender","onInterstitialRender");
				// Readiness is set here after rendering, not when the ad is received in
				// onNativeExpressAdLoad.
				TTAdExtension.context.interstitialReady = true;
			}
		});
		//设置下载监听
		if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
			// Download callbacks are attached only to ads whose interaction type is an app
			// download, and every other type returns here.
			return;
		}
		ad.setDownloadListener(new TTAppDownloadListener() {

			@Override
			public void onIdle() {

			}

			@Override
			public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

				// The flag is set on the first download progress report and stays set for the life
				// of this function object.
				if (!mHasShowDownloadActive) {
					mHasShowDownloadActive = true;
				}
			}

			@Override
			public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

			}

			@Override
			public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

			}

			@Override
			public void onDownloadFinished(long totalBytes, String fileName, String appName) {

			}

			@Override
			public void onInstalled(String fileName, String appName) {

			}
		});
	}
}
