/*
 * Binds a JSON array of video entries to list rows showing a cover picture, title, like count,
 * duration and a count of bullet comments. Rows are reused through a ViewHolder kept in each
 * view's tag. getView fills each row from the entry at the row's position and hands the cover
 * address to the shared image loader. refresh swaps in a new array and redraws the list, and
 * getItem gives a row's bigPic address.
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
public class ListItemNetImageAdapter extends BaseAdapter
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
	 * A value of 3 hides the duration on every row; only the constructor sets it.
	 */
	private int cheal_id=0;
	public   ListItemNetImageAdapter(Context context,JSONArray array,int cheal_id){
		this.context=context;
		this.cheal_id=cheal_id;
		this.array=array;
		mInflater = LayoutInflater.from(context);
		    imageLoader = ImageLoader.getInstance();
			// All three placeholders use default_bg; RGB_565 drops alpha and halves memory per
			// pixel against ARGB_8888.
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


	/** Shows the given rows in place of the old ones. */
	public void refresh(JSONArray array){
		this.array=array;
		// Makes the list call getCount and getView again, so the new rows show.
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return (array!=null)?array.length():0;
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the cover address, or the position as an Integer when bigPic can't be read.
		Object obj_id=position;
		try {
			obj_id=array.getJSONObject(position).getString("bigPic");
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
				convertView = mInflater.inflate(R.layout.listview_item, null);
				holder.mImageView = (ImageView) convertView.findViewById(R.id.imageView);
				holder.mtitle=(TextView) convertView.findViewById(R.id.mtitle);
				holder.mcontent=(TextView) convertView.findViewById(R.id.mcontent);
				holder.mzan=(TextView) convertView.findViewById(R.id.mzan);
				holder.mtime=(TextView) convertView.findViewById(R.id.mtime);
				holder.tanmusum=(TextView) convertView.findViewById(R.id.tanmusum);
				convertView.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag(); 
		}
		// Visibility is set in both branches because a recycled row may keep the state from an
		// earlier bind; INVISIBLE still keeps the duration's space in the layout.
		if(cheal_id==3){
			holder.mtime.setVisibility(View.INVISIBLE);
		}else
			holder.mtime.setVisibility(View.VISIBLE);
		String bigpic=null;
		if(array.length()<=0){
			holder.mtitle.setText("");
			holder.mcontent.setText("");
			holder.mzan.setText("");
			holder.mtime.setText("");
			holder.tanmusum.setText("");
		}else{
			try {
				bigpic=array.getJSONObject(position).getString("bigPic");
				holder.mtitle.setText(new StringBuilder().append(array.getJSONObject(position).getString("title")).toString());
				holder.mzan.setText(new StringBuilder().append(array.getJSONObject(position).getString("goodNums")).toString());
				holder.mtime.setText(new StringBuilder().append(array.getJSONObject(position).getString("videoTime")).toString());
				// Appends 弹幕 to the count, so a cNums of 15 shows as 15弹幕.
				holder.tanmusum.setText(new StringBuilder().append(array.getJSONObject(position).getString("cNums")).append("弹幕").toString());
				holder.mImageView.setTag(bigpic);		
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// If bigPic couldn't be read, bigpic stays null and the loader shows default_bg, as it
			// does for an empty address.
			imageLoader.displayImage(bigpic,holder.mImageView,options);				
		}
		return convertView;
	}
	
	class ViewHolder
	{ 
		ImageView mImageView;
		TextView mtitle,mcontent,mzan,mtime,tanmusum;
	}

}
