/*
 * Drives the Unity Ads extension's u3d_ functions through an AirHost under Robolectric and checks
 * the events it records and the views it adds. The tests call a function and then host.run for
 * some milliseconds before asserting, because loads, plays and banners are expected to report only
 * after that run.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UnityAdsExtensionTest {
    private AirHost host;

    @Before
    public void setUp() throws Exception {
        host = new AirHost().open("so.cuo.platform.unityads.UnityAdsExtension");
    }

    /**
     * Leaves both placements loaded and the event list empty, so later assertions see only what
     * the test itself causes.
     */
    private void init() throws Exception {
        host.call("u3d_init", "1234567", true);
        host.run(1000);
        host.events.clear();
    }

    /**
     * Passes the varargs on as the call's arguments, so has() sends no placement at all and
     * has("") sends an empty one.
     */
    private boolean has(Object... placement) throws Exception {
        return host.call("u3d_hasInterstitial", placement).getAsBool();
    }

    @Test
    public void initReadiesPlacementsOrFailsWithoutGameId() throws Exception {
        host.call("u3d_init", "1234567", true);
        // Right after init nothing is ready; only the 1000 ms run brings both load events, video
        // first.
        assertEquals(false, has("video"));
        host.run(1000);
        assertEquals(Arrays.asList("onVideoLoadedSuccess video", "onVideoLoadedSuccess rewardedVideo"), host.events);

        host.events.clear();
        // An empty game id is expected to give a single INVALID_ARGUMENT error event and no loads.
        host.call("u3d_init", "", false);
        host.run(1000);
        assertEquals(Arrays.asList("onUnityServicesError INVALID_ARGUMENT_game id is empty"), host.events);
    }

    @Test
    public void hasInterstitialWithAndWithoutPlacement() throws Exception {
        init();
        assertEquals(true, has("video"));
        // With no placement, or an empty one, the answer is expected to come from a ready default
        // placement; an unknown name answers false.
        assertEquals(true, has());
        assertEquals(true, has(""));
        assertEquals(false, has("nope"));
    }

    @Test
    public void showInterstitialPlaysPlacementOrDefault() throws Exception {
        init();
        host.call("u3d_showInterstitial", "video");
        // Showing takes the placement out of the ready state at once; 3100 ms covers start,
        // completion and the return to WAITING, and another 1000 ms makes it ready again.
        assertEquals(false, has("video"));
        host.run(3100);
        assertEquals(Arrays.asList("onVideoStarted video", "onVideoCompleted video_COMPLETED", "onVideoStateChange video_WAITING"),
                host.events);
        host.run(1000);
        assertEquals(true, has("video"));

        host.events.clear();
        // With no placement named, only the WAITING change for video is expected, with no start or
        // completion.
        host.call("u3d_showInterstitial");
        host.run(3100);
        assertEquals(Arrays.asList("onVideoStateChange video_WAITING"), host.events);
    }

    @Test
    public void notReadyPlacementShowsNothing() throws Exception {
        init();
        // The unknown placement shows nothing, and the second show of video during the first play
        // is ignored, so its start is counted once.
        host.call("u3d_showInterstitial", "nope");
        host.call("u3d_showInterstitial", "video");
        host.call("u3d_showInterstitial", "video");
        host.run(3100);
        assertEquals(1, java.util.Collections.frequency(host.events, "onVideoStarted video"));
    }

    @Test
    public void bannerIsPutOnScreenAndTakenOff() throws Exception {
        init();
        ViewGroup content = host.activity.findViewById(android.R.id.content);
        int before = content.getChildCount();
        host.call("u3d_showBanner", "banner");
        host.run(1000);
        // The banner is expected as the last child of the content view, at index before.
        View banner = content.getChildAt(before);
        assertTrue(banner.isAttachedToWindow());
        host.call("u3d_hideBanner");
        // Hiding detaches the banner at once, with no run; the later count of before + 1 shows
        // that showing again puts back only one banner.
        assertNull(banner.getParent());
        host.call("u3d_showBanner");
        host.run(1000);
        assertEquals(before + 1, content.getChildCount());
        assertEquals(Arrays.asList("onBannerLoaded banner", "onBannerShow banner", "onBannerUnloaded banner",
                "onBannerLoaded banner", "onBannerShow banner"), host.events);
    }
}
