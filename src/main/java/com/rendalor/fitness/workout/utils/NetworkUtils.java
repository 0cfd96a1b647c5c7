/*
 * Reports whether the device's active network uses a cellular, Wi-Fi or VPN transport.
 */
package com.rendalor.fitness.workout.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class NetworkUtils {

    private NetworkUtils() {

    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Starts false and stays false if the service, the active network or its capabilities are
        // null.
        boolean isAvailable = false;
            if (cm != null) {
                Network activeNetwork = cm.getActiveNetwork();
                if (activeNetwork != null) {
                    NetworkCapabilities networkCapabilities = cm
                            .getNetworkCapabilities(activeNetwork);
                    // Only the transport type is checked; any other transport, such as Ethernet,
                    // gives false.
                    isAvailable = networkCapabilities != null && (networkCapabilities
                            .hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN));
                }
            }
        return isAvailable;
    }
}
