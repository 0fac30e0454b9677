/*
 * Reposts itself on the fragment's handler once a second, counting attempts in
 * WifiStaticIpFragment's static retryCount. It stops when the active network reports connected or
 * the count reaches maxTries.
 */
package org.synevik.engelsiz;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Polls after a change: once the network is connected again the log is refreshed; else it tries
 * again a second later, and after maxTries it logs that it gave up.
 */
class PollRunnable implements Runnable {

	static final int maxTries = 10;
	final WifiStaticIpFragment fragment;

	PollRunnable(WifiStaticIpFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// The count rises before the check, so with maxTries 10, runs 1 to 9 repost and run 10
		// logs the give-up line.
		WifiStaticIpFragment.retryCount++;
		Context context = WifiStaticIpFragment.appContext;
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			fragment.updateNetworkState(context);
		} else if (WifiStaticIpFragment.retryCount < maxTries) {
			fragment.handler.postDelayed(this, 1000);
		} else {
			WifiStaticIpFragment.logMessage(context.getString(R.string.s9));
		}
	}
}
