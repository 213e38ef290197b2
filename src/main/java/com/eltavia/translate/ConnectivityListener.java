/*
 * Callback for connectivity changes; true means connected.
 */
package com.eltavia.translate;

public interface ConnectivityListener {

    void onConnectivityChanged(boolean isConnected);
}
