/*
 * Shows a paged, pull-to-refresh list of videos loaded over HTTP in one of three modes picked from
 * the launching intent's extras: category list, search by video name, or the user's favourites.
 * onCreate reads the extras, sets the mode and wires the list, and the refresh listener calls
 * onStartOne. onStartOne posts the mode's parameters plus a page number and merges the response's
 * "Data" array into list_arrays, which both the list adapter and the item click handler read. Page
 * 1 replaces the rows and rebuilds the adapter, while later pages append to the same array object
 * and notify the wrapper.
 */
package com.lordetor.base.act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nhaarman.listviewanimations.swinginadapters.prepared.AlphaInAnimationAdapter;
import com.lordetor.base.R;
import com.lordetor.base.adapter.ListItemNetImageAdapter;
import com.lordetor.base.netstate.TMNetWorkUtil.netType;
import com.lordetor.base.pullrefresh.PullToRefreshBase;
import com.lordetor.base.pullrefresh.PullToRefreshBase.OnRefreshListener;
import com.lordetor.base.pullrefresh.PullToRefreshListView;
import com.lordetor.base.util.Common;
import com.lordetor.base.util.TMSwipeActivity;
import com.lordetor.base.util.TMLogger;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频列表：分类列表、搜索列表、收藏列表
 */
public class ChealMain extends TMSwipeActivity implements OnClickListener {
	Context mContext = this;
	private LinearLayout chealmain_btn_back;//返回
	private TextView cheal_top_text;//标题
	
	Button btn_menu,btn_lishi;
	
	PullToRefreshListView mPullListView;
	ListView mListView;
	ListItemNetImageAdapter adapter;
	AlphaInAnimationAdapter alphaInAnimationAdapter;
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
	/**
	 * True makes the next onStartOne request page 1; false makes it request page + 1.
	 */
	boolean mIsStart = true;
	
	String cateId = "0";
	String cType = "0";
	/**
	 * Set before the request is sent; the response handler reads it to decide between replacing
	 * and appending rows.
	 */
	int page = 1;
	boolean hasMoreData = true; 
	
	/**
	 * Rows shown and clicked; null until a page-1 response carries data, and set back to null when
	 * page 1 returns code 1010.
	 */
	JSONArray list_arrays;
	JSONArray list_arrays_all;
	String content_frist;
	
	private AsyncHttpClient client;
	private String url;
	
	private String vid="";
	private String Name = "";
	private String videoName = "";
	private int shoucang = 0;
	
	int isZhuanTai = 0; //0是 视频 专题  1 是搜索  2是收藏
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chealmain);
		PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
	    mPushAgent.onAppStart();
		initViews();
		
		Bundle data = getIntent().getExtras();
		vid = data.getString("Vid");
		Name = data.getString("Name");
		videoName = data.getString("videoName");
		// Bundle.getInt yields 0 when the key is absent, so only an explicit 2 selects favourites.
		// Because that check comes after the videoName check, favourites wins when both extras are
		// present.
		shoucang = data.getInt("shoucang");
		if (Name!=null) {
			cheal_top_text.setText(Name);
		}  
		if (vid != null) {
			cateId = vid;
		}
		
		if (videoName != null) {
			isZhuanTai = 1;
		}
		
		if (shoucang == 2) {
			isZhuanTai = 2;
		}
		
		if(data.getString("Vid") != null) {
			cateId = data.getString("Vid");
		}
		
		if(data.getString("cType") != null) {
			cType = data.getString("cType");
		}

		mPullListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshId);
		mListView  = mPullListView.getRefreshableView();
		mListView.setDivider(null);
		// cateId must parse as an int, here and again in the page-1 rebuild; a non-numeric Vid
		// extra throws NumberFormatException.
		adapter = new ListItemNetImageAdapter(this, list_arrays, Integer.parseInt(cateId));
		alphaInAnimationAdapter = new AlphaInAnimationAdapter(adapter);
		alphaInAnimationAdapter.setAbsListView(mListView);
		mPullListView.setPullLoadEnabled(false);
		mPullListView.setScrollLoadEnabled(true);
		mListView.setAdapter(alphaInAnimationAdapter);
		// The click position indexes list_arrays directly, and the row's fields are copied into
		// the extras for DetailActivity. A missing key throws JSONException, which is only logged,
		// so no screen opens.
		mListView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long id) {
				try {
					MobclickAgent.onEvent(ChealMain.this, "detail_value",list_arrays.getJSONObject(position).getString("vId")+"");
					
					Bundle bundle = new Bundle();
					bundle.putString("Vid", list_arrays.getJSONObject(position).getString("vId")+"");
					bundle.putString("Title", list_arrays.getJSONObject(position).getString("title")+"");
					bundle.putString("BigImg", list_arrays.getJSONObject(position).getString("bigPic")+"");
					bundle.putString("videoTime", list_arrays.getJSONObject(position).getString("videoTime")+"");
					bundle.putString("goodNums", list_arrays.getJSONObject(position).getString("goodNums")+"");
					bundle.putString("cNums", list_arrays.getJSONObject(position).getString("cNums")+"");
					bundle.putString("SmallImg",list_arrays.getJSONObject(position).getString("smallPic")+"");
					bundle.putInt("seriesId", list_arrays.getJSONObject(position).getInt("seriesId"));
					bundle.putString("summary","");
					bundle.putString("cType", cType);
					startActivity(DetailActivity.class,bundle);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		// Pull-down restarts from page 1, and pull-up asks for the page after the last one
		// requested.
		mPullListView.setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				mIsStart = true;
				onStartOne();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				mIsStart = false;
				onStartOne();
			}

		});
		setLastUpdateTime();
		mPullListView.doPullRefreshing(true, 500);
	}

	/**
	 * Returns this activity itself.
	 */
	public Activity getActivity() {
		return this;
	}
	@Override
	protected void initViews() {
		chealmain_btn_back = (LinearLayout)this.findViewById(R.id.chealmain_btn_back);
		chealmain_btn_back.setOnClickListener(this);
	    cheal_top_text = (TextView)this.findViewById(R.id.cheal_top_text);
	}

	@Override
	protected void initEvents() {
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.chealmain_btn_back:
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	public void openDownActivity() {
		
	}

	@Override
	public void openNewActivity() {
		
	}

	/**
	 * Calls super first so the base class's handling runs before the toast.
	 */
	@Override
	public void onConnect(netType type) {
		super.onConnect(type);
		Common.showShortToast("网络已连接", this);
	}

	@Override
	public void onDisConnect() {
		super.onDisConnect();
		Common.showShortToast("网络未连接", this);
	}

	/**
	 * Labels the list with the current time in "MM-dd HH:mm", e.g. 5 March 14:07 becomes "03-05
	 * 14:07".
	 */
	final void setLastUpdateTime() {
		String text = formatDateTime(System.currentTimeMillis());
		mPullListView.setLastUpdatedLabel(text);
	}

	private String formatDateTime(long time) {
		// Zero yields an empty label; the only caller here passes the current time, so this branch
		// is not reached from this class.
		if (0 == time) {
			return "";
		}

		return mDateFormat.format(new Date(time));
	}

	public void onStartOne() {
		// A new client is created for every request, including each next-page load.
		client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		//---搜索条件
		if(isZhuanTai ==1){
			params.add("videoName", videoName);//搜索的条件
			url = "http://api.videoapp.example/interface/inf_search.php";
		}
		//---视频条件
		else if (isZhuanTai==0){
			params.add("cateId", cateId);
			params.add("cType", cType);
			url = "http://api.videoapp.example/interface/inf_video_list.php";
		}
		//---我的收藏
		else if(isZhuanTai==2){
			params.add("uId", Common.uId);
			url = "http://api.videoapp.example/interface/inf_user_praise.php";	
		}
		// Example: after page 3 a pull-up sends page=4, while a pull-down resets to page=1.
		if (mIsStart) {
			page = 1;
			params.add("page", page+"");
		}else{
			page += 1;
			params.add("page", page+"");
		}
		// The auth value goes on every request, whatever the mode.
		params.add("appAuth", Common.authMd5);
		
		client.post(url, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				
				// The body is turned into a String with the platform default charset, and
				// decodeUnicode then runs on that text before parsing.
				content_frist = new String(arg2);
				content_frist = Common.decodeUnicode(content_frist);
				TMLogger.d("json", content_frist);
			
				try {
					JSONObject obj = new JSONObject(content_frist);

					// Code is compared as a string, so a response whose Code is missing or not a
					// string ends in the catch below.
					if (obj.getString("Code").equals(Common.STATUS_OK)) {   //Code=1000 正常返回结果

						if(page==1){
							list_arrays=null;
							list_arrays = obj.getJSONArray("Data");
						}else {
							list_arrays_all = null;
							list_arrays_all = obj.getJSONArray("Data");
							//把前面的list_arrays 和 以后的数据整合一下
							int k=list_arrays.length();
							for(int j=0;j<=list_arrays_all.length()-1;j++){
								list_arrays.put(k, list_arrays_all.getJSONObject(j));
								k++;
							}
						}
					}else if(obj.getString("Code").equals("1009")){
						list_arrays_all=null;
					}else if(obj.getString("Code").equals("1010")){//Code=1010 数据为空
						if(page==1){
							list_arrays=null;
							list_arrays_all=null;
							Common.showShortToast("当前影片列表为空", ChealMain.this);
						}else{
							list_arrays_all=null;
							Common.showShortToast("已经到底了", ChealMain.this);
						}
					}else if(obj.getString("Code").equals("1024")){//当搜索的时候 显示找不到要搜索的视频 1024
						list_arrays_all=null;
						Common.showShortToast("没有找到要搜索的视频", ChealMain.this);
					}else if (obj.getString("Code").equals("1034")) {
						list_arrays_all=null;
						Common.showShortToast("您还未收藏影片哦~", ChealMain.this);
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Page 1 always rebuilds the adapter and resets hasMoreData to true, even on an
				// empty or error code. For example, code 1010 on page 1 leaves list_arrays null
				// and builds the adapter with null.
				if(page == 1){//默认加载第一页
					hasMoreData = true;
					adapter =  new ListItemNetImageAdapter(mContext, list_arrays, Integer.parseInt(cateId));
					alphaInAnimationAdapter = new AlphaInAnimationAdapter(adapter);
					alphaInAnimationAdapter.setAbsListView(mListView);
					mListView.setAdapter(alphaInAnimationAdapter);
					mPullListView.onPullDownRefreshComplete();
					mPullListView.onPullUpRefreshComplete();
					mPullListView.setHasMoreData(hasMoreData);
					setLastUpdateTime();
				}
				// list_arrays_all holds only the most recent page of rows. It is cleared on the
				// empty, not-found and 1009 codes, so it tells whether this page added anything.
				if(list_arrays_all!=null && list_arrays_all.length()>0){ //当数据不为空的时候
					// Page 1 was already refreshed above, so only appended pages call
					// notifyDataSetChanged here.
					if (page!=1) {//第一页不在这里刷新
						hasMoreData = true;
						alphaInAnimationAdapter.notifyDataSetChanged();
						mPullListView.onPullDownRefreshComplete();
						mPullListView.onPullUpRefreshComplete();
						mPullListView.setHasMoreData(hasMoreData);
						setLastUpdateTime();
						Log.d("hasedata", page+"");
					}
				}else if (page != 1) {
					hasMoreData = false;
					mPullListView.onPullDownRefreshComplete();
					mPullListView.onPullUpRefreshComplete();
					mPullListView.setHasMoreData(hasMoreData);
					setLastUpdateTime();
				}
			}
			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				// Any HTTP failure, including one on page 1, marks the list as having no more
				// data; only the toast text depends on whether this is a search.
				if (isZhuanTai==1) {
					Common.showShortToast("搜索失败", ChealMain.this);
				}else{
					Common.showShortToast("没有更多数据", ChealMain.this);
				}
				hasMoreData = false;
				mPullListView.onPullDownRefreshComplete();
				mPullListView.onPullUpRefreshComplete();
				mPullListView.setHasMoreData(hasMoreData);
				setLastUpdateTime();
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The list is fetched again from page 1 on return only when this flag is set. finish
		// clears it so the next list screen does not inherit it.
		if(Common.isCancelDetail){//需要刷新时重新加载数据
			mIsStart = true;
			onStartOne();
		}
		// Paired with MobclickAgent.onPause in onPause so the analytics library sees when this
		// screen is in front.
		MobclickAgent.onResume(this);
		
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	public void finish() {
		// Cleared before super.finish so the flag is already false once this screen is gone.
		Common.isCancelDetail = false;
		super.finish();
	}
	
}
