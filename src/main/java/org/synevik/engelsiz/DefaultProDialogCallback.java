/*
 * Default cancel handler for ProDialog, for when cancel only needs to close it.
 */
package org.synevik.engelsiz;

/**
 * Closes the pro dialog and does nothing else.
 */
class DefaultProDialogCallback implements ProDialogCallback {

	@Override
	public void onCancelClicked(ProDialog dialog) {
		dialog.dismiss();
	}
}
