/*
 * Sets up the ad and push-notification libraries once when the process starts, before any activity
 * runs, then asks the user for notification permission.
 */
package com.eltavia.translate;

import android.app.Application;

import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AdSettings;
import com.onesignal.Continue;
import com.onesignal.OneSignal;
import com.onesignal.debug.LogLevel;

public class ApplicationClass extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        AdSettings.setDataProcessingOptions(new String[] {});

        // The mediation provider is set before initializeSdk, which starts the SDK under that
        // setting.
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, configuration -> {

        });

        OneSignal.getDebug().setLogLevel(LogLevel.VERBOSE);

        OneSignal.initWithContext(this,getString(R.string.one_signal_app_Id));

        OneSignal.getNotifications().requestPermission(true, Continue.with((r) -> {
            if (r.isSuccess()) {
                boolean accepted = r.getData();
            }
        }));
    }

}
