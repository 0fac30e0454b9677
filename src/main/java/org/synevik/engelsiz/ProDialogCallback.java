/*
 * Lets the dialog's owner decide what cancel does, including whether the dialog closes.
 */
package org.synevik.engelsiz;

/**
 * Called by the pro dialog's cancel button, with the dialog.
 */
public interface ProDialogCallback {

	void onCancelClicked(ProDialog dialog);
}
