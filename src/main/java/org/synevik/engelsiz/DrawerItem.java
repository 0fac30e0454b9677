/*
 * Immutable value for one drawer row, read by DrawerListAdapter; the two-argument constructor
 * leaves the divider off.
 */
package org.synevik.engelsiz;

/**
 * One row of the drawer: its title, icon, and whether a divider stands above it.
 */
class DrawerItem {

	final String title;
	final int icon;
	final boolean divider;

	DrawerItem(String title, int icon) {
		this(title, icon, false);
	}

	DrawerItem(String title, int icon, boolean divider) {
		this.title = title;
		this.icon = icon;
		this.divider = divider;
	}
}
