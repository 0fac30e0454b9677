/*
 * Click handler for a ProDialog button that runs the dialog's firstAction and then dismisses the
 * dialog.
 */
package org.synevik.engelsiz;

import android.view.View;

class DialogFirstClickListener implements View.OnClickListener {

	final ProDialog dialog;

	DialogFirstClickListener(ProDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.firstAction.run();
		dialog.dismiss();
	}
}
