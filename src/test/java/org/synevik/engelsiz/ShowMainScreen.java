/*
 * Drives the app from the splash to the screen it launches and records what that screen ends up
 * showing. The order is required: the splash's delayed start exists only after the main looper has
 * been idled past the delay, and the second screen is built from that recorded intent. Its class
 * therefore comes from the intent and is not named here. The bitmap is drawn only after the
 * activity is made visible and idled, so the decor view has a laid-out size.
 */
package org.synevik.engelsiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command, not a test: launches the splash under Robolectric, lets its delay
 * pass, starts the screen it asked for, prints what that screen shows and writes
 * target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowMainScreen {

	@Test
	public void start() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// If the splash's delay were longer than this, next would be null and the next line would
		// throw a NullPointerException.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(splash).getNextStartedActivity();
		Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		// visible() attaches the window, so the decor view gets a real width and height.
		// Bitmap.createBitmap throws on a zero size.
		Activity activity = Robolectric.buildActivity(screen, next).setup().visible().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		System.out.println("Screen: " + screen.getSimpleName() + ", title: " + activity.getTitle());
		ViewPager pager = activity.findViewById(R.id.tabspager);
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			System.out.println("Tab " + i + ": " + pager.getAdapter().getPageTitle(i));
		}
		// Read through the fragment class's static field, not through this activity's views.
		System.out.println("Log:" + WifiStaticIpFragment.logView.getText());
		System.out.println("Buttons: " + ((Button) activity.findViewById(R.id.button1)).getText()
				+ " | " + ((Button) activity.findViewById(R.id.button2)).getText());

		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// Relative to the working directory, and FileOutputStream throws if the target folder does
		// not exist.
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			// PNG is lossless, so Android ignores the quality value of 100.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: target/main-screen.png");
	}
}
