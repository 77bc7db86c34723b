/*
 * Requests a rewarded video ad for the configured slot, passing the reward name and amount from
 * ActionScript, and reports each stage of loading and playing as status events. call clears
 * rewardVideoReady and starts an asynchronous load. On success the ad goes into the shared
 * extension context with a play listener and a download listener attached. rewardVideoReady is set
 * when the video is cached and cleared on load error, close, skip or playback error, so
 * IsReadyRewardVideoFunction reflects whether a cached ad is waiting. The reward event carries the
 * name and amount reported in onRewardVerify, not the values sent with the request.
 */
package com.galralix.ane.tt.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.galralix.ane.tt.TTAdExtension;

public class CacheRewardVideoFunction extends BaseFunction
{
    private TTAdNative mTTAdNative;
    private boolean mHasShowDownloadActive = false;
    @Override
    public FREObject call(final FREContext context, FREObject[] args)
    {
        super.call(context, args);

        // Without a reward video id the call returns at once, leaving rewardVideoReady and any
        // held ad as they were.
        String rewardVideoId = TTAdExtension.context.getRewardVideoId();
        if(rewardVideoId == null)
        {
            return null;
        }

        // The arguments are orientation (0 for vertical, anything else horizontal), reward name
        // and reward amount, in that order.
        int orientation = getIntFromFREObject(args[0]);
        String rewardName = getStringFromFREObject(args[1]);
        int rewardAmount = getIntFromFREObject(args[2]);

        mTTAdNative = TTAdSdk.getAdManager().createAdNative(context.getActivity());

        // Cleared before loading so that a ready check during the request does not report an
        // earlier ad.
        TTAdExtension.context.rewardVideoReady = false;
        loadAd(rewardVideoId, orientation == 0? TTAdConstant.VERTICAL: TTAdConstant.HORIZONTAL,rewardName,rewardAmount);

        return null;
    }

    private void loadAd(String codeId, int orientation,String rewardName,int rewardAmount)
    {
        //创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName(rewardName) //奖励的名称
                .setRewardAmount(rewardAmount)  //奖励的数量
                .setUserID("")//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(orientation) //期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();
        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener()
        {
            @Override
            public void onError(int code, String message)
            {
                // A failed load also clears readiness. The event text is message and code joined
                // by an underscore, e.g. "no fill" with 20001 gives "no fill_20001".
                TTAdExtension.context.rewardVideoReady = false;
                TTAdExtension.dispatchStatusEventAsync("onRewardVideoLoadFail",message + "_" + code);
            }

            @Override
            public void onRewardVideoCached()
            {
                // Readiness waits for this cache callback and is not set when the ad is received
                // in onRewardVideoAdLoad.
                TTAdExtension.context.rewardVideoReady = true;
                TTAdExtension.dispatchStatusEventAsync("onRewardVideoCached","onRewardVideoCached");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad)
            {
                TTAdExtension.dispatchStatusEventAsync("onRewardVideoReceive","onRewardVideoReceive");
                // The received ad replaces any earlier one in the shared context, and both
                // listeners are attached to it here.
                TTAdExtension.context.mttRewardVideoAd = ad;
                //设置广告互动监听回调
                TTAdExtension.context.mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener()
                {
                    @Override
                    public void onAdShow()
                    {
                        TTAdExtension.dispatchStatusEventAsync("onRewardVideoShow","onRewardVideoShow");
                    }

                    @Override
                    public void onAdVideoBarClick()
                    {
                        TTAdExtension.dispatchStatusEventAsync("onRewardVideoClicked","onRewardVideoClicked");
                    }

                    @Override
                    public void onAdClose()
                    {
                        // Close and skip both clear readiness, so a played ad is not reported
                        // ready again until another cache call completes.
                        TTAdExtension.context.rewardVideoReady = false;
                        TTAdExtension.dispatchStatusEventAsync("onRewardVideoClosed","onRewardVideoClosed");
                    }

                    @Override
                    public void onVideoComplete()
                    {
                        // Completion only reports the end of playback; the reward event comes
                        // separately from onRewardVerify.
                        TTAdExtension.dispatchStatusEventAsync("onRewardVideoComplete","onRewardVideoComplete");
                    }

                    @Override
                    public void onVideoError()
                    {
                        // A playback error is sent under the load-failure event with code 0, so
                        // the app handles both the same way; the broken ad is no longer ready.
                        TTAdExtension.context.rewardVideoReady = false;
                        TTAdExtension.dispatchStatusEventAsync("onRewardVideoLoadFail","rewardVideoAd error_0");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName)
                    {
                        // The reward text is name and amount joined by an underscore, e.g. "coin"
                        // and 10 give "coin_10".
                        TTAdExtension.dispatchStatusEventAsync("onRewardVideoRewarded",rewardName + "_" + rewardAmount);
                    }

                    @Override
                    public void onSkippedVideo()
                    {
                        TTAdExtension.context.rewardVideoReady = false;
                        // A skip sends fixed text rather than a name or code.
                        TTAdExtension.dispatchStatusEventAsync("onRewardVideoSkipped","skip reward video");
                    }
                });
                TTAdExtension.context.mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener()
                {
                    @Override
                    public void onIdle()
                    {
                        // Idle resets the flag, so the next download sets it again on its first
                        // progress report.
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName)
                    {
                        // The flag is set once per download, on the first progress report after
                        // idle or after this object is created.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName)
                    {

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
        });
    }
}
