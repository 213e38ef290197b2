/*
 * Robolectric tests of the online browser activity: the title and page taken from the intent
 * extras, the progress bar, the history buttons and back, the close button, and downloads through
 * DownloadManager, with a storage permission request on older Android versions. open builds and
 * sets up the activity from an intent, and AdsManagerTest reuses it.
 */
package com.eltavia.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    /**
     * Extras are always attached, even when empty, so a null url tests the activity with the url
     * and title keys absent.
     */
    static BrowserActivity open(String url, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class);
        intent.putExtras(new Bundle());
        if (url != null) {
            intent.putExtra("url", url).putExtra("title", title);
        }
        // setup runs create, start and resume, so the page has been loaded by the time the
        // activity is returned.
        return Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePageWithItsTitleAndProgress() {
        BrowserActivity activity = open("https://one.example/", "One");
        WebView webView = activity.findViewById(R.id.webView);
        ProgressBar progressBar = activity.findViewById(R.id.progressBar);
        assertEquals("One", ((TextView) activity.findViewById(R.id.titleBrowser)).getText().toString());
        assertEquals("https://one.example/", shadowOf(webView).getLastLoadedUrl());

        // Below 100 the bar shows the value; at 100 it turns invisible, and only onPageFinished
        // hides it as GONE.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(40, progressBar.getProgress());
        assertEquals(View.VISIBLE, progressBar.getVisibility());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.INVISIBLE, progressBar.getVisibility());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://one.example/");
        assertEquals(View.GONE, progressBar.getVisibility());
    }

    @Test
    public void withoutExtrasOpensTheGoogleHomePage() {
        BrowserActivity activity = open(null, null);
        assertEquals("Browser", ((TextView) activity.findViewById(R.id.titleBrowser)).getText().toString());
        assertEquals("https://www.google.com", shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void buttonsAndBackStepThroughHistoryThenClose() {
        BrowserActivity activity = open("https://one.example/", "One");
        ShadowWebView webView = shadowOf((WebView) activity.findViewById(R.id.webView));
        // With two entries the view sits on the second one: it can go back but not forward.
        webView.pushEntryToHistory("https://one.example/");
        webView.pushEntryToHistory("https://two.example/");

        // Forward with nothing ahead makes no goForward call; after one step back, forward works
        // again.
        activity.findViewById(R.id.farwordBtn).performClick();
        assertEquals(0, webView.getGoForwardInvocations());
        activity.findViewById(R.id.backwordBtn).performClick();
        assertEquals(1, webView.getGoBackInvocations());
        activity.findViewById(R.id.farwordBtn).performClick();
        assertEquals(1, webView.getGoForwardInvocations());

        // This back press steps back to the first entry and keeps the activity open; with no
        // history left, the next back press finishes it.
        activity.onBackPressed();
        assertEquals(2, webView.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeButtonClosesWhateverTheHistory() {
        BrowserActivity activity = open("https://one.example/", "One");
        shadowOf((WebView) activity.findViewById(R.id.webView)).pushEntryToHistory("https://two.example/");
        // The close button finishes the activity even though the page could still go back.
        activity.findViewById(R.id.backBtn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadsAreQueuedAndRefusedUrlsSaySo() {
        BrowserActivity activity = open("https://one.example/", "One");
        WebView webView = activity.findViewById(R.id.webView);
        // The filename from the Content-Disposition value becomes the request title, and the user
        // agent goes into a User-Agent header.
        shadowOf(webView).getDownloadListener().onDownloadStart("https://one.example/get?id=1", "TestAgent",
                "attachment; filename=\"words.pdf\"", "application/pdf", 10);

        ShadowDownloadManager manager = shadowOf(activity.getSystemService(DownloadManager.class));
        assertEquals(1, manager.getRequestCount());
        assertEquals("words.pdf", shadowOf(manager.getRequest(0)).getTitle().toString());
        assertTrue(shadowOf(manager.getRequest(0)).getRequestHeaders().contains(Pair.create("User-Agent", "TestAgent")));
        assertEquals("Downloading...", ShadowToast.getTextOfLatestToast());

        // A non-HTTP URL queues nothing, so the count stays at 1, and the toast carries the
        // refused URL.
        shadowOf(webView).getDownloadListener().onDownloadStart("ftp://one.example/words.pdf", "TestAgent", null, "application/pdf", 10);
        assertEquals(1, manager.getRequestCount());
        assertEquals("Can only download HTTP/HTTPS URIs: ftp://one.example/words.pdf", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upToAndroid10ADownloadAsksForStorageAgainAfterADenial() {
        BrowserActivity activity = open("https://one.example/", "One");
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to Q only around the download call and restored in finally, so other
        // tests see the real value.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.Q);
        try {
            shadowOf((WebView) activity.findViewById(R.id.webView)).getDownloadListener().onDownloadStart(
                    "https://one.example/words.pdf", "TestAgent", null, "application/pdf", 10);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // The intent the download started is taken here to build the Dexter permission activity
        // below.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The user has denied the permission once before.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, intent).setup().get();

        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        // Granting and reporting the result lets the pending download go through, so exactly one
        // request is queued.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(1, shadowOf(activity.getSystemService(DownloadManager.class)).getRequestCount());
    }
}
