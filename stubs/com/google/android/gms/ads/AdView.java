// Stand-in for the ad SDK's AdView, which is not served here and whose ad service is not rebuilt:
// a plain, empty view of a banner's height with the members that AppConfig calls. It loads and
// shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Always 50 dp tall, whatever size was set. The SDK's smart banner instead takes a height
		// that depends on the screen.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), (int) (50 * getResources().getDisplayMetrics().density));
	}

	/**
	 * Ignored here. The SDK's AdView keeps the size and throws if it is set a second time.
	 */
	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
