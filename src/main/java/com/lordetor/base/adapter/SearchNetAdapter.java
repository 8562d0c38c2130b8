/*
 * Feeds a list view with one search_item row per string, each row's text being the string at that
 * position; the list reference is kept as given.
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
 * 搜索历史列表：每行一条搜索内容
 */
public class SearchNetAdapter extends BaseAdapter
{
	private List<String> list;
	private LayoutInflater mInflater;

	public SearchNetAdapter(Context context,List<String> list){
		this.list=list;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount()
	{
		// A null list shows as empty, so the list never asks getItem or getView for a row.
		return (list!=null)?list.size():0;
	}

	@Override
	public Object getItem(int position)
	{
		return list.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null) {
			// The row is inflated without a parent, so layout attributes on the row layout's root
			// are not applied.
			convertView = mInflater.inflate(R.layout.search_item, null);
		}
		((TextView) convertView.findViewById(R.id.search_item_text)).setText(list.get(position));
		return convertView;
	}

}
