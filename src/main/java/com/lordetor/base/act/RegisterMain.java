/*
 * Collects a username that must be an 11-character phone number, a nickname and a password typed
 * twice, checks them locally, then posts them with device details to a registration endpoint. On a
 * success code, the first entry of the response's Data array is saved to the "user_applition"
 * preferences and copied into Common's static session fields. A login broadcast is then sent and
 * the screen closes. The back button and the back key follow one rule: when the opening intent
 * carried no "isDetail" extra, LoginMain is started before finishing; otherwise the screen just
 * closes.
 */
package com.lordetor.base.act;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lordetor.base.R;
import com.lordetor.base.netstate.TMNetWorkUtil.netType;
import com.lordetor.base.util.Common;
import com.lordetor.base.util.StringUtils;
import com.lordetor.base.util.TMSwipeActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterMain extends TMSwipeActivity implements OnClickListener {
	LinearLayout btn_back;
	Button register_btn;
	SharedPreferences preferences;
	// 用户注册信息
	EditText register_username, register_nicheng, register_password,
			register_password_fo;
	/**
	 * Decoded response body, written by the success callback and parsed there.
	 */
	String content = null;
	/**
	 * Data array from a success response; only its first element is ever read.
	 */
	JSONArray array;
	String username = "";
	private String nicheng = "";

	private String password = "";
	private String password_fo = "";
	/**
	 * Hash computed just before the request; the same value is sent as userPass and later stored
	 * under "userPass", so the typed password itself is not written to preferences here.
	 */
	String passwordMd5 = null;
	/**
	 * Stays null unless the starting intent carries a string extra "isDetail"; null makes both
	 * back paths open LoginMain before closing.
	 */
	String isDetail = null;

	@Override
	public void openNewActivity() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews must run before the listeners below are attached, since it fills the view
		// fields they use.
		setContentView(R.layout.register_main);
		PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
		mPushAgent.onAppStart();
		initViews();
		Intent i = getIntent();
		if (i.getStringExtra("isDetail") != null) {
			isDetail = i.getStringExtra("isDetail");
		}
		register_btn.setOnClickListener(this);
		btn_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isDetail == null) {
					Intent intent = new Intent();
					intent.setClass(RegisterMain.this, LoginMain.class);
					startActivity(intent);
				}
				finish();
			}
		});
	}

	@Override
	public void onConnect(netType type) {
		super.onConnect(type);
	}

	// 断网时调用
	@Override
	public void onDisConnect() {
		super.onDisConnect();
	}

	@Override
	protected void initViews() {
		// Opened here so the preferences object exists before any response callback writes to it.
		preferences = getSharedPreferences("user_applition", Context.MODE_PRIVATE);
		btn_back = (LinearLayout) findViewById(R.id.register_btn_back);
		register_username = (EditText) findViewById(R.id.register_username);
		register_nicheng = (EditText) findViewById(R.id.register_nicheng);
		register_password = (EditText) findViewById(R.id.register_password);
		register_password_fo = (EditText) findViewById(R.id.register_password_fo);
		register_btn = (Button) findViewById(R.id.register_btn);
	}

	@Override
	protected void initEvents() {

	}

	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
		case R.id.register_btn:
			// Taps for which Common.isFastDoubleClick reports true are ignored entirely, so no
			// validation or request happens for them.
			if (!Common.isFastDoubleClick()) {
				// The keyboard is hidden if any of the four fields reports it is not hidden and
				// the input manager is active.
				if (!Common.isKeyboardHidden(register_username)
						|| !Common.isKeyboardHidden(register_nicheng)
						|| !Common.isKeyboardHidden(register_password)
						|| !Common.isKeyboardHidden(register_password_fo)) {
					InputMethodManager imm = (InputMethodManager) view
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					if (imm.isActive()) {
						imm.hideSoftInputFromWindow(view.getApplicationWindowToken(),
								0);
					}
				}
				// All four values are trimmed, so surrounding spaces neither count toward the
				// length checks nor get sent.
				username = register_username.getText().toString().trim();
				nicheng = register_nicheng.getText().toString().trim();
				password = register_password.getText().toString().trim();
				password_fo = register_password_fo.getText().toString().trim();
				// Checks run in order: minimum lengths (username 5, both passwords 5, nickname 2),
				// then password match, then username exactly 11 characters. For example, "1234567"
				// passes the first check but fails the last, while "12345678901" with
				// "abcde"/"abcdf" stops at the mismatch. Every failing branch ends without sending
				// a request.
				if (username.length() < 5 || password.length() < 5
						|| nicheng.length() < 2 || password_fo.length() < 5) {
					Common.showShortToast("注册信息有误，请查证", this);
					return;
				} else if (!password.equals(password_fo)) {
					Toast.makeText(getApplicationContext(), "两次密码输入错误",
							Toast.LENGTH_SHORT).show();
				} else if (username.length() != 11) {
					Toast.makeText(getApplicationContext(), "手机号码格式错误",
							Toast.LENGTH_SHORT).show();
				} else {
					// The loading dialog is opened before posting; every callback path closes it
					// through Common.mDialog.
					Common.loadDialog(RegisterMain.this);
					AsyncHttpClient client = new AsyncHttpClient();
					passwordMd5 = StringUtils.MD5Encode(password);
					// The device's own number is sent as "tel", separately from the typed
					// username.
					String tel = Common.getPhoneNumber(this);

					RequestParams params = new RequestParams();
					params.put("userName", username);
					params.put("userNick", nicheng);
					params.put("userPass", passwordMd5);
					params.put("regIp", Common.ipadress);
					params.put("appAuth", Common.authMd5);
					params.put("tel", tel);
					params.put("deviceVersion", Build.VERSION.RELEASE + "");
					params.put("deviceType", Build.MODEL);
					params.put("deviceScreen", Common.getScreenSize(this));
					client.post(RegisterMain.this, "https://api.example/interface/inf_user_reg.php",
							params, new AsyncHttpResponseHandler() {
								@Override
								public void onSuccess(int statusCode,
										Header[] headers, byte[] responseBody) {
									// The body is turned into a String, run through
									// Common.decodeUnicode, and then parsed for its Code, Result
									// and Data keys.
									content = new String(responseBody);
									content = Common.decodeUnicode(content);
									Log.d("aa", content);

									JSONObject json = null;
									try {
										json = new JSONObject(content);
										String code = json.getString("Code");
										// Any Code other than Common.STATUS_OK is treated as a
										// failure and the server's Result text is shown.
										if (code.equals(Common.STATUS_OK)) {
											MobclickAgent.onEvent(
													getApplicationContext(),
													"register_seccess");
											JSONObject jsonObject = new JSONObject(
													content);
											String result = jsonObject
													.getString("Result");
											array = json
													.getJSONArray("Data");
											Toast.makeText(
													getApplicationContext(),
													result, Toast.LENGTH_SHORT)
													.show();
											// With an empty Data array the success toast still
											// shows, but nothing is saved and the screen stays
											// open.
											if (array.length() > 0) {
												SharedPreferences.Editor editor = preferences
														.edit();
												// A missing key makes getString throw before commit,
												// so none of these values are saved; the catch below
												// then takes over.
												editor.putString(
														"uId",
														array.getJSONObject(0)
																.getString(
																		"uId"));
												editor.putString(
														"uFace",
														array.getJSONObject(0)
																.getString(
																		"uFace"));
												editor.putString("userPass",
														passwordMd5);
												editor.putString(
														"uNick",
														Common.decodeUnicode(array
																.getJSONObject(0)
																.getString(
																		"uNick")));
												editor.putString("uName",
														username);
												editor.putString(
														"email",
														array.getJSONObject(0)
																.getString(
																		"email"));
												editor.putString("qq", array
														.getJSONObject(0)
														.getString("qq"));
												// commit writes synchronously, so the saved values
												// are in place before the broadcast is sent and the
												// screen finishes.
												editor.commit();
												Common.uName = username;
												Common.uNick = Common
														.decodeUnicode(array
																.getJSONObject(
																		0)
																.getString(
																		"uNick"));
												Common.isLogin = true;
												Intent i = new Intent();
												i.setAction("com.liumang.login.broadcast");
												// TopPageAct's receiver reads these four
												i.putExtra("uId", array.getJSONObject(0).getString("uId")).putExtra("uName", username)
														.putExtra("uNick", Common.uNick).putExtra("uFace", array.getJSONObject(0).getString("uFace"));
												sendBroadcast(i);
												finish();
											}
										} else {
											JSONObject jsonObject = new JSONObject(
													content);
											String result = jsonObject
													.getString("Result");
											MobclickAgent.onEvent(
													getApplicationContext(),
													"register_failed");
											Toast.makeText(
													getApplicationContext(),
													result, Toast.LENGTH_SHORT)
													.show();
										}
									} catch (JSONException e) {
										// A malformed body or missing key ends up here with no
										// toast, but the dialog is still closed below.
										e.printStackTrace();
									}
									// Reached after the success branch, the failure branch and a
									// parse error alike, so the dialog never stays open once a
									// response arrives.
									Common.exitDialog(Common.mDialog);
								}

								@Override
								public void onFailure(int statusCode,
										Header[] headers, byte[] responseBody,
										Throwable error) {
									// The handler calls this for transport errors and non-2xx
									// statuses; the user sees a connection error and the dialog
									// closes.
									Common.showShortToast("连接服务器失败",
											RegisterMain.this);
									Common.exitDialog(Common.mDialog);
								}
							});
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Mirrors the back button. Returning true consumes the key, so the default back handling
		// does not run as well; other keys return false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isDetail == null) {
				Intent i = new Intent();
				i.setClass(this, LoginMain.class);
				startActivity(i);
			}
			finish();
			return true;
		}
		return false;
	}

	@Override
	public void openDownActivity() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the onPause call below so the analytics session spans exactly the time the
		// screen is visible.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
