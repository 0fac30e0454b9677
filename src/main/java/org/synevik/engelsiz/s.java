/*
 * A VpnService driven through onStartCommand by the string extra "a", holding at most one
 * interface descriptor at a time. Request "1" closes any earlier interface and builds a new one
 * with a single /32 address and the DNS server from WifiStaticIpFragment.dnsServer. Request "2"
 * closes the interface and stops the service. onDestroy also closes it, so the descriptor is
 * released however the service ends.
 */
package org.synevik.engelsiz;

import android.content.Intent;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.IOException;
import java.net.InetAddress;

/**
 * The VPN service for DNS on mobile data. Extra "a": "1" establishes a VPN interface whose DNS
 * server is WifiStaticIpFragment.dnsServer (no routes, so only the DNS changes); "2" closes it and
 * stops the service.
 */
public class s extends VpnService {

	private ParcelFileDescriptor vpnInterface;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A restarted sticky service can receive a null intent, which matches neither request and
		// only keeps the service running.
		String request = intent == null ? null : intent.getStringExtra("a");
		if ("1".equals(request)) {
			// Closing first keeps a repeated request 1 from leaving the earlier descriptor open.
			closeInterface();
			try {
				vpnInterface = new Builder().setSession(getString(R.string.app_name))
						.addAddress(InetAddress.getByName("10.111.222.1"), 32)
						.addDnsServer(InetAddress.getByName(WifiStaticIpFragment.dnsServer))
						.establish();
			} catch (Exception e) {
				// A bad address in dnsServer or a failed establish is only logged.
				Log.w("s", "VPN interface not established: " + e);
			}
		} else if ("2".equals(request)) {
			closeInterface();
			stopSelf();
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		closeInterface();
		super.onDestroy();
	}

	private void closeInterface() {
		if (vpnInterface != null) {
			try {
				vpnInterface.close();
			} catch (IOException e) {
				Log.w("s", "VPN interface not closed: " + e);
			}
			// Cleared even when close fails, so later calls don't try the same descriptor again.
			vpnInterface = null;
		}
	}
}
