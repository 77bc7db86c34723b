/*
 * Activity that loads a TTAdSdk splash ad for the splashID intent extra and shows its view over an
 * empty vertical layout. It closes itself through goToMainActivity when the ad fails, times out,
 * is skipped or ends. onCreate starts the load with a 5000 ms limit and posts a matching fallback
 * that closes the screen only if no load callback has set mHasLoaded. onStop sets mForceGoMain, so
 * returning to this activity, for example after an ad click opens another screen, closes it on
 * resume. Status events go to the host through TTAdExtension.
 */
package com.galralix.ane.tt;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.MainThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;

public class SplashActivity extends Activity {
    private Handler handler = null;
    private FrameLayout mSplashContainer;
    /**
     * Used both as the SDK load timeout and as the delay of the fallback close posted in onCreate.
     */
    private final int adTimeOut=5000;//允许展示广告的最大时限，单位为ms（从SDK请求广告开始计时）。
    private boolean mForceGoMain;//是否强制跳转到主页面
    /**
     * Set by every load callback; once it is true, the fallback runnable leaves closing to the
     * ad's own callbacks.
     */
    private boolean mHasLoaded;
    private TTAdNative mTTAdNative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getMainView());
        mSplashContainer=new FrameLayout(this);
        // addContentView stacks the ad container over the empty layout instead of replacing it.
        this.addContentView(mSplashContainer,new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mTTAdNative=TTAdSdk.getAdManager().createAdNative(this);
        String splashID =getIntent().getStringExtra("splashID");
        loadSplashAd(splashID);
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!mHasLoaded){
                    goToMainActivity();
                }
            }
        }, adTimeOut);
    }
    @Override
    protected void onResume() {
        // Checked before super.onResume; it is true only after the activity has been stopped once,
        // so the first resume after creation does not close it.
        if (mForceGoMain) {
            goToMainActivity();
        }
        super.onResume();
    }
    @Override
    protected void onStop() {
        super.onStop();
        mForceGoMain = true;
    }
    /**
     * 加载开屏广告
     */
    private void loadSplashAd(String splashID) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(splashID)
                //支持深度链接
                .setSupportDeepLink(true)
                //开屏广告图片拉伸的宽高 1080:1920
                .setImageAcceptedSize(1080, 1920)
                .build();
        //使用SplashAdListener进行开屏广告详细交互回调
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {

            @MainThread
            @Override
            public void onError(int code, String message) {
                mHasLoaded = true;
                // The failure message and code are joined with an underscore; for example, message
                // "msg" and code 5 give "msg_5".
                TTAdExtension.dispatchStatusEventAsync("onSplashFailedReceive", message + "_" + code);
                goToMainActivity();
            }

            @MainThread
            @Override
            public void onTimeout() {
                mHasLoaded = true;
                TTAdExtension.dispatchStatusEventAsync("onSplashFailedReceive", "开屏广告加载超时");
                goToMainActivity();
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // Dispatched before the null check, so the host sees onSplashReceive even when the
                // returned ad is null.
                TTAdExtension.dispatchStatusEventAsync("onSplashReceive", "开屏广告请求成功");
                mHasLoaded = true;
                if (ad == null) {
                    // A null ad has nothing to show; the adTimeOut fallback will not close the
                    // splash, because mHasLoaded is already true, so it closes here.
                    goToMainActivity();
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                if (view != null) {
                    // Clears the container so only this ad's view is shown.
                    mSplashContainer.removeAllViews();
                    mSplashContainer.addView(view);
                } else {
                    // With no view to show, this closes right away; execution still continues and
                    // attaches the listeners below.
                    goToMainActivity();
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                        TTAdExtension.dispatchStatusEventAsync("onSplashClicked", "开屏广告点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        TTAdExtension.dispatchStatusEventAsync("onSplashShow", "开屏广告展示");
                    }

                    @Override
                    public void onAdSkip() {
                        // Skip and countdown end both close through goToMainActivity; each call
                        // dispatches onSplashDismiss and calls finish.
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        goToMainActivity();
                    }
                });
                //下载类广告
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;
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
        }, adTimeOut);

    }

    /**
     * 跳转到主页面
     */
    private void goToMainActivity() {
        // Every exit path runs here, so the host gets one onSplashDismiss for each call, sent
        // before finish.
        mSplashContainer.removeAllViews();
        TTAdExtension.dispatchStatusEventAsync("onSplashDismiss", "退出开屏");
        this.finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the fallback close so it cannot run after destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
    /**
     * Builds an empty, full-size vertical LinearLayout that serves only as the base content view
     * under the ad container.
     */
    private LinearLayout getMainView(){
        LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout lay =new LinearLayout(this);
        lay.setOrientation(LinearLayout.VERTICAL);
        lay.setLayoutParams(params);

        return lay;
    }
}
