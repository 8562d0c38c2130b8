/*
 * Supplies one row per platform name to a list widget. It inflates yt_sharelist_item and finds the
 * row's views by resource name through YtCore.res and YtCore.packName. Each row shows the logo and
 * title that ShareList gives for the name. It also shows a point badge read from YtPoint.pointArr
 * at a slot chosen per platform. Rows are recycled through a ShareListItemHolder kept in the
 * view's tag, so getView must reset every child it uses.
 */
package cn.pelrito.youtui_template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelrito.point.YtPoint;
import cn.pelrito.ytcore.YtCore;

import java.util.ArrayList;

import unnamed.ShareListItemHolder;

public class ListPopupAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Stored by reference; getCount and getView read it on each call, so after changing it call
	 * notifyDataSetChanged.
	 */
	private ArrayList<String> platforms;

	public ListPopupAdapter(Context context, ArrayList<String> platforms) {
		this.context = context;
		this.platforms = platforms;
	}

	@Override
	public int getCount() {
		return platforms.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Always null, and getItemId always returns 0; read the platform name from platforms at
		// the position instead.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		ShareListItemHolder holder = null;
		// A row is inflated only when no recycled view is passed in. Its holder caches the three
		// children so later reuse skips the name lookups.
		if (arg1 == null) {
			arg1 = LayoutInflater.from(context)
					.inflate(YtCore.res.getIdentifier("yt_sharelist_item", "layout", YtCore.packName), null);
			holder = new ShareListItemHolder(this, (byte) 0);
			holder.logoImage = (ImageView) arg1.findViewById(YtCore.res.getIdentifier("sharelistitem_logo_image", "id", YtCore.packName));
			holder.pointText = (TextView) arg1.findViewById(YtCore.res.getIdentifier("sharelistitem_point_text", "id", YtCore.packName));
			holder.platformText = (TextView) arg1.findViewById(YtCore.res.getIdentifier("sharelistitem_platform_text", "id", YtCore.packName));
			arg1.setTag(holder);
		} else {
			// A recycled row already carries the holder stored in its tag by the branch above.
			holder = (ShareListItemHolder) arg1.getTag();
		}
		// Logo and title are set on every call, so a recycled row never keeps the previous
		// platform's values.
		holder.logoImage.setImageResource(ShareList.getLogo(platforms.get(arg0),
				context));
		holder.platformText.setText(ShareList.getTitle(platforms.get(arg0), context));
		
		// second argument is the platform's index into YtPoint.pointArr
		if ("SinaWeibo".equals(platforms.get(arg0))) {
			// Names match exactly and case-sensitively. For QZone the slot is 2: if pointArr[2] is
			// 5 the badge shows "+5", and if it is 0 the badge is hidden.
			showPoints(holder.pointText, 0);
		} else if ("Email".equals(platforms.get(arg0))) {
			showPoints(holder.pointText, 8);
		} else if ("QQ".equals(platforms.get(arg0))) {
			showPoints(holder.pointText, 5);
		} else if ("QZone".equals(platforms.get(arg0))) {
			showPoints(holder.pointText, 2);
		} else if ("Renren".equals(platforms.get(arg0))) {
			showPoints(holder.pointText, 4);
		} else if ("ShortMessage".equals(platforms.get(arg0))) {
			showPoints(holder.pointText, 7);
		} else if ("TencentWeibo".equals(platforms.get(arg0))) {
			showPoints(holder.pointText, 1);
		} else if ("Wechat".equals(platforms.get(arg0))) {
			showPoints(holder.pointText, 3);
		} else if ("WechatMoments".equals(platforms.get(arg0))) {
			// WechatMoments reads slot 10, so pointArr needs at least 11 entries; slots 6 and 9
			// are not read here.
			showPoints(holder.pointText, 10);
		} else {
			// Any other name hides the badge; INVISIBLE keeps its space, so rows stay aligned.
			holder.pointText.setVisibility(View.INVISIBLE);
		}
		return arg1;
	}
	
	/**
	 * Both branches set visibility because the TextView may come from a recycled row whose badge
	 * was hidden. A stored 12 becomes the text "+12".
	 */
	private static void showPoints(TextView pointTxtView, int position) {
		if (YtPoint.pointArr[position] == 0) {
			pointTxtView.setVisibility(View.INVISIBLE);
		} else {
			pointTxtView.setVisibility(View.VISIBLE);
			pointTxtView.setText("+" + YtPoint.pointArr[position]);
		}
	}
}
