/*
 * Static theme state shared by every screen. changeTheme stores the index, optionally saves it
 * under "tema", and recreates the activity. applyTheme, called at the start of each screen's
 * onCreate, turns the index into a style and publishes the matching colour array and colour
 * resources for views to read.
 */
package org.synevik.engelsiz;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Holds the current theme (-1 = none chosen yet) and applies its style and colours to a screen.
 */
public class ThemeManager {

	/**
	 * The four tables are parallel and indexed by theme numbers 0 to 5; an index outside that
	 * range throws in applyTheme.
	 */
	private static final int[] styles = { R.style.Tema1, R.style.Tema2, R.style.Tema3, R.style.Tema4, R.style.Tema5, R.style.Tema6 };
	private static final int[] arrays = { R.array.tema1, R.array.tema2, R.array.tema3, R.array.tema4, R.array.tema5, R.array.tema6 };
	private static final int[] darkColors = { R.color.abar_arka_koyu, R.color.abar_arka_kir_koyu, R.color.abar_arka_yes_koyu,
			R.color.abar_arka_mav_koyu, R.color.abar_arka_mav2_koyu, R.color.abar_arka_tur_koyu };
	private static final int[] accentColors = { R.color.abar_arka_vurgu, R.color.abar_arka_kir_vurgu, R.color.abar_arka_yes_vurgu,
			R.color.abar_arka_mav_vurgu, R.color.abar_arka_mav2_vurgu, R.color.abar_arka_tur_vurgu };

	/**
	 * AppTest resets this to -1 before each test.
	 */
	static int currentTheme = -1;
	public static int themeArrayRes = -1;
	public static int primaryDarkColorRes = darkColors[0];
	public static int accentColorRes = accentColors[0];

	public static int getSavedTheme() {
		return currentTheme;
	}

	// With no theme chosen the first style and colours are used, and themeArrayRes stays -1.
	public static void applyTheme(Activity activity) {
		int theme = currentTheme == -1 ? 0 : currentTheme;
		activity.setTheme(styles[theme]);
		themeArrayRes = currentTheme == -1 ? -1 : arrays[theme];
		primaryDarkColorRes = darkColors[theme];
		accentColorRes = accentColors[theme];
	}

	public static void changeTheme(Activity activity, int theme, boolean save) {
		currentTheme = theme;
		if (save) {
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
			editor.putInt("tema", theme);
			// commit writes synchronously, so the value is stored before recreate rebuilds the
			// screen.
			editor.commit();
		}
		// recreate runs onCreate again, where applyTheme picks up the new index.
		activity.recreate();
	}
}
