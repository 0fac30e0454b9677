/*
 * Reuses the market-then-fallback logic with the app's own market and web addresses.
 */
package org.synevik.engelsiz;

import android.content.Context;
import android.content.Intent;

/**
 * The support button: opens the app's own page in the market, else on the web.
 */
class ProDialogSecondAction extends ProDialogFirstAction {

	ProDialogSecondAction(AppConfig app, Intent intent, Context context) {
		super(app, intent, context, R.string.market1, R.string.market2);
	}
}
