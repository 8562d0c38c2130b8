/*
 * Shows a splash screen for three seconds while it prepares the app. On first run it reports the
 * install, and it needs mounted external storage, where it creates the media folders. When online,
 * it downloads three JSON feeds and caches each one to external storage, and it replays a stored
 * login. All requests are asynchronous and write into the shared string fields. The delayed task
 * that opens TopPageAct on API 14 and above does not wait for any of the requests to finish.
 */
package com.lordetor.base.act;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.lordetor.base.R;
import com.lordetor.base.util.Common;
import com.lordetor.base.util.CreateFiles;
import com.lordetor.base.util.FileService;
import com.lordetor.base.util.TMActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity  extends TMActivity {
	CreateFiles fileserver = null;
	SharedPreferences preferences;
	/**
	 * Holds the Data array from the login reply; it is written only in the login success handler.
	 */
	JSONArray array;
	/**
	 * These start empty, but the login block replaces them with the literal string "null" for any
	 * key missing from the preferences.
	 */
	String uId="";
	String userPass="";
	String uName="";
	/**
	 * This placeholder is overwritten with SDK_INT before the delayed task reads it.
	 */
	int currentapiVersion=13;
	/**
	 * The install, category and login handlers share this field, but each assigns it before
	 * reading it, so a value only matters within one callback.
	 */
	String content;
	String content_next;
	String content_list;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(View.inflate(this, R.layout.activity_splash, null));
		//檫判断sd卡是否存在
		boolean sdCardExist = Environment.getExternalStorageState().equals(    
				android.os.Environment.MEDIA_MOUNTED);
		// A missing preferences file or key counts as first run, because the default is true;
		// nothing in this class writes the flag.
		SharedPreferences sharedPreferences =  getSharedPreferences("isFirst", MODE_PRIVATE);
		Boolean isFirst = sharedPreferences.getBoolean("FIRST", true);
		if (isFirst) {
			// FIRST stays true until TopPageAct's first-run hint is tapped, which clears it.
			AsyncHttpClient client = new AsyncHttpClient();
			// The install report is sent before the storage check, so it goes out even when the
			// activity is about to finish; its reply is only logged.
			RequestParams params = new RequestParams();
			params.put("aType", "1");
			params.put("deviceVersion", Build.VERSION.RELEASE + "");
			params.put("deviceType", Build.MODEL);
			params.put("deviceScreen", Common.getScreenSize(this));
			params.put("appVersion", Common.getVersion(SplashActivity.this));
			params.put("appAuth", Common.authMd5);
			client.post(
						this,
						"http://inf.video.example/interface/inf_app_install.php",
						params,
						new AsyncHttpResponseHandler() {
							@Override
							public void onFailure(int arg0, Header[] arg1, byte[] arg2,
									Throwable arg3) {
							}

							@Override
							public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
								content = new String(arg2);
								content = Common. decodeUnicode(content);
								Log.d("isInstallSuccess", content);
								
							}
						});

			
		}
		//判断没有sd卡
		if(!sdCardExist){
			// Without external storage the activity finishes and returns before any folder,
			// network or timer work, so TopPageAct is never opened.
			Common.showShortToast("本软件需要内存卡支持",SplashActivity.this);
			SplashActivity.this.finish();
			return;
		}else{
			//create folder file
			// AlbumPath
			File albumImg = new File(Common.ALBUM_PATH);
			// mkdir creates only the last path element and returns false rather than throwing; its
			// result is not checked.
			if (!albumImg.exists()) {
				albumImg.mkdir();
			}
			// VideoPath
			File videoImg = new File(Common.VIDEO_PATH);
			if (!videoImg.exists()) {
				videoImg.mkdir();
			}
			// cachePath
			File cacheImg = new File(Common.CACHE_PATH);
			if (!cacheImg.exists()) {
				cacheImg.mkdir();
			}
			//user head
			File userImg = new File(Common.USERIMG_PATH);
			if (!userImg.exists()) {
				userImg.mkdir();
			}
			//save jd.jpg into VIDEO_PATH
			Bitmap bit = BitmapFactory.decodeResource(getResources(),R.drawable.jd);
			try {
				Common.saveBitmapToFile(bit, Common.VIDEO_PATH+"jd.jpg",SplashActivity.this);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		//init client
		if(Common.isNetworkConnected(this)){
			AsyncHttpClient client_p = new AsyncHttpClient();
			client_p.post("http://inf.video.example/interface/inf_focuspic.php",new AsyncHttpResponseHandler() {
				
				@Override
				public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
					FileService fileserver = new FileService(
							getApplicationContext());
					content_next = new String(arg2);
					content_next = Common.decodeUnicode(content_next);
					Log.d("json", content_next);
					try {
						JSONObject json = new JSONObject(content_next);
						// The reply is cached as ViewPagerItem only when Code equals STATUS_OK;
						// otherwise nothing is written, and a parse error is just printed.
						if (json.getString("Code").equals(Common.STATUS_OK)) {
							fileserver.saveToSDCard("ViewPagerItem",
									content_next, "LordeTor");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2,
						Throwable arg3) {
					Common.showShortToast("服务器连接失败", SplashActivity.this);
				}
			});
			
			AsyncHttpClient client_c = new AsyncHttpClient();
			client_c.post("http://inf.video.example/interface/inf_category_2.php",
					new AsyncHttpResponseHandler() {
						@Override
						public void onFailure(int arg0, Header[] arg1, byte[] arg2,
								Throwable arg3) {
							Common.showShortToast("服务器连接失败", SplashActivity.this);
						}

						@Override
						public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
							FileService fileserver = new FileService(
									getApplicationContext());
							content = new String(arg2);
							content = Common. decodeUnicode(content);
							Log.d("json", content);
							try {
								JSONObject json = new JSONObject(content);
								// This handler follows the same rule as the focus feed, but caches
								// the reply under CheanleType.
								if (json.getString("Code").equals(Common.STATUS_OK)) {
									fileserver.saveToSDCard("CheanleType",
											content, "LordeTor");
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
			
			
			AsyncHttpClient client_l = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			// Requests page 0 of category 0 and caches it as ListItem under the same Code check.
			params.add("cateId", "0");
			params.add("page", "0");
			params.add("appAuth", Common.authMd5);
			client_l.post("http://inf.video.example/interface/inf_video_list.php", params,
					new AsyncHttpResponseHandler() {
						@Override
						public void onFailure(int arg0, Header[] arg1, byte[] arg2,
								Throwable arg3) {
							Common.showShortToast("没有数据", SplashActivity.this);
						}

						@Override
						public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
							FileService fileserver = new FileService(
									getApplicationContext());
							content_list = new String(arg2);
							content_list = Common. decodeUnicode(content_list);
							Log.d("json", content_list);
							try {
								JSONObject json = new JSONObject(content_list);
								if (json.getString("Code").equals(Common.STATUS_OK)) {
									fileserver.saveToSDCard("ListItem",
											content_list, "LordeTor");
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
			/**
			 * 自动登录
			 */
			if(Common.fileIsExistsCommon(getApplicationInfo().dataDir + "/shared_prefs/user_applition.xml")){
				preferences = getSharedPreferences("user_applition", Context.MODE_PRIVATE);
				uId = preferences.getString("uId", "null");
				uName= preferences.getString("uName", "null");
				userPass = preferences.getString("userPass", "null");
				
				AsyncHttpClient login_client = new AsyncHttpClient();
				RequestParams login_params = new RequestParams();
				login_params.put("userName",uName);
				login_params.put("userPass", userPass);
				login_params.put("appAuth", Common.authMd5);
				// Common.ipadress is sent as it stands when this request is built.
				login_params.put("ip", Common.ipadress);
				login_params.put("deviceVersion", Build.VERSION.RELEASE + "");
				login_params.put("deviceType", Build.MODEL);
				login_params.put("deviceScreen", Common.getScreenSize(this));
				login_client.post(
						this,
						"https://inf.video.example/interface/inf_user_login.php",
						login_params,
						new AsyncHttpResponseHandler() {
							@Override
							public void onFailure(int arg0, Header[] arg1, byte[] arg2,
									Throwable arg3) {
								// A failed login deletes the preferences file, so the existence
								// check above skips auto-login on the next launch.
								if(Common.fileIsExistsCommon(getApplicationInfo().dataDir + "/shared_prefs/user_applition.xml")){
									File tempcachefile = new File(getApplicationInfo().dataDir + "/shared_prefs/user_applition.xml");
									tempcachefile.delete();
								}
								Common.showShortToast("连接服务器失败",SplashActivity.this);
							}
							@Override
							public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
								content = new String(arg2);
								content = Common.decodeUnicode(content);
								JSONObject json;
								try {
									json = new JSONObject(content);
									// On success the global login flag is set before the profile
									// is parsed, so it stays true even if saving the profile
									// fails.
									if(json.getString("Code").equals(Common.STATUS_OK)){
										Common.isLogin=true;
										Log.d("islogin", uName+uId);
										array = json.getJSONArray("Data");
										// An empty Data array leaves the stored profile untouched.
										// Otherwise the first element's fields overwrite it, and
										// uName keeps the value that was sent.
										if(array.length()>0){
											//save user info
											SharedPreferences.Editor editor = preferences.edit();
											editor.putString("uId", array.getJSONObject(0).getString("uId"));
											editor.putString("uFace",array.getJSONObject(0).getString("uFace"));
											editor.putString("uNick", Common. decodeUnicode(array.getJSONObject(0).getString("uNick")));
											editor.putString("uName", uName);						
											editor.putString("qq", array.getJSONObject(0).getString("qq"));
											editor.putString("email", array.getJSONObject(0).getString("email"));
											// Every getString above throws if its key is absent.
											// For example, a reply without email skips this
											// commit, so none of the edits are saved.
											editor.commit();
										}
									}else{
										// A non-OK reply is parsed again to show the server's
										// Result text as a toast.
										Common.showShortToast(new JSONObject(content).getString("Result"),SplashActivity.this);
									}
									
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
					});
		
			}	
		}else{
			Common.showShortToast("无网络连接",SplashActivity.this);
		}
		
	
		
		
		currentapiVersion=android.os.Build.VERSION.SDK_INT;  
		// The Handler posts to the main looper, and after 3000 ms, or three seconds, it either
		// opens the next screen or quits.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				//Android 4.0以上才支持
					if (currentapiVersion>=14) {
						//umeng在线配置
						 MobclickAgent.updateOnlineConfig(SplashActivity.this);
				 		 MobclickAgent.setDebugMode(false);
						// The startActivity(Class) overload comes from TMActivity. The fade
						// transition must follow it to apply, and the splash finishes so that Back
						// does not return here.
						startActivity(TopPageAct.class);
						overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);	
						SplashActivity.this.finish();
					} else {
						// On devices below API 14 the app shows this message and closes without
						// opening any screen.
						Common.showShortToast("榴芒只支持4.0以上哦~赶快升级系统吧",SplashActivity.this);
						SplashActivity.this.finish();
					}		
			}
		}, 3000);

		
	}

	/**
	 * This and initEvents are empty, and onCreate calls neither of them.
	 */
	@Override
	protected void initViews() {
		
		
	}

	@Override
	protected void initEvents() {
	

	}		

	@Override
	public void onPause() {
	     super.onPause(); 
	     // Umeng session tracking is paired with the lifecycle, pausing here and resuming in
	     // onResume.
	     MobclickAgent.onPause(this);
	}
	 
	@Override
	public void onResume() {
	     super.onResume();
	     MobclickAgent.onResume(this);
	}

}
