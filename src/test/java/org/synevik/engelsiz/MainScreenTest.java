/*
 * Robolectric tests of the splash and main screen. They cover launch counting and the theme
 * hand-off, the tabs, drawer rows and centred icon, and the options menu tied to tab and drawer.
 * They also cover the back-press sequence, each drawer item's started intent, and the market
 * fallback. Most tests start AppConfig through AppTest.startMain and read started intents and
 * toasts from Robolectric shadows.
 */
package org.synevik.engelsiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTest {

	@Test
	public void splashCountsTheLaunchAndStartsTheMainScreenInTheSavedTheme() {
		// With theme 3 and count 1 saved, the test expects the splash to raise the count to 2 at
		// once and to start nothing before its delay passes.
		prefs().edit().putInt("tema", 3).putInt("destek", 1).commit();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(2, prefs().getInt("destek", 0));
		assertNull(shadowOf(splash).getNextStartedActivity());

		// Advancing 1000 ms runs the delayed start, which opens AppConfig, finishes the splash and
		// copies theme 3 into ThemeManager.
		idle(1000);
		assertEquals(AppConfig.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
		assertEquals(3, ThemeManager.getSavedTheme());
	}

	@Test
	public void launchCountStopsAtFour() {
		// A count of 4 is left unchanged, so the count stops there.
		prefs().edit().putInt("destek", 4).commit();
		Robolectric.buildActivity(SplashActivity.class).setup();
		assertEquals(4, prefs().getInt("destek", 0));
	}

	@Test
	public void mainScreenShowsTabsDrawerCentredIconAndBanner() {
		AppConfig app = startMain();
		ViewPager pager = app.findViewById(R.id.tabspager);
		assertEquals(string(R.string.oto), pager.getAdapter().getPageTitle(0));
		assertEquals(string(R.string.manu), pager.getAdapter().getPageTitle(1));
		// The expected tab background is the second colour of the first theme's array, since no
		// theme is saved here.
		String[] colours = app.getResources().getStringArray(R.array.tema1);
		assertEquals(Color.parseColor(colours[1]), ((ColorDrawable) app.findViewById(R.id.tabs).getBackground()).getColor());

		// The header and seven rows, the marked ones with a divider.
		ListView drawerList = app.findViewById(R.id.list_slidermenu);
		assertEquals(8, drawerList.getCount());
		ViewGroup shareRow = (ViewGroup) drawerList.getAdapter().getView(4, null, drawerList);
		assertEquals(string(R.string.paylas3), ((TextView) shareRow.findViewById(R.id.baslik)).getText().toString());
		// 0 is View.VISIBLE and 8 is View.GONE: row 4, the share row, has a divider and row 1 does
		// not.
		assertEquals(0, shareRow.findViewById(R.id.ayrac).getVisibility());
		assertEquals(8, drawerList.getAdapter().getView(1, null, drawerList).findViewById(R.id.ayrac).getVisibility());

		int[] location = new int[2];
		app.findViewById(R.id.icon1).getLocationOnScreen(location);
		// The icon's middle must sit at half the screen width once the custom view has been
		// shifted by centre.
		assertEquals(app.getScreenWidth(0) / 2, location[0] + app.findViewById(R.id.icon1).getWidth() / 2);
		assertTrue(((ViewGroup) app.findViewById(R.id.reklam)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void drawerToggleAndTabsDecideTheOptionsMenuWhoseItemsOpenTheSettings() {
		AppConfig app = startMain();
		ViewPager pager = app.findViewById(R.id.tabspager);
		// On tab 0 AppConfig reports no menu; a null menu is enough because only the return value
		// is checked.
		assertFalse(app.onPrepareOptionsMenu(null));

		pager.setCurrentItem(1);
		// Selecting the second tab makes TabPageChangeListener set menuState to 1, so the menu
		// shows, and items 2 and 3 reach ManualFragment and start the settings screens.
		idle(1000);
		assertEquals(1, AppConfig.menuState);
		assertTrue(app.onPrepareOptionsMenu(null));
		assertTrue(shadowOf(app).clickMenuItem(2));
		assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
		assertTrue(shadowOf(app).clickMenuItem(3));
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

		// The home icon opens the drawer, which hides the menu, and closes it again.
		DrawerLayout drawer = app.findViewById(R.id.drawer_layout);
		// The open drawer hides the menu even though the manual tab is still selected, through
		// MainDrawerToggle's invalidate call.
		assertTrue(app.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
		settle(drawer);
		assertTrue(drawer.isDrawerOpen(app.findViewById(R.id.list_slidermenu)));
		assertFalse(app.onPrepareOptionsMenu(null));
		app.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		settle(drawer);
		assertFalse(drawer.isDrawerOpen(app.findViewById(R.id.list_slidermenu)));
	}

	// Robolectric draws no frames, so the drawer's slide is stepped the way each frame would.
	private static void settle(DrawerLayout drawer) {
		// 60 frames of 16 ms cover about a second, enough for the slide to finish in either
		// direction.
		for (int frame = 0; frame < 60; frame++) {
			idle(16);
			drawer.computeScroll();
		}
	}

	@Test
	public void backClosesTheDrawerThenAsksThenFinishes() throws InterruptedException {
		AppConfig app = startMain();
		DrawerLayout drawer = app.findViewById(R.id.drawer_layout);
		// Opened without animation, so the first back press has an open drawer to close.
		drawer.openDrawer(app.findViewById(R.id.list_slidermenu), false);
		app.onBackPressed();
		settle(drawer);
		assertFalse(drawer.isDrawerOpen(app.findViewById(R.id.list_slidermenu)));
		assertFalse(app.isFinishing());

		app.onBackPressed();
		// The test expects the second press only to show the exit toast. After a 2.1 s wait the
		// third press again does not finish, and the fourth, pressed at once, does.
		assertEquals(string(R.string.cikis), ShadowToast.getTextOfLatestToast());
		// AppConfig times the presses with System.currentTimeMillis, which Robolectric leaves real.
		Thread.sleep(2100);
		app.onBackPressed();
		assertFalse(app.isFinishing());
		app.onBackPressed();
		assertTrue(app.isFinishing());
	}

	@Test
	public void drawerItemsDoTheirJobs() {
		AppConfig app = startMain();
		ListView drawerList = app.findViewById(R.id.list_slidermenu);
		// A fresh start shows the first item, home.
		assertTrue(app.getFragmentManager().findFragmentById(R.id.frame_container) instanceof ContentFragment);
		// Position 1 is checked, because 0 is the header.
		assertEquals(1, drawerList.getCheckedItemPosition());

		drawerList.performItemClick(null, 2, 2);
		// The info intent is kept so InfoActivity can be built from it at the end.
		Intent info = shadowOf(app).getNextStartedActivity();
		assertEquals(InfoActivity.class.getName(), info.getComponent().getClassName());
		drawerList.performItemClick(null, 3, 3);
		assertEquals(ThemePickerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		// Position 4 wraps the share intent in a chooser, so text and subject are read back from
		// the wrapped intent.
		drawerList.performItemClick(null, 4, 4);
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(string(R.string.paylas1), share.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(string(R.string.paylas2), share.getStringExtra(Intent.EXTRA_SUBJECT));

		// Positions 5 to 7 open addresses; each started intent's data must equal the matching
		// string resource.
		int[] positions = { 5, 6, 7 };
		int[] addresses = { R.string.market1, R.string.banaulas, R.string.marketpro1 };
		for (int i = 0; i < positions.length; i++) {
			drawerList.performItemClick(null, positions[i], positions[i]);
			assertEquals(string(addresses[i]), shadowOf(app).getNextStartedActivity().getDataString());
		}

		// The info screen shows the version name and closes on back.
		InfoActivity infoScreen = Robolectric.buildActivity(InfoActivity.class, info).setup().get();
		ViewGroup content = infoScreen.findViewById(android.R.id.content);
		// The text must end with the version name 1.0 after a space.
		assertTrue(((TextView) content.getChildAt(0)).getText().toString().endsWith(" 1.0"));
		infoScreen.onBackPressed();
		assertTrue(infoScreen.isFinishing());
	}

	@Test
	public void marketFallsBackToTheWebPageThenToTheToast() {
		AppConfig app = startMain();
		ListView drawerList = app.findViewById(R.id.list_slidermenu);
		// With activity checks on, starting an intent that nothing resolves starts nothing, so the
		// pro market intent fails and the error toast appears.
		shadowOf(app.getApplication()).checkActivities(true);

		drawerList.performItemClick(null, 7, 7);
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals(string(R.string.market_hata), ShadowToast.getTextOfLatestToast());

		// Registering a resolver for the pro web address makes the fallback intent resolvable, so
		// the second click starts it.
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "browser.Browser";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse(string(R.string.marketpro2))), browser);
		drawerList.performItemClick(null, 7, 7);
		assertEquals(string(R.string.marketpro2), shadowOf(app).getNextStartedActivity().getDataString());
	}
}
