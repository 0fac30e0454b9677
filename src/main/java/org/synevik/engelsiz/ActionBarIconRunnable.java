/*
 * Posted once the custom action bar view has a layout, it centres the icon through the static
 * centre routine, which the API 14 layout listener also calls.
 */
package org.synevik.engelsiz;

import android.view.View;
import android.widget.ImageView;

/**
 * Below API 14: run after the custom action bar view is laid out, it centres the icon on the
 * screen, with the width from Display.getWidth.
 */
class ActionBarIconRunnable implements Runnable {

	final AppConfig app;
	final View customView;
	final ImageView icon;

	ActionBarIconRunnable(AppConfig app, View customView, ImageView icon) {
		this.app = app;
		this.customView = customView;
		this.icon = icon;
	}

	@Override
	public void run() {
		centre(customView, icon, app.getScreenWidth(1));
	}

	// The custom view is shifted so that the icon's middle stands at the screen's.
	static void centre(View customView, ImageView icon, int screenWidth) {
		int[] location = new int[2];
		icon.getLocationOnScreen(location);
		// Subtracting the current translation gives the icon's untranslated position, so repeated
		// calls don't add shifts on top of each other. Example: a 1080 px screen and a 96 px icon
		// at untranslated x 200 give a translation of 540 - 48 - 200 = 292.
		int left = location[0] - (int) customView.getTranslationX();
		customView.setTranslationX(screenWidth / 2 - icon.getWidth() / 2 - left);
	}
}
