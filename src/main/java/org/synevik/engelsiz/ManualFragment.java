/*
 * Shows the manual-setup text. By opting into the options menu it receives the items AppConfig
 * adds, and ids 2 and 3 each launch a system settings screen.
 */
package org.synevik.engelsiz;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

/**
 * The manual tab: tells how to set the DNS by hand, and handles AppConfig's menu items 2 and 3,
 * which open the system's Wi-Fi and network settings.
 */
public class ManualFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Without this call the fragment's onOptionsItemSelected is never offered the menu clicks.
		setHasOptionsMenu(true);
		return ContentFragment.pageText(getActivity(), getText(R.string.manu_yazi));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == 2 || item.getItemId() == 3) {
			// 2 opens the Wi-Fi settings and 3 the wireless settings; any other id falls through
			// to the default handling.
			startActivity(new Intent(item.getItemId() == 2 ? Settings.ACTION_WIFI_SETTINGS : Settings.ACTION_WIRELESS_SETTINGS));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
