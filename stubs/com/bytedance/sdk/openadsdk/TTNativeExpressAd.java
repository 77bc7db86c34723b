// Stand-in for the TT ad SDK (an ad service that no registry serves): a loaded express ad (banner or
// interstitial). render() makes a view of the size asked for in dp, or fails for a negative size; the
// view reports that it is shown once it is on screen. An interstitial shows in a dialog that closes
// after a few seconds, as the user's close would; destroy() leaves a dialog already shown to that.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

public class TTNativeExpressAd {
    static final long DISPLAY_MILLIS = 3000;
    static final int ERROR_CODE_RENDER = 107;
    private final AdSlot slot;
    private final View view;
    private ExpressAdInteractionListener listener;
    private Dialog dialog;
    private boolean destroyed;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.slot = slot;
        view = new View(context);
        view.setBackgroundColor(Color.rgb(30, 144, 255));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null && !destroyed) {
                    listener.onAdShow(v, getInteractionType());
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        TTAdSdk.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (slot.expressWidth <= 0 || slot.expressHeight < 0) {
                    listener.onRenderFail(view, "invalid express view size", ERROR_CODE_RENDER);
                    return;
                }
                float density = view.getResources().getDisplayMetrics().density;
                int height = slot.expressHeight > 0 ? (int) (slot.expressHeight * density) : ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setLayoutParams(new ViewGroup.LayoutParams((int) (slot.expressWidth * density), height));
                listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
            }
        }, 0);
    }

    public void showInteractionExpressAd(Activity activity) {
        if (destroyed || dialog != null) {
            return;
        }
        dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener instanceof AdInteractionListener) {
                    ((AdInteractionListener) listener).onAdDismiss();
                }
            }
        });
        dialog.show();
        TTAdSdk.post(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }, DISPLAY_MILLIS);
    }

    /**
     * Only sets a flag here: render stops answering and the view stops reporting shows, but a
     * dialog that is already open stays up. The SDK's destroy also releases the ad.
     */
    public void destroy() {
        destroyed = true;
    }

    /**
     * This stub always gives the browser type, whatever the ad; the SDK reports the loaded ad's
     * own type.
     */
    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    /**
     * This setter and the dislike setters below keep nothing in this stub, so no download progress
     * or dislike choice is ever reported, unlike the SDK, which calls them back.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /**
     * This stub gives a fixed pair of words; the SDK gives the words that come with the loaded ad.
     */
    public List<FilterWord> getFilterWords() {
        return Arrays.asList(new FilterWord("not interested"), new FilterWord("seen too often"));
    }

    public void setDislikeDialog(Dialog dislikeDialog) {
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }
}
