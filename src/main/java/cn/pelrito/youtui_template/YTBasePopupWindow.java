/*
 * Builds the bottom share popup from the yt_popup_list layout, with one row per YtPlatform and a
 * tap on a row calling the template's share for that platform. Building it publishes itself, its
 * activity and a new SharePopupHandler through static fields, and starts a PointRefreshThread.
 * refresh redraws the rows from the adapter, and dismiss clears hasAct before closing.
 */
package cn.pelrito.youtui_template;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.pelrito.ytcore.YtCore;
import cn.pelrito.ytcore.data.YtPlatform;

import java.util.ArrayList;

import unnamed.PointRefreshThread;
import unnamed.SharePopupHandler;

/**
 * The share popup: the platforms' rows with the points each share earns. mHandler shows what a
 * share earned (SharePopupHandler); the points are fetched anew when it opens.
 */
public class YTBasePopupWindow extends PopupWindow {

	public static Activity act;
	public static Handler mHandler;
	/** True while the popup shows. */
	public static boolean hasAct;
	public static YTBasePopupWindow instance;

	private final ListPopupAdapter adapter;

	public YTBasePopupWindow(Activity activity, final YtTemplate template) {
		// The last argument makes the popup focusable. Its width fills the parent and its height
		// wraps the list.
		super(LayoutInflater.from(activity).inflate(
				YtCore.res.getIdentifier("yt_popup_list", "layout", YtCore.packName), null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		act = activity;
		hasAct = true;
		instance = this;
		mHandler = new SharePopupHandler(this);
		// Rows follow YtPlatform.values() order, so list position i is values()[i], which the
		// click listener below relies on.
		ArrayList<String> platforms = new ArrayList<String>();
		for (YtPlatform platform : YtPlatform.values()) {
			platforms.add(platform.listName);
		}
		adapter = new ListPopupAdapter(activity, platforms);
		ListView list = (ListView) getContentView().findViewById(
				YtCore.res.getIdentifier("sharelist_share_list", "id", YtCore.packName));
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				template.share(YtPlatform.values()[position]);
			}
		});
		new PointRefreshThread(this).start();
	}

	/** Shows the points anew. */
	public void refresh() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void dismiss() {
		// Cleared before the window goes, so hasAct is false for any caller of dismiss, the
		// template's included.
		hasAct = false;
		super.dismiss();
	}
}
