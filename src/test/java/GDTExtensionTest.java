/*
 * Drives the GDT extension through AirHost, with a fresh host and context for each test. Each test
 * checks the status events, stored as "code level" strings in the order they were sent, along with
 * the splash intent and reward readiness as Robolectric's clock runs.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galralix.ane.gdt.SplashADActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GDTExtensionTest {
    private AirHost host;

    @Before
    public void setUp() throws Exception {
        host = new AirHost().open("com.galralix.ane.gdt.GDTExtension");
    }

    /**
     * Counts matches anywhere in the list, for checks that must not depend on the order of events
     * or on other events.
     */
    private int count(String event) {
        return Collections.frequency(host.events, event);
    }

    @Test
    public void setKeyEchoesIds() throws Exception {
        // Only the app, banner and interstitial ids appear in the echoed level; the splash id s1
        // does not.
        host.call("setKey", "1101", "b1", "i1", "s1");
        assertEquals(Arrays.asList("setkey 1101,b1,i1"), host.events);
    }

    @Test
    public void splashPresentsTicksAndDismisses() throws Exception {
        host.call("setKey", "1101", "b1", "i1", "s1");
        host.call("showSplash");
        host.run(1000);
        Intent intent = host.launched.get(0).getIntent();
        assertEquals("1101", intent.getStringExtra("appID"));
        assertEquals("s1", intent.getStringExtra("splashID"));
        host.run(6000);
        assertEquals(Arrays.asList("setkey 1101,b1,i1", "onSplashResume onSplashResume", "onSplashPresent onSplashPresent",
                "onSplashExposure onSplashExposure", "onSplashDismiss onSplashDismiss", "onSplashPause onSplashPause"), host.events);
        assertTrue(host.launched.isEmpty());

        // With a number as the splash id, showSplash must start no activity, because
        // SplashFunction only starts one for a non-null splash id.
        host.call("setKey", "1101", "b1", "i1", 0);
        host.call("showSplash");
        host.run(1000);
        assertTrue(host.launched.isEmpty());
    }

    @Test
    public void splashWithoutAdStaysItsMinimumTimeThenFails() throws Exception {
        // An empty splash id still opens the splash; it must stay past 2.5 s and be dismissed,
        // then fail, by 3.5 s.
        host.call("setKey", "1101", "b1", "i1", "");
        host.call("showSplash");
        host.run(2500);
        assertEquals(0, count("onSplashDismiss onSplashDismiss"));
        host.run(1000);
        // subList(2, 4) skips the setkey event and the event after it, and checks that the
        // dismissal comes before the failure.
        assertEquals(Arrays.asList("onSplashDismiss onSplashDismiss", "onSplashFailedReceive onSplashFailedReceive"),
                host.events.subList(2, 4));
    }

    @Test
    public void splashFinishesOneSecondAfterCountdownReachesZero() throws Exception {
        host.call("setKey", "1101", "b1", "i1", "s1");
        host.call("showSplash");
        host.run(500);
        ((SplashADActivity) host.launched.get(0).get()).onADTick(400);
        // After onADTick(400) the splash must still be open 900 ms later and gone 1100 ms later,
        // with exactly one dismissal.
        host.run(900);
        assertFalse(host.launched.isEmpty());
        host.run(200);
        assertTrue(host.launched.isEmpty());
        assertEquals(1, count("onSplashDismiss onSplashDismiss"));
    }

    @Test
    public void rewardVideoCachesAndPlays() throws Exception {
        host.call("setKey", "1101", "b1", "i1", "s1");
        // Before any cache the call returns a false boolean, not null.
        assertEquals(false, host.call("isRewardVideoReady").getAsBool());
        host.call("cacheRewardVideo", "r1");
        host.run(1000);
        assertEquals(true, host.call("isRewardVideoReady").getAsBool());
        host.call("showRewardVideo");
        host.run(4000);
        assertEquals(Arrays.asList("setkey 1101,b1,i1", "onVideoCached onVideoCached", "onVideoShow onVideoShow",
                "onVideoExposure onVideoExposure", "onVideoRewarded onVideoRewarded", "onVideoComplete onVideoComplete",
                "onVideoClosed onVideoClosed"), host.events);
    }

    @Test
    public void showBeforeLoadShowsOnceAfterLoad() throws Exception {
        host.call("setKey", "1101", "b1", "i1", "s1");
        host.call("cacheRewardVideo", "r1");
        // The show comes before the load has had any clock time, and exactly one show must follow;
        // a later cache on its own must not show it again.
        host.call("showRewardVideo");
        host.run(4000);
        assertEquals(1, count("onVideoShow onVideoShow"));
        host.call("cacheRewardVideo", "r1");
        host.run(4000);
        assertEquals(1, count("onVideoShow onVideoShow"));
    }

    @Test
    public void shownOrExpiringAdIsReloadedAndShown() throws Exception {
        host.call("setKey", "1101", "b1", "i1", "s1");
        host.call("cacheRewardVideo", "r1");
        host.run(1000);
        host.call("showRewardVideo");
        host.run(4000);
        // Showing an ad that has already played loads a new one first, so both the cached count
        // and the show count reach two.
        host.call("showRewardVideo");
        host.run(4000);
        assertEquals(2, count("onVideoCached onVideoCached"));
        assertEquals(2, count("onVideoShow onVideoShow"));

        host.call("cacheRewardVideo", "r1");
        host.run(1000);
        // Less than a second before the loaded ad expires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30 * 60 * 1000 - 1500));
        // With under a second left before the ad expires, show loads it again first, so the cached
        // count goes from 3 to 4 and the show count to 3.
        host.call("showRewardVideo");
        host.run(4000);
        assertEquals(4, count("onVideoCached onVideoCached"));
        assertEquals(3, count("onVideoShow onVideoShow"));
    }

    @Test
    public void emptyRewardIdFailsWithCode() throws Exception {
        host.call("setKey", "1101", "b1", "i1", "s1");
        // The failure's level is the code 4001, sent right after the setkey event, and readiness
        // stays false.
        host.call("cacheRewardVideo", "");
        host.run(1000);
        assertEquals("onVideoLoadFail 4001", host.events.get(1));
        assertEquals(false, host.call("isRewardVideoReady").getAsBool());
    }
}
