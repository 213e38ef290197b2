/*
 * Shows a web page inside the app with back and forward buttons, a progress bar and file
 * downloads. The starting intent supplies "title" and "url" extras, each with a fallback. Leaving
 * the screen by its back button, or by the system back press at the first page of history, counts
 * toward the interstitial pacing in AdsManager. Downloads go through the system DownloadManager
 * into the public Downloads folder, with a storage permission request only on Android 10 and
 * below.
 */
package com.eltavia.translate;

import android.Manifest;
import android.app.DownloadManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

public class BrowserActivity extends AppCompatActivity {
    /**
     * Found in onCreate and read by every listener below, so configureWebView must run after
     * setContentView and findViewById.
     */
    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_browser);

        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);

        configureWebView();

        // Loads an interstitial tied to this activity, so one may be ready when showCountAds runs
        // on exit.
        AdsManager.loadInterstitialAd(this);
        AdsManager.bannerAds(this,findViewById(R.id.banner));

        Bundle bundle = getIntent().getExtras();
        TextView titleBrowser = findViewById(R.id.titleBrowser);
        titleBrowser.setText(bundle.getString("title","Browser"));

        findViewById(R.id.backBtn).setOnClickListener(view ->{
            // The exit is counted toward ad pacing before the activity finishes.
            AdsManager.showCountAds();
            finish();
        });

        findViewById(R.id.backwordBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At the first history entry the button does nothing; only the top back button and
                // system back close the screen.
                if(webView.canGoBack()){
                    webView.goBack();
                }
            }
        });

        findViewById(R.id.farwordBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(webView.canGoForward()){
                    webView.goForward();
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // System back walks the page history first; only at the first page does it close the
        // activity, and only then is the exit counted.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
            AdsManager.showCountAds();
        }
    }

    private void configureWebView() {
        webView.getSettings().setJavaScriptEnabled(true);

        // Every download the page starts is handed to downloadFile with the server's headers.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {

            downloadFile(url, userAgent, contentDisposition, mimeType, contentLength);

        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);

                // A full 100 hides the bar; any lower value, as on a new navigation, shows it
                // again.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);

                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides with GONE while full progress uses INVISIBLE, so whichever runs last
                // decides whether the bar keeps its layout space.
                progressBar.setVisibility(View.GONE);
            }
        });

        // The page loads only after both clients are attached, so its first progress and finish
        // callbacks reach the listeners above.
        Bundle bundle = getIntent().getExtras();
        loadWebPage(bundle.getString("url","https://www.google.com"));

    }

    private void loadWebPage(String url) {
        webView.loadUrl(url);
    }

    private void downloadFile(String reqUrl, String reqUserAgent, String reqContentDisposition, String reqMimeType, long contentLength){
        // Up to API 29 (Q), saving into the public Downloads folder needs WRITE_EXTERNAL_STORAGE
        // at runtime; on newer versions the request is queued straight away.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            Dexter.withContext(getApplicationContext())
                    .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            try {
                                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(reqUrl));
                                // Copies the web view's cookies for this URL, so a download that
                                // needs the page's login gets the same session.
                                request.addRequestHeader("cookie", CookieManager.getInstance().getCookie(reqUrl));

                                request.setMimeType(reqMimeType);
                                request.addRequestHeader("User-Agent", reqUserAgent);
                                request.setDescription("Downloading File...");
                                // guessFileName takes the name from Content-Disposition, the URL
                                // path or the MIME type; the same name is used as the title and
                                // the saved file name.
                                request.setTitle(URLUtil.guessFileName(reqUrl, reqContentDisposition, reqMimeType));
                                request.allowScanningByMediaScanner();
                                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(reqUrl, reqContentDisposition, reqMimeType));
                                DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

                                // The request is queued only when the system download service is
                                // returned.
                                if (downloadManager != null) {
                                    downloadManager.enqueue(request);
                                }
                                Toast.makeText(BrowserActivity.this, "Downloading...", Toast.LENGTH_LONG).show();

                            } catch (Exception e) {
                                // Any failure while building or queueing, such as a URL scheme the
                                // Request constructor rejects, is shown as a toast with its
                                // message.
                                Toast.makeText(BrowserActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }


                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            // Nothing is downloaded on denial; the user must start the download
                            // again to be asked again.
                            Toast.makeText(BrowserActivity.this, "Need Permission To Download File!", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            // After an earlier denial, asks again; a request left open blocks later checks.
                            token.continuePermissionRequest();
                        }
                    }).check();
        } else {
            // Builds the same request as the granted path above, without asking for permission.
            try {
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(reqUrl));
                request.addRequestHeader("cookie", CookieManager.getInstance().getCookie(reqUrl));

                request.setMimeType(reqMimeType);
                request.addRequestHeader("User-Agent", reqUserAgent);
                request.setDescription("Downloading File...");
                request.setTitle(URLUtil.guessFileName(reqUrl, reqContentDisposition, reqMimeType));
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(reqUrl, reqContentDisposition, reqMimeType));
                DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

                if (downloadManager != null) {
                    downloadManager.enqueue(request);
                }
                Toast.makeText(BrowserActivity.this, "Downloading...", Toast.LENGTH_LONG).show();

            } catch (Exception e) {
                Toast.makeText(BrowserActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
