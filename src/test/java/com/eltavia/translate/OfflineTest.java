/*
 * Robolectric tests of the Offline tab and the offline browser it opens: seven listed pages,
 * bundled asset pages loaded with JavaScript on, and a JavaScript bridge that saves favourite
 * pairs. openFromOfflineTab and bridge are also used by FavFragmentTest and AdsManagerTest to save
 * pairs and to count closes.
 */
package com.eltavia.translate;

import static com.eltavia.translate.Screens.row;
import static com.eltavia.translate.Screens.rows;
import static com.eltavia.translate.Screens.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OfflineTest {

    /** Opens the offline browser as the Offline tab does, on the item at the position. */
    static BrowserActivityOffline openFromOfflineTab(int position) {
        View screen = tab(Robolectric.setupActivity(MainActivity.class), 1);
        row(screen, position).findViewById(R.id.itemClick).performClick();
        // The tap only records the intent. The offline browser is then built from that same
        // intent, so it gets the url and title extras the adapter put in.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Rows of the Offline tab must open BrowserActivityOffline, not the online browser.
        assertEquals(BrowserActivityOffline.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BrowserActivityOffline.class, intent).setup().get();
    }

    static BrowserActivityOffline.JavaScriptInterface bridge(BrowserActivityOffline activity) {
        WebView webView = activity.findViewById(R.id.webView);
        // The bridge is the object registered under the name Android, cast to its class.
        return (BrowserActivityOffline.JavaScriptInterface) shadowOf(webView).getJavascriptInterface("Android");
    }

    @Test
    public void listsTheSevenPagesAndOpensOneWithTheBridge() {
        View screen = tab(Robolectric.setupActivity(MainActivity.class), 1);
        assertEquals(7, rows(screen));
        // Row 4 is the fifth page, and opening it loads the asset 5.html.
        View item = row(screen, 4);
        assertEquals("Odia to Bengali Translation", ((TextView) item.findViewById(R.id.titleTextView)).getText().toString());
        // The subtitle is compared as escaped code points, which keeps the check independent of
        // the source file's encoding.
        assertEquals("\u0b13\u0b21\u0b3f\u0b06\u0b30\u0b41 \u0b2c\u0b19\u0b4d\u0b17\u0b3e\u0b33\u0b40 \u0b05\u0b28\u0b41\u0b2c\u0b3e\u0b26",
                ((TextView) item.findViewById(R.id.subtitleTextView)).getText().toString());

        BrowserActivityOffline activity = openFromOfflineTab(4);
        assertEquals("Odia to Bengali Translation", ((TextView) activity.findViewById(R.id.titleBrowser)).getText().toString());
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("file:///android_asset/5.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(bridge(activity) != null);
    }

    @Test
    public void withoutAUrlLoadsNullPage() {
        // Empty extras give the title Browser and the asset null.html.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivityOffline.class).putExtras(new Bundle());
        BrowserActivityOffline activity = Robolectric.buildActivity(BrowserActivityOffline.class, intent).setup().get();
        assertEquals("Browser", ((TextView) activity.findViewById(R.id.titleBrowser)).getText().toString());
        assertEquals("file:///android_asset/null.html", shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void bridgeSavesAPairOnceAndRefusesEmptyText() {
        BrowserActivityOffline.JavaScriptInterface bridge = bridge(openFromOfflineTab(0));
        bridge.sendFavoriteDataToAndroid("ନମସ୍କାର", "Hello");
        assertEquals("Added To Favorite!", ShadowToast.getTextOfLatestToast());
        // Saving the same pair again is refused, and so is an empty translation.
        bridge.sendFavoriteDataToAndroid("ନମସ୍କାର", "Hello");
        assertEquals("Already Saved!", ShadowToast.getTextOfLatestToast());
        bridge.sendFavoriteDataToAndroid("ନମସ୍କାର", "");
        assertEquals("Empty Txt Can't be Saved !", ShadowToast.getTextOfLatestToast());
        // The same original with a new translation counts as a different pair, so the favourites
        // tab ends with two rows.
        bridge.sendFavoriteDataToAndroid("ନମସ୍କାର", "Hi");
        assertEquals("Added To Favorite!", ShadowToast.getTextOfLatestToast());

        View screen = tab(Robolectric.setupActivity(MainActivity.class), 2);
        assertEquals(2, rows(screen));
    }
}
