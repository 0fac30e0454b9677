/*
 * Base class for the Robolectric tests. It resets static fields that outlive activities within the
 * test JVM, and offers helpers to start AppConfig, advance the main looper, read strings and reach
 * the default shared preferences.
 */
package org.synevik.engelsiz;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What the tests share: the app's static state set back before each test, and starting the main
 * screen the way the splash starts it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void resetStaticState() {
		// These statics outlive each activity, so without the reset one test's launch count, theme
		// or menu state would leak into the next.
		SplashActivity.supportCount = 0;
		AppConfig.pendingAction = -1;
		AppConfig.menuState = 0;
		ThemeManager.currentTheme = -1;
	}

	static AppConfig startMain() {
		AppConfig app = Robolectric.buildActivity(AppConfig.class).setup().visible().get();
		// Running what is due at the current time lets runnables posted during startup finish
		// before the test looks.
		idle(0);
		return app;
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}
}
