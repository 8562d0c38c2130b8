/*
 * Shows one video's detail screen (poster, title, duration, description, source link, episode list
 * and comments) and starts playback and the danmu download for that video. On normal entry the
 * video comes from intent extras and getDetail is called. With the isYao extra, the screen instead
 * posts for a random video at once and again on each shake, then plays the first result. getDetail
 * fills the header, normalises the play address in content_frist, plays the video, loads the
 * related list and restarts comments at page one. The current id is kept in key and copied into
 * the shared Common.vid, which the danmu paths, preferences and share link read.
 */
package com.lordetor.base.act;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pelrito.youtui_template.YtTemplate;
import cn.pelrito.ytcore.data.ShareData;

import com.nhaarman.listviewanimations.swinginadapters.prepared.AlphaInAnimationAdapter;
import com.lordetor.base.R;
import com.lordetor.base.adapter.DetailTalkItemNetImageAdapter;
import com.lordetor.base.adapter.ListItemNetImageAdapterJuji;
import com.lordetor.base.bean.MyListView;
import com.lordetor.base.bean.VideoListDBAdapter;
import com.lordetor.base.entity.YaoListener;
import com.lordetor.base.pullrefresh.PullToRefreshBase;
import com.lordetor.base.pullrefresh.PullToRefreshBase.OnRefreshListener;
import com.lordetor.base.pullrefresh.PullToRefreshScrollView;
import com.lordetor.base.util.Common;
import com.lordetor.base.util.MTextView;
import com.lordetor.base.util.TMSwipeActivity;
import com.lordetor.base.util.Tools;
import com.lordetor.mediaplayer.VideoActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailActivity extends TMSwipeActivity {
	/**
	 * Formats the pull-to-refresh "last updated" label as month-day and hour-minute with no year.
	 * No locale or time zone is given, so the device defaults apply.
	 */
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
	/**
	 * Holds the latest server arrays. danmu_array is the last danmu list reply. video_array and
	 * video_array_add both point at the newest episode page. detaillist_array and detailtalk_array
	 * are set from the related list in the detail reply.
	 */
	JSONArray danmu_array, suiji_array, getVideoUrl_array, detaillist_array,
			detailtalk_array, detailtalk_add_array, video_array,video_array_add;
	/**
	 * key is the current video id, sent as vId in every request and copied into Common.vid.
	 * content_frist is the play address from the detail or random-video reply; when it is empty,
	 * the poster tap shows a no-video hint instead of playing.
	 */
	String key = "", Title = "", BigImg = "", videoTime = "", goodNums = "",
			content_frist;
	private String summary = "";
	String cNums = "";
	/**
	 * Sent as cType with the detail request. It stays "0" unless the launching intent carries a
	 * cType extra.
	 */
	private String cType = "0";
	String SmallImg = "";
	MTextView getContent = null;
	/**
	 * A value above zero marks the video as part of a series. In that case onCreate builds the
	 * episode adapter and requests the first episode page; otherwise the episode panel is hidden.
	 * getDetail overwrites this value from its reply.
	 */
	int seriesId = 0;
	RelativeLayout detail_loading = null;
	private ImageView detail_loading_img = null;
	TextView item_videotime = null;
	ImageView detail_img = null;
	String content = "", content_pinglun = "", content_zan = "",
			content_danmu = "", content_juji = "";
	ImageView item_zan_img = null;
	private ImageView item_fenxiang = null;
	ImageView play_imgs = null;
	PullToRefreshScrollView mPullScrollView = null;
	/**
	 * page is the comment page last requested, and onStartOne raises it before each send.
	 * page_detail is the episode page: onDetailStartOne resets it to 1 while mIsStart is true and
	 * raises it by one otherwise.
	 */
	int page = 0, page_detail = 0;
	private boolean hasMoreData = true;
	DetailTalkItemNetImageAdapter adapter = null;
	ListView mListView = null;
	private LayoutInflater mInflater = null;
	private View mHeaderView = null;
	private Context mContext = this;
	private ScrollView mScrollView = null;
	AlphaInAnimationAdapter alphaInAnimationAdapter = null;
	SharedPreferences preferences = null;
	private BufferedInputStream inStream = null;
	ImageLoader imageLoader = null;
	DisplayImageOptions options = null;
	int selectedEpisodeIndex = -1;
	boolean isYao = false;
	ListItemNetImageAdapterJuji episodeAdapter = null;
	@SuppressLint("UseSparseArrays")
	public String paths = null;
	@SuppressLint("UseSparseArrays")
	public String pathss = null;

	String danmuUrl = null;
	String danmuCount = null;
	private File dirListFile = null;
	private File dirListStrFile = null;
	/**
	 * Static, so it outlives a single instance until onDestroy clears it. It is built once in
	 * onCreate from Common.vid at that moment. The danmu handlers rebuild danmuFile for each
	 * request, but never this file.
	 */
	public static File DanMuStrFile = null;
	public File danmuFile = null;

	public TextView shipingxiangqing_text = null;

	/**
	 * Counters for downloadFile. A currentSize above zero makes it request a byte range starting
	 * there. totalSize keeps growing across calls, because only onDestroy resets it.
	 * updateTotalSize is the reported content length, which is -1 when the server sends none.
	 */
	int downloadCount = 0, currentSize = 0; // 当前下载大小
	long totalSize = 0; // 记录下载的总量
	int updateTotalSize = 0; // 下载的文件总量
	private Button btnLogin = null, btnRegedist = null;

	VideoListDBAdapter dbAdapter = null;

	YtTemplate whiteGridTemplate = null;
	ShareData whiteviewShareData = null;

	/**
	 * Set true once a danmu list reply has been handled in any branch, and set false before each
	 * new request or episode switch. A poster tap plays straight away only when this is true and
	 * DanMuStrFile exists; otherwise it fetches the list again first.
	 */
	boolean is_inf_danmu_list = false;
	/**
	 * onShake sends a random-video request only while this is false.
	 */
	boolean yao_inf_rand_video_detail = false;

	/**
	 * Created only in shake mode, so the null checks in onResume, onPause and onDestroy skip it on
	 * normal entry.
	 */
	YaoListener mYaoListener = null;
	Vibrator mVibrator = null;

	/**
	 * Also created only in shake mode, by loadSound. soundPoolMap maps key 1 to the id of the
	 * loaded shake sound.
	 */
	SoundPool sndPool = null;
	HashMap<Integer, Integer> soundPoolMap = null;
	MyListView mDtail_listview = null;
	/**
	 * When true, the next onDetailStartOne asks for episode page 1 and replaces the list.
	 * onDetailStartOne clears it after a first load so later calls page forward, and a share tap
	 * also clears it.
	 */
	boolean mIsStart = true;
	private LinearLayout juji_linearlayout = null;
	/**
	 * While this is false, switching episodes clears the source link text before the new detail
	 * arrives.
	 */
	boolean isZaned = false;

	private RelativeLayout list_emptyed = null;
	/**
	 * Index in the newest episode page of the entry whose vId equals key, or 0 when none matches.
	 */
	int postition = 0;
	SharedPreferences quality_setting = null;
	TextView source_url = null;
	LinearLayout detail_showOther = null;
	private Animation operatingAnim = null;
	Animation alpha_outAnim = null;

	/**
	 * Each request builds a fresh client and parameter set in these fields just before posting, so
	 * each field holds only the latest request of its kind.
	 */
	AsyncHttpClient client_zan_on = null;
	private AsyncHttpClient client_inf_rand_video_detail = null,
			client_inf_video_detail = null, client_danmu = null;
	AsyncHttpClient client_inf_video_parse = null,
			client_inf_rand_video_detail_yao = null;
	private AsyncHttpClient client_inf_comment_list = null,client_zan_on_cancel=null,
			client_juji = null;

	private AsyncHttpClient client_isShared = null;
	private RequestParams params_inf_rand_video_detail = null;
	RequestParams params_zan = null;
	private RequestParams params_inf_video_detail = null;
	private RequestParams params_danmu = null;
	RequestParams params_inf_video_parse = null,
			params_inf_rand_video_detail_yao = null;
	private RequestParams params_inf_comment_list = null,		params_zan_cancel = null,
			params_juji = null;

	private RequestParams params_isShared = null;
	
	/**
	 * Handed to the comment adapter. what=0 praises the comment in row arg1, 6 loads a comment
	 * page, 8 praises a comment and 9 scrolls the comment list.
	 */
	Handler mHandle = new Handler() {
		// 在handlerMessage里接收消息，根据消息的类型，做相应的解析，在这里已经到了主线程
		@Override
		public void handleMessage(Message msg) {
			Bundle b;
			switch (msg.what) {
			// A new DetailActivityCommentPraiseHandler is created for every message and receives
			// the message unchanged.
			case 0:
				new DetailActivityCommentPraiseHandler(DetailActivity.this).handleMessage(msg);
				break;
			case 6:
				// Only Common.vid is taken from the message. onStartOne still sends key as vId and
				// raises page by one, so repeated messages walk through later pages.
				b = msg.getData();
				Common.vid = b.getString("vid");
				onStartOne();
				break;
				
			case 8:
				b = msg.getData();
				// Posts a comment praise with the user id, the message's vid, its cType and the
				// auth value. A status of "1" or "0" is accepted silently. Any other status shows
				// the error toast, as does a reply that is not JSON or lacks status or info, or a
				// transport failure.
				client_zan_on = new AsyncHttpClient();
				params_zan = new RequestParams();
				params_zan.add("uId", Common.uId);
				params_zan.add("vId", b.getString("vid"));
				params_zan.add("cType", b.getString("cType"));
				params_zan.add("appAuth", Common.authMd5);
				client_zan_on.post(
						"http://inf.video.tmeng.cn/interface/inf_comment_dopraise.php",
						params_zan, new AsyncHttpResponseHandler() {

							@Override
							public void onSuccess(String arg0) {
								super.onSuccess(arg0);
								try {
									JSONObject jsonObject = new JSONObject(arg0);
									String status = jsonObject.getString("status");
									String info = jsonObject.getString("info");
									if ("1".equals(status)) {
									} else if ("0".equals(status)) {
									} else {
										Common.errorToast(mContext);
									}
								} catch (Exception e) {
									Common.errorToast(mContext);
								}
							}

							@Override
							public void onFailure(Throwable arg0, String arg1) {
								Common.errorToast(mContext);
							}
						});
				break;

			case 9:
				// scrollPosition arrives as a string and is parsed here. A value that is not a
				// whole number throws NumberFormatException on the main thread.
				b = msg.getData();
				mListView
						.setSelection(Integer.parseInt(b.getString("scrollPosition")));
				break;
			}
		}
	};

	/**
	 * Handed to the episode adapter. what=0 switches the whole screen to the episode in row arg1.
	 */
	Handler mHandle_juji = new Handler() {
		// 在handlerMessage里接收消息，根据消息的类型，做相应的解析，在这里已经到了主线程
		@Override
		public void handleMessage(Message msg) {
			Bundle b;
			switch (msg.what) {
			case 0:
				mIsStart = true;
				// Scrolls back to the header and collapses the episode panel before the new detail
				// arrives.
				mScrollView.smoothScrollTo(0, 0);
				if (isZaned == false) {
					source_url.setText("");
				}
				juji_linearlayout.setVisibility(View.GONE);
				mIsStart = true;
				// The adapter item for row arg1 becomes key through String.valueOf, so whatever
				// object the item is gets sent as the id in text form.
				key = String.valueOf(episodeAdapter.getItem(msg.arg1));
				Common.vid = key;
				// Clearing this makes the next poster tap fetch the danmu list for the new video
				// instead of reusing the old result.
				is_inf_danmu_list = false;
				// getDetail reloads the header, play address and related list, plays the new
				// episode and restarts its comments at page one.
				getDetail();
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		// Cleared so that onResume, which runs right after onCreate, fetches comments and danmu.
		Common.isOpenUrlFailed = false;
		PushAgent.getInstance(getApplicationContext()).onAppStart();
		mVibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
		dbAdapter = new VideoListDBAdapter(DetailActivity.this);
		dbAdapter.open();
		quality_setting = getSharedPreferences("quality_setting",
				Context.MODE_PRIVATE);
		// Only the first run stores Common.quality_video as video_quality and clears FIRST. Later
		// runs keep whatever value is saved.
		if (quality_setting.getBoolean("FIRST", true)) {
			Editor editor = quality_setting.edit();
			editor.putString("video_quality", Common.quality_video);
			editor.putBoolean("FIRST", false);
			editor.commit();
		}
		Common.isCancelDetail = false;
		mPullScrollView = (PullToRefreshScrollView) findViewById(R.id.detail_pull_refresh_scroll);
		// These two views come from the activity layout; the views below are looked up inside the
		// inflated header.
		item_zan_img = (ImageView) findViewById(R.id.list_pause_image);
		item_fenxiang = (ImageView) findViewById(R.id.hearts);
		
		if (mInflater == null) {
			mInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		// Inflated with no parent and later added as the only child of the pull-to-refresh scroll
		// view, so the whole page, comment list included, scrolls as one.
		mHeaderView = mInflater.inflate(R.layout.item_videodtail_by_liz, null);
		mScrollView = mPullScrollView.getRefreshableView();
		mScrollView.smoothScrollTo(0, 0);

		// Pull-down refresh is off. Pulling up or scrolling to the end triggers a load, which
		// DetailActivityCommentRefreshListener (set further down) handles.
		mPullScrollView.setPullRefreshEnabled(false);
		mPullScrollView.setPullLoadEnabled(true);
		mPullScrollView.setScrollLoadEnabled(true);
		LinearLayout item_comment_img_linear = (LinearLayout) findViewById(R.id.list_pause_image_linear);
		FrameLayout framelayout = (FrameLayout) mHeaderView
				.findViewById(R.id.play_video_imageView_framelayout);

		detail_img = (ImageView) mHeaderView.findViewById(R.id.detail_img);
		getContent = (MTextView) mHeaderView.findViewById(R.id.getContent);
		detail_loading = (RelativeLayout) mHeaderView
				.findViewById(R.id.detail_loading);
		detail_loading_img = (ImageView) mHeaderView
				.findViewById(R.id.detail_loading_img);
		operatingAnim = AnimationUtils.loadAnimation(DetailActivity.this,
				R.anim.call_center_animation);
		alpha_outAnim = AnimationUtils.loadAnimation(DetailActivity.this,
				R.anim.alpha_out);
		// The spinner runs until getDetail gets a reply with data and hides detail_loading.
		detail_loading_img.startAnimation(operatingAnim);
		getContent.setTextColor(Color.rgb(126, 126, 125));
		item_videotime = (TextView) mHeaderView
				.findViewById(R.id.item_videotime);
		mListView = (ListView) mHeaderView.findViewById(R.id.detail_listview);
		list_emptyed = (RelativeLayout) mHeaderView
				.findViewById(R.id.list_emptyed);
		// list_emptyed is shown in place of the comment list while the comment adapter has no
		// rows.
		mListView.setEmptyView(list_emptyed);
		mListView.setFocusable(false);

		juji_linearlayout = (LinearLayout) mHeaderView
				.findViewById(R.id.juji_linearlayout);
		mDtail_listview = (MyListView) mHeaderView
				.findViewById(R.id.juji_gridview);
		detail_showOther = (LinearLayout) mHeaderView
				.findViewById(R.id.detail_showOther);

		source_url = (TextView) mHeaderView.findViewById(R.id.source_url);
		source_url.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The text is lower-cased only for the prefix test, so text starting with "HTTP"
				// or "WWW" also opens, and the trimmed original text is passed to ErrorWebView.
				// Empty text and any other prefix, such as a bare domain without www, show the
				// same no-source toast.
				if (!TextUtils.isEmpty(source_url.getText().toString())) {
					if (source_url.getText().toString().toLowerCase()
							.startsWith("http")
							|| source_url.getText().toString().toLowerCase()
									.startsWith("www")) {

						Intent intents = new Intent(DetailActivity.this,
								ErrorWebView.class);
						Bundle bundles = new Bundle();
						Log.d("source_url", "source_url");
						bundles.putString("http_url", source_url.getText()
								.toString().trim());
						bundles.putString("title", "信息详情");
						intents.putExtras(bundles);
						startActivity(intents);
					} else {
						Tools.autoToast("对不起，此视频无相关信息源~~", DetailActivity.this);
					}
				} else {
					Tools.autoToast("对不起，此视频无相关信息源~~", DetailActivity.this);
				}
			}
		});

		detail_showOther.setOnClickListener(new DetailActivityMoreEpisodesClickListener(this));

		item_fenxiang.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing mIsStart here means the next onDetailStartOne asks for the following
				// episode page rather than page 1.
				mIsStart = false;
				UMSocialService mController = UMServiceFactory
						.getUMSocialService("com.umeng.share");
				// The shared link is built from Common.vid, not key, so it follows whichever video
				// last set the shared value.
				String url = "http://share.example/share.php?vid="
						+ Common.vid;

				// Registers WeChat chat, WeChat moments and QQ as targets, each pointed at the
				// same link. The two WeChat handlers are added to the share SDK a second time
				// further down, after their titles change.
				UMWXHandler wxHandler = new UMWXHandler(DetailActivity.this,
						Common.WEIXIN_APPID, Common.WEIXIN_APPSECRET);// 设置微信AppId，wxappsecret
				wxHandler.setTargetUrl(url);
				wxHandler.setTitle(Common.title);
				wxHandler.addToSocialSDK();

				// 支持微信朋友圈
				UMWXHandler wxCircleHandler = new UMWXHandler(
						DetailActivity.this, Common.WEIXIN_APPID,
						Common.WEIXIN_APPSECRET);
				wxCircleHandler.setToCircle(true);
				wxCircleHandler.setTargetUrl(url);
				wxCircleHandler.setTitle(Common.title);
				wxCircleHandler.addToSocialSDK();

				// 添加QQ支持
				UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(
						DetailActivity.this, Common.QQ_APPID, Common.QQ_APPKEY);
				qqSsoHandler.setTargetUrl(url);
				qqSsoHandler.addToSocialSDK();

				// The share text is the exclusive-comment prefix, the current title, a full stop
				// and the link. The share image is the app launcher icon, decoded from resources.
				mController.setShareContent("独家点评：" + Common.title + "。" + url);
				UMImage localImage = new UMImage(DetailActivity.this,
						BitmapFactory.decodeResource(getResources(),
								R.drawable.ic_launcher));
				mController.setShareMedia(localImage);
				mController.getConfig().setPlatforms(SHARE_MEDIA.SINA,
						SHARE_MEDIA.TENCENT);
				mController.getConfig().removePlatform(SHARE_MEDIA.QQ,
						SHARE_MEDIA.QZONE);
				// 自定义分享内容
				wxHandler.setTitle("独家点评：" + Common.title);
				// The chat title now gets the same prefix as the share text, while the moments
				// title is set to the link itself. Both WeChat handlers are then added again.
				wxHandler.setTargetUrl(url);
				wxCircleHandler.setTitle(url);
				wxHandler.addToSocialSDK();
				wxCircleHandler.addToSocialSDK();
				mController.openShare(DetailActivity.this, false);
				mController.registerListener(new SnsPostListener() {
					@Override
					public void onStart() {
					}

					@Override
					public void onComplete(SHARE_MEDIA platform, int i,
							SocializeEntity socializeEntity) {
						// Only code 200 counts as shared, and only then is it reported through
						// getDetailShared. Any other code shows the not-shared toast. Either way
						// this tap's listener is done: the next tap registers its own.
						mController.unregisterListener(this);
						if (i == 200) {
							getDetailShared();
						} else {
							Toast.makeText(DetailActivity.this, "没有分享到",
									Toast.LENGTH_LONG).show();
						}
					}
				});
			}
		});

		play_imgs = (ImageView) mHeaderView.findViewById(R.id.play_imgs);
		shipingxiangqing_text = (TextView) mHeaderView
				.findViewById(R.id.shipingxiangqing_text);

		// Grows from 10% to full size on both axes around the view's centre. It is handed to the
		// praise button's listener.
		final ScaleAnimation saAnimation = new ScaleAnimation(0.1f, 1.0f, 0.1f,
				1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);

		mScrollView.addView(mHeaderView);

		// An empty listener: taps on the comment icon area are taken by this view and do nothing.
		item_comment_img_linear.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
			}
		});

		item_zan_img.setOnClickListener(new DetailActivityZanClickListener(this, saAnimation));

		// Read before the branch below; true selects shake mode.
		isYao = getIntent().getBooleanExtra("isYao", false);
		imageLoader = ImageLoader.getInstance();
		// Loading, empty-URI and failed images all use the same placeholder. RGB_565 stores 2
		// bytes per pixel instead of 4, so a 720×405 poster takes about 583 KB instead of 1.17 MB.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_error_col_img)
				// 设置图片在下载期间显示的图片
				.showImageForEmptyUri(R.drawable.default_error_col_img)// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.default_error_col_img)// 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
				.considerExifParams(true)
				// 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.bitmapConfig(Bitmap.Config.RGB_565)// 设置图片的解码类型
				.build();// 构建完成

		if (isYao == false) {
			// Normal entry uses a different guide image and key than shake mode does.
			Tools.setGuideImage(DetailActivity.this,
					R.id.activity_detail_rlayout, R.drawable.img_show_cjt2,
					"FirstLogin");
			Bundle b = getIntent().getExtras();
			if (b != null) {
				key = b.getString("Vid");
				// A non-empty Vid replaces Common.vid. An empty one leaves the shared value from
				// the previous screen in place.
				if (!key.equals("")) {
					Common.vid=key;
				}
				Title = b.getString("Title");
				BigImg = b.getString("BigImg");
				videoTime = b.getString("videoTime");
				goodNums = b.getString("goodNums");
				SmallImg = b.getString("SmallImg");
				seriesId = b.getInt("seriesId");
				cNums = b.getString("cNums");
			}
			// Each value is applied only when it is non-null, so a missing extra leaves its view
			// untouched.
			if (BigImg != null) {
				imageLoader.displayImage(BigImg, detail_img, options);
			}

			if (videoTime != null) {
				item_videotime.setText(videoTime);
			}

			if (Title != null) {
				// The title also goes into Common.title, which the share text reads.
				Common.title = Title;
				shipingxiangqing_text.setText(Title);
			}

			if (b != null && b.getString("cType") != null) {
				cType = b.getString("cType");
			}

		} else {
			Tools.setGuideImage(DetailActivity.this,
					R.id.activity_detail_rlayout, R.drawable.img_show_cjt1,
					"SecondLogin");
			// soundPoolMap must exist before loadSound runs, because loadSound's worker thread
			// stores the sound id in it.
			soundPoolMap = new HashMap<Integer, Integer>();
			loadSound();
			mYaoListener = new YaoListener(DetailActivity.this);
			client_inf_rand_video_detail = new AsyncHttpClient();

			yao_inf_rand_video_detail = false;

			params_inf_rand_video_detail = new RequestParams();
			// Posted at once with no parameters, so the server picks the video; only the first
			// element of result is used.
			client_inf_rand_video_detail
					.post(DetailActivity.this,
							"http://inf.video.tmeng.cn/interface/inf_rand_video_detail.php",
							params_inf_rand_video_detail,
							new AsyncHttpResponseHandler() {

								@Override
								public void onSuccess(String content) {
									if (!TextUtils.isEmpty(content)) {
										try {
											JSONObject mJson = new JSONObject(
													content);
											String status = mJson
													.getString("status");
											String info = mJson
													.getString("info");
											// A status of "1" with a non-empty result fills the
											// poster, duration, key, title and play address from
											// the first element and plays at once. An empty result
											// or any other status shows a hint. A JSON error, such
											// as a missing field, is swallowed with no message.
											if (status.equals("1")) {
												if (mJson.getString("result") != null
														&& !mJson.getString(
																"result")
																.isEmpty()) {
													JSONArray detail_array = new JSONArray(
															mJson.getString("result"));
													int mCount = detail_array
															.length();
													imageLoader
															.displayImage(
																	detail_array
																			.getJSONObject(
																					0)
																			.getString("BigImg"),
																	detail_img,
																	options,
																	new ImageLoadingListener() {
																		@Override
																		public void onLoadingStarted(
																				String imageUri,
																				View view) {
																			// Fades in the whole header, not only the poster.
																			startLoadingAnimation();
																		}
																		@Override
																		public void onLoadingFailed(
																				String imageUri,
																				View view,
																				FailReason failReason) {
																			// On failure, the view (now showing the placeholder
																			// from options) fades in.
																			Animation anim = AnimationUtils
																					.loadAnimation(
																							DetailActivity.this,
																							android.R.anim.fade_in);
																			view.startAnimation(anim);
																		}

																		@Override
																		public void onLoadingComplete(
																				String imageUri,
																				View view,
																				Bitmap loadedImage) {
																			if (loadedImage != null) {
																			}
																		}

																		@Override
																		public void onLoadingCancelled(
																				String arg0,
																				View arg1) {
																		}
																	});
													item_videotime
															.setText(detail_array
																	.getJSONObject(
																			0)
																	.getString("videoTime"));

													key = detail_array.getJSONObject(0).getString("vId");
													if (!key
																	.equals("")) {
														Common.vid=key;
													}
													Title = detail_array
															.getJSONObject(0)
															.getString("Title");
													videoTime = detail_array
															.getJSONObject(0)
															.getString(
																	"videoTime");
													content_frist = detail_array
															.getJSONObject(0)
															.getString(
																	"videoUrl");
													playVideo();
												} else {
													Tools.alertHintMessage(
															DetailActivity.this,
															"摇哪个摇哪个！");
												}
											} else {
												Tools.alertHintMessage(
														DetailActivity.this,
														info);
											}
										} catch (Exception e) {
										}
									} else {
										Tools.alertHintMessage(
												DetailActivity.this,
												"很抱歉，您的网络异常，请稍候重试");
									}
								}

								@Override
								public void onFailure(Throwable error,
										String content) {
									Tools.alertHintMessage(
											DetailActivity.this,
											"很抱歉，您的网络异常，请稍候重试");
								}
							});

		}
		// mkdirs also creates any missing parent folders; its result is not checked.
		File cacheDir = new File(Common.CACHE_PATH);
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}

		// Ends with a slash so file names append directly; for example, vid 42 gives
		// .../LordeTor/danmu/42.xml.
		pathss = Environment.getExternalStorageDirectory()
				+ "/LordeTor/danmu/";
		File file_danmu = new File(pathss);
		if (!file_danmu.exists()) {
			file_danmu.mkdirs();
		}
		YtTemplate.init(this);

		dirListFile = new File(paths + "lishiList.txt");
		dirListStrFile = new File(paths + "lishiListstr.txt");

		// Uses Common.vid as it stands now. In shake mode this is still the previous value, since
		// the random reply has not arrived yet.
		DanMuStrFile = new File(pathss + Common.vid + ".xml");

		// This store maps each handled vid to "<vid>.xml". Every danmu reply that ends without a
		// download writes that entry.
		preferences = this.getSharedPreferences("danmu_applition",
				Context.MODE_PRIVATE);
		// Shake mode skips this, because its detail comes from the random-video reply.
		if (isYao == false) {
			getDetail();
		}
		
		// seriesId here comes only from the intent extras, since getDetail has not answered yet,
		// and video_array is still null when this adapter is built.
		if (seriesId > 0) {
			mDtail_listview.setDivider(null);
			episodeAdapter = new ListItemNetImageAdapterJuji(DetailActivity.this, mHandle_juji,
					video_array);
			alphaInAnimationAdapter = new AlphaInAnimationAdapter(
					episodeAdapter);
			alphaInAnimationAdapter.setAbsListView(mDtail_listview);
			mDtail_listview.setAdapter(alphaInAnimationAdapter);
		} else {
			juji_linearlayout.setVisibility(View.GONE);
			mDtail_listview.setVisibility(View.GONE);
			detail_showOther.setVisibility(View.GONE);
		}

		framelayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// When Common.isDownLoadVideo is set, it is cleared and the player opens directly
				// with request code 121 and the fields already on screen. There is no network or
				// danmu check on this path, and "isCached" is sent as the text "false".
				if(Common.isDownLoadVideo){
					Common.isDownLoadVideo = false;
					Intent intent = new Intent(DetailActivity.this, VideoActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("fromaActivity", "DetailAcitivity");
					bundle.putString("videoTime", videoTime);
					bundle.putString("cNums", cNums);
					bundle.putString("goodNums", goodNums);
					bundle.putString("SmallImg", SmallImg);
					bundle.putString("seriesId", String.valueOf(seriesId));
					bundle.putString("content", content_frist);
					bundle.putString("summary", summary);
					bundle.putString("Title", Title);
					bundle.putString("playliststr", "");
					bundle.putString("pos", "0");
					bundle.putStringArray("oldlist", null);
					bundle.putString("isCached", "false");
					bundle.putInt("status", 1);
					intent.putExtras(bundle);
					startActivityForResult(intent, 121);
				}else{
					// Without a network, only a toast is shown and nothing else happens.
					if (!Common.isNetworkConnected(DetailActivity.this)) {
						Tools.autoToast(Common.internetNotAvailable,
								DetailActivity.this);
						return;
					}
					// Both checks must pass to play without a new request: the danmu file named in
					// onCreate must exist, and a list reply must already have been handled for
					// this video.
					if (DanMuStrFile.exists() && is_inf_danmu_list) {
						if (content_frist.equals("")) {
							Tools.alertHintMessage(DetailActivity.this, "对不起，您暂无视频可播放");
						} else {
							playVideo();
						}
					} else {
						// Cleared before sending, so the list counts as handled only once this
						// reply is processed.
						is_inf_danmu_list = false;
						client_danmu = new AsyncHttpClient();
						params_danmu = new RequestParams();
						params_danmu.put("vId", key);
						params_danmu.put("appAuth", Common.authMd5);

						client_danmu
								.post(DetailActivity.this,
										"http://inf.video.tmeng.cn/interface/inf_danmu_list.php",
										params_danmu,
										new AsyncHttpResponseHandler() {

											@Override
											public void onSuccess(String content) {
												if (!TextUtils.isEmpty(content)) {
													try {
														JSONObject mJson = new JSONObject(
																content);
														String status = mJson.getString("status");
														String info = mJson.getString("info");
														if (status.equals("1")) {
															if (mJson.getString("result") != null
																	&& !mJson.getString(
																			"result")
																			.isEmpty()) {
																JSONArray detail_array = new JSONArray(
																		mJson.getString("result"));
																danmu_array = detail_array;
																danmuUrl = danmu_array
																		.getJSONObject(
																				0)
																		.getString(
																				"danmuUrl");
																danmuCount = danmu_array
																		.getJSONObject(
																				0)
																		.getString(
																				"danmuCount");
																// A download is started only when the server reports
																// a nonzero count and a URL and the file is missing.
																// The list counts as handled, but playVideo is not
																// called here.
																if (!danmuCount
																		.equals("0")
																		&& TextUtils.isEmpty(danmuUrl) == false) {
																	is_inf_danmu_list = true;
																	try {
																		danmuFile = new File(
																				Environment.getExternalStorageDirectory()
																						+ "/LordeTor/danmu/"
																						+ Common.vid
																						+ ".xml");
																		// Both paths end in Common.vid + ".xml" in the same
																		// folder, so they name one file unless the vid
																		// changed after onCreate. For example, created at
																		// vid 42 and now showing 43: if 42.xml exists, a
																		// download runs only when 43.xml is missing; if
																		// 42.xml is missing, a download always runs.
																		if (DanMuStrFile
																				.exists()) {
																			if (!danmuFile
																					.exists()) {
																				downloadDanmuFile();
																			}
																		} else {
																			downloadDanmuFile();
																		}

																	} catch (Exception e) {
																		// The exception is logged, and a toast is shown only
																		// when the device is offline.
																		e.printStackTrace();
																		if (!Common
																				.isNetworkConnected(DetailActivity.this)) {
																			Tools.autoToast(
																					Common.internetNotAvailable,
																					DetailActivity.this);
																		}
																	}
																} else {
																	// 视频播放界面
																	Editor editor = preferences
																			.edit();
																	editor.putString(
																			Common.vid,
																			Common.vid
																					+ ".xml");
																	editor.commit();
																	is_inf_danmu_list = true;
																	if (content_frist
																			.equals("")) {
																		Tools.alertHintMessage(
																				DetailActivity.this,
																				"对不起，您暂无视频可播放");
																	} else {
																		playVideo();
																	}
																}
															} else {
																// 视频播放界面
																Editor editor = preferences
																		.edit();
																editor.putString(
																		Common.vid,
																		Common.vid
																				+ ".xml");
																editor.commit();
																is_inf_danmu_list = true;
																if (content_frist
																		.equals("")) {
																	Tools.alertHintMessage(
																			DetailActivity.this,
																			"对不起，您暂无视频可播放");
																} else {
																	playVideo();
																}
															}
														} else {
															// 视频播放界面
															Editor editor = preferences
																	.edit();
															editor.putString(
																	Common.vid,
																	Common.vid
																			+ ".xml");
															editor.commit();
															is_inf_danmu_list = true;
															if (content_frist
																	.equals("")) {
																Tools.alertHintMessage(
																		DetailActivity.this,
																		"对不起，您暂无视频可播放");
															} else {
																playVideo();
															}
														}
													} catch (Exception e) {
														// 视频播放界面
														Editor editor = preferences
																.edit();
														editor.putString(
																Common.vid,
																Common.vid
																		+ ".xml");
														editor.commit();
														is_inf_danmu_list = true;
														if (content_frist
																.equals("")) {
															Tools.alertHintMessage(
																	DetailActivity.this,
																	"对不起，您暂无视频可播放");
														} else {
															playVideo();
														}
													}
												} else {
													// 视频播放界面
													Editor editor = preferences
															.edit();
													editor.putString(
															Common.vid,
															Common.vid + ".xml");
													editor.commit();
													is_inf_danmu_list = true;
													if (content_frist
															.equals("")) {
														Tools.alertHintMessage(
																DetailActivity.this,
																"对不起，您暂无视频可播放");
													} else {
														playVideo();
													}
												}
											}

											@Override
											public void onFailure(Throwable error,
													String content) {
												// 视频播放界面
												Editor editor = preferences
														.edit();
												editor.putString(Common.vid,
														Common.vid + ".xml");
												editor.commit();
												is_inf_danmu_list = true;
												if (content_frist.equals("")) {
													Tools.alertHintMessage(
															DetailActivity.this,
															"对不起，您暂无视频可播放");
												} else {
													playVideo();
												}
											}
										});
					}

				}
			}
		});

		// Pull-up and scroll-to-end loads go to this listener.
		mPullScrollView.setOnRefreshListener(new DetailActivityCommentRefreshListener(this));

		if (isYao) {
			// Only shake mode reaches this. The listener is started in onResume and stopped in
			// onPause.
			mYaoListener
					.setOnShakeListener(new YaoListener.OnShakeListener() {
						@Override
						public void onShake() {
							if (!yao_inf_rand_video_detail) {
								client_inf_rand_video_detail_yao = new AsyncHttpClient();
								params_inf_rand_video_detail_yao = new RequestParams();
								client_inf_rand_video_detail_yao
										.post(DetailActivity.this,
												"http://inf.video.tmeng.cn/interface/inf_rand_video_detail.php",
												params_inf_rand_video_detail_yao,
												new AsyncHttpResponseHandler() {
													@Override
													public void onSuccess(
															String content) {
														if (!TextUtils
																.isEmpty(content)) {
															try {
																JSONObject mJson = new JSONObject(
																		content);
																String status = mJson
																		.getString("status");
																String info = mJson
																		.getString("info");
																if (status
																		.equals("1")) {
																	if (mJson.getString("result") != null
																			&& !mJson
																					.getString(
																							"result")
																					.isEmpty()) {
																		JSONArray detail_array = new JSONArray(
																				mJson.getString("result"));
																		int mCount = detail_array
																				.length();

																		// Unlike the first random reply, this path checks
																		// for at least one element and writes the preference
																		// entry for the new vid before playing. A status of
																		// "1" with an empty result string, or any other
																		// status, shows nothing.
																		if (mCount > 0) {
																			imageLoader
																					.displayImage(
																							detail_array
																									.getJSONObject(
																											0)
																									.getString(
																											"BigImg"),
																							detail_img,
																							options,
																							new ImageLoadingListener() {
																								@Override
																								public void onLoadingStarted(
																										String imageUri,
																										View view) {
																									startLoadingAnimation();
																								}
																
																								@Override
																								public void onLoadingFailed(
																										String imageUri,
																										View view,
																										FailReason failReason) {
																									Animation anim = AnimationUtils
																											.loadAnimation(
																													DetailActivity.this,
																													android.R.anim.fade_in);
																									view.startAnimation(anim);
																								}
																
																								@Override
																								public void onLoadingComplete(
																										String imageUri,
																										View view,
																										Bitmap loadedImage) {
																									if (loadedImage != null) {
																									}
																								}
																
																								@Override
																								public void onLoadingCancelled(
																										String arg0,
																										View arg1) {
																								}
																							});
																			item_videotime
																					.setText(detail_array
																							.getJSONObject(
																									0)
																							.getString(
																									"videoTime"));
																			
																			key = detail_array.getJSONObject(0).getString("vId");
																			if (!key.equals("")) {
																				Common.vid=key;
																			}
																			Title = detail_array
																					.getJSONObject(
																							0)
																					.getString(
																							"Title");
																			videoTime = detail_array
																					.getJSONObject(
																							0)
																					.getString(
																							"videoTime");

																			Editor editor = preferences
																					.edit();
																			editor.putString(
																					Common.vid,
																					Common.vid
																							+ ".xml");
																			editor.commit();
																			
																			content_frist = detail_array
																					.getJSONObject(
																							0)
																					.getString(
																							"videoUrl");
																			playVideo();
																		} else {
																			Tools.alertHintMessage(
																					DetailActivity.this,
																					info);
																		}
																	}
																}
															} catch (Exception e) {
																// Here a JSON error shows the network hint, while
																// the same error in the first random reply in
																// onCreate is silent.
																Tools.alertHintMessage(
																		DetailActivity.this,
																		"很抱歉，您的网络异常，请稍候重试");
															}
														} else {
															Tools.alertHintMessage(
																	DetailActivity.this,
																	"很抱歉，您的网络异常，请稍候重试");
														}
													}

													@Override
													public void onFailure(
															Throwable error,
															String content) {
														Tools.alertHintMessage(
																DetailActivity.this,
																"很抱歉，您的网络异常，请稍候重试");
													}
												});

							}
						}
					});

		}

		// Built with the current detailtalk_array and with mHandle, through which rows ask for
		// praise, paging and scrolling.
		adapter = new DetailTalkItemNetImageAdapter(DetailActivity.this,
				mHandle, detailtalk_array);
		mListView.setAdapter(adapter);
		// Only a series video asks for its first episode page here, and mIsStart is set so that
		// request uses page 1.
		if (seriesId > 0) {
			mIsStart = true;
			onDetailStartOne();
			mScrollView.smoothScrollTo(0, 0);
		}

	}

	/**
	 * Left empty, because all views and listeners are set up in onCreate.
	 */
	@Override
	protected void initViews() {

	}

	@Override
	protected void initEvents() {

	}

	/**
	 * Fetches the next comment page for key. page is increased before sending, so callers reset it
	 * to 0 to get page 1. DetailActivityCommentListResponseHandler shows the reply.
	 */
	public void onStartOne() {
		// For example, after getDetail sets page to 0, this sends page 1, and the next refresh
		// sends page 2.
		client_inf_comment_list = new AsyncHttpClient();
		params_inf_comment_list = new RequestParams();
		params_inf_comment_list.add("vId", key);
		page++;
		params_inf_comment_list.add("page", page + "");
		params_inf_comment_list.add("appAuth", Common.authMd5);
		client_inf_comment_list.post(
				"http://inf.video.tmeng.cn/interface/inf_comment_list.php",
				params_inf_comment_list, new DetailActivityCommentListResponseHandler(this));
	}

	/**
	 * Sets the pull-to-refresh label to the current time in mDateFormat's pattern.
	 */
	final void setLastUpdateTime() {
		String text = formatDateTime(System.currentTimeMillis());
		mPullScrollView.setLastUpdatedLabel(text);
	}

	private String formatDateTime(long time) {
		// A time of 0 gives an empty label instead of the epoch date.
		if (0 == time) {
			return "";
		}

		return mDateFormat.format(new Date(time));
	}

	/**
	 * Streams path into file in 4 KB chunks and returns the cumulative byte count. It throws on a
	 * 404 or on any I/O error, after the finally block has closed the connection and both streams.
	 */
	public long downloadFile(String path, File file) throws Exception {
		HttpURLConnection httpConnection = null;
		InputStream is = null;
		// 字节输出流
		FileOutputStream fos = null;
		try {
			URL url = new URL(path);
			httpConnection = (HttpURLConnection) url.openConnection();

			httpConnection.setRequestProperty("User-Agent",
					"PacificHttpClient");
			// Resumes from currentSize bytes using a RANGE header; for example, 2048 sends
			// "bytes=2048-".
			if (currentSize > 0) {
				httpConnection.setRequestProperty("RANGE", "bytes="
						+ currentSize + "-");
			}
			// Gives up after 10 s trying to connect or 20 s without data.
			httpConnection.setConnectTimeout(10000);
			httpConnection.setReadTimeout(20000);
			updateTotalSize = httpConnection.getContentLength();
			// Only a 404 is turned into an exception here. Other error codes make getInputStream
			// throw instead.
			if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
				throw new Exception("fail!");
			}
			is = httpConnection.getInputStream();
			fos = new FileOutputStream(file, false);
			byte[] buffer = new byte[4096];
			int readsize = 0;
			while ((readsize = is.read(buffer)) > 0) {
				fos.write(buffer, 0, readsize);
				totalSize += readsize;
				// 百分比每增加10，downloadCount才增加一次
				if (downloadCount == 0
						|| (int) (totalSize * 100 / updateTotalSize) - 10 > downloadCount) {
					downloadCount += 10;
				}
			}
		} finally {
			if (httpConnection != null) {
				httpConnection.disconnect();
			}
			if (is != null) {
				is.close();
			}
			if (fos != null) {
				fos.close();
			}
		}
		// Includes bytes from earlier calls, since totalSize is never reset here.
		return totalSize;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Skipped while the shared isOpenUrlFailed flag is set.
		if (Common.isOpenUrlFailed == false) {
			getDetailResume();
		}
		if (mYaoListener != null) {
			// Shake detection runs only while this screen is in front, because onPause stops it.
			mYaoListener.start();
		}
	}

	@Override
	protected void onDestroy() {
		// Closes the database opened in onCreate, stops shake detection and releases the sound
		// pool, then nulls fields so that later replies see null views and state.
		super.onDestroy();
		dbAdapter.close();
		if (mYaoListener != null) {
			mYaoListener.stop();
		}
		adapter = null;
		mListView = null;
		mInflater = null;
		mHeaderView = null;
		mScrollView = null;
		mPullScrollView = null;
		alphaInAnimationAdapter = null;
		preferences = null;
		mDtail_listview = null;
		juji_linearlayout = null;
		key = null;
		Title = null;
		BigImg = null;
		videoTime = null;
		goodNums = null;
		summary = null;
		cNums = null;
		cType = null;
		SmallImg = null;
		getContent = null;
		seriesId = 0;
		detail_loading = null;
		detail_loading_img = null;
		item_videotime = null;
		detail_img = null;
		content = null;
		content_pinglun = null;
		content_zan = null;
		content_danmu = null;
		content_juji = null;
		item_zan_img = null;
		item_fenxiang = null;
		play_imgs = null;
		page = 0;
		page_detail = 0;
		inStream = null;
		selectedEpisodeIndex = -1;
		isYao = false;
		episodeAdapter = null;
		paths = null;
		pathss = null;
		danmuUrl = null;
		danmuCount = null;
		dirListFile = null;
		dirListStrFile = null;
		// Static, so clearing it here also clears it for any other live instance.
		DanMuStrFile = null;
		danmuFile = null;
		shipingxiangqing_text = null;
		downloadCount = 0;
		currentSize = 0;
		totalSize = 0;
		updateTotalSize = 0;
		btnLogin = null;
		btnRegedist = null;
		dbAdapter = null;
		is_inf_danmu_list = false;
		yao_inf_rand_video_detail = false;
		mYaoListener = null;
		mVibrator = null;
		if (sndPool != null) {
			sndPool.release();
		}
		sndPool = null;
		soundPoolMap = null;
		mIsStart = true;
		isZaned = false;
		list_emptyed = null;
		postition = 0;
		quality_setting = null;
		source_url = null;
		detail_showOther = null;
		operatingAnim = null;
		alpha_outAnim = null;
		client_zan_on = null;
		client_inf_rand_video_detail = null;
		client_inf_video_detail = null;
		client_danmu = null;
		client_inf_video_parse = null;
		client_inf_rand_video_detail_yao = null;
		client_inf_comment_list = null;
		client_juji = null;
		params_inf_rand_video_detail = null;
		params_zan = null;
		params_inf_video_detail = null;
		params_danmu = null;
		params_inf_video_parse = null;
		params_inf_rand_video_detail_yao = null;
		params_inf_comment_list = null;
		params_juji = null;
		client_zan_on_cancel=null;
		params_zan_cancel = null;
		mHandle = null;
		mHandle_juji = null;
		danmu_array = null;
		suiji_array = null;
		getVideoUrl_array = null;
		detaillist_array = null;
		detailtalk_array = null;
		detailtalk_add_array = null;
		video_array = null;
		video_array_add = null;
	}

	/**
	 * Posts action=cancel for key. DetailActivityZanCancelResponseHandler shows the reply.
	 */
	public void getCancelZan() {
		// A fresh client and parameter set are built on each call, and key is the current video.
		client_zan_on_cancel = new AsyncHttpClient();
		params_zan_cancel = new RequestParams();
		params_zan_cancel.put("vId", key);
		params_zan_cancel.put("uId", Common.uId);
		params_zan_cancel.put("action", "cancel");
		params_zan_cancel.put("appAuth", Common.authMd5);
		client_zan_on_cancel.post(DetailActivity.this,
				"http://inf.video.tmeng.cn/interface/inf_video_praise.php",
				params_zan_cancel, new DetailActivityZanCancelResponseHandler(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mYaoListener != null) {
			mYaoListener.stop();
		}
		MobclickAgent.onPause(this);// 友盟
	}

	/**
	 * Posts the user id, key, auth value and cType. On a reply with data, it fills all detail
	 * fields, key and Common.vid, writes the danmu preference entry, plays the video, loads the
	 * related list and restarts comments at page one.
	 */
	public void getDetail() {
		client_inf_video_detail = new AsyncHttpClient();

		params_inf_video_detail = new RequestParams();
		params_inf_video_detail.put("uId", Common.uId);
		params_inf_video_detail.put("vId", key);
		params_inf_video_detail.put("appAuth", Common.authMd5);
		params_inf_video_detail.put("cType", cType);

		client_inf_video_detail.post(DetailActivity.this,
				"http://inf.video.tmeng.cn/interface/inf_video_detail.php",
				params_inf_video_detail, new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(String content) {
						if (!TextUtils.isEmpty(content)) {
							try {
								JSONObject mJson = new JSONObject(content);
								String status = mJson.getString("status");
								String info = mJson.getString("info");
								if (status.equals("1")) {

									// result is parsed as an object and mCount counts its keys, so
									// a reply with an empty object does nothing and shows no hint.
									JSONObject detail_array = new JSONObject(
											mJson.getString("result"));
									int mCount = detail_array.length();

									if (mCount > 0) {
										detail_loading.setVisibility(View.GONE);
										// The reply's vId replaces key and Common.vid even when it
										// is empty, unlike the checks in onCreate.
										key = detail_array
												.getString("vId");
										Common.vid=key;
										SmallImg = detail_array
												.getString("SmallImg");
										Title = detail_array
												.getString("Title");
										BigImg = detail_array
												.getString("BigImg");
										videoTime = detail_array
												.getString("videoTime");
										goodNums = detail_array
												.getString("goodNums");
										cNums = detail_array.getString("cNums");
										summary = detail_array
												.getString("summary");
										seriesId = detail_array
												.getInt("seriesId");
										content_frist = detail_array
												.getString("videoUrl");

										Editor editor = preferences.edit();
										editor.putString(Common.vid, Common.vid
												+ ".xml");
										editor.commit();

										// The reply's seriesId only hides the panel here; it does
										// not fetch episodes.
										if (seriesId <= 0) {
											juji_linearlayout
													.setVisibility(View.GONE);
										}

										// 相对地址补全为完整地址
										if (!TextUtils.isEmpty(content_frist)) {
											// An address starting with http (which also covers
											// https) or www is kept as it is. Any other address
											// gets Common.HOST_RELEASE prepended with exactly one
											// slash between them, so "/v/1.mp4" and "v/1.mp4" both
											// become HOST_RELEASE + "/v/1.mp4".
											if (content_frist.toLowerCase()
													.startsWith("http")
													|| content_frist
															.toLowerCase()
															.startsWith("https")
													|| content_frist
															.toLowerCase()
															.startsWith("www")) {
											} else {
												if (content_frist
														.toLowerCase()
														.startsWith("/")) {
													content_frist = Common.HOST_RELEASE
															+ content_frist;
												} else {
													content_frist = Common.HOST_RELEASE
															+ "/"
															+ content_frist;
												}
											}
										}

										// The poster uses ImgUrl when it is non-empty, else the
										// BigImg just read. detailContent is set only inside these
										// two branches.
										if (!TextUtils
												.isEmpty(detail_array
														.getString("ImgUrl"))) {
											imageLoader
													.displayImage(
															detail_array
																	.getString("ImgUrl"),
															detail_img,
															options,
															new ImageLoadingListener() {
																@Override
																public void onLoadingStarted(
																		String imageUri,
																		View view) {
																	startLoadingAnimation();
																}

																@Override
																public void onLoadingFailed(
																		String imageUri,
																		View view,
																		FailReason failReason) {
																	Animation anim = AnimationUtils
																			.loadAnimation(
																					DetailActivity.this,
																					android.R.anim.fade_in);
																	view.startAnimation(anim);
																}

																@Override
																public void onLoadingComplete(
																		String imageUri,
																		View view,
																		Bitmap loadedImage) {
																	if (loadedImage != null) {
																	}
																}

																@Override
																public void onLoadingCancelled(
																		String arg0,
																		View arg1) {
																}
															});

											if (detail_array
													.getString("detailContent") != null) {
												getContent
														.setContentText(detail_array
																.getString("detailContent"));
											}
										} else if (BigImg != null) {
											imageLoader
													.displayImage(
															BigImg,
															detail_img,
															options,
															new ImageLoadingListener() {
																@Override
																public void onLoadingStarted(
																		String imageUri,
																		View view) {
																	startLoadingAnimation();
																}

																@Override
																public void onLoadingFailed(
																		String imageUri,
																		View view,
																		FailReason failReason) {
																	Animation anim = AnimationUtils
																			.loadAnimation(
																					DetailActivity.this,
																					android.R.anim.fade_in);
																	view.startAnimation(anim);
																}

																@Override
																public void onLoadingComplete(
																		String imageUri,
																		View view,
																		Bitmap loadedImage) {
																	if (loadedImage != null) {
																	}
																}

																@Override
																public void onLoadingCancelled(
																		String arg0,
																		View arg1) {
																}
															});

											if (detail_array
													.getString("detailContent") != null) {

												getContent
														.setContentText(detail_array
																.getString("detailContent"));

											}
										}

										source_url.setText(detail_array
												.getString("source_url"));
										videoTime = detail_array
												.getString("videoTime");
										shipingxiangqing_text.setText(detail_array
												.getString("Title"));
										Common.title = detail_array
												.getString("Title");
										if (videoTime != null) {
											item_videotime.setText(videoTime);
										}

										// Playback starts as soon as the detail is in, before the
										// related list is parsed. If that parse then fails, the
										// catch below shows its hint after the player has already
										// started.
										playVideo();

										// tieba feeds both the episode list and detailtalk_array.
										// An empty array leaves the list as it was.
										JSONArray array_other = new JSONArray(detail_array.getString("tieba"));
										if (array_other.length() > 0) {
											mDtail_listview.setVisibility(View.VISIBLE);
											video_array = array_other;
											detaillist_array = array_other;
											detailtalk_array = detaillist_array;
											if (episodeAdapter == null) {
												episodeAdapter = new ListItemNetImageAdapterJuji(DetailActivity.this,mHandle_juji, detaillist_array);
												alphaInAnimationAdapter = new AlphaInAnimationAdapter(episodeAdapter);
												alphaInAnimationAdapter.setAbsListView(mDtail_listview);
												mDtail_listview.setAdapter(alphaInAnimationAdapter);
											} else {
												episodeAdapter.updateData(video_array);
											}
										}
										// Reset so that onStartOne requests page 1 for the new
										// key.
										page = 0;
										onStartOne();

									}
								} else {
									Tools.alertHintMessage(
											DetailActivity.this, "视频详情解析失败！");
								}
							} catch (Exception e) {
								Tools.alertHintMessage(DetailActivity.this,
										"视频详情数据解析失败！");
							}
						} else {
							Tools.alertHintMessage(DetailActivity.this,
									"很抱歉，您的网络异常，请稍候重试");
						}
					}

					@Override
					public void onFailure(Throwable error, String content) {
						Tools.alertHintMessage(DetailActivity.this, "视频详情连接超时！");
					}
				});

	}

	/**
	 * Runs on every resume: reloads comments from page 1 and fetches the danmu list for key again.
	 * Unlike the poster tap, it never plays; it only downloads the danmu file or marks the list
	 * handled.
	 */
	public void getDetailResume() {
		page = 0;
		onStartOne();
		is_inf_danmu_list = false;
		client_danmu = new AsyncHttpClient();
		params_danmu = new RequestParams();
		params_danmu.put("vId", key);
		params_danmu.put("appAuth", Common.authMd5);
		// Rebuilt from the current Common.vid on each resume.
		danmuFile = new File(Environment.getExternalStorageDirectory()
				+ "/LordeTor/danmu/" + Common.vid + ".xml");
		client_danmu.post(DetailActivity.this,
				"http://inf.video.tmeng.cn/interface/inf_danmu_list.php",
				params_danmu, new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(String content) {
						// A reply after onDestroy finds preferences cleared and is dropped.
						if (preferences == null) {
							return;
						}
						if (!TextUtils.isEmpty(content)) {
							try {
								JSONObject mJson = new JSONObject(content);
								String status = mJson.getString("status");
								String info = mJson.getString("info");
								if (status.equals("1")) {
									if (mJson.getString("result") != null
											&& !mJson.getString("result")
													.isEmpty()) {
										JSONArray detail_array = new JSONArray(
												mJson.getString("result"));
										danmu_array = detail_array;
										danmuUrl = danmu_array.getJSONObject(0)
												.getString("danmuUrl");
										danmuCount = danmu_array
												.getJSONObject(0).getString(
														"danmuCount");
										// Uses the same download rule as the poster tap handler.
										// Every other branch below writes the preference entry and
										// marks the list handled.
										if (!danmuCount.equals("0")
												&& TextUtils
														.isEmpty(danmuUrl) == false) {
											is_inf_danmu_list = true;
											try {

												if (DanMuStrFile.exists()) {
													if (!danmuFile.exists()) {
														downloadDanmuFile();
													}
												} else {
													downloadDanmuFile();
												}

											} catch (Exception e) {
												e.printStackTrace();
												if (!Common
														.isNetworkConnected(DetailActivity.this)) {
													Tools.autoToast(
															Common.internetNotAvailable,
															DetailActivity.this);
												}
											}
										} else {

											Editor editor = preferences
													.edit();
											editor.putString(Common.vid,
													Common.vid + ".xml");
											editor.commit();
											is_inf_danmu_list = true;
										}
									} else {
										Editor editor = preferences.edit();
										editor.putString(Common.vid, Common.vid
												+ ".xml");
										editor.commit();
										is_inf_danmu_list = true;
									}
								} else {
									Editor editor = preferences.edit();
									editor.putString(Common.vid, Common.vid
											+ ".xml");
									editor.commit();
									is_inf_danmu_list = true;
								}
							} catch (Exception e) {
								Editor editor = preferences.edit();
								editor.putString(Common.vid, Common.vid
										+ ".xml");
								editor.commit();
								is_inf_danmu_list = true;
							}
						} else {
							Editor editor = preferences.edit();
							editor.putString(Common.vid, Common.vid + ".xml");
							editor.commit();
							is_inf_danmu_list = true;
						}
					}

					@Override
					public void onFailure(Throwable error, String content) {
						if (preferences == null) {
							return;
						}
						Editor editor = preferences.edit();
						editor.putString(Common.vid, Common.vid + ".xml");
						editor.commit();
						is_inf_danmu_list = true;
					}
				});

	}

	/**
	 * Reports a completed share of key as type 1. The reply is parsed but not acted on, and
	 * failures are ignored.
	 */
	public void getDetailShared() {
		client_isShared = new AsyncHttpClient();
		params_isShared = new RequestParams();
		params_isShared.put("uId", Common.uId);
		params_isShared.put("vId", key);
		params_isShared.put("appAuth", Common.authMd5);
		params_isShared.put("type", "1");
		client_isShared.post(DetailActivity.this,
				"http://inf.video.tmeng.cn/interface/inf_video_doshare.php",
				params_isShared, new AsyncHttpResponseHandler() {
					public void onSuccess(String result) {
						if (!TextUtils.isEmpty(result)) {
							try {
								JSONObject mJson = new JSONObject(result);
								String status = mJson.getString("status");
								String info = mJson.getString("info");
							} catch (Exception e) {
							}
						}
					}

					public void onFailure(Throwable error, String content) {
					}
				});
	}

	/**
	 * Plays key as the play button does: history row, stream address, player.
	 */
	void playVideo() {
		new DetailActivityPlayClickListener(this, new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)).onClick(play_imgs);
	}

	/**
	 * Downloads danmuUrl into danmuFile on a worker thread.
	 */
	void downloadDanmuFile() {
		new Thread(new DetailActivityDanmuDownloadRunnable(new DetailActivityDanmuListResponseHandler(this))).start();
	}

	private void loadSound() {
		// Plays at most 2 sounds at once on the system stream. Loading runs on a worker thread,
		// which stores the returned sound id under key 1.
		sndPool = new SoundPool(2, AudioManager.STREAM_SYSTEM, 5);
		new Thread() {
			@Override
			public void run() {
				soundPoolMap.put(1, sndPool.load(DetailActivity.this,
						R.raw.shake, 1));
			}

		}.start();

	}

	/**
	 * In Android's vibration pattern the values alternate off and on times. This one waits 0.5 s,
	 * vibrates 0.2 s, waits 0.5 s and vibrates 0.2 s, 1.4 s in all.
	 */
	public void startVibrato() { // 定义震动
		// 第一个参数是节奏数组，第二个参数是重复次数，-1为不重复
		mVibrator.vibrate(new long[] { 500, 200, 500, 200 }, -1);
	}

	/**
	 * Fades in the whole header each time the poster starts loading.
	 */
	final void startLoadingAnimation() {
		Animation anim = AnimationUtils.loadAnimation(DetailActivity.this,
				android.R.anim.fade_in);
		mHeaderView.startAnimation(anim);
	}

	/**
	 * Requests one page of episodes for seriesId. A first load (mIsStart) asks for page 1 and
	 * replaces the list; later calls ask for the next page and add it to the list.
	 */
	public void onDetailStartOne() {
		client_juji = new AsyncHttpClient();
		params_juji = new RequestParams();
		params_juji.add("seriesId", seriesId + "");
		// For example, while mIsStart is true this sends page 1; after it clears, the next calls
		// send 2, then 3.
		if (mIsStart) {
			page_detail = 1;
			params_juji.add("page", page_detail + "");
		} else {
			page_detail++;
			params_juji.add("page", page_detail + "");
		}
		params_juji.add("appAuth", Common.authMd5);
		Log.d("page_detail", page_detail + "");
		client_juji.post(
				"http://inf.video.tmeng.cn/interface/inf_series_video2.php",
				params_juji, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String content) {

						if (!TextUtils.isEmpty(content)) {

							try {
								JSONObject mJson = new JSONObject(content);

								String status = mJson.getString("status");
								String info = mJson.getString("info");
								if (status.equals("1")) {
									hasMoreData = true;

									// A non-empty result is required, and the list must still
									// exist, since onDestroy nulls it before a late reply can
									// arrive.
									if (mJson.getString("result") != null
											&& mJson.getString("result")
													.length() > 0
											&& mDtail_listview != null) {
										JSONArray exclusive_array = new JSONArray(
												mJson.getString("result"));
										// result is an array of arrays. The first inner array
										// holds this page's episodes, and both fields point at it.
										video_array_add = exclusive_array
												.getJSONArray(0);
										video_array = exclusive_array
												.getJSONArray(0);
										int childCount = video_array.length();
										if (mIsStart) {
											mDtail_listview.setVisibility(View.VISIBLE);
										}
										if (seriesId > 0) {
											if (mIsStart) {
												if (episodeAdapter == null) {
													episodeAdapter = new ListItemNetImageAdapterJuji(
															DetailActivity.this,
															mHandle_juji,
															video_array);
													alphaInAnimationAdapter = new AlphaInAnimationAdapter(
															episodeAdapter);
													alphaInAnimationAdapter
															.setAbsListView(mDtail_listview);
													mDtail_listview
															.setAdapter(alphaInAnimationAdapter);
												} else {
													episodeAdapter
															.updateData(video_array);
												}
												// After a first load mIsStart is cleared, so the next
												// call asks for the following page.
												mIsStart = false;
											} else {
												// A later page with rows is handed to the adapter's
												// three-argument updateData together with the
												// previous page array.
												if (childCount > 0) {
													if (episodeAdapter == null) {
														episodeAdapter = new ListItemNetImageAdapterJuji(
																DetailActivity.this,
																mHandle_juji,
																video_array);
														alphaInAnimationAdapter = new AlphaInAnimationAdapter(
																episodeAdapter);
														alphaInAnimationAdapter
																.setAbsListView(mDtail_listview);
														mDtail_listview
																.setAdapter(alphaInAnimationAdapter);
													} else {
														episodeAdapter
																.updateData(
																		video_array_add,
																		video_array,
																		false);
													}
												} else {
													for (int i = 0; i < video_array_add
															.length(); i++) {
														if (seriesId == video_array_add
																.getJSONObject(
																		i)
																.getInt(
																		"seriesId")) {
															source_url
																	.setText(video_array_add
																			.getJSONObject(
																					i)
																			.getString(
																					"source_url"));
															juji_linearlayout
																	.setVisibility(View.GONE);
															break;
														}

													}
												}

											}
										}
										// Finds the current video in this page and scrolls the
										// list to it. For example, key at index 3 puts row 3 at
										// the top, and no match leaves row 0.
										int position = 0;
										for (int i = 0; i < video_array_add
												.length(); i++) {
											if (key.equals(video_array_add
													.getJSONObject(i)
													.getString("vId"))) {
												postition = position = i;
												break;

											}
										}

										mDtail_listview
												.setSelectionFromTop(
														position, 0);

										// The first entry whose seriesId equals this series
										// supplies the source link and shows the episode panel.
										for (int i = 0; i < video_array_add
												.length(); i++) {
											if (seriesId == video_array_add
													.getJSONObject(i).getInt(
															"seriesId")) {
												source_url
														.setText(video_array_add
																.getJSONObject(i)
																.getString(
																		"source_url"));
												juji_linearlayout
														.setVisibility(View.VISIBLE);
												break;
											}
										}

										if (seriesId > 0 && mIsStart) {
											source_url
													.setText(video_array_add
															.getJSONObject(0)
															.getString(
																	"source_url"));
										}

									} else {
										// An empty result on a first load hides the episode list.
										if (seriesId > 0 && mIsStart) {
											mDtail_listview
													.setVisibility(View.GONE);
										}
									}

								}
							} catch (Exception e) {
							}

						}
					}

					// Failures are silent, and the episode list keeps what it had.
					@Override
					public void onFailure(Throwable error, String content) {
					}

				});

	}

	@Override
	public void openNewActivity() {

	}

	@Override
	public void openDownActivity() {

	}

}
