/*
 * Requests a full-screen video ad for the configured slot and reports its life cycle back to the
 * ActionScript side as status events. call reads the slot id from the shared extension context,
 * clears fullVideoReady and starts an asynchronous load. The load listener stores the received ad
 * in the shared context and attaches play callbacks to it. fullVideoReady turns true only when the
 * video is cached and false again when the ad is closed or skipped, so
 * IsReadyFullScreenVideoFunction reports whether a cached, unplayed ad is held.
 */
package com.galralix.ane.tt.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.galralix.ane.tt.TTAdExtension;

public class CacheFullScreenVideoFunction extends BaseFunction
{
	private TTAdNative mTTAdNative;
	@Override
	public FREObject call(final FREContext context, FREObject[] args)
	{
		super.call(context, args);

		// With no full-video id in the context the call returns at once and sends no event.
		final String fullVideoId = TTAdExtension.context.getFullVideoId();
		if (fullVideoId == null)
		{
			return null;
		}

		// args[0] selects the orientation: 0 maps to vertical, and any other value, such as 1,
		// maps to horizontal.
		final int orientation = getIntFromFREObject(args[0]);

		mTTAdNative = TTAdSdk.getAdManager().createAdNative(context.getActivity());

		// Cleared before the request so that a ready check made while loading reports false rather
		// than the state of an earlier ad.
		TTAdExtension.context.fullVideoReady = false;
		loadAd(fullVideoId, orientation == 0? TTAdConstant.VERTICAL:TTAdConstant.HORIZONTAL);
		return null;
	}

	private void loadAd(String codeId, int orientation)
	{
		//创建广告请求参数AdSlot,具体参数含义参考文档
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(codeId)
				.setSupportDeepLink(true)
				.setImageAcceptedSize(1080, 1920)
				.setOrientation(orientation)
				.build();
		//请求广告
		mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener()
		{
			@Override
			public void onError(int code, String message)
			{
				// The failure text joins message and code with an underscore, e.g. "no fill" with
				// code 20001 becomes "no fill_20001".
				TTAdExtension.dispatchStatusEventAsync("onFullVideoLoadFail",message + "_" + code);
			}

			@Override
			public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad)
			{
				// The received ad replaces any earlier one in the shared context and gets its play
				// listener right away.
				TTAdExtension.dispatchStatusEventAsync("onFullVideoReceive","onFullVideoReceive");
				//获取视频广告
				TTAdExtension.context.mttFullVideoAd = ad;
				//设置广告互动监听回调

				TTAdExtension.context.mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener()
				{
					@Override
					public void onAdShow()
					{
						//广告展示
						TTAdExtension.dispatchStatusEventAsync("onFullVideoShow","onFullVideoShow");
					}
					@Override
					public void onAdVideoBarClick()
					{
						TTAdExtension.dispatchStatusEventAsync("onFullVideoClicked","onFullVideoClicked");
					}
					@Override
					public void onAdClose()
					{
						//广告关闭
						TTAdExtension.context.fullVideoReady = false;
						// Closing and skipping both clear readiness, so a played ad is not
						// reported ready again until another cache call completes.
						TTAdExtension.dispatchStatusEventAsync("onFullVideoClosed","onFullVideoClosed");
					}
					@Override
					//视频播放完成回调
					public void onVideoComplete()
					{
						// Completion sends two events in a row, so a reward listener is told each
						// time the video plays to the end.
						TTAdExtension.dispatchStatusEventAsync("onFullVideoComplete","onFullVideoComplete");
						TTAdExtension.dispatchStatusEventAsync("onFullVideoRewarded","onFullVideoRewarded");
					}
					@Override
					public void onSkippedVideo()
					{
						//跳过视频回调
						TTAdExtension.context.fullVideoReady = false;
						TTAdExtension.dispatchStatusEventAsync("onFullVideoSkipped","onFullVideoSkipped");
					}
				});
			}

			@Override
			public void onFullScreenVideoCached()
			{
				// This is the only place readiness is set, so the ad counts as ready once its
				// video is cached, not when it is received.
				TTAdExtension.context.fullVideoReady = true;
				TTAdExtension.dispatchStatusEventAsync("onFullVideoCached","onFullVideoCached");
			}
		});
	}
}
