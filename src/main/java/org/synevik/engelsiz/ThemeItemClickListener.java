/*
 * The swatch position is used directly as the theme index into ThemeManager's six-entry tables, so
 * the picker must list themes in the same order.
 */
package org.synevik.engelsiz;

import android.view.View;
import android.widget.AdapterView;

/**
 * The clicked swatch's index is the theme: it is saved and applied to the picker, and the main
 * screen takes it when it resumes.
 */
class ThemeItemClickListener implements AdapterView.OnItemClickListener {

	final ThemePickerActivity picker;

	ThemeItemClickListener(ThemePickerActivity picker) {
		this.picker = picker;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ThemeManager.changeTheme(picker, position, true);
		// pendingAction carries the index on to AppConfig, which takes it when it resumes.
		AppConfig.pendingAction = position;
	}
}
