/*
 * Each row is a fast_change_item whose text is the string at that position in the given list. The
 * list is held, not copied, so later changes show once notifyDataSetChanged is called.
 */
package com.lordetor.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordetor.base.R;

import java.util.List;

/**
 * 弹幕快捷短语列表，一行一句。
 */
public class FastListAdapter extends BaseAdapter {
	private Context context;
	private List<String> list;

	public FastListAdapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are and only their text is reset; passing the parent
		// with false applies its layout params without attaching the row.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.fast_change_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.fast_textview)).setText(list.get(position));
		return convertView;
	}
}
