/*
 * Checks the support dialog that the main screen opens when SplashActivity.supportCount is 3 on
 * launch. The dialog must show its title, message and button strings and raise the counter to 4.
 * Each of its three buttons must close it, and the first two must also start an activity whose
 * data is their page address. When the counter is already 4, no dialog appears.
 */
package org.synevik.engelsiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ProDialogTest extends AppTest {

	private static String text(ProDialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void thirdLaunchShowsTheDialogWhoseButtonsOpenTheirPageAndClose() {
		int[] buttons = { R.id.pro_buton, R.id.destek_buton, R.id.vazgec };
		// Pages run parallel to buttons. A 0 marks the button that opens nothing, so for vazgec
		// the started intent must be null.
		int[] pages = { R.string.marketpro1, R.string.market1, 0 };
		for (int i = 0; i < buttons.length; i++) {
			// Reset on every pass, because showing the dialog raises the counter to 4 (checked
			// below). A second pass left at 4 would get no dialog.
			SplashActivity.supportCount = 3;
			AppConfig app = startMain();
			ProDialog dialog = (ProDialog) ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			assertEquals(string(R.string.proal), text(dialog, R.id.pro_baslik));
			assertEquals(string(R.string.yan5), text(dialog, R.id.pro_mesaj));
			assertEquals(string(R.string.destekstr), text(dialog, R.id.destek_mesaj));
			assertEquals(string(R.string.destekbas), text(dialog, R.id.destek_buton));
			assertEquals(string(R.string.bosver), text(dialog, R.id.vazgec));
			assertEquals(4, SplashActivity.supportCount);

			dialog.findViewById(buttons[i]).performClick();
			assertFalse(dialog.isShowing());
			Intent started = shadowOf(app).getNextStartedActivity();
			// Compares the page's address with the data string of the next started activity,
			// mapping a 0 page and a missing intent both to null.
			assertEquals(pages[i] == 0 ? null : string(pages[i]), started == null ? null : started.getDataString());
		}
	}

	@Test
	public void otherLaunchesShowNoDialog() {
		SplashActivity.supportCount = 4;
		startMain();
		assertNull(ShadowDialog.getLatestDialog());
	}
}
