/*
 * Robolectric tests of the Online tab against a MockWebServer. The link list is fetched as
 * links.json from the base URL in the links.base.url system property, then shown, refreshed, and
 * fetched again when connectivity returns. Each test queues the replies its fetches will take in
 * order and points the property at the server before building any activity. The tests wait with
 * Screens.waitFor because replies arrive asynchronously.
 */
package com.eltavia.translate;

import static com.eltavia.translate.Screens.row;
import static com.eltavia.translate.Screens.rows;
import static com.eltavia.translate.Screens.tab;
import static com.eltavia.translate.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class OnlineFragmentTest {
    /**
     * Icons point at a bundled asset, so Picasso loads them without the network.
     */
    private static final String ONE = "[{\"icon\":\"file:///android_asset/1.png\",\"title\":\"Odia to English\","
            + "\"subtitle\":\"Odia text\",\"link\":\"https://one.example/\"}]";
    private static final String TWO = "[{\"icon\":\"file:///android_asset/1.png\",\"title\":\"A\",\"subtitle\":\"a\",\"link\":\"https://a.example/\"},"
            + "{\"icon\":\"file:///android_asset/1.png\",\"title\":\"B\",\"subtitle\":\"b\",\"link\":\"https://b.example/\"}]";

    private final MockWebServer server = new MockWebServer();
    /**
     * Read when the test object is built, before setUp changes it, and put back in tearDown.
     */
    private final String baseUrl = System.getProperty("links.base.url");

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty("links.base.url", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.setProperty("links.base.url", baseUrl);
        server.shutdown();
    }

    private View startOnline() throws Exception {
        View screen = tab(Robolectric.setupActivity(MainActivity.class), 0);
        // Waits for exactly one request and at least one row.
        waitFor(() -> server.getRequestCount() == 1 && rows(screen) > 0);
        return screen;
    }

    @Test
    public void listsTheLinksAndOpensOneInTheBrowser() throws Exception {
        server.enqueue(new MockResponse().setBody(ONE));
        View screen = startOnline();

        // The request path shows links.json resolved against the server's root base URL.
        assertEquals("/links.json", server.takeRequest().getPath());
        View item = row(screen, 0);
        assertEquals("Odia to English", ((TextView) item.findViewById(R.id.titleTextView)).getText().toString());
        assertEquals("Odia text", ((TextView) item.findViewById(R.id.subtitleTextView)).getText().toString());
        // Picasso sets the icon later, so the check waits for it.
        waitFor(() -> ((ImageView) item.findViewById(R.id.iconImageView)).getDrawable() != null);

        item.findViewById(R.id.itemClick).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://one.example/", intent.getStringExtra("url"));
        assertEquals("Odia to English", intent.getStringExtra("title"));
    }

    @Test
    public void refreshFetchesAgainAndAFailedFetchKeepsTheList() throws Exception {
        server.enqueue(new MockResponse().setBody(ONE));
        server.enqueue(new MockResponse().setBody(TWO));
        // The third reply is an error, for the second refresh.
        server.enqueue(new MockResponse().setResponseCode(500));
        View screen = startOnline();

        screen.findViewById(R.id.refMenu).performClick();
        waitFor(() -> rows(screen) == 2);
        assertEquals("refreshed!", ShadowToast.getTextOfLatestToast());

        // The toast is cleared so the next check sees only toasts from the failed refresh.
        ShadowToast.reset();
        screen.findViewById(R.id.refMenu).performClick();
        waitFor(() -> server.getRequestCount() == 3);
        // Once the third request is in, pending work runs; the list stays at two rows and no toast
        // appears.
        Screens.idle();
        assertEquals(2, rows(screen));
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefreshAnsweredAfterTheScreenClosedStillSaysSo() throws Exception {
        server.enqueue(new MockResponse().setBody(ONE));
        server.enqueue(new MockResponse().setBody(TWO));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View screen = tab(controller.get(), 0);
        waitFor(() -> rows(screen) == 1);

        screen.findViewById(R.id.refMenu).performClick();
        // The activity is torn down while the refresh is in flight, and the toast must still
        // appear.
        controller.pause().stop().destroy();
        waitFor(() -> "refreshed!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void noConnectionAtStartSaysSo() {
        // Set before the activity exists, so the tab's check on start already finds no network.
        setConnected(false);
        Robolectric.setupActivity(MainActivity.class);
        assertEquals("No Internet Available!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void connectivityBroadcastsRefetchOrWarn() throws Exception {
        server.enqueue(new MockResponse().setBody(ONE));
        server.enqueue(new MockResponse().setBody(TWO));
        View screen = startOnline();
        Context context = RuntimeEnvironment.getApplication();

        setConnected(false);
        // The broadcast reaches the registered receiver; while disconnected, it warns and keeps
        // the list.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Screens.idle();
        assertEquals("No Internet Available!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows(screen));

        setConnected(true);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Back online, the same broadcast triggers a fetch that takes the queued second reply.
        waitFor(() -> rows(screen) == 2);
    }

    private static void setConnected(boolean connected) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null network info reads as disconnected, and the connected WiFi info reads as
        // connected.
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }
}
