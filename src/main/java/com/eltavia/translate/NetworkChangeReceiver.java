/*
 * Turns each connectivity broadcast it receives into one true-or-false call on its listener, true
 * only when the system reports an active network that is connected.
 */
package com.eltavia.translate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells its listener, on each connectivity broadcast, whether a connected network is active.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    private final ConnectivityListener listener;

    public NetworkChangeReceiver(ConnectivityListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network; the null check counts
        // that as disconnected instead of failing.
        listener.onConnectivityChanged(networkInfo != null && networkInfo.isConnected());
    }
}
