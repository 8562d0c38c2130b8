/*
 * Binds a JSON array of category entries to list rows, each showing a picture fetched by the
 * shared Universal Image Loader and a name. The constructor sets up the inflater, loader and
 * display options once. getView then reuses row views through a ViewHolder kept in the view's tag,
 * and reads picPath and cateName from the entry at the row's position. getItem gives a row's id
 * text.
 */
package com.lordetor.base.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordetor.base.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;

@SuppressLint("ResourceAsColor")
public class CheanalNetAdapter extends BaseAdapter
{
	// 上下文
	private Context context = null;
	// 图片加载器
	private ImageLoader imageLoader = null;
	//webapi参数
	private JSONArray array;
	// 图片加载器设置选项
	private DisplayImageOptions options = null;
	private LayoutInflater mInflater;
	/**
	 * The array is kept by reference, so changes made to it later show once the list redraws.
	 */
	public   CheanalNetAdapter(Context context,JSONArray array){
		this.context=context;
		this.array=array;
		mInflater = LayoutInflater.from(context);
		    imageLoader = ImageLoader.getInstance();	
			// The loading, empty-address and failed cases all show default_bg; ARGB_8888 keeps
			// alpha at four bytes a pixel.
			options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.default_bg)
			.showImageForEmptyUri(R.drawable.default_bg)
			.showImageOnFail(R.drawable.default_bg)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.ARGB_8888)
			.build();	
	}

	@Override
	public int getCount()
	{
		return (array!=null)?array.length():0;
	}

	@Override
	public Object getItem(int position)
	{
		// Falls back to the position boxed as an Integer, so a row at position 2 whose id can't be
		// read yields 2 rather than a string.
		Object obj_id=position;
		try {
			obj_id=array.getJSONObject(position).getString("id");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj_id;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		/*==================为ListView每一项填充图片==============*/
		if (convertView == null) {
			holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.cheanal_listview_item,null);
				holder.mImageView = (ImageView) convertView.findViewById(R.id.cheanal_imageView);
				holder.mtitle=(TextView) convertView.findViewById(R.id.cheanal_title);
				convertView.setTag(holder);
		}else 
			holder = (ViewHolder)convertView.getTag(); 
			// pic stays null when the array is empty or picPath can't be read, and the loader then
			// shows the empty-address picture, default_bg.
			String pic=null;
		    if(array.length()<=0){
		    	holder.mtitle.setText("");
			}else{
				try {
					pic=array.getJSONObject(position).getString("picPath");
					holder.mtitle.setText(new StringBuilder().append(array.getJSONObject(position).getString("cateName")).toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			holder.mImageView.setTag(pic);
			imageLoader.displayImage(pic,holder.mImageView,options);	
		    return convertView;
	}
	
	/**
	 * Holds the two child views so findViewById runs only when a row is first inflated.
	 */
	class ViewHolder
	{ 
		ImageView mImageView;
		TextView mtitle;
	}

}
