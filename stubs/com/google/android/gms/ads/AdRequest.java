// Stand-in for the ad SDK's AdRequest and its Builder (not served here): an empty request that
// the stand-in AdView takes and ignores.
package com.google.android.gms.ads;

public final class AdRequest {

	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
