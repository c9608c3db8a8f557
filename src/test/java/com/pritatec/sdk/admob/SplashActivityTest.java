/*
 * Launches SplashActivity under Robolectric with the control server down, serving the stubs
 * config, or serving the test config with a Google handler registered first, and checks when and
 * what it starts next.
 */
package com.pritatec.sdk.admob;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pritatec.sdk.MiliControl;
import com.pritatec.sdk.TestHost;
import com.pritatec.sdk.control.OptionChannel;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        // Clears the Config and MiliControl singletons, so handlers registered in one test do not
        // reach the next.
        TestHost.reset();
    }

    @Test
    public void startInitialisesAdmobAndOpensMainWithServerDown() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // The config answer comes on another thread, so nextActivity runs the looper until the
        // main activity is started.
        Intent next = TestHost.nextActivity(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The AdMob handler's onInit reaches Firebase only when it was registered.
        assertEquals(List.of("getInstance"), TestHost.logs("FirebaseAnalytics"));
        assertEquals(List.of("protocol.r SplashActivity", "ProtocolBase.postRequest SplashActivity"),
                TestHost.logs("GameBox"));
    }

    @Test
    public void startRaisesTheServedSplash() throws Exception {
        // Stopped in finally, so the port is free even when the launch fails.
        HttpServer server = TestHost.serve("stubs/control-server");
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            TestHost.nextActivity(splash);
        } finally {
            server.stop(0);
        }
        String served = "ca-app-pub-3940256099942544/8691691433";
        // The interstitial should load and then show that one id, once each.
        assertEquals(List.of("loadAd " + served, "show " + served),
                TestHost.logs("InterstitialAd"));
    }

    @Test
    public void splashWaitsForGoogleSplashToClose() throws Exception {
        // Registered before launch, on yomob, beside any handler the splash registers.
        MiliControl.GetInstance(null).register(new GoogleControlHandler(), OptionChannel.yomob);
        HttpServer server = TestHost.serve("src/test/resources/control-server");
        SplashActivity splash;
        try {
            splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Waits until init has logged to FirebaseAnalytics; the main activity must not have
            // started yet.
            TestHost.waitFor(() -> !TestHost.logs("FirebaseAnalytics").isEmpty());
        } finally {
            server.stop(0);
        }
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // Only one second later does the Google splash close and the main activity start.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
