/*
 * Robolectric tests of MiliControl's routing against a MainActivity with the AdMob handler on the
 * undefined channel. Events post their options to the main looper, so each check first runs the
 * looper, for a set time where something waits; results come from the gathered AdResult callbacks
 * or from log lines under tags such as FirebaseAnalytics.
 */
package com.pritatec.sdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.pritatec.sdk.admob.AdmobControlHandler;
import com.pritatec.sdk.admob.GoogleControlHandler;
import com.pritatec.sdk.admob.MainActivity;
import com.pritatec.sdk.control.BaseHandler;
import com.pritatec.sdk.control.OptionChannel;
import com.pritatec.sdk.umeng.UmengControlHandler;
import com.pritatec.sdk.utils.Action1;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MiliControlTest {
    private ActivityController<MainActivity> main;
    private MiliControl control;
    private final List<AdResult> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // MiliControl and Config are singletons; clearing both means no handler, id counter or
        // refreshed config survives from an earlier test.
        TestHost.reset();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // As ImplSplashActivity registers it, initialised as the splash does.
        control = MiliControl.GetInstance(main.get());
        control.register(new AdmobControlHandler(), OptionChannel.undefined);
        control.onInit(ready -> { });
    }

    private void raise(String id) {
        // Collects every AdResult for the id in order; idle then runs the options posted with no
        // delay.
        control.eventAd(id, results::add);
        shadowOf(getMainLooper()).idle();
    }

    private long logged() {
        // Counts only logEvent lines, so the getInstance line logged at init does not count.
        return TestHost.logs("FirebaseAnalytics").stream().filter(m -> m.startsWith("logEvent"))
                .count();
    }

    @Test
    public void bannerLandsInRootUntilClickedOrDestroyed() {
        raise("banner");
        ViewGroup root = main.get().findViewById(R.id.mili_banner_root);
        // A click on the loaded banner should report OPEN then CLOSE and leave the root empty.
        root.getChildAt(0).performClick();
        assertEquals(List.of(AdResult.OPEN, AdResult.CLOSE), results);
        assertEquals(0, root.getChildCount());

        raise("n_banner");
        assertTrue(root.getChildAt(0) instanceof AdView);
        control.destroyAd("n_banner");
        shadowOf(getMainLooper()).idle();
        assertEquals(0, root.getChildCount());
    }

    @Test
    public void insertOpensCompletesAndCloses() {
        raise("insert");
        assertEquals(List.of(AdResult.OPEN, AdResult.COMPLETE, AdResult.CLOSE), results);
    }

    @Test
    public void videoClosesAfterItsReward() {
        raise("video");
        assertEquals(List.of(AdResult.OPEN, AdResult.CLOSE), results);
    }

    @Test
    public void emptyAdUnitIdsGiveError() throws Exception {
        TestHost.useTestConfig();
        // The test config's no_ ids give options with empty ad unit ids; each raise should answer
        // one ERROR.
        raise("no_banner");
        raise("no_insert");
        raise("no_video");
        assertEquals(List.of(AdResult.ERROR, AdResult.ERROR, AdResult.ERROR), results);
    }

    @Test
    public void traceReachesFirebase() {
        // The string overload logs trace=won and the map overload coins=3, after init's
        // getInstance line.
        control.eventTrace("trace", "won");
        control.eventTrace("trace", Map.of("coins", "3"));
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("getInstance", "logEvent trace trace=won", "logEvent trace coins=3"),
                TestHost.logs("FirebaseAnalytics"));
    }

    @Test
    public void umengTracesEventsLevelsAndLifecycle() {
        // Replaces the AdMob handler on the undefined channel, so only the Umeng handler hears
        // these events; it needs its own onInit.
        control.register(new UmengControlHandler(), OptionChannel.undefined);
        control.onInit(ready -> { });
        control.eventTrace("trace", "won");
        control.eventTrace("trace", Map.of("coins", "3"));
        control.eventTrace("levelstart", "2");
        control.eventTrace("levelend", "2");
        control.eventTrace("levelfail", "2");
        control.eventTrace("playerlevel", "abc");
        shadowOf(getMainLooper()).idle();
        main.pause().resume();

        String device = UMConfigure.getUMIDString(main.get());
        assertEquals(List.of("init", "setPageCollectionMode MANUAL", "onProfileSignIn " + device,
                "onEvent trace won", "onEvent trace {coins=3}", "startLevel 2", "finishLevel 2",
                "failLevel 2", "setPlayerLevel 0", "onPause", "onResume"),
                TestHost.logs("UMGameAgent"));
    }

    @Test
    public void kitsAndUnknownIdsAnswerTheDefaults() {
        List<Boolean> kits = new ArrayList<>();
        control.eventKit("exit", kits::add);
        control.eventKit("rater", kits::add);
        // No option runs for the unknown id, so eventKit falls back to true and eventAd, just
        // below, to UNDEFINED.
        control.eventKit("unknown", kits::add);
        raise("unknown");
        assertEquals(List.of(true, true, true), kits);
        assertEquals(List.of(AdResult.UNDEFINED), results);
    }

    @Test
    public void googleSplashClosesAfterOneSecond() {
        control.register(new GoogleControlHandler(), OptionChannel.undefined);
        raise("splash");
        // After 999 ms nothing is reported; the CLOSE comes only as the clock reaches one second.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(List.of(), results);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(List.of(AdResult.CLOSE), results);
    }

    @Test
    public void counterAndDelayHoldOptions() throws Exception {
        TestHost.useTestConfig();
        List<Long> traced = new ArrayList<>();
        // Each loop raises the id once, with 0, 1 and 2 earlier raises, and records the running
        // logEvent count.
        for (int raise = 0; raise < 3; raise++) {
            control.eventTrace("counter", "x");
            shadowOf(getMainLooper()).idle();
            traced.add(logged());
        }
        // Counts 1, 1, 2: the counter lets the option run on the first and third raise but not the
        // second.
        assertEquals(List.of(1L, 1L, 2L), traced);

        control.eventTrace("delayed", "x");
        // The delayed option is held until 500 ms: at 499 the count stays 2, one more millisecond
        // makes it 3.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(499));
        assertEquals(2, logged());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(3, logged());
    }

    @Test
    public void oneRefusingHandlerIsHeard() {
        // Registered on yomob, it sits beside the AdMob handler instead of replacing it.
        control.register(new BaseHandler() {
            @Override
            public void onInit(Action1<Boolean> callback) {
                callback.act(false);
            }

            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                return false;
            }
        }, OptionChannel.yomob);
        List<Boolean> answers = new ArrayList<>();
        control.onInit(answers::add);
        // One false answer makes the single combined answer false; one false from dispatchKeyEvent
        // does the same for keys.
        assertEquals(List.of(false), answers);
        assertFalse(control.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
    }
}
