/*
 * Keeps one interstitial and one banner ad in static fields shared by every screen.
 * loadInterstitialAd must run before showAds or showCountAds, since both read the interstitial
 * field, and its listener reloads after each hide or failure so that an ad is usually ready. The
 * two show methods pace ads on separate counters. bannerAds puts a new banner into a given
 * container and reveals the container once an ad has loaded.
 */
package com.eltavia.translate;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;

public class AdsManager {
    /**
     * Counter value at which a show is tried; counters start at 1 and reset to 0, so a show comes
     * on the 2nd call, then the 5th, 8th and so on.
     */
    private static final int INTERVAL = 2;
    /**
     * Used only by showCountAds, while SHOW_ADS_COUNTER is used only by showAds, so the two call
     * paths are paced independently.
     */
    private static int COUNTER = 1;
    private static int SHOW_ADS_COUNTER = 1;
    static MaxAdView adView;
    static MaxInterstitialAd interstitialAd;

    public static void loadInterstitialAd(Activity activity) {
        // Each call replaces the shared interstitial with one bound to the given activity.
        interstitialAd = new MaxInterstitialAd(activity.getString(R.string.interstitial_ad), activity);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {

            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // Reloading after a close keeps an ad ready for the next counted turn.
                interstitialAd.loadAd();
            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                interstitialAd.loadAd();
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                interstitialAd.loadAd();
            }
        });

        interstitialAd.loadAd();

    }

    public static void showAds() {
        if (SHOW_ADS_COUNTER == INTERVAL) {
            // When no ad is ready the counter still resets, so that turn passes without an ad.
            if (interstitialAd.isReady()) {
                interstitialAd.showAd();
            }
            SHOW_ADS_COUNTER = 0;

        } else {
            SHOW_ADS_COUNTER++;
        }
    }

    public static void showCountAds() {
        if (COUNTER == INTERVAL) {
            if (interstitialAd.isReady()) {
                interstitialAd.showAd();
            }
            COUNTER = 0;

        } else {
            COUNTER++;
        }
    }

    public static void bannerAds(Activity activity, ViewGroup bannerContainer) {
        // The banner of an earlier screen is destroyed before this one replaces it.
        if (adView != null) adView.destroy();
        adView = new MaxAdView( activity.getString(R.string.banner_id), activity );
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                // Only a successful load changes the container's visibility; a failed load leaves
                // it as it was.
                bannerContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {

            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

            }
        });

        // The view is added before loading, so the ad fills in place once it arrives.
        bannerContainer.addView(adView);
        adView.loadAd();
    }

}
