/*
 * Full-screen activity that hosts a GDT splash ad, built from the appID and splashID intent
 * extras, and reports its lifecycle to the host as status events. onCreate records the fetch time
 * and starts fetchAndShowIn on a full-size FrameLayout, and the SDK then drives the listener
 * methods. Every close goes through the overridden finish, which dispatches onSplashDismiss. The
 * shared handler holds delayed closes, and onDestroy cancels them.
 */
package com.galralix.ane.gdt;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class SplashADActivity extends Activity implements SplashADListener {

    // 开屏控件
    private FrameLayout adContainer;
    // 开屏对象
    private SplashAD splashAD;
    // 倒计时容错
    private Handler handler = null;

    // 加载开屏时间
    private long fetchSplashADTime = 0;
    // 最小开屏倒计时
    private long minSplashTimeWhenNoAD = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 空的activity，用来装载开屏广告的
        RelativeLayout container = new RelativeLayout(this);
        setContentView(container, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adContainer = new FrameLayout(this);
        container.addView(adContainer, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // 开屏广告加载时间
        fetchSplashADTime = System.currentTimeMillis();
        String appID =getIntent().getStringExtra("appID");
        String splashID =getIntent().getStringExtra("splashID");
        splashAD = new SplashAD(this, null, appID, splashID, this,0);
        splashAD.fetchAndShowIn(adContainer);

    }

    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onADClicked() {
        GDTExtension.dispatchStatusEventAsync("onADClicked", "click");
    }

    @Override
    public void onADDismissed() {
        finish();
    }

    @Override
    public void onADExposure() {
        GDTExtension.dispatchStatusEventAsync("onSplashExposure", "onSplashExposure");
    }

    @Override
    public void onADPresent() {
        GDTExtension.dispatchStatusEventAsync("onSplashPresent", "onSplashPresent");
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        // Rounds to the nearest second, so any remaining time under 500 ms counts as 0.
        int secondsUntilFinished = Math.round(millisUntilFinished / 1000.0F);
        // When the countdown reaches zero, this schedules a fallback finish one second later; the
        // handler null check keeps later ticks from posting more.
        if (secondsUntilFinished == 0 && handler == null) {
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        }

    }

    @Override
    public void onNoAD(AdError adError) {
        long alreadyDelayMills = System.currentTimeMillis() - fetchSplashADTime;
        // Keeps the screen up for at least minSplashTimeWhenNoAD: a failure after 1200 ms gives an
        // 1800 ms delay, and a failure after 4000 ms gives 0.
        long shouldDelayMills = alreadyDelayMills > minSplashTimeWhenNoAD ? 0 : minSplashTimeWhenNoAD - alreadyDelayMills;
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // finish dispatches onSplashDismiss first, so the host receives it before
                // onSplashFailedReceive.
                finish();
                GDTExtension.dispatchStatusEventAsync("onSplashFailedReceive", "onSplashFailedReceive");
            }
        }, shouldDelayMills);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending finish posted by onADTick or onNoAD so it cannot run after the
        // activity is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        GDTExtension.dispatchStatusEventAsync("onSplashPause", "onSplashPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        GDTExtension.dispatchStatusEventAsync("onSplashResume", "onSplashResume");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
       /*再加载的一瞬间用户点击home键或者back键，广告容错逻辑*/
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {

        // Overridden so that every close, whether from onADDismissed or a posted runnable, reports
        // onSplashDismiss after the base finish.
        super.finish();
        GDTExtension.dispatchStatusEventAsync("onSplashDismiss", "onSplashDismiss");

    }
}
