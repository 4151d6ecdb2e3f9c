/*
 * Robolectric tests for the splash, reward video and video adapters and the AdConfig facts.
 * Listeners record events as text, and assertEvents checks and then clears them. setUp resets the
 * static init and video state so one test's success cannot leak into the next.
 */
package com.prirarel.adapter.sisanjiujiuunion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.prirarel.ad.HbAdError;
import com.prirarel.ad.IHbAdListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;

    // 旧版监听者：未声明 onAdReward
    class Events implements IHbAdListener {
        /**
         * These callbacks record plain words; failures are recorded as "code message".
         */
        public void onAdReady() {
            events.add("ready");
        }

        public void onAdFailed(HbAdError error) {
            events.add(error.getCode() + " " + error.getMessage());
        }

        public void onAdShow() {
            events.add("show");
        }

        public void onAdClick() {
            events.add("click");
        }

        public void onAdDismissed() {
            events.add("dismissed");
        }
    }

    /**
     * Overrides onAdReward, which the adapters treat differently from a listener that keeps the
     * default.
     */
    class RewardEvents extends Events {
        @Override
        public void onAdReward() {
            events.add("reward");
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        setAppId("100123");
        // Static state survives between tests in one process, so a prior init or loaded video
        // would change the results.
        SisanjiujiuunionEntry.inited = false;
        SisanjiujiuunionRewardVideo.videoAd = null;
        SisanjiujiuunionRewardVideo.isReady = false;
    }

    private void setAppId(String appId) {
        Bundle metaData = new Bundle();
        metaData.putString(SisanjiujiuunionEntry.APP_ID_KEY, appId);
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = metaData;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clearing after each check means the next assertion sees only events raised since.
     */
    private void assertEvents(String... expected) {
        assertEquals(Arrays.asList(expected), events);
        events.clear();
    }

    /**
     * Clicking the placeholder reports click. Idling five seconds lets the delayed removal run,
     * which empties the container and reports dismissed. A second show on the same instance fails
     * with code -1.
     */
    @Test
    public void splashShowsReportsClickThenDismissesAndShowsOnlyOnce() {
        SisanjiujiuunionSplash splash = new SisanjiujiuunionSplash();
        splash.show(activity, container, "splash-1", null, new Events());
        container.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, container.getChildCount());
        assertEvents("show", "click", "dismissed");

        splash.show(activity, container, "splash-1", null, new Events());
        assertEvents("-1 开屏只能调用一次。");
    }

    /**
     * An empty ad id fails with 110 and the SDK message. With autoJump 1 the failure is hidden:
     * the container is gone and only dismissed is reported.
     */
    @Test
    public void splashFailureReportsOrAutoJumps() throws Exception {
        new SisanjiujiuunionSplash().show(activity, container, "", null, new Events());
        assertEvents("110 ad id is empty");

        new SisanjiujiuunionSplash().show(activity, container, "", new JSONObject("{\"autoJump\":1}"), new Events());
        assertEquals(View.GONE, container.getVisibility());
        assertEvents("dismissed");
    }

    /**
     * An empty app id fails both adapters with 110 and the init message. After a real id is set,
     * loading succeeds because inited stayed false.
     */
    @Test
    public void initFailureReaches110AndIsRetried() {
        setAppId("");
        new SisanjiujiuunionSplash().show(activity, container, "splash-1", null, new Events());
        new SisanjiujiuunionRewardVideo().load(activity, container, "video-1", null, new RewardEvents());
        assertEvents("110 app id is empty", "110 app id is empty");

        setAppId("100123");
        new SisanjiujiuunionRewardVideo().load(activity, container, "video-1", null, new RewardEvents());
        idle();
        assertEvents("ready");
    }

    /**
     * load becomes ready after idle. show consumes readiness, and a reward listener hears show,
     * reward and dismissed.
     */
    @Test
    public void rewardVideoLoadsShowsRewardsAndCloses() {
        SisanjiujiuunionRewardVideo video = new SisanjiujiuunionRewardVideo();
        video.load(activity, container, "video-1", null, new RewardEvents());
        idle();
        assertTrue(video.isReady());
        assertEvents("ready");

        video.show(activity, container, "video-1", null, new RewardEvents());
        assertFalse(video.isReady());
        assertEvents("show", "reward", "dismissed");
    }

    /**
     * show before any load reports 110 "not loaded". A failed load with an empty id then reports
     * 110, and the following show gets -1 "not ready".
     */
    @Test
    public void rewardVideoShowErrorsAndLoadFailure() {
        SisanjiujiuunionRewardVideo video = new SisanjiujiuunionRewardVideo();
        video.show(activity, container, "video-1", null, new RewardEvents());
        assertEvents("110 The video has not been loaded.");

        video.load(activity, container, "", null, new RewardEvents());
        idle();
        video.show(activity, container, "", null, new RewardEvents());
        assertEvents("110 ad id is empty", "-1 The video is not ready.");
    }

    /**
     * A listener without onAdReward makes show load by itself: ready arrives after idle, then show
     * and dismissed after 500 ms, with no reward event.
     */
    @Test
    public void listenerWithoutOnAdRewardGetsTheAutoPlayPath() {
        new SisanjiujiuunionRewardVideo().show(activity, container, "video-1", null, new Events());
        idle();
        assertEvents("ready");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEvents("show", "dismissed");
    }

    /**
     * SisanjiujiuunionVideo's readiness is independent of the reward video's static state, which
     * stays not ready.
     */
    @Test
    public void videoKeepsItsOwnState() {
        SisanjiujiuunionVideo video = new SisanjiujiuunionVideo();
        video.load(activity, container, "video-2", null, new RewardEvents());
        idle();
        assertTrue(video.isReady());
        assertFalse(new SisanjiujiuunionRewardVideo().isReady());
        video.show(activity, container, "video-2", null, new RewardEvents());
        assertEvents("ready", "show", "reward", "dismissed");
    }

    /**
     * Checks the version and permission order the aggregator reads, and that each permission is
     * declared in the module manifest, read by a path relative to the working directory.
     */
    @Test
    public void adapterFactsForTheAggregator() throws Exception {
        assertEquals("1.1.9", AdConfig.version);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                AdConfig.requiredPermissions);
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), StandardCharsets.UTF_8);
        for (String permission : AdConfig.requiredPermissions) {
            assertTrue(permission, manifest.contains("\"" + permission + "\""));
        }
        assertEquals("", AdConfig.encodedStringA);
    }
}
