/*
 * Shows a page in a WebView under a title bar with banner and interstitial ads, and lets the
 * page's script save original/translated text pairs as favorites. onCreate sets up the WebView,
 * registers a JavaScriptInterface under the name "Android", and then loads the URL taken from the
 * intent extras. A favorite is saved by reading the stored Gson JSON list from SharedPreferences
 * file "MyPreferences" under key "favoritePairs", skipping exact duplicates, appending the pair
 * and writing the whole list back. Leaving by the back button or by a back press shows the
 * interstitial.
 */
package com.eltavia.translate;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class BrowserActivityOffline extends AppCompatActivity {
    TextView title;

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser_offline);

        webView = findViewById(R.id.webView);
        configureWebView();

        // The interstitial is requested here and shown later from the back button and from
        // onBackPressed.
        AdsManager.loadInterstitialAd(BrowserActivityOffline.this);
        AdsManager.bannerAds(BrowserActivityOffline.this, findViewById(R.id.banner));

        title = findViewById(R.id.titleBrowser);

        Bundle b = getIntent().getExtras();
        // Each default is used only when its key is absent from the launching intent's extras.
        String url = b.getString("url", "file:///android_asset/null.html");
        String titleBr = b.getString("title", "Browser");
        title.setText(titleBr);

        JavaScriptInterface jsi = new JavaScriptInterface(BrowserActivityOffline.this);
        // Registered before loadUrl because WebView exposes an added interface to page script only
        // from the next page load onward.
        webView.addJavascriptInterface(jsi, "Android");

        loadWebPage(url);

        Log.d("HHSHHS", "URL - " + url);

        // Shows the interstitial, then closes this screen.
        findViewById(R.id.backBtn).setOnClickListener(view -> {

            AdsManager.showAds();
            finish();
        });
    }

    /**
     * A plain WebViewClient keeps link navigation inside this WebView rather than handing it to
     * another app.
     */
    private void configureWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    private void loadWebPage(String url) {
        webView.loadUrl(url);
    }

    /**
     * Linear scan that needs both texts to match exactly with case-sensitive equals, so
     * ("Hi","Hola") does not match ("hi","Hola"); an empty list gives false.
     */
    public static boolean isPairInList(List<FavPair> list, String originalText, String translatedText) {
        for (FavPair pair : list) {
            if (pair.getOriginalText().equals(originalText) && pair.getTranslatedText().equals(translatedText)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the Activity to reach its preferences and to post toasts through runOnUiThread.
     */
    public static class JavaScriptInterface {
        private final Activity context;

        public JavaScriptInterface(Activity context) {
            this.context = context;
        }

        // Called from the page's JavaScript on a background thread, so toasts go through the UI thread
        @JavascriptInterface
        public void sendFavoriteDataToAndroid(String originalText, String translatedText) {
            // An empty original or translated text shows a toast and saves nothing.
            if (!originalText.isEmpty() && !translatedText.isEmpty()) {
                try {
                    Log.d("OriginalText", originalText);
                    Log.d("TranslatedText", translatedText);

                    // The stored list is read again on every call, so pairs removed by PairAdapter
                    // or added by earlier calls are taken into account.
                    List<FavPair> FavoritePairs = getFavorites(context);
                    if (isPairInList(FavoritePairs, originalText, translatedText)) {
                        context.runOnUiThread(() ->
                                Toast.makeText(context, "Already Saved!", Toast.LENGTH_SHORT).show());
                        return;
                    }
                    FavoritePairs.add(new FavPair(originalText, translatedText));

                    // The whole list is rewritten as one JSON string; with two pairs stored, the
                    // key then holds a three-element array.
                    saveFavorites(context, FavoritePairs);

                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            Toast.makeText(context, "Added To Favorite!", Toast.LENGTH_SHORT).show();
                        }
                    });


                } catch (Exception e) {
                    // An exception anywhere in the read, check and save is logged and reported as
                    // a "Failed" toast carrying its message.
                    e.printStackTrace();
                    Log.d("ERRORTHUS", "Error: " + e.getMessage());
                    String message = "Failed " + e.getMessage();
                    context.runOnUiThread(() ->
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
                }
            } else {

                context.runOnUiThread(() ->
                        Toast.makeText(context, "Empty Txt Can't be Saved !", Toast.LENGTH_SHORT).show());

            }
        }

        private static List<FavPair> getFavorites(Context context) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
            // The "[]" default makes the first read yield an empty list that can be appended to.
            String jsonFavorites = sharedPreferences.getString("favoritePairs", "[]");
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // FavPair objects rather than maps.
            Type type = new TypeToken<List<FavPair>>() {
            }.getType();
            return new Gson().fromJson(jsonFavorites, type);
        }

        private void saveFavorites(Context context, List<FavPair> FavoritePairs) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("favoritePairs", new Gson().toJson(FavoritePairs));
            // apply writes to disk in the background, but the in-memory preferences change at
            // once, so the next getFavorites sees the new list.
            editor.apply();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        AdsManager.showAds();
    }
}
