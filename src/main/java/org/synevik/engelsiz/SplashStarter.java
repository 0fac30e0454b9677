/*
 * Copies the theme index into ThemeManager before AppConfig starts, so the main screen's first
 * applyTheme sees the saved choice.
 */
package org.synevik.engelsiz;

import android.content.Intent;

/**
 * Runs after the splash delay: hands the saved theme on, starts the main screen and finishes the
 * splash.
 */
class SplashStarter implements Runnable {

	final SplashActivity splash;

	SplashStarter(SplashActivity splash) {
		this.splash = splash;
	}

	@Override
	public void run() {
		ThemeManager.currentTheme = splash.themeIndex;
		splash.startActivity(new Intent(splash, AppConfig.class));
		splash.finish();
	}
}
