/*
 * Builds the home page as a padded TextView. Its static pageText helper is also used by
 * ManualFragment and InfoActivity, so all three pages share one look.
 */
package org.synevik.engelsiz;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Drawer item 1 (home): a short text about the app, shown in frame_container.
 */
public class ContentFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return pageText(getActivity(), getText(R.string.ana_yazi));
	}

	// A page of plain text, 16 dp in from each edge: the home, manual and info pages.
	static TextView pageText(Context context, CharSequence text) {
		TextView view = new TextView(context);
		// Converts dp to pixels: density 2.0 gives 32 px, and the cast truncates, so density 1.5
		// gives 24.
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		view.setPadding(padding, padding, padding, padding);
		view.setText(text);
		return view;
	}
}
