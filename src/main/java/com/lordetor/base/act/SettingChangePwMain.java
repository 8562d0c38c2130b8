/*
 * Lets a signed-in user change the account password; onCreate builds the views through initViews
 * and wires the back and submit buttons, and onClick does the rest. On submit the typed old
 * password is hashed and compared with the hash stored under "userPass" in the "user_applition"
 * preferences. The new password is hashed and posted with Common.uId, Common.uName and
 * Common.authMd5, and an accepted reply writes the new hash back to the same key. Both response
 * callbacks close the loading dialog opened just before the post.
 */
package com.lordetor.base.act;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lordetor.base.R;
import com.lordetor.base.netstate.TMNetWorkUtil.netType;
import com.lordetor.base.util.Common;
import com.lordetor.base.util.StringUtils;
import com.lordetor.base.util.TMSwipeActivity;
import com.lordetor.base.util.TMLogger;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingChangePwMain extends TMSwipeActivity implements OnClickListener{
		
		LinearLayout mimamain_btn_back;
		EditText yuanmima_edit;
		EditText querengmima_edit;
		EditText querengmima_edit_re;
		
		TextView mimaxiugai_btn;
		
		String content=null;
		   SharedPreferences preferences;
		private String yuanmima="";
		private String yuanmimaMd5="";
		private String xiugai="";
		private String xiugai_re="";
		private String storedPasswordMd5="";
		/**
		 * Hash of the new password, kept as a field so the asynchronous success callback stores
		 * exactly the value that was sent.
		 */
		String passwordMd5=null;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.mimamain);
			// 统计应用启动数据
			PushAgent.getInstance(getApplicationContext()).onAppStart();
			// preferences is assigned inside initViews, so this must run before onClick can read
			// the stored hash.
			initViews();
			
		mimaxiugai_btn.setOnClickListener(this);
			
			mimamain_btn_back.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
					
				}
			});
			
		InputMethodManager imm2 = (InputMethodManager) getSystemService (Context.INPUT_METHOD_SERVICE);
		imm2.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS); //软键盘开关
		}
		
		@Override
		protected void initViews() {

		  // Same preferences file that SettingChangeXxMain reads and writes, so both screens share
		  // the stored user values.
		  preferences = getSharedPreferences("user_applition", Context.MODE_PRIVATE);
			mimamain_btn_back=(LinearLayout)findViewById(R.id.mimamain_btn_back);
			
			yuanmima_edit=(EditText)findViewById(R.id.yuanmima_edit);
			querengmima_edit=(EditText)findViewById(R.id.querengmima_edit);
			querengmima_edit_re=(EditText)findViewById(R.id.querengmima_edit_re);
			mimaxiugai_btn=(TextView)findViewById(R.id.mimaxiugai_btn);

		}

		@Override
		protected void initEvents() {

		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.mimaxiugai_btn:
				if(!Common.isFastDoubleClick()){
				// If any of the three fields still reports a visible keyboard, it is hidden before
				// a toast or the dialog appears.
				if(!Common.isKeyboardHidden(yuanmima_edit) || !Common.isKeyboardHidden(querengmima_edit) || !Common.isKeyboardHidden(querengmima_edit_re)){
					InputMethodManager inputMethodManager = (InputMethodManager)v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
					if (inputMethodManager.isActive()) {
					    inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
					}
				}
				yuanmima=yuanmima_edit.getText().toString().trim();
				xiugai=querengmima_edit.getText().toString().trim();
				xiugai_re=querengmima_edit_re.getText().toString().trim();
				yuanmimaMd5=StringUtils.MD5Encode(yuanmima);//MD5转换
				// A missing key yields the text "null" as the stored value.
				storedPasswordMd5=preferences.getString("userPass", "null");
				// Lengths are measured after trimming, so "  abcd " counts as 4 characters and is
				// rejected with the input-error toast before the old password is compared.
				if(yuanmima.length()>=5 && xiugai.length()>=5 && xiugai_re.length()>=5){
					if(!yuanmimaMd5.equals(storedPasswordMd5)){
					Toast.makeText(getApplicationContext(), "原密码不正确", Toast.LENGTH_SHORT).show();
					// Leaves the switch at once, so a wrong old password never reaches the
					// network.
					break;
					}else{
				
					// The comparison is exact after trimming, so "abcde" and "abcde " match but
					// "abcde" and "Abcde" do not.
					if(xiugai.equals(xiugai_re)){
						Common.loadDialog(this);

						// 与服务器交互
						AsyncHttpClient client = new AsyncHttpClient();
						passwordMd5=StringUtils.MD5Encode(xiugai);//MD5转换
						RequestParams params = new RequestParams();
						// Only the hash of the new password is sent, not the typed text.
						params.put("uId", Common.uId);
						params.put("userName", Common.uName);
						params.put("userPass", passwordMd5);
						params.put("appAuth", Common.authMd5);
						client.post(this, "https://api.appserver.example/interface/inf_userpass_edit.php", params,
								new AsyncHttpResponseHandler()  {

									@Override
									public void onSuccess(int statusCode, Header[] headers,
											byte[] responseBody) {
										content = new String(responseBody);
										content = Common.decodeUnicode(content);
										TMLogger.d(SettingChangePwMain.this, content);
										// 解析数据
										try {
											JSONObject jsonObject = new JSONObject(
													content);
											String codestr = jsonObject
													.getString("Code");
											// Code is compared as a string with Common.STATUS_OK;
											// any other value takes the else branch and shows the
											// server's Result text instead.
											if (codestr.equals(Common.STATUS_OK))// 修改成功
											{
												jsonObject = new JSONObject(content);
												codestr = jsonObject.getString("Result");

												Common.showShortToast(codestr,SettingChangePwMain.this);
												// The stored hash is replaced only after the server
												// accepts the change, so the next old-password check
												// on this screen compares against the new password.
												SharedPreferences.Editor editor = preferences.edit();
					  			    			editor.putString("userPass",
					  			    			passwordMd5); 
					  	        				editor.commit();

											} else {
												Log.d("ddd", content);
												jsonObject = new JSONObject(content);
												codestr = jsonObject.getString("Result");
												Toast.makeText(
														getApplicationContext(),
														codestr,
														Toast.LENGTH_SHORT).show();
											}
										} catch (JSONException e) {
											e.printStackTrace();
										}
										// Placed after the try/catch, so the dialog also closes
										// when the reply is not valid JSON or lacks Code or
										// Result.
										Common.exitDialog(Common.mDialog);
									}

									@Override
									public void onFailure(int statusCode, Header[] headers,
											byte[] responseBody, Throwable error) {
										// A failed request leaves the stored hash untouched.
										Common.showShortToast("连接服务器失败",SettingChangePwMain.this);
										Common.exitDialog(Common.mDialog);
										
									}
								});
}else{
						Toast.makeText(getApplicationContext(), "两次密码输入错误", Toast.LENGTH_SHORT).show();
					}
				}
				}else{
					Toast.makeText(getApplicationContext(), "信息填写有误", Toast.LENGTH_SHORT).show();
				}
			}
			break;
			default:
				break;
			}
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
		public void openNewActivity() {
		
		}

		@Override
		public void openDownActivity() {
			
		}
		@Override
		public void onPause() {
			super.onPause();
			MobclickAgent.onPause(this);
		}
		@Override
		public void onResume() {
			super.onResume();
			MobclickAgent.onResume(this);
		}
}
