/*
 * Checks the theme picker: a grid of six themes with the saved one checked. A click stores the
 * position under "tema", recreates the picker with the new item checked and sets
 * AppConfig.pendingAction to that position. A main screen that is paused and resumed then
 * recreates itself, clears pendingAction to -1, paints its tab strip from the theme's colour array
 * and sets AppConfig.accentColor.
 */
package org.synevik.engelsiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ThemeTest extends AppTest {

	/**
	 * Casts the tab strip background to ColorDrawable, so any other kind of background fails here
	 * with a ClassCastException.
	 */
	private static int tabStripColour(AppConfig app) {
		return ((ColorDrawable) app.findViewById(R.id.tabs).getBackground()).getColor();
	}

	@Test
	public void pickedThemeIsSavedAndTheMainScreenComesBackInIt() {
		ActivityController<AppConfig> main = Robolectric.buildActivity(AppConfig.class).setup();
		ActivityController<ThemePickerActivity> picker = Robolectric.buildActivity(ThemePickerActivity.class).setup();
		GridView grid = picker.get().findViewById(R.id.gridView1);
		assertEquals(6, grid.getCount());
		assertEquals(0, grid.getCheckedItemPosition());

		ThemePickerActivity shown = picker.get();
		// Clicks position 2 with id 2 and no view.
		grid.performItemClick(null, 2, 2);
		// Runs the posted work. After it, picker.get() returns a new, recreated activity, as the
		// assertNotSame below requires.
		idle(0);
		assertEquals(2, prefs().getInt("tema", -1));
		assertEquals(2, AppConfig.pendingAction);
		assertNotSame(shown, picker.get());
		assertEquals(2, ((GridView) picker.get().findViewById(R.id.gridView1)).getCheckedItemPosition());
		picker.get().onBackPressed();
		assertTrue(picker.get().isFinishing());

		AppConfig before = main.get();
		main.pause().resume();
		idle(0);
		assertNotSame(before, main.get());
		assertEquals(-1, AppConfig.pendingAction);
		// Theme arrays are numbered from one: position 2 maps to tema3, and position 4 maps to
		// tema5 in the next test. Item [1] is the tab colour.
		assertEquals(Color.parseColor(main.get().getResources().getStringArray(R.array.tema3)[1]), tabStripColour(main.get()));
		assertEquals(main.get().getResources().getColor(R.color.abar_arka_yes_vurgu), AppConfig.accentColor);
	}

	@Test
	public void savedThemeIsCheckedAndGivesTheTabColours() {
		// Only the static field is set, yet "tema" holds 4 afterwards, so building the picker is
		// what saves it.
		ThemeManager.currentTheme = 4;
		GridView grid = Robolectric.buildActivity(ThemePickerActivity.class).setup().get().findViewById(R.id.gridView1);
		assertEquals(4, grid.getCheckedItemPosition());
		assertEquals(4, prefs().getInt("tema", -1));
		AppConfig app = startMain();
		assertEquals(Color.parseColor(app.getResources().getStringArray(R.array.tema5)[1]), tabStripColour(app));
	}
}
