// Stand-in for the ad SDK's AdSize (not served here): only the constant that AppConfig uses.
package com.google.android.gms.ads;

public final class AdSize {

	/**
	 * Holds no dimensions, unlike the SDK's screen-sized smart banner.
	 */
	public static final AdSize SMART_BANNER = new AdSize();
}
