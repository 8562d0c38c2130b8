/*
 * Search screen that inflates activity_search_main and shows a toast whenever TMActivity reports
 * that the network has connected or dropped; view setup and click handling are still empty.
 */
package com.lordetor.base.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.lordetor.base.R;
import com.lordetor.base.netstate.TMNetWorkUtil.netType;
import com.lordetor.base.util.Common;
import com.lordetor.base.util.TMActivity;

public class liSearchMain extends TMActivity implements View.OnClickListener{

	@Override
	 public void onCreate(Bundle savedInstanceState){
	  super.onCreate(savedInstanceState);
	  setContentView(R.layout.activity_search_main);
	  // initViews is called here, but it does nothing yet.
	  initViews();
	 }

	
	public Activity getActivity() {
		return this;
	}
	@Override
	protected void initViews() {
		
		
	}

	@Override
	protected void initEvents() {

	}

	@Override
	public void onClick(View v) {
		// With only a default branch, every click is ignored.
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	public void onConnect(netType type) {
		// TMActivity's handling runs first, and the toast follows.
		super.onConnect(type);
		Common.showShortToast("网络已连接",liSearchMain.this);
	}

	@Override
	public void onDisConnect() {
		super.onDisConnect();
		Common.showShortToast("网络未连接",liSearchMain.this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void finish() {
		super.finish();

	}

}
