/*
 * Shows the user-centre layout and opens a different screen for each of its four rows: profile
 * editing, password change, favourites list and the about page. All four rows share this activity
 * as their click listener, and onClick tells them apart by view id.
 */
package com.lordetor.base.act;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.lordetor.base.R;
import com.lordetor.base.util.TMSwipeActivity;

/**
 * The user centre of a logged-in user (TopPageAct opens it): one row each for the profile, the
 * password, the favourites (ChealMain with shoucang 2) and the about page.
 */
public class HomePageAct extends TMSwipeActivity implements OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_main);
		// initViews must run after setContentView, or findViewById returns null for the rows.
		initViews();
	}

	@Override
	protected void initViews() {
		findViewById(R.id.xq_user_ziliao).setOnClickListener(this);
		findViewById(R.id.xq_user_mima).setOnClickListener(this);
		findViewById(R.id.xq_user_xihuan).setOnClickListener(this);
		findViewById(R.id.xq_user_guanyu).setOnClickListener(this);
	}

	@Override
	protected void initEvents() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.xq_user_ziliao:
			startActivity(SettingChangeXxMain.class);
			break;
		case R.id.xq_user_mima:
			startActivity(SettingChangePwMain.class);
			break;
		case R.id.xq_user_xihuan:
			Bundle bundle = new Bundle();
			bundle.putInt("shoucang", 2);
			// The favourites row must be a TextView, because the cast fails otherwise; its own
			// label is what ChealMain receives as Name.
			bundle.putString("Name", ((TextView) v).getText().toString());
			startActivity(ChealMain.class, bundle);
			break;
		case R.id.xq_user_guanyu:
			startActivity(SettingGuanYuMain.class);
			break;
		}
	}

	@Override
	public void openNewActivity() {

	}

	@Override
	public void openDownActivity() {

	}
}
