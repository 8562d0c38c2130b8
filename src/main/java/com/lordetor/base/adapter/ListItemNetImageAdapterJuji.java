/*
 * Binds a JSON array of episode entries to list rows with a cover, title, like count, duration and
 * bullet-comment count, and shades the rows that isJuji marks. getView reuses rows through a
 * ViewHolder held in each view's tag and hands the cover address to the shared image loader. When
 * tapped, each row bound from a non-empty array posts a Message carrying its position to the
 * Handler from the constructor. The two updateData methods either swap in a new array or append a
 * page to the held one, then redraw. getItem gives a row's vId.
 */
package com.lordetor.base.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordetor.base.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;

@SuppressLint("ResourceAsColor")
public class ListItemNetImageAdapterJuji extends BaseAdapter {
	// 上下文
	private Context context = null;
	// 图片加载器
	private ImageLoader imageLoader = null;
	//webapi参数
	private JSONArray array;
	// 图片加载器设置选项
	private DisplayImageOptions options = null;
	private LayoutInflater mInflater;
	private Handler mHandle;
	
	/**
	 * The array is kept by reference, which matters because the appending updateData writes into
	 * this same object.
	 */
	public ListItemNetImageAdapterJuji(Context context,Handler mHandle,JSONArray array){
		this.context=context;
		this.mHandle=mHandle;
		this.array=array;
		mInflater = LayoutInflater.from(context);
		    imageLoader = ImageLoader.getInstance();
			options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.default_bg)
			.showImageForEmptyUri(R.drawable.default_bg)
			.showImageOnFail(R.drawable.default_bg)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
	}
	/**
	 * Shows array in place of the rows.
	 */
	public void updateData(JSONArray array) {
		this.array = array;
		notifyDataSetChanged();
	}
	/**
	 * Shows all in place of the rows when replace is true; otherwise appends the page add to them.
	 */
	public void updateData(JSONArray add, JSONArray all, boolean replace) {
		if (replace) {
			this.array = all;
		} else {
			// Entries are put in order into the held JSONArray object itself, so 10 held rows and
			// a page of 5 give 15, with the new ones last. Any other holder of that array, such as
			// the caller that passed it in, sees them too. In this branch, all is not read.
			for (int i = 0; i < add.length(); i++) {
				this.array.put(add.opt(i));
			}
		}
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return (array!=null)?array.length():0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the entry's vId, or the position as an Integer when it can't be read.
		Object obj_id=position;
		try {
			obj_id=array.getJSONObject(position).getString("vId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj_id;

	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Set from bigPic while a row is bound and read later in the same getView call.
	 */
	private String mImageUrl;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		/*==================为ListView每一项填充图片==============*/
		if (convertView == null) {
			holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.listview_item_juji, null);
				holder.mImageView = (ImageView) convertView.findViewById(R.id.imageView_juji);
				holder.mtitle=(TextView) convertView.findViewById(R.id.mtitle_juji);
				holder.mcontent=(TextView) convertView.findViewById(R.id.mcontent_juji);
				holder.mzan=(TextView) convertView.findViewById(R.id.mzan_juji);
				holder.mtime=(TextView) convertView.findViewById(R.id.mtime_juji);
				holder.tanmusum=(TextView) convertView.findViewById(R.id.tanmusum_juji);
				holder.relativelayout_item_juji=(LinearLayout) convertView.findViewById(R.id.relativelayout_item_juji);
				convertView.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag(); 
		}
		
		if(array.length()<=0){
			holder.mtitle.setText("");
			holder.mcontent.setText("");
			holder.mzan.setText("");
			holder.mtime.setText("");
			holder.tanmusum.setText("");
		}else{
			try {
				// optString gives an empty string when bigPic is absent, and the loader then shows
				// default_bg for the empty address.
				mImageUrl=array.getJSONObject(position).optString("bigPic");
				holder.mtitle.setText(new StringBuilder().append(array.getJSONObject(position).getString("title")).toString());
				holder.mzan.setText(new StringBuilder().append(array.getJSONObject(position).getString("goodNums")).toString());
				holder.mtime.setText(new StringBuilder().append(array.getJSONObject(position).getString("videoTime")).toString());
				holder.tanmusum.setText(new StringBuilder().append(array.getJSONObject(position).getString("cNums")).append("弹幕").toString());
				// The content line is blank in both branches; clearing it here wipes text a
				// recycled row may carry.
				holder.mcontent.setText("");
				holder.mImageView.setTag(mImageUrl);		
			} catch (JSONException e) {
				e.printStackTrace();
			}
			imageLoader.displayImage(mImageUrl,holder.mImageView,options);	
			try {
				// An isJuji of 1 gives a darker grey, rgb 222, than the rgb 244 used otherwise,
				// which marks that row.
				if(array.getJSONObject(position).getString("isJuji").equals("1")){
					holder.relativelayout_item_juji.setBackgroundColor(Color.rgb(222,222,222));
				}else{
					holder.relativelayout_item_juji.setBackgroundColor(Color.rgb(244,244,244));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			holder.relativelayout_item_juji.setTag(position);
			// A fresh listener on each bind keeps a recycled row reporting its current position.
			holder.relativelayout_item_juji.setOnClickListener(new OnItemChildClickListener(CLICK_JUJI_ITEM,position,mHandle));
		}
		return convertView;
	}
	class ViewHolder {
		LinearLayout relativelayout_item_juji;
		ImageView mImageView;
		TextView mtitle,mcontent,mzan,mtime,tanmusum;
	}
	/**
	 * Matches the default what of 0 that each new Message carries.
	 */
	public static final int CLICK_JUJI_ITEM = 0x0;
	class OnItemChildClickListener implements View.OnClickListener {
		private int position;
		private Handler mHandle;
		private int clickIndex;
		OnItemChildClickListener(int clickIndex, int position,Handler mHandle) {
			this.clickIndex = clickIndex;
			this.position = position;
			this.mHandle = mHandle;
		}
		public void onClick(View v) {
			Message msg = new Message();
			// The handler receives the tapped position in arg1, with what left at 0 and obj left
			// null.
			msg.arg1 = position;
			mHandle.sendMessage(msg);
		}
	}	
}
