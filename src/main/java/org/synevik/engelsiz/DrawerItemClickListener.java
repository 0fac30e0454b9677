/*
 * Forwards drawer list clicks to AppConfig with the raw list position, leaving the header offset
 * to selectDrawerItem.
 */
package org.synevik.engelsiz;

import android.view.View;
import android.widget.AdapterView;

/**
 * Hands the clicked drawer position (0 is the header) to AppConfig.selectDrawerItem.
 */
class DrawerItemClickListener implements AdapterView.OnItemClickListener {

	final AppConfig app;

	DrawerItemClickListener(AppConfig app) {
		this.app = app;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		app.selectDrawerItem(position);
	}
}
