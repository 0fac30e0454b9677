/*
 * Supplies the two pages of the main ViewPager. The count comes from the titles array, so getItem
 * must handle every index below it.
 */
package org.synevik.engelsiz;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The two tabs: the automatic page (WifiStaticIpFragment), then the manual page.
 */
class TabsPagerAdapter extends FragmentPagerAdapter {

	private final String[] titles;

	TabsPagerAdapter(FragmentManager fragmentManager, String autoTitle, String manualTitle) {
		super(fragmentManager);
		titles = new String[] { autoTitle, manualTitle };
	}

	@Override
	public Fragment getItem(int position) {
		// Every position other than 0 gives the manual page. FragmentPagerAdapter calls getItem
		// only when its manager holds no fragment for that position.
		return position == 0 ? new WifiStaticIpFragment() : new ManualFragment();
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}
}
