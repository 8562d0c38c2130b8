/*
 * Shows an about text fetched from the server; onCreate builds the views, opens the loading dialog
 * and posts an empty parameter set. The success callback renders the reply's Data field as HTML in
 * a scrollable TextView, and network connect and disconnect events are reported with short toasts.
 */
package com.lordetor.base.act;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class SettingGuanYuMain extends TMSwipeActivity implements OnClickListener
{
	TextView adbout_us_text;
	private LinearLayout aboutmain_btn_back;
	String content = "";
	/**
	 * Holds the last Data string that was rendered.
	 */
	String jsonObjectData;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutmain);
		// 统计应用启动数据
		PushAgent.getInstance(getApplicationContext()).onAppStart();
		// initViews must come before the post, since the success callback writes into
		// adbout_us_text.
		initViews();
		Common.loadDialog(this);

		// 与服务器交互
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		TMLogger.d(this, params.toString());
		client.post(this, "http://api.appserver.example/interface/inf_aboutus.php", params,
				new AsyncHttpResponseHandler()
				{
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody)
					{
						content = new String(responseBody);
						content = Common.decodeUnicode(content);
						TMLogger.d(SettingGuanYuMain.this, content);
						try
						{
							JSONObject jsonObject = new JSONObject(content);
							String codestr = jsonObject.getString("Code");
							// A Code other than Common.STATUS_OK leaves the text view unchanged
							// and shows no message.
							if (codestr.equals(Common.STATUS_OK))
							{
								jsonObject = new JSONObject(content);
								codestr = jsonObject.getString("Data");
								jsonObjectData =codestr;

								// Html.fromHtml turns the markup into styled text, so tags in Data
								// render instead of appearing literally.
								adbout_us_text.setText(Html.fromHtml(jsonObjectData));
							}
						} catch (JSONException e)
						{
							e.printStackTrace();
						}
						// Placed after the try/catch, so the dialog also closes on a parse error.
						Common.exitDialog(Common.mDialog);
						
					}
					
					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error)
					{
						Common.showShortToast("连接服务器失败",SettingGuanYuMain.this);
						Common.exitDialog(Common.mDialog);
					}
				});
		
		aboutmain_btn_back.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

				finish();
			}
				
		});

	}

	
	public Activity getActivity()
	{
		return this;
	}

	@Override
	protected void initViews()
	{
		adbout_us_text = (TextView) findViewById(R.id.adbout_us_text);
		// Lets the TextView scroll its own content when the text is longer than the view.
		adbout_us_text.setMovementMethod(ScrollingMovementMethod.getInstance());
		aboutmain_btn_back = (LinearLayout) findViewById(R.id.aboutmain_btn_back);

	}

	@Override
	protected void initEvents()
	{

	}

	@Override
	public void onClick(View v)
	{

	}

	@Override
	public void onConnect(netType type)
	{
		super.onConnect(type);
		// Each connectivity change shows a toast after the base class has handled it.
		Common.showShortToast("网络已连接",this);
	}

	@Override
	public void onDisConnect()
	{
		super.onDisConnect();
		Common.showShortToast("网络未连接",this);
	}

	@Override
	public void openNewActivity()
	{

	}

	@Override
	public void openDownActivity()
	{
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void finish()
	{
		super.finish();
		
	}
	
}
