/*
 * Records the selected tab in AppConfig's static menuState, then invalidates the options menu so
 * AppConfig shows or hides items for the new tab. The scroll callbacks do nothing.
 */
package org.synevik.engelsiz;

import android.support.v4.view.ViewPager;

/**
 * The tab shown becomes AppConfig.menuState (1 = the manual tab, with its options menu).
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {

	final AppConfig app;

	TabPageChangeListener(AppConfig app) {
		this.app = app;
	}

	@Override
	public void onPageSelected(int position) {
		AppConfig.menuState = position;
		app.invalidateOptionsMenu();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
