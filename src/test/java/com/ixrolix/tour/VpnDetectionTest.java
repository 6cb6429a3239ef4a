/*
 * Checks under Robolectric that VpnDetection.IsVpnConnected returns false on a fresh application
 * context, then true once a network with the VPN transport is registered with the shadow
 * ConnectivityManager, even though that network is never made the default.
 */
package com.ixrolix.tour;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class VpnDetectionTest {
    @Test
    public void findsVpnThatIsNotTheDefaultNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        // Baseline before any network is added, so a detector that always answers true fails here.
        assertFalse(VpnDetection.IsVpnConnected(context));
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        Network vpn = ShadowNetwork.newInstance(42);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(manager).addNetwork(vpn, null);
        // The VPN flag lives only in these capabilities, since the network was added with null
        // info.
        shadowOf(manager).setNetworkCapabilities(vpn, caps);
        assertTrue(VpnDetection.IsVpnConnected(context));
    }
}
