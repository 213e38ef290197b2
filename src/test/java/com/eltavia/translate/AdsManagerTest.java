/*
 * Robolectric tests of when the browsers show ads. Before each test, the two static counters in
 * AdsManager are set back to 1 by reflection, because they outlive a single test. Each close
 * records its 1-based number in shownOnClose when it added a log entry under the MaxInterstitialAd
 * tag, so the tests compare lists of close numbers.
 */
package com.eltavia.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    private final List<Integer> shownOnClose = new ArrayList<>();
    private int closes;

    @Before
    public void startCountingAfresh() throws Exception {
        // The counters are static and live on between tests in one sandbox.
        for (String name : new String[] {"COUNTER", "SHOW_ADS_COUNTER"}) {
            Field counter = AdsManager.class.getDeclaredField(name);
            counter.setAccessible(true);
            // The fields are static, so the receiver passed to setInt is null.
            counter.setInt(null, 1);
        }
    }

    /** Closes the browser and notes whether it showed the interstitial, which the stand-in logs. */
    private void close(Activity activity, boolean withCloseButton) {
        int before = ShadowLog.getLogsForTag("MaxInterstitialAd").size();
        if (withCloseButton) {
            activity.findViewById(R.id.backBtn).performClick();
        } else {
            activity.onBackPressed();
        }
        // Every close, by button or by back, must finish the activity before it is counted.
        assertTrue(activity.isFinishing());
        closes++;
        if (ShadowLog.getLogsForTag("MaxInterstitialAd").size() > before) {
            shownOnClose.add(closes);
        }
    }

    @Test
    public void bothBrowsersShowTheBannerOnceLoaded() {
        assertEquals(View.VISIBLE, BrowserActivityTest.open("https://one.example/", "One").findViewById(R.id.banner).getVisibility());
        assertEquals(View.VISIBLE, OfflineTest.openFromOfflineTab(0).findViewById(R.id.banner).getVisibility());
    }

    @Test
    public void browserClosesShowTheInterstitialOnTheSecondThenEveryThird() {
        for (int i = 0; i < 4; i++) {
            close(BrowserActivityTest.open("https://one.example/", "One"), true);
        }
        close(BrowserActivityTest.open("https://one.example/", "One"), false);
        // Closes 1 to 5 mix the close button and back. The interstitial shows on close 2 and then
        // on close 5, three closes later.
        assertEquals(Arrays.asList(2, 5), shownOnClose);
    }

    @Test
    public void offlineClosesCountApart() {
        close(BrowserActivityTest.open("https://one.example/", "One"), true);
        close(OfflineTest.openFromOfflineTab(0), false);
        close(OfflineTest.openFromOfflineTab(0), true);
        close(BrowserActivityTest.open("https://one.example/", "One"), false);
        // Online closes are numbers 1 and 4, offline closes 2 and 3. The ads come on closes 3 and
        // 4, which is the second close of each browser, so each browser keeps its own count.
        assertEquals(Arrays.asList(3, 4), shownOnClose);
    }
}
