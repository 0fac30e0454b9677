/*
 * Registered as a layout-change listener, it re-centres the action bar icon after every layout by
 * handing the custom view, the icon and AppConfig's screen width to ActionBarIconRunnable.centre.
 * The bounds passed in are ignored, because centre measures the icon on screen itself.
 */
package org.synevik.engelsiz;

import android.view.View;
import android.widget.ImageView;

/**
 * From API 14: after each layout of the custom action bar view, centres the icon on the screen,
 * with the width from Display.getSize.
 */
class ActionBarIconLayoutListener implements View.OnLayoutChangeListener {

	final AppConfig app;
	final View customView;
	final ImageView icon;

	ActionBarIconLayoutListener(AppConfig app, View customView, ImageView icon) {
		this.app = app;
		this.customView = customView;
		this.icon = icon;
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom,
			int oldLeft, int oldTop, int oldRight, int oldBottom) {
		ActionBarIconRunnable.centre(customView, icon, app.getScreenWidth(0));
	}
}
