import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.galralix.ane.tt.SplashActivity;
import com.galralix.ane.tt.TTAdExtension;
import com.galralix.ane.tt.TTAdExtensionContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TTAdExtensionTest {
    private AirHost host;

    @Before
    public void setUp() throws Exception {
        host = new AirHost().open("com.galralix.ane.tt.TTAdExtension");
    }

    /** initTT with the given splash and banner ids, and "803", "804", "805" for the others. */
    private TTAdExtensionContext init(Object splashId, Object bannerId) throws Exception {
        // initTT takes the app name, the app id, five ad ids (splash, banner, interstitial, reward
        // video, full video) and then the debug flag; the first test checks that order through the
        // getters.
        host.call("initTT", "Demo", "5001", splashId, bannerId, "803", "804", "805", true);
        return TTAdExtension.context;
    }

    @Test
    public void initKeepsIdsInOrderAndLaysContainerOverActivity() throws Exception {
        TTAdExtensionContext context = init("801", "802");
        assertEquals(Arrays.asList("801", "802", "803", "804", "805"), Arrays.asList(context.getSplashId(),
                context.getBannerId(), context.getInterstitialId(), context.getRewardVideoId(), context.getFullVideoId()));
        // TTContainer hangs directly under the activity's android.R.id.content view.
        assertEquals(host.activity.findViewById(android.R.id.content), context.TTContainer.getParent());
        assertEquals("init appId=5001 appName=Demo debug=true", ShadowLog.getLogsForTag("TTAdSdk").get(0).msg);
    }

    @Test
    public void splashShowsAndDismisses() throws Exception {
        init("801", "802");
        host.call("TTShowSplash");
        host.run(500);
        assertEquals("801", host.launched.get(0).getIntent().getStringExtra("splashID"));
        host.run(5000);
        assertEquals(Arrays.asList("onSplashReceive 开屏广告请求成功", "onSplashShow 开屏广告展示", "onSplashDismiss 退出开屏"), host.events);
        assertTrue(host.launched.isEmpty());
    }

    @Test
    public void splashEndsOnLoadErrorOnFallbackAndNotWithoutId() throws Exception {
        // With an empty splash id, the failure's level joins the message and code 40004 with an
        // underscore, and the splash still sends its dismissal.
        init("", "802");
        host.call("TTShowSplash");
        host.run(1000);
        assertEquals(Arrays.asList("onSplashFailedReceive code id is empty_40004", "onSplashDismiss 退出开屏"), host.events);

        // Without an app id the SDK never answers: the 5 s fallback closes the splash.
        host.events.clear();
        host.call("initTT", "Demo", "", "801", "802", "803", "804", "805", true);
        host.call("TTShowSplash");
        // With no app id, the splash is still open at 4.5 s, and by 5.5 s the fallback has closed
        // it with a single dismissal.
        host.run(4500);
        assertFalse(host.launched.isEmpty());
        host.run(1000);
        assertEquals(Arrays.asList("onSplashDismiss 退出开屏"), host.events);
        assertTrue(host.launched.isEmpty());

        // A number as the splash id opens no splash activity at all.
        init(0, "802");
        host.call("TTShowSplash");
        host.run(1000);
        assertTrue(host.launched.isEmpty());
    }

    @Test
    public void splashResumedAfterStopCloses() throws Exception {
        init("801", "802");
        host.call("TTShowSplash");
        host.run(1000);
        ActivityController<? extends Activity> splash = host.launched.get(0);
        assertTrue(splash.get() instanceof SplashActivity);
        // Stopping the splash and then resuming it finishes the splash and sends the dismissal, so
        // a splash the user left and came back to does not stay open.
        splash.pause().stop().restart().start().resume();
        assertTrue(splash.get().isFinishing());
        assertEquals("onSplashDismiss 退出开屏", host.events.get(host.events.size() - 1));
    }

    /**
     * At xxhdpi one dp is three pixels, which the later check that 320 dp gives 960 px relies on.
     */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void bannerIsPlacedByAlignReplacedAndClosed() throws Exception {
        TTAdExtensionContext context = init("801", "802");
        // Width 0 with align 5 pins the container bottom-centre, and the ad view then takes the
        // display's full width.
        host.call("TTShowBanner", 0, 100, 0, 0, 5);
        host.run(1000);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) context.mBannerContainer.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.CENTER_HORIZONTAL));
        View ad = context.mBannerContainer.getChildAt(0);
        assertEquals(host.activity.getWindowManager().getDefaultDisplay().getWidth(), ad.getLayoutParams().width);

        // Align 0 puts the container at the given x and y, drops the bottom rule, and replaces the
        // old banner instead of adding a second container.
        host.call("TTShowBanner", 320, 50, 10, 20, 0);
        host.run(1000);
        assertEquals(1, context.TTContainer.getChildCount());
        assertEquals(10f, context.mBannerContainer.getX(), 0);
        assertEquals(20f, context.mBannerContainer.getY(), 0);
        assertEquals(0, ((RelativeLayout.LayoutParams) context.mBannerContainer.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(960, context.mBannerContainer.getChildAt(0).getLayoutParams().width); // 320 dp at xxhdpi

        // With align 3 the container's x is 0, though 10 was given.
        host.call("TTShowBanner", 320, 50, 10, 20, 3);
        host.run(1000);
        assertEquals(0f, context.mBannerContainer.getX(), 0);

        // Closing removes the container at once, without running the clock; none of the banner
        // steps sent an event.
        host.call("TTCloseBanner");
        assertNull(context.mBannerContainer);
        assertEquals(0, context.TTContainer.getChildCount());
        assertTrue(host.events.isEmpty());
    }

    @Test
    public void bannerClosedBeforeItAnswersStaysClosed() throws Exception {
        init("801", "802");
        // Each show is closed before the clock runs, so the late answer must not bring a banner
        // back; the empty-id failure is still reported.
        host.call("TTShowBanner", 320, 50, 0, 0, 1);
        host.call("TTCloseBanner");
        init("801", "");
        host.call("TTShowBanner", 320, 50, 0, 0, 1);
        host.call("TTCloseBanner");
        host.run(1000);
        assertNull(TTAdExtension.context.mBannerContainer);
        assertEquals(Arrays.asList("onBannerFailedReceive code id is empty_40004"), host.events);
    }

    @Test
    public void bannerLoadAndRenderFailuresAreReported() throws Exception {
        init("801", "");
        host.call("TTShowBanner", 320, 50, 0, 0, 1);
        host.run(1000);
        init("801", "802");
        // A height of -1 loads but fails to render with code 107, and leaves the container with no
        // ad view.
        host.call("TTShowBanner", 320, -1, 0, 0, 1);
        host.run(1000);
        assertEquals(Arrays.asList("onBannerFailedReceive code id is empty_40004",
                "onBannerFailedReceive invalid express view size_107"), host.events);
        assertEquals(0, TTAdExtension.context.mBannerContainer.getChildCount());
    }

    @Test
    public void interstitialCachesShowsAndIsDismissed() throws Exception {
        TTAdExtensionContext context = init("801", "802");
        host.call("TTCacheInterstitial", 0, 200);
        host.run(1000);
        assertEquals(true, host.call("TTIsInterstitialReady").getAsBool());
        // Starting a new cache makes readiness false at once, before the clock runs, until the new
        // ad has been received and rendered.
        host.call("TTCacheInterstitial", 300, 200);
        assertEquals(false, host.call("TTIsInterstitialReady").getAsBool());
        host.run(1000);
        host.call("TTShowInterstitial");
        host.run(500);
        // The present event must arrive within 500 ms of the show, and the dismissal within the
        // next 3 s.
        assertEquals("onInterstitialPresent onInterstitialPresent", host.events.get(host.events.size() - 1));
        host.run(3000);
        assertEquals(Arrays.asList("onInterstitialReceive onInterstitialReceive", "onInterstitialRender onInterstitialRender",
                "onInterstitialReceive onInterstitialReceive", "onInterstitialRender onInterstitialRender",
                "onInterstitialPresent onInterstitialPresent", "onInterstitialDismiss onInterstitialDismiss"), host.events);
        // After dismissal the held ad is cleared, so readiness stays false until the next cache.
        assertNull(context.interstitalTTAd);
        assertEquals(false, host.call("TTIsInterstitialReady").getAsBool());

        // The next one is cached while this one is shown: closing this one leaves the next ready.
        host.call("TTCacheInterstitial", 300, 200);
        host.run(1000);
        host.call("TTShowInterstitial");
        host.run(500);
        host.call("TTCacheInterstitial", 300, 200);
        host.run(3000);
        assertEquals(true, host.call("TTIsInterstitialReady").getAsBool());
    }

    @Test
    public void rewardVideoCachesPlaysAndRewards() throws Exception {
        init("801", "802");
        // The reward name and amount given here come back as the rewarded event's level, joined by
        // an underscore: coin_10.
        host.call("TTCacheRewardVideo", 0, "coin", 10);
        host.run(1000);
        assertEquals(true, host.call("TTIsRewardVideoReady").getAsBool());
        host.call("TTShowRewardVideo");
        host.run(4000);
        assertEquals(Arrays.asList("onRewardVideoReceive onRewardVideoReceive", "onRewardVideoCached onRewardVideoCached",
                "onRewardVideoShow onRewardVideoShow", "onRewardVideoComplete onRewardVideoComplete",
                "onRewardVideoRewarded coin_10", "onRewardVideoClosed onRewardVideoClosed"), host.events);
        assertEquals(false, host.call("TTIsRewardVideoReady").getAsBool());
    }

    @Test
    public void fullVideoCachesPlaysOnceUntilNextLoad() throws Exception {
        init("801", "802");
        host.call("TTCacheFullVideo", 1);
        host.run(1000);
        assertEquals(true, host.call("TTIsFullVideoReady").getAsBool());
        host.call("TTShowFullVideo");
        host.run(4000);
        // The second show plays nothing; the expected list holds just one sequence from show to
        // close.
        host.call("TTShowFullVideo");
        host.run(4000);
        assertEquals(Arrays.asList("onFullVideoReceive onFullVideoReceive", "onFullVideoCached onFullVideoCached",
                "onFullVideoShow onFullVideoShow", "onFullVideoComplete onFullVideoComplete",
                "onFullVideoRewarded onFullVideoRewarded", "onFullVideoClosed onFullVideoClosed"), host.events);
        assertEquals(false, host.call("TTIsFullVideoReady").getAsBool());
    }

    @Test
    public void emptyIdsFailThroughSdkAndMissingIdsSendNothing() throws Exception {
        host.call("initTT", "Demo", "5001", "801", "802", "", "", "", true);
        host.call("TTCacheInterstitial", 300, 200);
        host.call("TTCacheRewardVideo", 0, "coin", 10);
        host.call("TTCacheFullVideo", 0);
        host.run(1000);
        assertEquals(Arrays.asList("onInterstitialFailedReceive code id is empty_40004",
                "onRewardVideoLoadFail code id is empty_40004", "onFullVideoLoadFail code id is empty_40004"), host.events);
        assertEquals(false, host.call("TTIsRewardVideoReady").getAsBool());

        host.events.clear();
        // With numbers for every id, the banner and all three caches send no event at all, neither
        // success nor failure.
        host.call("initTT", "Demo", "5001", 0, 0, 0, 0, 0, true);
        host.call("TTShowBanner", 320, 50, 0, 0, 1);
        host.call("TTCacheInterstitial", 300, 200);
        host.call("TTCacheRewardVideo", 0, "coin", 10);
        host.call("TTCacheFullVideo", 0);
        host.run(1000);
        assertTrue(host.events.isEmpty());
    }
}
