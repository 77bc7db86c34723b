/*
 * Checks, under Robolectric, that calling the UMeng extension's init through an AirHost passes the
 * app key and channel to the SDK, as seen in the newest messages logged under the UMConfigure and
 * MobclickAgent tags. It also checks that init records one event and leaves the host's context in
 * the extension's static field.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galralix.umeng.UMengExtension;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UMengExtensionTest {
    private AirHost host;

    @Before
    public void setUp() throws Exception {
        host = new AirHost().open("com.galralix.umeng.UMengExtension");
    }

    /**
     * Returns the newest message logged under the tag; with nothing logged under it, get(-1)
     * throws IndexOutOfBoundsException.
     */
    private String lastLog(String tag) {
        return ShadowLog.getLogsForTag(tag).get(ShadowLog.getLogsForTag(tag).size() - 1).msg;
    }

    @Test
    public void initStartsAnalyticsWithKeyAndChannel() throws Exception {
        host.call("init", "5f0c0ffee", "store");
        assertEquals("init appKey=5f0c0ffee channel=store deviceType=1", lastLog("UMConfigure"));
        assertEquals("setPageCollectionMode AUTO", lastLog("MobclickAgent"));
        assertEquals(Arrays.asList("init setKeys== 5f0c0ffee"), host.events);
        assertEquals(host.context, UMengExtension.extensionContext);
    }

    @Test
    public void nullChannelReachesSdkAsNullAndMissingChannelSendsNothing() throws Exception {
        host.call("init", "5f0c0ffee", "null");
        assertEquals("init appKey=5f0c0ffee channel=null deviceType=1", lastLog("UMConfigure"));
        host.events.clear();
        // Called with the key alone, init must record no event at all.
        host.call("init", "5f0c0ffee");
        assertTrue(host.events.isEmpty());
    }
}
