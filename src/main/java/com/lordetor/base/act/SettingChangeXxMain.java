/*
 * Edits a user's nickname, email and QQ number; onCreate loads the values saved in the
 * "user_applition" preferences and shows each non-empty one as the hint of the matching field.
 * onClick validates the email, fills blank fields from those saved values, and posts all three
 * with Common.uId, Common.uName and Common.authMd5. A reply whose Code equals Common.STATUS_OK
 * makes the sent values the new saved ones, so the hints on the next visit show them. Both
 * response callbacks close the loading dialog opened just before the post.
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

public class SettingChangeXxMain extends TMSwipeActivity implements OnClickListener{
	
		LinearLayout xinximain_btn_back;
		EditText changeNick_edit;
		EditText changeYx_edit;
		EditText changeQQ_edit;
		
		TextView xinxixiugai_btn;
		   SharedPreferences preferences;
		String content=null;
		
		/**
		 * Holds the saved nickname read from key "uNick"; onClick falls back to it when the
		 * nickname field is left blank.
		 */
		private String storedPasswordMd5="";
		private String emailstr="";
		private String qqstr="";
		
		/**
		 * Values taken from the fields at submit time; they are fields rather than locals so the
		 * asynchronous success callback saves exactly what was sent.
		 */
		String userNickstr_edit="";
		String emailstr_edit="";
		String qqstr_edit="";
		String passwordMd5=null;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.xinximain);
			// 统计应用启动数据
			PushAgent.getInstance(getApplicationContext()).onAppStart();
			initViews();
			// preferences is assigned here, before the saved values are read; onClick and the
			// success callback both depend on it being set.
			preferences = getSharedPreferences("user_applition", Context.MODE_PRIVATE);
			
			storedPasswordMd5=preferences.getString("uNick", "null");//获取之前存储的数据
			emailstr=preferences.getString("email", "null");//获取之前存储的数据
			qqstr=preferences.getString("qq", "null");//获取之前存储的数据
		
			// A hint is set only for a non-empty stored value; otherwise the field's hint is left
			// as it was.
			if(!emailstr.equals("")){
				changeYx_edit.setHint(emailstr);
			}
			if(!qqstr.equals("")){
				changeQQ_edit.setHint(qqstr);
			}
			if(!storedPasswordMd5.equals("")){
			changeNick_edit.setHint(storedPasswordMd5);
			}
			xinxixiugai_btn.setOnClickListener(this);
			
			xinximain_btn_back.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
					
				}
			});
			
		}

		@Override
		protected void initViews() {
			
			xinximain_btn_back=(LinearLayout)findViewById(R.id.xinximain_btn_back);
			
			changeNick_edit=(EditText)findViewById(R.id.changeNick_edit);
			changeYx_edit=(EditText)findViewById(R.id.changeYx_edit);
			changeQQ_edit=(EditText)findViewById(R.id.changeQQ_edit);
		
			xinxixiugai_btn=(TextView)findViewById(R.id.xinxixiugai_btn);
			
			// All three fields share one focus listener from Common.
			changeNick_edit.setOnFocusChangeListener(Common.onFocusAutoClearHintListener);
			changeYx_edit.setOnFocusChangeListener(Common.onFocusAutoClearHintListener);
			changeQQ_edit.setOnFocusChangeListener(Common.onFocusAutoClearHintListener);

		}

		@Override
		protected void initEvents() {

		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
		
			case R.id.xinxixiugai_btn:
				if(!Common.isFastDoubleClick()){
					// The email is validated only when something was typed; a blank field skips
					// the check and later falls back to the saved email. A bad address breaks out
					// of the switch before the dialog opens, so nothing is sent.
					if (!changeYx_edit.getText().toString().trim().equals("")) {
						 if(!Common.checkEmail(changeYx_edit.getText().toString().trim())){
							 Toast.makeText(getApplicationContext(), "邮箱地址不正确", Toast.LENGTH_SHORT).show();
							break;
						 }
					}
					// The keyboard is hidden only after validation passes, so a rejected email
					// leaves it open.
					if(!Common.isKeyboardHidden(changeNick_edit) || !Common.isKeyboardHidden(changeYx_edit) || !Common.isKeyboardHidden(changeQQ_edit)){
						InputMethodManager inputMethodManager = (InputMethodManager)v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
						if (inputMethodManager.isActive()) {
						    inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
						}
					}
					userNickstr_edit=changeNick_edit.getText().toString().trim();
					emailstr_edit=changeYx_edit.getText().toString().trim();
					qqstr_edit=changeQQ_edit.getText().toString().trim();
					Common.loadDialog(this);

					// 与服务器交互
					AsyncHttpClient client = new AsyncHttpClient();
					RequestParams params = new RequestParams();
					params.put("uId", Common.uId);
					params.put("userName", Common.uName);
					// Each blank field is replaced by its saved value; for example, a nickname
					// left empty with "abc" saved under uNick sends "abc". All three fields are
					// therefore always posted, and an untouched field keeps its old value on the
					// server.
					if(userNickstr_edit.equals("")){
						userNickstr_edit=storedPasswordMd5;
					}
					params.put("userNick", userNickstr_edit);
					if(emailstr_edit.equals("")){
						emailstr_edit=emailstr;
					}
					params.put("email", emailstr_edit);
					if(qqstr_edit.equals("")){
						qqstr_edit=qqstr;
					}
					params.put("qq", qqstr_edit);
					params.put("appAuth", Common.authMd5);
					client.post(this, "https://api.appserver.example/interface/inf_userinfo_edit.php", params,
							new AsyncHttpResponseHandler()  {

								@Override
								public void onSuccess(int statusCode, Header[] headers,
										byte[] responseBody) {
									content = new String(responseBody);
									content = Common.decodeUnicode(content);
									TMLogger.d(SettingChangeXxMain.this, content);
									// 解析数据
									try {
										JSONObject jsonObject = new JSONObject(
												content);
										String codestr = jsonObject
												.getString("Code");
										// Any other Code, or a reply that is not valid JSON,
										// leaves the saved values as they were.
										if (codestr.equals(Common.STATUS_OK))// 修改成功
										{
											jsonObject = new JSONObject(content);
											codestr = jsonObject.getString("Result");

											Common.showShortToast(codestr,SettingChangeXxMain.this);
											// Writes all three sent values back, including those
											// copied from storage, so fields the user left blank
											// keep their saved values.
											SharedPreferences.Editor editor = preferences.edit();
				  			    			editor.putString("uNick",
				  			    					userNickstr_edit); 
					  			    		editor.putString("qq",
					  			    					qqstr_edit); 
					  			    	editor.putString("email",
				  			    					emailstr_edit); 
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
									// Runs after the try/catch, so the dialog closes even when
									// parsing throws.
									Common.exitDialog(Common.mDialog);
								}

								@Override
								public void onFailure(int statusCode, Header[] headers,
										byte[] responseBody, Throwable error) {
									Toast.makeText(
											getApplicationContext(),
											"连接服务器失败",
											Toast.LENGTH_SHORT).show();
									Common.showShortToast("连接服务器失败",SettingChangeXxMain.this);
									Common.exitDialog(Common.mDialog);
								}
							});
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
