/*
 * A dialog with no title bar whose content is the pro layout. The constructor wires the two action
 * buttons to DialogFirstClickListener and DialogSecondClickListener with this dialog, and routes
 * cancel to the callback. The setters change texts in that layout, so they rely on the
 * constructor's setContentView having run.
 */
package org.synevik.engelsiz;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * The "go pro" dialog: the pro button runs firstAction, the support button secondAction, and the
 * cancel button hands the dialog on to the callback.
 */
public class ProDialog extends Dialog {

	final Runnable firstAction;
	final Runnable secondAction;
	final ProDialogCallback callback;

	public ProDialog(Context context, Runnable firstAction, Runnable secondAction, ProDialogCallback callback) {
		super(context);
		this.firstAction = firstAction;
		this.secondAction = secondAction;
		this.callback = callback;
		// requestWindowFeature has to come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pro);
		findViewById(R.id.pro_buton).setOnClickListener(new DialogFirstClickListener(this));
		findViewById(R.id.destek_buton).setOnClickListener(new DialogSecondClickListener(this));
		findViewById(R.id.vazgec).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Cancel does not dismiss the dialog by itself; closing is left to the callback,
				// as DefaultProDialogCallback does.
				ProDialog.this.callback.onCancelClicked(ProDialog.this);
			}
		});
	}

	public void setTitleText(String text) {
		((TextView) findViewById(R.id.pro_baslik)).setText(text);
	}

	public void setMessageText(String text) {
		((TextView) findViewById(R.id.pro_mesaj)).setText(text);
	}

	public void setCancelText(String text) {
		((TextView) findViewById(R.id.vazgec)).setText(text);
	}

	public void setSupportMessageText(String text) {
		((TextView) findViewById(R.id.destek_mesaj)).setText(text);
	}

	public void setSupportButtonText(String text) {
		((TextView) findViewById(R.id.destek_buton)).setText(text);
	}
}
