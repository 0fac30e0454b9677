/*
 * Ties the drawer's open and close events to AppConfig. Each event sets the action bar title from
 * AppConfig's drawerTitle or title field, then calls invalidateOptionsMenu so AppConfig re-decides
 * which menu items show.
 */
package org.synevik.engelsiz;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

/**
 * Opens and closes the drawer from the home icon, swaps the action bar's title and refreshes the
 * options menu, which stays hidden while the drawer is open.
 */
class MainDrawerToggle extends ActionBarDrawerToggle {

	final AppConfig app;

	MainDrawerToggle(AppConfig app, Activity activity, DrawerLayout drawerLayout, int drawerImageRes, int description) {
		// The same string resource serves as both the open and the close description.
		super(activity, drawerLayout, description, description);
		this.app = app;
		setHomeAsUpIndicator(drawerImageRes);
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		super.onDrawerOpened(drawerView);
		app.getSupportActionBar().setTitle(app.drawerTitle);
		app.invalidateOptionsMenu();
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		super.onDrawerClosed(drawerView);
		app.getSupportActionBar().setTitle(app.title);
		app.invalidateOptionsMenu();
	}
}
