/*
 * Builds the app's home screen: a pull-to-refresh video list, with a banner gallery as its header
 * when banner data exists, and a left sliding menu that holds two channel grids plus search, login
 * and feedback entries. The first list, banner and channel data come from JSON files read under
 * "/LordeTor" on external storage. Pulls call onStartOne, which posts cateId, page and appAuth and
 * then either replaces list_arrays with page 1 or appends the next page to it. list_arrays is
 * shared by the adapter and the row click handler, which maps a list position back to a row by
 * subtracting the header count. onResume fills the menu's user row from saved preferences or, when
 * logged out, registers a receiver that fills it on the login broadcast; onDestroy ends the whole
 * process.
 */
package com.lordetor.base.act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nhaarman.listviewanimations.swinginadapters.prepared.AlphaInAnimationAdapter;
import com.lordetor.base.R;
import com.lordetor.base.adapter.CheanalNetAdapter;
import com.lordetor.base.adapter.ListItemNetImageAdapter;
import com.lordetor.base.entity.MyAdGallery;
import com.lordetor.base.entity.YaoListener;
import com.lordetor.base.netstate.TMNetWorkUtil.netType;
import com.lordetor.base.pullrefresh.PullToRefreshBase;
import com.lordetor.base.pullrefresh.PullToRefreshBase.OnRefreshListener;
import com.lordetor.base.pullrefresh.PullToRefreshListView;
import com.lordetor.base.util.Common;
import com.lordetor.base.util.FileService;
import com.lordetor.base.util.MyGridView;
import com.lordetor.base.util.RoundImageView;
import com.lordetor.base.util.TMActivity;
import com.lordetor.base.util.Tools;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.slidingmenu.lib.SlidingMenu;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides the onConnect, onDisConnect, initViews and initEvents hooks of TMActivity and uses its
 * startActivity(Class) and startActivity(Class, Bundle) helpers to open the other screens.
 */
public class TopPageAct extends TMActivity {
	/** 下方频道数据 */
	JSONArray chanel_arrays_two;
	/**反馈入口*/
	LinearLayout xq_user_pingfen;
	/**
	 * Container in the menu layout whose touch listener closes the menu when a touch ends further
	 * left than it began.
	 */
	private LinearLayout  menu_touch_listview;
	private SharedPreferences preferences;
	/**NoUserImage*/
	ImageView  user_nouser;
	/**UserImage*/
	ImageView  user_Imsge;
	TextView menu_users;
	private TextView textview_topdi;
	/**内容列表item*/
	JSONArray list_arrays;
	/**
	 * Touch-down and touch-up coordinates inside the menu; the menu toggles when the down x
	 * exceeds the up x by more than 2, e.g. down at 120 and up at 100 gives 20.
	 */
	float x_tmp1;
	float y_tmp1;
	float x_tmp2;
	float y_tmp2;
	/**
	 * Replaced by a new client on every onStartOne call.
	 */
	private AsyncHttpClient client;
	private IntentFilter intentFilter;
	/**
	 * Login broadcast receiver, created in onResume only while logged out; the previous one is
	 * unregistered before it is replaced, and the last one is unregistered in onDestroy.
	 */
	private BroadcastReceiver receiver;
	/**首次开启app时显示的提示图*/
	ImageView top_iamge;
	/**列表渐显动画*/
	AlphaInAnimationAdapter alphaInAnimationAdapter;
	/**菜單打開按鈕*/
	RelativeLayout btn_menu;
	/**歷史按鈕*/
	RelativeLayout btn_lishi;
	/**菜單fram*/
	SlidingMenu menu;
	public final int SCROLL = 0x0001;
	// 图片加载类
	ImageLoader imageLoader = null;
	/**
	 * Built once in onCreate and shared by every avatar load in onResume and the login receiver.
	 */
	DisplayImageOptions options = null;
	/** 列表的头部 */
	private View mHeaderView;
	private LayoutInflater mInflater;
	/** gallery在列表头部 */
	private MyAdGallery gallery = null;
	/** 用户名 **/
	String uName = "";
	/** 暱稱 **/
	String uNick = "";
	/** 头像 **/
	String uFace = "";
	/** 用户ID **/
	String uId = "";
	/** 频道item集合 **/
	private MyGridView item_gridview;
	private MyGridView item_gridview_other;
	/**
	 * The "data0" and "data1" arrays from CheanleType.txt; each item must carry id, cateName and
	 * cType for the grid clicks to open a channel, and both stay null if the file is missing or
	 * unreadable.
	 */
	JSONArray chanel_arrays_one;
	/** 搜索按钮 **/
	private RelativeLayout search_btn;
	private RelativeLayout login_btn;
	private CheanalNetAdapter mImageAdapter;
	private CheanalNetAdapter mImageAdapter_other;
	/**
	 * Default Constructor
	 */
	public TopPageAct() {
	}

	/**
	 * Setup order matters: initViews must run before btn_menu, btn_lishi and textview_topdi get
	 * listeners; getListData must fill list_arrays before the adapter is built; the banner header
	 * is added before setAdapter; and the menu view must be inflated before its widgets are looked
	 * up.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_top_page_act);
		// Push, update and feedback setup run only when the network is connected and wifi or
		// mobile is up; otherwise agent stays null, which the feedback click checks for.
		if(!Common.isNetworkConnected(TopPageAct.this)||!(Common.isWifiConnected(TopPageAct.this)||Common.isMobileConnected(TopPageAct.this))){
			
		}else{
			// 初始化推送服务,开启推送服务,获取device_token
			PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
			mPushAgent.enable();
			PushAgent.getInstance(getApplicationContext()).onAppStart();
			// The push registration id is read only to be logged together with the enabled state.
			String device_token = UmengRegistrar.getRegistrationId(getApplicationContext());
			boolean isRegistered = mPushAgent.isEnabled();
			Log.d("device_token", device_token + ":" + isRegistered);
			PushAgent.getInstance(getApplicationContext()).onAppStart();
			// 有更新主动提示用户
			UmengUpdateAgent.setUpdateAutoPopup(false);
			UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
				@Override
				public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
					switch (updateStatus) {
					case UpdateStatus.Yes: // has update
						UmengUpdateAgent.showUpdateDialog(TopPageAct.this, updateInfo);
						// 设置更新状态
						Common.isNewUpdate = true;
						break;
					default:
						break;
					}
				}
			});
			UmengUpdateAgent.update(this);
			// 反馈
			agent = new FeedbackAgent(this);
		}
		initViews();
		// The "FIRST" flag in the "isFirst" preferences defaults to true, so the hint image shows
		// on the first launch and stays until tapped; the tap writes false, and later launches
		// skip it.
		SharedPreferences firstPreferences = getSharedPreferences("isFirst", Activity.MODE_PRIVATE);
		Boolean isFirstIn = firstPreferences.getBoolean("FIRST", true);
		if (isFirstIn) {
			// 首次进入
			top_iamge = (ImageView) this.findViewById(R.id.liumang_top_iamge);
			top_iamge.setVisibility(View.VISIBLE);
			top_iamge.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					top_iamge.setVisibility(View.GONE);
					SharedPreferences preferences = getSharedPreferences("isFirst", Activity.MODE_PRIVATE);
					Editor editor = preferences.edit();
					editor.putBoolean("FIRST", false);
					editor.commit();
				}
			});
		}
		// 摇一摇按钮
		yaoyiyao_btn = this.findViewById(R.id.liumang_yaoyiyao_Imsge);
		// The shake button is set invisible, so its click listener only fires if something else
		// makes it visible.
		yaoyiyao_btn.setVisibility(View.INVISIBLE);
		yaoyiyao_btn.setOnClickListener(new OnClickListener() {

			@SuppressWarnings({ "unused", "deprecation" })
			@Override
			public void onClick(View v) {
				// 判断是否已注册success
				boolean d = shake_sensory.registerSensor();
				// 重新判断是否注册了，若已注册被取消了注册，为了让其他activity能注册
				boolean re = shake_sensory.getIsReg();
				// registerSensor is called, then getIsReg is checked; if it reports registered,
				// the sensor is registered again for this screen, otherwise a toast says the phone
				// does not support shaking.
				if (re) {
					// 当前界面再次注册
					shake_sensory.registerSensor();
				} else {
					Common.showShortToast("手机不支持摇一摇功能", TopPageAct.this);
				}

			}
		});
		// Display options for avatars: the default_sf drawable while loading, for an empty uri and
		// on failure, memory and disk caching, EXIF rotation applied, RGB_565 bitmaps and a 500 ms
		// fade-in.
		imageLoader = ImageLoader.getInstance();
		// 图片显示配置
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_sf)
				// 设置图片在下载期间显示的图片
				.showImageForEmptyUri(R.drawable.default_sf)
				// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.default_sf)
				// 设置图片加载/解码过程中错误时候显示的图片
				.cacheInMemory(true)
				// 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true)
				// 设置下载的图片是否缓存在SD卡中
				.considerExifParams(true)
				// 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(500, true, true, true))
				// 设置图片以如何的编码方式显示
				.build();
		// set PullToRefresh mode
		mPullListView = (PullToRefreshListView) findViewById(R.id.liumang_list);

		// mListView is the ListView inside the pull-to-refresh wrapper; headers, adapter and row
		// clicks go on it, while scroll and refresh listeners go on mPullListView.
		mListView = mPullListView.getRefreshableView();
		mListView.setDivider(null);
		mListView.getFirstVisiblePosition();

		// 获取内容列表信息
		getListData();
		// 初始化adapter
		adapter = new ListItemNetImageAdapter(TopPageAct.this, list_arrays, 0);

		// Wraps the list adapter so rows fade in as they appear; setAbsListView gives it the list
		// it animates.
		alphaInAnimationAdapter = new AlphaInAnimationAdapter(adapter);
		alphaInAnimationAdapter.setAbsListView(mListView);

		// Pull-up loading is turned off and scroll loading turned on, so more rows are fetched
		// through onPullUpToRefresh rather than by a pull gesture.
		mPullListView.setPullLoadEnabled(false);
		mPullListView.setScrollLoadEnabled(true);
		if (mInflater == null) {
			mInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		}
		// The header is always inflated and passed to addIgnoredView below, but it joins the list
		// only when banner data exists.
		mHeaderView = mInflater.inflate(R.layout.liumang_header_home_paly_list, null);
		if(!Common.isNetworkConnected(TopPageAct.this)||!(Common.isWifiConnected(TopPageAct.this)||Common.isMobileConnected(TopPageAct.this))){
			
		}else{
			// 获取viewpager信息
			getData();
			// 获得viewpager数据及构造
			if (viewpager_array != null && viewpager_array.length() > 0) {
				// Runs only when getData left a non-empty viewpager_array, so the gallery stays
				// null otherwise and the onResume and onStop timer calls skip it.
				gallery = (MyAdGallery) mHeaderView.findViewById(R.id.liumang_gallery);
				ovalLayout = (LinearLayout) mHeaderView.findViewById(R.id.vb);
				// Two parallel arrays, one slot per banner; a slot whose picPath or title is
				// missing stays null after the stack trace prints.
				String[] image_items = new String[viewpager_array.length()];
				String[] tmp_items = new String[viewpager_array.length()];
				for (int j = 0; j < viewpager_array.length(); j++) {
					try {
						image_items[j] = viewpager_array.getJSONObject(j).getString("picPath");
						tmp_items[j] = viewpager_array.getJSONObject(j).getString("title");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				bottom = (TextView) mHeaderView.findViewById(R.id.tv_ad_name);
				// Starts the gallery with a 5000 ms switch interval, dot indicators drawn into
				// ovalLayout with the two slide drawables, and the current title shown in bottom.
				gallery.start(TopPageAct.this, image_items, tmp_items, 5000, ovalLayout, R.drawable.liumang_slide_switch,
						  bottom, R.drawable.liumang_slide_1b);
				gallery.setMyOnItemClickListener(new MyAdGallery.MyOnItemClickListener() {

					@Override
					public void onItemClick(int position) {
						try {
							// Both fields are parsed as ints; e.g. id "12" and relatCid "7" open
							// ChealMain with Vid "7" and the banner title, while "-1" in either
							// shows the not-found toast.
							int  bannerId = Integer.parseInt(viewpager_array.getJSONObject(position).getString("id"));
							int  relatedCateId= Integer.parseInt(viewpager_array.getJSONObject(position).getString("relatCid"));
							if (bannerId < 0 || relatedCateId < 0) {
								Common.showShortToast("未找到该专辑信息", TopPageAct.this);
							} else {
								Bundle bundle = new Bundle();
								bundle.putString("Vid", viewpager_array.getJSONObject(position).getString("relatCid"));
								bundle.putString("Name", viewpager_array.getJSONObject(position).getString("title"));
								startActivity(ChealMain.class,bundle);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
				// This is the only header added, so getHeaderViewsCount counts the banner, and the
				// row click below offsets by it.
				mListView.addHeaderView(mHeaderView);
			}
		}
		

		mListView.setAdapter(alphaInAnimationAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// Positions below the header count belong to the banner and are only logged;
				// others map to list_arrays by subtracting the count, e.g. with one header,
				// position 3 is row 2.
				if (position < mListView.getHeaderViewsCount()) {
					Log.d("mmmmm", position + "");
				} else {
					try {
						// With no usable network a toast is shown; an empty id shows the not-found
						// toast; otherwise DetailActivity opens with the row id as Vid.
						if(!Common.isNetworkConnected(TopPageAct.this)||!(Common.isWifiConnected(TopPageAct.this)||Common.isMobileConnected(TopPageAct.this))){
							Common.showShortToast("数据跑出月球了....", TopPageAct.this);
						}else{
							if(list_arrays.getJSONObject(position-mListView.getHeaderViewsCount()).getString("id").equals(null)||list_arrays.getJSONObject(position-mListView.getHeaderViewsCount()).getString("id").equals("")){
								Common.showShortToast("未找到该视频信息", TopPageAct.this);
							}else{
								Bundle bundle = new Bundle();
								bundle.putString("Vid", list_arrays.getJSONObject(position - mListView.getHeaderViewsCount()).getString("id"));
								startActivity(DetailActivity.class, bundle);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
		// 监听
		mPullListView.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) { // 停止滚动
					// When scrolling stops near the end hasMoreData becomes true, e.g. 20 rows
					// with first visible 12 and 8 children gives 20 >= 19; this flag gates
					// onPullUpToRefresh and is cleared only in onDestroy.
					if (view.getFirstVisiblePosition() + view.getChildCount() >= adapter.getCount() - 1) {
						hasMoreData = true;
					}
				}
			}

			@Override
			public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {

			}
		});

		mPullListView.setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// A pull-down sets mIsStart so onStartOne resets to page 1 and replaces the list.
				setLastUpdateTime();
				mIsStart = true;
				onStartOne();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// A pull-up clears mIsStart so onStartOne requests page + 1 and appends it.
				if (hasMoreData) {
					setLastUpdateTime();
					mIsStart = false;
					onStartOne();
				}
			}
		});
		// Sets the label once before any refresh so the list shows a time from the start.
		setLastUpdateTime();
		// 初始化左侧菜单
		menu = new SlidingMenu(this);
		menu.setMode(SlidingMenu.LEFT);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		menu.setShadowWidthRes(R.dimen.shadow_width);
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu.setFadeDegree(0.35f);
		menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);

		// Every menu widget below is looked up in this inflated view, not in the activity layout.
		View view = LayoutInflater.from(this).inflate(R.layout.liumang_head_menu, null);
		menu_touch_listview = (LinearLayout) view.findViewById(R.id.touch_menu_listview);
		menu_touch_listview.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returns false so the touch still reaches the menu's child views and their click
				// listeners.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					x_tmp1 = event.getX();
					y_tmp1  = event.getY();
					break;
				case MotionEvent.ACTION_UP:
					x_tmp2 = event.getX();
					y_tmp2  = event.getY();
					if((x_tmp1-x_tmp2)>2.0){
						menu.toggle();
					}
					break;

				}
				return false;
			}
		});
		menu.setMenu(view);
		// Ignoring the header keeps swipes on the banner gallery from dragging the menu open.
		menu.addIgnoredView(mHeaderView);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		// 打开菜单
		btn_menu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				menu.showMenu();
			}
		});
		// 历史按钮
		btn_lishi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startActivity(LiShiMain.class);
			}
		});
		search_btn = (RelativeLayout) view.findViewById(R.id.liumang_search_rl);
		login_btn = (RelativeLayout) view.findViewById(R.id.liumang_user_status_rl);
		item_gridview = (MyGridView) view.findViewById(R.id.liumang_chanel_gridview);
		item_gridview_other = (MyGridView) view.findViewById(R.id.liumang_chanel_gridview_other);
		// The fields are declared as ImageView but the layout views are cast to RoundImageView.
		user_Imsge = (RoundImageView) view.findViewById(R.id.liumang_user_iamge);
		user_nouser = (RoundImageView) view.findViewById(R.id.liumang_user_iamge_nouser);
		menu_users = (TextView) view.findViewById(R.id.littlemenu_user);
		// 反馈
		xq_user_pingfen = (LinearLayout) view.findViewById(R.id.xq_user_pingfen);
		xq_user_pingfen.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// agent is null when onCreate ran without a network, and then the tap does
				// nothing.
				if (agent != null) {
					// 打开反馈会话列表
					agent.startFeedbackActivity();
				}
			}
		});
		// The channel grids get adapters and click handlers only when CheanleType.txt exists; a
		// failed read leaves content null, the JSON parse then throws, and both arrays stay null.
		if (Common.fileIsExists("CheanleType.txt")) {
			FileService fService = new FileService(getApplicationContext());
			String content = null;
			try {
				content = fService.read(Environment.getExternalStorageDirectory() + "/LordeTor" + "/" + "CheanleType.txt");
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			try {
				JSONObject json_type = new JSONObject(content);
				JSONObject json_data = json_type.getJSONObject("Data");
				chanel_arrays_one = json_data.getJSONArray("data0");
				chanel_arrays_two = json_data.getJSONArray("data1");
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 设置适配器
			mImageAdapter = new CheanalNetAdapter(this, chanel_arrays_one);
			mImageAdapter_other = new CheanalNetAdapter(this, chanel_arrays_two);
			item_gridview.setAdapter(mImageAdapter);
			// Each grid item scales in from the center, staggered by getAnimationController.
			item_gridview.setLayoutAnimation(getAnimationController());

			item_gridview.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
					// isFastDoubleClick drops repeated taps; the two network checks give different
					// toasts; then a "channel_value" event is logged with the channel id and
					// ChealMain opens with Vid, Name and cType.
					if (!Common.isFastDoubleClick()) {
						if(!Common.isNetworkConnected(TopPageAct.this)){
							
							Common.showShortToast("网络未连接", TopPageAct.this);
						}else{
							if(!Common.isWifiConnected(TopPageAct.this)&&!Common.isMobileConnected(TopPageAct.this)){
								Common.showShortToast("请检查网络连接是否可用", TopPageAct.this);
							}else{
								try {
									MobclickAgent.onEvent(TopPageAct.this, "channel_value", chanel_arrays_one.getJSONObject(position).getString("id"));
									Bundle bundle = new Bundle();
									bundle.putString("Vid", chanel_arrays_one.getJSONObject(position).getString("id"));
									bundle.putString("Name", chanel_arrays_one.getJSONObject(position).getString("cateName"));
									bundle.putString("cType", chanel_arrays_one.getJSONObject(position).getString("cType"));
									startActivity(ChealMain.class,bundle);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
					}
				}
			});
			item_gridview_other.setAdapter(mImageAdapter_other);
			item_gridview_other.setLayoutAnimation(getAnimationController());

			// Same flow as the first grid, reading from chanel_arrays_two.
			item_gridview_other.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
					if (!Common.isFastDoubleClick()) {
						if(!Common.isNetworkConnected(TopPageAct.this)){
							
							Common.showShortToast("网络未连接", TopPageAct.this);
						}else{
							if(!Common.isWifiConnected(TopPageAct.this)&&!Common.isMobileConnected(TopPageAct.this)){
								Common.showShortToast("请检查网络连接是否可用", TopPageAct.this);
							}else{
								try {
									MobclickAgent.onEvent(TopPageAct.this, "channel_value", chanel_arrays_two.getJSONObject(position).getString("id"));
									Bundle bundle = new Bundle();
									bundle.putString("Vid", chanel_arrays_two.getJSONObject(position).getString("id"));
									bundle.putString("Name", chanel_arrays_two.getJSONObject(position).getString("cateName"));
									bundle.putString("cType", chanel_arrays_two.getJSONObject(position).getString("cType"));
									startActivity(ChealMain.class,bundle);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
					}
				}
			});
		}
		// 搜索
		search_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Not connected shows a toast; connected but with neither wifi nor mobile up
				// returns without feedback; otherwise the search screen opens.
				if(!Common.isNetworkConnected(TopPageAct.this)){
					Common.showShortToast("服务器连接失败，请检查网络", TopPageAct.this);
				}else{
					if(!Common.isWifiConnected(TopPageAct.this)&&!Common.isMobileConnected(TopPageAct.this)){
						return;
					}else{
						startActivity(SearchMain.class);
					}
				}
			}
		});
		login_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Common.login_status works as a one-shot gate: the tap clears it and onResume
				// sets it again, so taps made before this screen resumes open no second login or
				// profile screen.
				if (!Common.isLogin) {// 登陆
					if(Common.login_status){
						Common.login_status = false;
						startActivity(LoginMain.class);
					}
				} else {// 个人中心
					if(Common.login_status){
						Common.login_status = false;
						startActivity(HomePageAct.class);
					}
				}
			}
		});
		// 第一次引导页
		Tools.setGuideImage(TopPageAct.this, R.id.firstLogin, R.drawable.first_bg, "FirstLogin");
		// This text opens the profile or login screen on every tap, without the login_status gate.
		textview_topdi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Common.isLogin) {
					// 个人中心
					startActivity(HomePageAct.class);
				} else {
					// 登陆
					startActivity(LoginMain.class);
				}
			}
		});

	}
	public Activity getActivity(){
		return this;
	}

	/**
	 * <br/>
	 * 功能描述: 初始化UI<br/>
	 */
	@Override
	protected void initViews() {
		// Looks up the three top-bar views from the activity layout; onCreate attaches listeners
		// to them right after, so this must run first.
		btn_menu = (RelativeLayout) this.findViewById(R.id.liumang_menu_btn);
		textview_topdi = (TextView) this.findViewById(R.id.textview_topdi);
		btn_lishi = (RelativeLayout) this.findViewById(R.id.liumang_go_lishi);
	}

	/**
	 * <br/>
	 * 功能描述: 设置事件触发处理<br/>
	 */
	@Override
	protected void initEvents() {

	}

	/**
	 * Shows a toast after the base class has handled the connect.
	 */
	@Override
	public void onConnect(netType type) {
		super.onConnect(type);
		Common.showShortToast("网络已连接", TopPageAct.this);
	}

	/**
	 * Shows a toast after the base class has handled the disconnect.
	 */
	@Override
	public void onDisConnect() {
		super.onDisConnect();
		Common.showShortToast("网络未连接", TopPageAct.this);
	}

	/** 上次刷新时间 **/
	final void setLastUpdateTime() {
		// Stamps the refresh header with the current time as month-day hour:minute.
		String text = formatDateTime(System.currentTimeMillis());
		mPullListView.setLastUpdatedLabel(text);
	}

	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
	/**
	 * A zero time gives an empty label; any other value goes through mDateFormat.
	 */
	private String formatDateTime(long time) {
		if (0 == time) {
			return "";
		}
		return mDateFormat.format(new Date(time));
	}

	/**
	 * Raw text of ListItem.txt, run through Common.decodeUnicode before it is parsed.
	 */
	String content_frist;
	/** gallery的数组信息 **/
	JSONArray viewpager_array;
	/** 定义数据集合 **/
	JSONArray list_arrays_all;
	/** 列表适配器 **/
	ListItemNetImageAdapter adapter;
	ListView mListView;
	PullToRefreshListView mPullListView;
	/**
	 * True for a refresh of page 1 and false for the next page; onSuccess reads the field when the
	 * response arrives, not when the request was sent.
	 */
	boolean mIsStart = true;
	/** viewpager bottom **/
	private TextView bottom;
	
	/** 分类列表项的id **/
	private String cateId = "0";
	/** 页码 **/
	int page = 1;
	/**
	 * Gates pull-up loading only; the wrapper's own more-data state is set through setHasMoreData
	 * after each load.
	 */
	boolean hasMoreData = true;

	/**
	 * page is advanced before the request is sent, e.g. page 1 followed by a pull-up sends 2, and
	 * the response handler does not roll it back on failure.
	 */
	public void onStartOne() {
		client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.add("cateId", cateId);
		if (mIsStart) {
			page = 1;
			params.add("page", page + "");
		} else {
			page = page + 1;
			params.add("page", page + "");
		}
		params.add("appAuth", Common.authMd5);
		client.post("http://inf.video.example/interface/inf_video_list.php", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String content;
				try {
					// The body is decoded as UTF-8; an empty body or the text "null" only shows a
					// toast, and the finally block still ends the refresh.
					content = new String(responseBody, "UTF-8");
					Log.d("uId", content);
					if (content.equals("") || content.equals("null")) {
						Common.showShortToast("数据跑出月球了.....", TopPageAct.this);
					} else {
						try {
							JSONObject json_data = new JSONObject(content);
							// A missing Code shows STATUS_LIST_ERROR; a Code other than STATUS_OK
							// changes nothing on screen except ending the refresh.
							if (!json_data.isNull("Code")) {
								String code = json_data.getString("Code");
								if (code.equals(Common.STATUS_OK)) {
									JSONArray json_datas = json_data.getJSONArray("Data");
									if (mIsStart) {
										    // An empty Data array keeps the old rows; otherwise
										    // list_arrays is replaced, and fewer than 15 rows,
										    // e.g. 9, tell the list there is no more data, while
										    // 15 or more keep loading on.
										    if (json_datas.length() > 0) {
												list_arrays = json_datas;
												if (list_arrays.length() <= 0) {
													Common.showShortToast("暂时没有数据哦", TopPageAct.this);
												} else if (list_arrays.length() < 15) {
													adapter.refresh(list_arrays);
													// 是否存在下一页
													mPullListView.setHasMoreData(false);
												} else {
													// 初始化adapter
													adapter.refresh(list_arrays);
													mPullListView.setHasMoreData(true);
												}
									
										}
									} else {
										  if (json_datas.length() > 0) {
											// The 15-row check uses the new page's length, not the
											// total, e.g. 20 rows plus 6 new gives 26 shown and
											// closes loading because 6 < 15.
											JSONArray list_temp_array = json_datas;
											// the next page joins the rows shown, so a tap finds its row in list_arrays
											for (int j = 0; j < list_temp_array.length(); j++) {
												list_arrays.put(list_temp_array.getJSONObject(j));
											}

											if (list_temp_array.length() <= 0) {
												Common.showShortToast("暂时没有数据哦", TopPageAct.this);
											} else if (list_temp_array.length() < 15) {
												adapter.refresh(list_arrays);
												mPullListView.setHasMoreData(false);
											} else {
												// 刷新数据
												adapter.refresh(list_arrays);
												mPullListView.setHasMoreData(true);
											}
										}
									}
								}
							} else {
								// 无状态码时
								Common.showShortToast(Common.STATUS_LIST_ERROR, TopPageAct.this);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} finally {
					// Both refresh states end and the time label updates whatever the outcome, so
					// the list never stays stuck in a loading state after a reply.
					mPullListView.onPullDownRefreshComplete();
					mPullListView.onPullUpRefreshComplete();
					setLastUpdateTime();
				}

			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
				// On failure the same completion steps run as in onSuccess, after a
				// STATUS_NET_ERROR toast.
				Common.showShortToast(Common.STATUS_NET_ERROR, TopPageAct.this);
				// 完成刷新
				mPullListView.onPullDownRefreshComplete();
				mPullListView.onPullUpRefreshComplete();
				setLastUpdateTime();
			}
		});
	}

	private String viewpager_item_content = null;

	LinearLayout ovalLayout;

	/**
	 * <br/>
	 * 功能描述: 从本地文件读取内容列表数据 <br/>
	 */

	public void getListData() {
		// 读取文件
		if(Common.fileIsExists("ListItem.txt")){
			// With no ListItem.txt, list_arrays is left untouched, which is null on the first
			// call, and the adapter is built with that value.
			FileService fService = new FileService(getApplicationContext());
			try {
				content_frist = fService.read(Environment.getExternalStorageDirectory()+"/LordeTor"+"/"+"ListItem.txt");
			} catch (Exception e1) {
				e1.printStackTrace();
				// A failed read returns before parsing, leaving list_arrays unchanged.
				return;
			}
			content_frist = Common.decodeUnicode(content_frist);
			Log.d("json", content_frist);
			JSONObject json_data;
			try {
				json_data = new JSONObject(content_frist);
				list_arrays = json_data.getJSONArray("Data");
				Log.d("kkkkk", list_arrays.length() + list_arrays.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 获取viewpager数据
	 */
	@SuppressWarnings("deprecation")
	private void getData() {
		// 读取文件
		if(Common.fileIsExists("ViewPagerItem.txt")){
			// Reads ViewPagerItem.txt and keeps its Data array only while page is 1; a Code other
			// than STATUS_OK leaves viewpager_array as it was.
			FileService fService = new FileService(getApplicationContext());
			try {
				viewpager_item_content = fService.read(Environment.getExternalStorageDirectory()+"/LordeTor"+"/"+"ViewPagerItem.txt");
				
				JSONObject json_type;
					json_type = new JSONObject(viewpager_item_content);
				
				// 状态码
				String status = json_type.getString("Code");
				if (status.equals(Common.STATUS_OK)) {
					// 有数据
					if(page == 1){
						viewpager_array = json_type.getJSONArray("Data");
					}
					// An empty Data array is turned into null, so onCreate's non-empty check skips
					// building the gallery.
					if (viewpager_array.length() <= 0) {
						viewpager_array = null;
					}
				} 
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} else{
				// A missing banner file shows a toast instead of failing silently.
				Common.showShortToast("网络原因，焦点图加载失败", TopPageAct.this);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed: an open menu closes; otherwise a first press shows a toast and
		// records the time, and a second press within 2000 ms finishes, e.g. presses 1500 ms apart
		// exit but 2500 ms apart toast again.
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (menu.isMenuShowing()) {
				menu.toggle();
			} else {
				if (System.currentTimeMillis() - mExitTime > 2000) {
					Common.showShortToast("再按一次退出榴芒", TopPageAct.this);
					mExitTime = System.currentTimeMillis();
				} else {
					finish();
				}
			}
			result = true;
		} else {
			// The menu key toggles the side menu and is still passed to the base class.
			if (keyCode == KeyEvent.KEYCODE_MENU) {
				// 菜单键切换侧边菜单
				Log.d("ccccccccccc", "menu");
				if (menu.isMenuShowing()) {
					menu.toggle();
				} else {
					menu.showMenu();
				}

			}
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/** 再点一次退出 **/
	long mExitTime = 0;

	/**
	 * <br/>
	 * 功能描述: 频道列表的缩放显示动画<br/>
	 */
	protected LayoutAnimationController getAnimationController() {
		// Each item grows from zero to full size around its center over 500 ms; the 0.1 delay is a
		// fraction of that duration, so each item starts 50 ms after the one before it.
		Animation animation = new ScaleAnimation(0.0f, 1.0f, 0, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(500);

		LayoutAnimationController controller = new LayoutAnimationController(animation, 0.1f);
		controller.setOrder(LayoutAnimationController.ORDER_NORMAL);

		return controller;
	}

	@Override
	protected void onResume() {
		// login_status is set true here so the menu's user row can open a screen again.
		super.onResume();
		// the menu's user row opens one screen a visit
		Common.login_status = true;
		// 判断是否登陆
		if (Common.isLogin) {
			// 已登陆
			if (Common.fileIsExistsCommon(getApplicationInfo().dataDir + "/shared_prefs/user_applition.xml")) {
				// Missing keys default to the text "null", which the checks below treat as absent;
				// without the preferences file, nothing is read and the row keeps its last state.
				SharedPreferences s_preferences = getSharedPreferences("user_applition", Activity.MODE_PRIVATE);
				uId = s_preferences.getString("uId", "null");
				uName = s_preferences.getString("uName", "null");
				uFace = s_preferences.getString("uFace", "null");
				uNick = s_preferences.getString("uNick","null");
				
				Common.uName = uName;
				
				if (!uFace.equals("null")) {
					user_nouser.setVisibility(View.INVISIBLE);
					user_Imsge.setVisibility(View.VISIBLE);
					imageLoader.displayImage(uFace, user_Imsge, options);
				}
				if (!uName.equals("null")) {
					menu_users.setText(uNick);
				}
				if (!uId.equals("null")) {
					Common.uId = uId;
				}
			}
		} else {
			// When logged out the shared user fields are reset, with "00000" as the user id.
			Common.uId = "00000";
			Common.uName = "";
			Common.uNick = "";
			// 未登陆数据置空
			menu_users.setText("请登录");
			user_nouser.setVisibility(View.VISIBLE);
			user_Imsge.setVisibility(View.INVISIBLE);
			// 设置广播拦截器
			intentFilter = new IntentFilter();
			intentFilter.addAction("com.liumang.login.broadcast");
			// Unregistering the previous receiver before creating a new one keeps only one
			// registered across repeated resumes; the permission argument admits only senders
			// holding Common.BROADCAST_PERMISSION.
			if (receiver != null) {
				unregisterReceiver(receiver);
			}
			receiver = new BroadcastReceiver() {

				@Override
				public void onReceive(Context context, Intent intent) {
					// 拦截响应
					uId = intent.getStringExtra("uId");
					uName = intent.getStringExtra("uName");
					uNick = intent.getStringExtra("uNick");
					uFace = intent.getStringExtra("uFace");
					Common.uId = uId;
					Common.uName = uName;
					Common.uNick = uNick;
					menu_users.setText(uNick);
					// The avatar is shown only when the uFace extra is not the text "null"; the
					// nickname is set either way.
					if (!uFace.equals("null")) {
						user_nouser.setVisibility(View.INVISIBLE);
						user_Imsge.setVisibility(View.VISIBLE);
						imageLoader.displayImage(uFace, user_Imsge, options);
					}
				}
			};
			// 注册广播
			registerReceiver(receiver, intentFilter, Common.BROADCAST_PERMISSION, null);
		}
		// 当前登陆成功时 修改头像或者取消时响应
		if(Common.isHeadChange){
			// 头像从新获取
			preferences = getSharedPreferences("user_applition", Activity.MODE_PRIVATE);
			// After an avatar change the saved uFace is reloaded, whether or not the user is
			// logged in.
			uFace = preferences.getString("uFace", "null");
			if (!uFace.equals("null")) {
				user_nouser.setVisibility(View.INVISIBLE);
				user_Imsge.setVisibility(View.VISIBLE);
				imageLoader.displayImage(uFace, user_Imsge, options);
			}
		}
		// The gallery timer restarts on every resume and is stopped again in onStop.
		MobclickAgent.onResume(this);
		if (gallery != null) {
			gallery.startTimer();
		}
	}

	/**
	 * Set only in onCreate when the network was up; the feedback entry checks it for null.
	 */
	FeedbackAgent agent = null;
	View yaoyiyao_btn;
	/**
	 * Created at field initialization with this activity and used by the shake button's click
	 * handler.
	 */
	YaoListener shake_sensory = new YaoListener(this);

	@Override
	protected void onDestroy() {
		// After unregistering the receiver and clearing fields, this reports to MobclickAgent and
		// kills the app's own process, so no code of this process runs after this activity is
		// destroyed.
		super.onDestroy();
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		mInflater = null;
		mHeaderView = null;
		search_btn = null;
		login_btn = null;
		item_gridview = null;
		mImageAdapter = null;
		menu = null;
		gallery = null;
		bottom = null;

		content_frist = null;
		viewpager_item_content = null;
		mListView = null;
		mPullListView = null;
		adapter = null;
		mIsStart = false;
		client = null;
		user_Imsge = null;
		user_nouser = null;
		hasMoreData = false;
		// 暱稱
		uNick = "";
		// 头像
		uFace = "";
		// 用户ID
		uId = "";
		uName = "";
		menu_users = null;
		intentFilter = null;
		// 结束进程
		MobclickAgent.onKillProcess(this);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	protected void onStop() {
		// Stops the banner timer while the screen is not visible; onResume restarts it.
		if (gallery != null) {
			gallery.stopTimer();
		}
		super.onStop();
	}
	
	@Override
	protected void onPause() {
		// Reports the pause to MobclickAgent before the base class pauses, matching the onResume
		// call.
		MobclickAgent.onPause(this);
		super.onPause();
	}
}
