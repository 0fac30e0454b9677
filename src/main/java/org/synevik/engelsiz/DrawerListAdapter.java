/*
 * Adapter over a raw list of DrawerItem objects. It fills each menu_satir row's icon, title and
 * divider, and reuses convertView when the list recycles a row.
 */
package org.synevik.engelsiz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows the drawer's rows, each with its icon and title, and a divider above the marked ones.
 */
class DrawerListAdapter extends BaseAdapter {

	private final Context context;
	/**
	 * Raw list: every element must be a DrawerItem, because getView casts without checking.
	 */
	private final ArrayList items;

	DrawerListAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.menu_satir, parent, false);
		}
		DrawerItem item = (DrawerItem) items.get(position);
		((ImageView) convertView.findViewById(R.id.ikon)).setImageResource(item.icon);
		((TextView) convertView.findViewById(R.id.baslik)).setText(item.title);
		// The divider's visibility is set on every call, so a recycled row never keeps the
		// previous item's divider.
		convertView.findViewById(R.id.ayrac).setVisibility(item.divider ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
