/*
 * Binds a JSON array of user comments to list rows showing an avatar, nickname, content with time,
 * date, praise count and a praise button. getView reuses row views through a ViewHolder stored in
 * each view's tag. It fills each row from the entry at the row's position, and either loads the
 * avatar through the shared image loader or shows a default circle. A tap on the praise button
 * reaches the Handler given to the constructor as a Message, so the screen that owns the list
 * decides what the tap does.
 */
package com.lordetor.base.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordetor.base.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import org.json.JSONArray;
import org.json.JSONException;

@SuppressLint("ResourceAsColor")
public class DetailTalkItemNetImageAdapter extends BaseAdapter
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
	private Handler mHandle;
	public   DetailTalkItemNetImageAdapter(Context context,Handler mHandle,JSONArray array){
		this.context=context;
		this.mHandle=mHandle;
		this.array=array;
		mInflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();		
		// Avatars are drawn with a corner radius of 1000 pixels, which rounds them off; RGB_565
		// takes two bytes a pixel and has no alpha.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.default_user_cicle)
		.showImageForEmptyUri(R.drawable.default_user_cicle)
		.showImageOnFail(R.drawable.default_user_cicle)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.displayer(new RoundedBitmapDisplayer(1000))
		.bitmapConfig(Bitmap.Config.RGB_565)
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
		// Gives the entry's id text, or the position as an Integer when the id can't be read.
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
	/**
	 * Set while a row is bound and read later in the same getView call.
	 */
	private String mImageUrl;
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.detail_listview_item, null);
				holder.mImageView = (ImageView) convertView.findViewById(R.id.uface);
				holder.uname=(TextView) convertView.findViewById(R.id.detaailtalk_face);
				holder.mcontent=(TextView) convertView.findViewById(R.id.uname);
				holder.deta_time=(TextView) convertView.findViewById(R.id.uname_zhiding);
				holder.imgs=(Button)convertView.findViewById(R.id.iamgebullett);
				holder.pinglunshu=(TextView) convertView.findViewById(R.id.pingnum);
				convertView.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag(); 
		}
		if(array.length()<=0){
			holder.uname.setText("");
			holder.mcontent.setText("");
			holder.deta_time.setText("");
			holder.pinglunshu.setText("0");
		}else{
			try {
				mImageUrl=array.getJSONObject(position).optString("uFace", "null").trim();
				// A nickname that reads as the text null is shown as 游客 in its place.
				if(array.getJSONObject(position).getString("uNick").equals("null")){
					holder.uname.setText("游客");
				}else{
				holder.uname.setText(new StringBuilder().append(array.getJSONObject(position).getString("uNick")).toString());
				}
				// Shows the content with the time in brackets, so content hi and time 12 give
				// hi(12).
				holder.mcontent.setText(new StringBuilder().append(array.getJSONObject(position).getString("content")).append("(").append(array.getJSONObject(position).getString("time")).append(")").toString());
				// Joins cDate and cTime with one space between them.
				holder.deta_time.setText(new StringBuilder().append(array.getJSONObject(position).getString("cDate")).append(" ").append(array.getJSONObject(position).getString("cTime")).toString());
				holder.pinglunshu.setText(new StringBuilder().append(array.getJSONObject(position).getString("praiseNum")).toString());
				holder.mImageView.setTag(mImageUrl);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}	
		// The text "null" (or no uFace at all) means there is no avatar, so the default circle is
		// set, a recycled row's avatar is cleared and the loader is not called.
		if(mImageUrl.equals("null")){
				// Cancelling first stops a load started for this recycled view's earlier row from
				// landing after the reset.
				imageLoader.cancelDisplayTask(holder.mImageView);
				holder.mImageView.setImageDrawable(null);
				holder.mImageView.setBackgroundResource(R.drawable.default_user_cicle);
		}else{
		imageLoader.displayImage(mImageUrl,holder.mImageView,options);	
		}
		holder.imgs.setTag(position);
		// A new listener is set on each bind, so a recycled button reports the row it now shows,
		// not the one it was inflated for.
		holder.imgs.setOnClickListener(new OnItemChildClickListener(CLICK_ZAN_ITEM,position,mHandle));
		return convertView;
	}
	
	/**
	 * Matches the default what of 0 that a new Message carries, which is what the listener sends.
	 */
	public static final int CLICK_ZAN_ITEM = 0x0;
	class ViewHolder {
		ImageView mImageView;
		TextView uname, mcontent, deta_time, pinglunshu;
		Button imgs;
	}
	/**
	 * Sends a praise tap to the handler, as what 0 with the row position in arg1.
	 */
	class OnItemChildClickListener implements View.OnClickListener {
		private int position;
		private Handler mHandle;
		private int clickIndex;
		OnItemChildClickListener(int clickIndex, int position, Handler mHandle) {
			this.clickIndex = clickIndex;
			this.position = position;
			this.mHandle = mHandle;
		}
		/**
		 * A fresh Message is built on each tap; the handler processes it on its own looper's
		 * thread.
		 */
		public void onClick(View v) {
			Message msg = new Message();
			msg.arg1 = position;
			mHandle.sendMessage(msg);
		}
	}

}
