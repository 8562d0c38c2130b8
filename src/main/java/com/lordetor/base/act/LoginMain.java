/*
 * Login screen that prefills username and password from intent extras and sends an MD5 of the
 * password, with device details, in an asynchronous POST. A JSON reply whose `Code` matches
 * `Common.STATUS_OK` and whose `Data` array is non-empty has its first user record saved to the
 * `user_applition` preferences and the static `Common` fields, and the screen closes. Any other
 * reply toasts the server's `Result` text. A shared loading dialog is shown before the request and
 * dismissed in both the success and failure callbacks. The register button switches to
 * `RegisterMain`.
 */
package com.lordetor.base.act;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

public class LoginMain extends TMSwipeActivity implements OnClickListener{

	LinearLayout btn_back;
	EditText edit_username;
	EditText edit_userpassword;
	Button login_btn,qq_login_btn,redister_btn;
	LinearLayout  tengxun_btn,xinlang_btn;
	CheckBox show_mima;
	/**
	 * `Data` array from the last successful login reply; only its first element is read.
	 */
	JSONArray array;
	/**
	 * Response body after Unicode escapes are decoded, as parsed by the success callback.
	 */
	String content = null;
	ImageView img;

	String username = "";
	private String password  = "";
	/**
	 * Hash computed when the request is built, kept in a field so the asynchronous success
	 * callback can store the same value.
	 */
	String passwordMd5 = null;
	
	SharedPreferences preferences;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loginmain);
		
		PushAgent.getInstance(getApplicationContext()).onAppStart();
		initViews();
		
		// Extras are optional; when present, both fields are filled from the `username` and
		// `password` keys.
		Bundle bundle = getIntent().getExtras();
		if(bundle != null)
		{
			username = bundle.getString("username");
			edit_username.setText(username);
			
			password = bundle.getString("password");
			edit_userpassword.setText(password);
		}
		
		btn_back.setOnClickListener(this);
		edit_username.setOnClickListener(this);
		edit_userpassword.setOnClickListener(this);
		login_btn.setOnClickListener(this);
		qq_login_btn.setOnClickListener(this);
		redister_btn.setOnClickListener(this);
		tengxun_btn.setOnClickListener(this);
		xinlang_btn.setOnClickListener(this);
		
		
		// Checked shows the password as plain text; unchecked masks it again.
		show_mima.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				if (show_mima.isChecked()) 
				{
					edit_userpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else 
				{
					edit_userpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				
			}
		});
		
		// Replaces the listener set on `btn_back` earlier, so the back control finishes the screen
		// directly and never reaches `onClick`.
		btn_back.setOnClickListener(
				new OnClickListener() {
					public void onClick(View v) {
						finish();
					}
				}
				);
		
	}

	@Override
	public void onConnect(netType type) {
		super.onConnect(type);
	}
	
	@Override
	public void onDisConnect() {
		super.onDisConnect();
	}
	
	
	
	@Override
	protected void initViews() {
		
		// Must run before any click, because the success callback writes user data through this
		// preferences object.
		preferences = LoginMain.this.getSharedPreferences("user_applition",Context.MODE_PRIVATE);
		
		btn_back = (LinearLayout)findViewById(R.id.btn_back);
		edit_username = (EditText)findViewById(R.id.edit_username);
		edit_userpassword = (EditText)findViewById(R.id.edit_userpassword);
		login_btn = (Button)findViewById(R.id.login_btn);
		redister_btn = (Button)findViewById(R.id.redister_btn);
		tengxun_btn = (LinearLayout)findViewById(R.id.tengxunbtn);
		xinlang_btn = (LinearLayout)findViewById(R.id.xinlangbtn);
		show_mima = (CheckBox)findViewById(R.id.show_mima);
		qq_login_btn = (Button)findViewById(R.id.qq_login_btn);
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
		String appAuth = "";
		switch(v.getId())
		{	
		case R.id.login_btn:
			// When `Common` reports a fast repeated tap, the whole login is skipped, so rapid taps
			// do not send duplicate requests.
			if(!Common.isFastDoubleClick()){
			
			//判断当前是否有键盘，如有，则干掉键盘
			if(Common.isKeyboardHidden(edit_username) && Common.isKeyboardHidden(edit_userpassword))
			{
			}
			else
			{
				// Reached when either field's keyboard is not reported hidden; dismisses the soft
				// keyboard before the dialog appears.
				InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
						INPUT_METHOD_SERVICE);
				if (imm.isActive()) 
				{
					imm.hideSoftInputFromWindow(v.getApplicationWindowToken(),
							0);
				}
			}
			
			// Trimmed input, e.g. "  bob " becomes "bob"; input made only of whitespace counts as
			// empty and triggers the error toast.
			username = edit_username.getText().toString().trim();
			
			password = edit_userpassword.getText().toString().trim();
			
			
			if(username.equals("") || password.equals(""))
			{
				Common.showShortToast("用户名密码输入有误", this);
			}
			else
			{
				// Loading dialog shown here; it is dismissed through `Common.mDialog` in whichever
				// callback runs.
				Common.loadDialog(LoginMain.this);
				
				AsyncHttpClient client = new AsyncHttpClient();
				// Only the hash is put in the request parameters; the plain password is not sent.
				passwordMd5 = StringUtils.MD5Encode(password);
				
				appAuth = Common.MD5("APP_LOGIN_KEY_PLACEHOLDER");
				RequestParams params = new RequestParams();
				
				params.put("userName", username);
				params.put("userPass", passwordMd5);
				params.put("appAuth", appAuth);
				params.put("ip",Common.ipadress);
				params.put("deviceVersion", ""+Build.VERSION.RELEASE);
				params.put("deviceType", Build.MODEL);
				params.put("deviceScreen", Common.getScreenSize(LoginMain.this));
				
				
				// Returns immediately; one of the two callbacks below runs when the request
				// completes.
				client.post(this,"https://login-api.example/interface/inf_user_login.php",params,new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						
						//返回内容，是否包含中文
						content = new String (responseBody);
						// Escapes are decoded before parsing so that any Chinese text in `Result`
						// displays correctly.
						content = Common.decodeUnicode(content);
						Log.d("aa", content);	

						try {

							JSONObject jsonObject = new JSONObject(content);
						
							// A `JSONException` from any missing key falls to the catch; the
							// dialog is still dismissed afterwards because that call sits outside
							// the try.
							if(jsonObject.getString("Code").equals(Common.STATUS_OK))	//请求成功，单次登录
							{
								MobclickAgent.onEvent(getApplicationContext(), "login_seccess");
								
								JSONObject jsonObject1 = new JSONObject(content);
								String string = jsonObject1.getString("Result");
								array = jsonObject.getJSONArray("Data");
								
								Common.showShortToast(string,LoginMain.this);
								
								// With an empty `Data` array, the success toast appears but
								// nothing is stored and the screen stays open.
								if(array.length() > 0)
								{
									// `commit` writes synchronously, so the values are saved
									// before the static fields are set and the screen finishes.
									Editor  editor = preferences.edit();
									editor.putString("uId", ""+array.getJSONObject(0).getString("uId"));
									editor.putString("uFace", ""+array.getJSONObject(0).getString("uFace"));
									editor.putString("userPass", passwordMd5);
									editor.putString("uNick", Common.decodeUnicode(array.getJSONObject(0).getString("uNick")));
									editor.putString("uName", username);
									editor.putString("email", ""+array.getJSONObject(0).getString("email"));
									editor.putString("qq", ""+array.getJSONObject(0).getString("qq"));
									editor.commit();
									
									// Static copies of the saved identity, with `isLogin` set
									// last.
									Common.uId = array.getJSONObject(0).getString("uId");
									Common.uName = username;
									Common.uNick = Common.decodeUnicode(array.getJSONObject(0).getString("uNick"));
									Common.isLogin = true;
									
									LoginMain.this.finish();
								}

								
							}
							else
							{
								// A server-side rejection: its `Result` message is shown to the
								// user.
								MobclickAgent.onEvent(getApplicationContext(), "login_failed");
								
								JSONObject jsonObject1 = new JSONObject(content);
								Common.showShortToast(jsonObject1.getString("Result"),LoginMain.this);
								
							}	
					
						} catch (JSONException e) 
						{

							e.printStackTrace();
						}
						
						Common.exitDialog(Common.mDialog);
					}
	
					
					// Transport failure: a fixed toast is shown and the loading dialog is
					// dismissed.
					@Override
					public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
						
						Common.showShortToast("连接服务器失败",LoginMain.this);
						Common.exitDialog(Common.mDialog);
					}
				});
				
			}

			}
			
			break;
			
		case R.id.redister_btn:
			// Replaces this screen with registration rather than stacking it.
			Intent intent = new Intent();   
		    intent.setClass(LoginMain.this, RegisterMain.class);   
		    startActivity(intent);  
		    finish();
			break;
			
		case R.id.tengxunbtn:
			if(Common.isFastDoubleClick())
			{
			
			}
			break;
		case R.id.xinlangbtn:
			if(Common.isFastDoubleClick())
			{
			
			}

			break;
		}
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reports the resume to analytics after the superclass call; `onPause` mirrors the same
		// order.
		MobclickAgent.onResume(this);
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}



}
