/*
 * A standalone screen built in code. It applies the current theme, then shows a pageText with the
 * info text and the version name from AppConfig.
 */
package org.synevik.engelsiz;

import android.os.Bundle;
import android.view.MenuItem;

/**
 * The info screen: the app's info text and version name. Back and home close it with no
 * animation.
 */
public class InfoActivity extends android.support.v7.app.AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme must be set before setContentView and the action bar lookup, or the views are
		// built with the default style.
		ThemeManager.applyTheme(this);
		setContentView(ContentFragment.pageText(this, getString(R.string.bilgi) + "\n\n" + getString(R.string.surum) + " " + AppConfig.appVersionName));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(0, 0);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// The up arrow reuses the back handling, so both close the screen with the same
			// animation-free finish.
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
