/*
 * Reset button: picks the fragment's DHCP revert method by SDK level, then starts polling whatever
 * the connection type. The SDK checks run from newest down, so each device takes exactly one
 * branch.
 */
package org.synevik.engelsiz;

import android.os.Build;
import android.view.View;

/**
 * Button 2: back to DHCP by the path that fits the SDK (on mobile data, request 2 to the VPN
 * service), then polls until the network is back.
 */
class ResetClickListener implements View.OnClickListener {

	final WifiStaticIpFragment fragment;

	ResetClickListener(WifiStaticIpFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			fragment.applyDhcpAssignment();
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			fragment.revertToDhcp();
		} else {
			fragment.disableStaticIp();
		}
		fragment.startPolling();
	}
}
