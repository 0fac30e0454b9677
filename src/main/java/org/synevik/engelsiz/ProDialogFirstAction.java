/*
 * Runnable for the pro button. It resolves two string resources and asks AppConfig to open the
 * first address, with the second as the fallback. Subclasses choose other resources through the
 * five-argument constructor.
 */
package org.synevik.engelsiz;

import android.content.Context;
import android.content.Intent;

/**
 * The pro button: opens the pro version in the market, else on its web page.
 */
class ProDialogFirstAction implements Runnable {

	final AppConfig app;
	final Intent intent;
	final Context context;
	private final int marketRes, fallbackRes;

	ProDialogFirstAction(AppConfig app, Intent intent, Context context) {
		this(app, intent, context, R.string.marketpro1, R.string.marketpro2);
	}

	ProDialogFirstAction(AppConfig app, Intent intent, Context context, int marketRes, int fallbackRes) {
		this.app = app;
		this.intent = intent;
		this.context = context;
		this.marketRes = marketRes;
		this.fallbackRes = fallbackRes;
	}

	@Override
	public void run() {
		// The strings are read on each run, not when the action is constructed.
		app.openMarketOrFallback(intent, context.getString(marketRes), context.getString(fallbackRes));
	}
}
