/*
 * Tests Config loading: the shipped file, a file that can't be found, and a refresh that fails
 * with no server. Config is reset first so each GetInstance loads anew.
 */
package com.pritatec.sdk.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.pritatec.sdk.TestHost;
import com.pritatec.sdk.admob.AdmobConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestHost.reset();
    }

    @Test
    public void shippedFileLoads() {
        Config config = Config.GetInstance(app);
        // The shipped file holds 13 ids; the banner's first option and the admob custom section
        // are checked against it.
        assertEquals(13, config.getIds().size());
        Option banner = config.getOptions("banner")[0];
        assertEquals(OptionType.banner, banner.type);
        assertEquals("ca-app-pub-3940256099942544/6300978111", banner.getAdId());
        assertEquals("ca-app-pub-3940256099942544~3347511713",
                config.getCustom("admob", AdmobConfig.class).appid);
    }

    @Test
    public void missingFileGivesAnEmptyConfig() {
        // Every string resource reads "missing", so the file Config looks for isn't found.
        Context otherChannel = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                Resources res = app.getResources();
                return new Resources(res.getAssets(), res.getDisplayMetrics(),
                        res.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        return "missing";
                    }
                };
            }
        };
        Config config = Config.GetInstance(otherChannel);
        assertTrue(config.getIds().isEmpty());
        // A configured id then gives an empty array, not null.
        assertEquals(0, config.getOptions("banner").length);
    }

    @Test
    public void failingRequestKeepsTheConfigAndAnswersFalse() throws Exception {
        Config shipped = Config.GetInstance(app);
        // No server runs here, so the refresh answers false and GetInstance still returns the same
        // config.
        assertEquals(false, TestHost.update());
        assertSame(shipped, Config.GetInstance(app));
    }
}
