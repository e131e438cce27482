/*
 * Adapts a list of satisfaction-survey options for a list view. Each row uses the platform's
 * one-line list item and shows the option's name. The adapter holds the list passed in rather than
 * a copy of it.
 */
package com.alrabex.smart.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.moor.imkf.model.entity.Investigate;

import java.util.List;

/**
 * 满意度评价选项适配器，每行显示一个选项的名称
 */
public class InvestigateAdapter extends BaseAdapter {
	private List<Investigate> investigates;
	private LayoutInflater inflater;

	public InvestigateAdapter(Context context, List<Investigate> investigates) {
		this.inflater = LayoutInflater.from(context);
		this.investigates = investigates;
	}

	/**
	 * The list must not be null. Its size is the row count.
	 */
	public int getCount() {
		return investigates.size();
	}

	public Object getItem(int position) {
		return investigates.get(position);
	}

	/**
	 * The row's position doubles as its id.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled, so a view is inflated only when none is passed in. The text is set on
		// every call so that a reused row never shows an older option.
		if (convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(investigates.get(position).getName());
		return convertView;
	}
}
