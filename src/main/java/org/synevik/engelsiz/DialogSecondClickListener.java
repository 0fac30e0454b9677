/*
 * Click handler for a ProDialog button that runs the dialog's secondAction and then dismisses the
 * dialog.
 */
package org.synevik.engelsiz;

import android.view.View;

class DialogSecondClickListener implements View.OnClickListener {

	final ProDialog dialog;

	DialogSecondClickListener(ProDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.secondAction.run();
		dialog.dismiss();
	}
}
