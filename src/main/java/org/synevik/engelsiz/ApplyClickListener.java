/*
 * Handles the apply button using the connection flags and DNS address held statically on
 * WifiStaticIpFragment. It takes exactly one path: rewrite the Wi-Fi configuration by SDK level,
 * ask for the VPN, or set properties through su. Only the Wi-Fi path starts polling afterwards.
 */
package org.synevik.engelsiz;

import android.os.Build;
import android.view.View;

/**
 * Button 1: on Wi-Fi writes dnsServer as both DNS entries by the path that fits the SDK and polls
 * until the network is back; on mobile data starts the VPN service with request 1, or, rooted and
 * where VPN is not supported, sets the DNS properties through su.
 */
class ApplyClickListener implements View.OnClickListener {

	final WifiStaticIpFragment fragment;

	ApplyClickListener(WifiStaticIpFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		String dns = WifiStaticIpFragment.dnsServer;
		// Wi-Fi is checked before mobile data, so when both flags are set only the Wi-Fi settings
		// change.
		if (WifiStaticIpFragment.wifiConnected) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				WifiStaticIpFragment.applyStaticIpSettings(dns, dns);
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				WifiStaticIpFragment.applyStaticDns(dns, dns);
			} else {
				fragment.setStaticDnsSettings(dns, dns);
			}
			WifiStaticIpFragment.logMessage(fragment.getString(R.string.s10) + dns);
			fragment.startPolling();
		} else if (WifiStaticIpFragment.mobileConnected) {
			if (WifiStaticIpFragment.vpnSupported) {
				// The 1 ends up as the VPN service's "a" extra, which s reads as establishing the
				// interface, as NetworkTest checks.
				fragment.requestVpnPermission(1);
			} else if (WifiStaticIpFragment.rooted) {
				try {
					WifiStaticIpFragment.setDnsProperties();
					WifiStaticIpFragment.logMessage(fragment.getString(R.string.s10) + dns);
				} catch (Exception e) {
					WifiStaticIpFragment.logMessage(fragment.getString(R.string.hata) + " " + fragment.getString(R.string.yan6));
				}
			}
		} else {
			WifiStaticIpFragment.logMessage(fragment.getString(R.string.s8));
		}
	}
}
