/*
 * Reports whether the device has a VPN network. On Android 6.0 (API 23) and later it scans every
 * network's capabilities for a VPN transport, and on older versions it checks only the active
 * network's legacy type.
 */
package com.ixrolix.tour;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public class VpnDetection {
    public static boolean IsVpnConnected(Context context) {
        // If the connectivity service is unavailable, the method falls through to false.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network[] networks = manager.getAllNetworks();
                for (Network net : networks){
                    NetworkCapabilities caps = manager.getNetworkCapabilities(net);
                    // Capabilities may be null for a network that disconnected after
                    // getAllNetworks returned, so that network is skipped.
                    if (caps != null) {
                        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                            return true;
                        }
                    }
                }
                }
            else {
                // Only the default network is inspected here, so a VPN that is not the active
                // network is not seen.
                NetworkInfo network = manager.getActiveNetworkInfo();
                if (network != null) {
                    if(network.getType() == ConnectivityManager.TYPE_VPN) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
