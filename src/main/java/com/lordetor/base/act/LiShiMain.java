/*
 * Shows the user's viewing history as a swipeable list backed by `VideoListDBAdapter`, which is
 * opened in `onCreate` and closed in `onDestroy`. Every `onResume` reloads all rows into
 * `list_arrays` and rebuilds the adapter. Tapping a row opens `DetailActivity` with that row's
 * fields, but only while a network is up. Swiping a row left deletes it from the database and the
 * array. The clean button wipes everything after a confirmation dialog.
 */
package com.lordetor.base.act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordetor.base.R;
import com.lordetor.base.adapter.ListItemNetImageAdapter;
import com.lordetor.base.bean.VideoListDBAdapter;
import com.lordetor.base.netstate.TMNetWorkUtil.netType;
import com.lordetor.base.util.Common;
import com.lordetor.base.util.SlideCutListView;
import com.lordetor.base.util.SlideCutListView.RemoveDirection;
import com.lordetor.base.util.SlideCutListView.RemoveListener;
import com.lordetor.base.util.TMSwipeActivity;
import com.lordetor.base.util.Tools;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.io.BufferedInputStream;
import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;

@SuppressWarnings("unused")
public class LiShiMain extends TMSwipeActivity implements OnClickListener,RemoveListener{

	LinearLayout linear = null;
	SlideCutListView lishi_list = null;
	TextView lishi_text = null;
	
	
	String paths = null;
	File dirListFile = null;
	File dirListStrFile = null;
	
	BufferedInputStream inStream = null;
	
	/**
	 * Rows currently on screen; the item click and `removeItem` index into it by list position, so
	 * it must stay the same array the current adapter was built from.
	 */
	JSONArray list_arrays = null;
	ListItemNetImageAdapter adapter = null;
	
	/**
	 * Clear-all button, visible only while the history holds at least one row.
	 */
	private ImageView lishi_clean = null;

	File lsList = null;
	File lsListStr = null;
	
	VideoListDBAdapter dbAdapter = null;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lishimain);
		
		PushAgent.getInstance(getApplicationContext()).onAppStart();
		
		initViews();
		
		Tools.setGuideImage(this, R.id.top_id, R.drawable.guid_top, "FirstLogin");
		
		// The database is opened here and closed in `onDestroy`; the lifecycle runs `onCreate`
		// before `onResume`, so the query in `onResume` always sees an open adapter.
		dbAdapter = new VideoListDBAdapter(LiShiMain.this);
		dbAdapter.open();
		
	}
	
	public Activity getActivity()
	{
		return this;
	}
	
	@Override
	protected void initViews() {
		lishi_list = (SlideCutListView)findViewById(R.id.lishi_list);
		lishi_clean = (ImageView)findViewById(R.id.lishi_clean);
		lishi_clean.setOnClickListener(this);
		linear = (LinearLayout)findViewById(R.id.linear);
		linear.setOnClickListener(this);
		lishi_text = (TextView)findViewById(R.id.lishi_text);
		// When the adapter reports zero rows, the list hides itself and shows `lishi_text`
		// instead.
		lishi_list.setEmptyView(lishi_text);
		// A swipe-to-delete gesture on a row is reported to `removeItem` with its direction and
		// position.
		lishi_list.setRemoveListener(this);
	}

	@Override
	protected void initEvents() {
		
	}

	@Override
	public void openNewActivity() {

	}
	
	@Override
	public void openDownActivity() {

	}

	@Override
	public void onClick(View v) {
		
		switch(v.getId())
		{
		// Tapping the `linear` container closes the screen.
		case R.id.linear:
			finish();
			break;
		case R.id.lishi_clean:

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("清空所有历史记录吗？");
			builder.setTitle("提示");
			builder.setPositiveButton("是的", new DialogInterface.OnClickListener() {
				
			
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
					// Memory is emptied first, then every stored row is deleted, so the array and
					// the database both end up empty.
					list_arrays = new JSONArray();
					dbAdapter.deleteAllData();
					// the adapter still holds the old array, so give it the emptied one
					adapter = new ListItemNetImageAdapter(LiShiMain.this,list_arrays,0);
					lishi_list.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					dialog.dismiss();
					
				}
			});
			
			
			builder.setNegativeButton("算了", new DialogInterface.OnClickListener() {
			
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
					dialog.dismiss();
					
				}
			});
			
			builder.create().show();
			
			break;
			
			
		}
		
	}

	@Override
	public void onConnect(netType type) {
		super.onConnect(type);
		
		Common.showShortToast("网络已连接", this);
		
	}
	
	
	@Override
	public void onDisConnect() {
		super.onDisConnect();
		
		Common.showShortToast("网络已断开", this);
		
	}
	
	@Override
	protected void onResume() {
		
			// Starts from an empty array, so a `JSONException` from the query leaves an empty list
			// rather than the previous contents.
			list_arrays = new JSONArray();
			if (dbAdapter != null)
			{
				try {
					list_arrays = dbAdapter.queryAllData();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		
			// The clean button is shown only for a non-null result with length greater than 0;
			// null or empty hides it.
			if (null != list_arrays)
			{
				if (list_arrays.length() > 0)
				{
					lishi_clean.setVisibility(View.VISIBLE);
				}
				else
				{
					lishi_clean.setVisibility(View.INVISIBLE);
				}
			}
			else
			{
				lishi_clean.setVisibility(View.INVISIBLE);
			}
			
			
		// On a null result, neither the adapter nor the click listener is replaced.
		if(list_arrays != null)
	    {
	    	adapter = new ListItemNetImageAdapter(LiShiMain.this,list_arrays,0);
	    	lishi_list.setAdapter(adapter);
		    lishi_list.setOnItemClickListener(new OnItemClickListener(){
	
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					
					
					// If no network is reported, a toast is shown; if a network is up but neither
					// Wi-Fi nor mobile is reported, the tap does nothing.
					if(!Common.isNetworkConnected(LiShiMain.this ))
					{
						Common.showShortToast("服务器连接失败，请检查网络",LiShiMain.this);
					}else if (Common.isWifiConnected(LiShiMain.this) || Common.isMobileConnected(LiShiMain.this))
					{
						
						try {
							//获取视频的ID，传入统计界面
							MobclickAgent.onEvent(LiShiMain.this, "detail_value", (""+list_arrays.getJSONObject(position).getString("vId")));
							
							// Every `getString` and `getInt` throws `JSONException` when its key
							// is missing, in which case the catch skips opening the detail screen.
							Bundle bundle = new Bundle();
							bundle.putString("Vid", ""+list_arrays.getJSONObject(position).getString("vId"));
							bundle.putString("Title", ""+list_arrays.getJSONObject(position).getString("title"));
							bundle.putString("BigImg", ""+list_arrays.getJSONObject(position).getString("bigPic"));
							bundle.putString("videoTime", ""+list_arrays.getJSONObject(position).getString("videoTime"));
							bundle.putString("goodNums", ""+list_arrays.getJSONObject(position).getString("goodNums"));
							bundle.putString("cNums", ""+list_arrays.getJSONObject(position).getString("cNums"));
							bundle.putString("SmallImg", ""+list_arrays.getJSONObject(position).getString("smallPic"));
							bundle.putInt("seriesId",list_arrays.getJSONObject(position).getInt("seriesId"));
							
							// Opens the detail screen through the base class's `startActivity`
							// overload, which takes a class and a bundle, then fades the screens
							// across.
							LiShiMain.this.startActivity(DetailActivity.class, bundle);
							
							overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
						} catch (JSONException e) {
							e.printStackTrace();
						}
	
						
					}
					
									
				}
			
			});
	
	    }
		
		// Reports the screen's resume to analytics before the superclass call.
		MobclickAgent.onResume(this);
		super.onResume();
	}

	
	@Override
	protected void onPause() {
		
		
		MobclickAgent.onPause(this);
		super.onPause();
	}
	
	@Override
	public void finish() {
		super.finish();
	}

	@SuppressLint("NewApi")
	@Override
	public void removeItem(RemoveDirection direction, int position) {

		switch (direction)
		{
		case LEFT:
			// A left swipe deletes the database row only when `queryOneData` finds that `vId`; the
			// array entry is removed either way. A result of -1 from `deleteOneData` is only
			// logged.
			try {
				
				if(dbAdapter.queryOneData(list_arrays.getJSONObject(position).getInt("vId")) != null )
				{
					if(dbAdapter.deleteOneData(list_arrays.getJSONObject(position).getInt("vId")) == -1)
					{
						Log.d("deleteLsitViewLishi", "false");
					}else
					{
						Log.d("deleteLsitViewLishi", "ID: "+list_arrays.getJSONObject(position).getInt("vId"));
					}
			
				}
				// Removal comes after the `vId` reads, because afterwards `position` would point
				// at the following row.
				list_arrays.remove(position);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Runs even when a `JSONException` skipped the removal, so the list still redraws from
			// whatever the array now holds.
			adapter.notifyDataSetChanged();
			
			
			// Same visibility rule as `onResume`: the clean button hides once the last row is
			// swiped away.
			if (null != list_arrays)
			{
				if (list_arrays.length() > 0)
				{
					lishi_clean.setVisibility(View.VISIBLE);
				}
				else
				{
					lishi_clean.setVisibility(View.INVISIBLE);
				}
			}
			else
			{
				lishi_clean.setVisibility(View.INVISIBLE);
			}
			break;
		// A right swipe leaves the data unchanged.
		case RIGHT:
			break;
		}
	}

	
	@Override
   protected void onDestroy() {
		super.onDestroy();
		
		// Closes the database opened in `onCreate`.
		dbAdapter.close();
		list_arrays = null ;
	}
}
