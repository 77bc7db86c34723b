/*
 * Shows one express banner ad from the ad SDK in a layout laid over the activity, placed by an
 * alignment code or by explicit coordinates. call reads size, position and alignment from the
 * ActionScript arguments, tears down any earlier banner and its container, builds a fresh
 * container, then loadExpressAd requests one ad. The loaded ad is stored in the shared extension
 * context, gets its interaction, dislike and download listeners, and is rendered. The rendered
 * view is attached to the container only in onRenderSuccess. The shared fields bannerTTAd and
 * mBannerContainer link successive calls.
 */
package com.galralix.ane.tt.functions;

import android.app.Activity;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.galralix.ane.tt.TTAdExtension;
import com.galralix.ane.tt.dialog.DislikeDialog;

import java.util.List;

public class ShowBannerFunction extends BaseFunction {

    /**
     * Set on the first download progress callback and never reset in this class; it belongs to
     * this function instance, not to one ad.
     */
    private boolean mHasShowDownloadActive = false;
    /**
     * A new loader is created for the current activity on each call, and loadExpressAd needs it to
     * be set before it runs.
     */
    private TTAdNative mTTAdNative;

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        super.call(context, args);

        String bannerId = TTAdExtension.context.getBannerId();
        if (bannerId != null) {
            Activity activity = context.getActivity();
            // Arguments in order are width, height, x, y and the alignment code; the first four
            // arrive as integers and are widened to float.
            float bannerWidth = getIntFromFREObject(args[0]);
            float bannerHeight = getIntFromFREObject(args[1]);
            float bannerX = getIntFromFREObject(args[2]);
            float bannerY = getIntFromFREObject(args[3]);
            int align = getIntFromFREObject(args[4]);

            float screenWidth = bannerWidth;
            // A width of zero or less means full display width, taken in dp as the accepted
            // express view width.
            if (bannerWidth <= 0) {
                Display display = activity.getWindowManager().getDefaultDisplay();
                // Display width in pixels divided by density gives dp, e.g. 1080 px at density 3.0
                // gives 360.
                screenWidth = display.getWidth() / activity.getResources().getDisplayMetrics().density;
            }

            // The window flags are added only for the first banner of this extension context;
            // later calls skip them.
            if (!TTAdExtension.context.bannerIsInit) {
                TTAdExtension.context.bannerIsInit = true;
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            }

            // The previous ad is destroyed before another loads, so repeated calls do not keep an
            // old ad alive.
            if (TTAdExtension.context.bannerTTAd != null) {
                TTAdExtension.context.bannerTTAd.destroy();
            }

            // The old container is detached from the overlay so only one banner container exists
            // at a time.
            if (TTAdExtension.context.mBannerContainer != null) {
                TTAdExtension.context.mBannerContainer.removeAllViews();
                TTAdExtension.context.TTContainer.removeView(TTAdExtension.context.mBannerContainer);
            }
            TTAdExtension.context.mBannerContainer = new RelativeLayout(activity);
            // The alignment code picks the RelativeLayout rules; align 0 gets none and is placed
            // by setX and setY below.
            TTAdExtension.context.TTContainer.addView(TTAdExtension.context.mBannerContainer, layoutParams(align));
            // 如果是自定义位置
            if (align == 0) {
                // x and y are used as given, relative to the overlay container.
                TTAdExtension.context.mBannerContainer.setX(bannerX);
                TTAdExtension.context.mBannerContainer.setY(bannerY);
            }

            mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
            loadExpressAd(bannerId, screenWidth, bannerHeight);
        }
        return null;
    }

    /**
     * Maps an alignment code to wrap-content params: 0, 1 and any unlisted code add no rule and
     * leave the view at the top-left; 2 and 3 give top-centre and top-right; 4, 5 and 6 give
     * bottom-left, bottom-centre and bottom-right.
     */
    private RelativeLayout.LayoutParams layoutParams(int align) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        if (align == 1) {

        } else if (align == 2) {
            // 水平居中
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (align == 3) {
            // 水平居右
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else if (align == 4) {
            // 垂直居底
            layoutParams.addRule((RelativeLayout.ALIGN_PARENT_BOTTOM));
        } else if (align == 5) {
            // 水平居中+垂直居底
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (align == 6) {
            // 水平居右+垂直居底
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }

        return layoutParams;
    }

    /**
     * 加载广告，并拿到广告素材，然后进行渲染
     *
     * @param width  广告view的宽
     * @param height 广告view的高
     */
    private void loadExpressAd(String codeId, float width, float height) {
        /**
         * 清空之前广告
         */
        TTAdExtension.context.mBannerContainer.removeAllViews();
        // One ad is requested; the express size is the width worked out in call plus the height as
        // passed, while the image size is fixed.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .setImageAcceptedSize(640, 320)
                .build();

        // These callbacks run after call has returned, so they read the shared context rather than
        // local variables.
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // The banner may have been hidden while it loaded, taking its container with it.
                if (TTAdExtension.context.mBannerContainer != null) {
                    TTAdExtension.context.mBannerContainer.removeAllViews();
                }
                TTAdExtension.dispatchStatusEventAsync("onBannerFailedReceive",  message + "_" + code);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result leaves the container cleared and sends no event to ActionScript.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Kept in the shared context so the next call can destroy it.
                TTAdExtension.context.bannerTTAd = ads.get(0);
                // Listeners are bound before render() because the rendered view is delivered only
                // through onRenderSuccess.
                bindAdListener(TTAdExtension.context.bannerTTAd);
                TTAdExtension.context.bannerTTAd.render();
            }
        });
    }

    /**
     * Attaches the render callbacks that place or report the banner, the dislike handler, and a
     * download listener for download-type ads only.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {

            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // Uses the same event name and message_code level as a load failure, so
                // ActionScript handles both through one event.
                TTAdExtension.dispatchStatusEventAsync("onBannerFailedReceive",  msg + "_" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                //返回view的宽高 单位 dp
                if (TTAdExtension.context.mBannerContainer == null) {
                    return;
                }
                // Clearing first means a repeated render replaces the banner view instead of
                // adding a second one.
                TTAdExtension.context.mBannerContainer.removeAllViews();
                TTAdExtension.context.mBannerContainer.addView(view);
            }
        });
        //dislike设置
        bindDislike(ad, false);
        // 下载类广告
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        //可选，下载监听设置
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                // Only the idle state reaches ActionScript, as an onBannerReceive event; no other
                // download state is forwarded.
                TTAdExtension.dispatchStatusEventAsync("onBannerReceive",  "点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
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
            public void onInstalled(String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }
        });
    }

    /**
     * 使用dialog方式提供广告不喜欢的原因
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        // The activity comes from the shared extension context, not from the FREContext passed to
        // call.
        Activity activity = TTAdExtension.context.getActivity();
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            // With no filter words the custom dialog is not set, so the ad gets no dislike handler
            // in this style.
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(activity, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //屏蔽广告
                    TTAdExtension.context.mBannerContainer.removeAllViews();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
        } else {
            //使用默认个性化模板中的Dislike弹窗
            ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value) {
                    //用户选择不喜欢原因后，移除广告展示
                    TTAdExtension.context.mBannerContainer.removeAllViews();
                }

                @Override
                public void onCancel() {
                }
            });
        }

    }
}
