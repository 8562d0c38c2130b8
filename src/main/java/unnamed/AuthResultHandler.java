/*
 * Collects third-party login results into one AuthUserInfo, based on the message code. Code 0
 * carries a Sina Weibo user JSON string, code 3 a QQ user JSONObject and code 6 a Tencent Weibo
 * JSONObject. Each branch that parses fills the shared userInfo and starts a delay thread that
 * later sends code 101 back to this same handler; the Sina and Tencent branches also show a
 * loading dialog first. Code 101 reports the outcome, dismisses the dialog and finishes the
 * activity. On a JSON error a branch finishes the activity without starting the delay thread, so
 * 101 is never sent.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.pelrito.ytcore.login.AuthActivity;
import cn.pelrito.ytcore.login.AuthUserInfo;
import cn.pelrito.ytcore.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理第三方授权的回调类
 */
public final class AuthResultHandler extends Handler {

	/**
	 * Builds up across messages; it is created once in the constructor and handed to the listener
	 * on code 101.
	 */
	private AuthUserInfo userInfo;
	private AuthActivity authActivity;

	public AuthResultHandler(AuthActivity activity) {
		super();
		userInfo = new AuthUserInfo();
		this.authActivity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {

		// 新浪微博授权
		case 0:
			JSONObject jsonObject = null;
			try {
				// This local name hides the field, so the field is written through this.userInfo
				// below.
				String userInfo = (String) msg.obj;

				jsonObject = new JSONObject(userInfo);
				this.userInfo.setSinaUid(jsonObject.getString("id"));
				this.userInfo.setSinaScreenname(jsonObject
						.getString("screen_name"));
				this.userInfo.setSinaProfileImageUrl(jsonObject
						.getString("profile_image_url"));
				// A Sina gender of "m" maps to the localized yt_man string, and any other value
				// maps to yt_woman. The strings are looked up by name at runtime through
				// getIdentifier.
				if (jsonObject.getString("gender").equals("m")) {
					this.userInfo
							.setSinaGender(AuthActivity
									.getResourcesOf(authActivity)
									.getString(
											AuthActivity
													.getResourcesOf(authActivity)
													.getIdentifier(
															"yt_man",
															"string",
															AuthActivity
																	.getPackageNameOf(authActivity))));
				} else {
					this.userInfo
							.setSinaGender(AuthActivity
									.getResourcesOf(authActivity)
									.getString(
											AuthActivity
													.getResourcesOf(authActivity)
													.getIdentifier(
															"yt_woman",
															"string",
															AuthActivity
																	.getPackageNameOf(authActivity))));
				}

				this.userInfo.setSinaName(jsonObject.getString("name"));
				Util.showProgressDialog(
						authActivity,
						AuthActivity
								.getResourcesOf(authActivity)
								.getString(
										AuthActivity
												.getResourcesOf(authActivity)
												.getIdentifier(
														"yt_loading",
														"string",
														AuthActivity
																.getPackageNameOf(authActivity))),
						true);
				// The progress dialog stays up until SinaAuthDelay sends code 101 after 1500 ms
				// and that branch dismisses it.
				new SinaAuthDelay(this).start();

			} catch (JSONException e) {
				// Failure is reported only if a listener is registered; the activity is finished
				// either way.
				if (AuthActivity.authListener != null)
					AuthActivity.authListener.onAuthFail(authActivity);
				e.printStackTrace();
				authActivity.finish();
			}
			break;

		// qq授权
		case 3:
			JSONObject qqJsonObject = (JSONObject) msg.obj;
			// The open ID and the auth response come from the activity, not from the message. Only
			// the nickname, image and gender come from msg.obj.
			userInfo.setQqOpenid(AuthActivity.getTencent(authActivity).getQQToken()
					.getOpenId());
			userInfo.setQqAuthResponse(AuthActivity.getQqAuthResponse(authActivity));
			try {
				// The raw JSON is stored whole before the single fields are read. A missing
				// nickname, figureurl_qq_1 or gender key ends in onAuthFail.
				userInfo.setQqUserInfoResponse(qqJsonObject.toString());
				userInfo.setQqNickName(qqJsonObject.getString("nickname"));
				userInfo.setQqImageUrl(qqJsonObject
						.getString("figureurl_qq_1"));
				userInfo.setQqGender(qqJsonObject.getString("gender"));
				new QqAuthDelay(this).start();
			} catch (JSONException e) {
				if (AuthActivity.authListener != null)
					AuthActivity.authListener.onAuthFail(authActivity);
				e.printStackTrace();
				authActivity.finish();
			}
			break;

	
		// qq微博授权
		case 6:
			JSONObject tencentWeibo = (JSONObject) msg.obj;
			try {
				userInfo.setTencentWbHead(tencentWeibo.getString("head"));
				userInfo.setTencentWbNick(tencentWeibo.getString("nick"));
				userInfo.setTencentWbName(AuthActivity.getTencentWbName(authActivity));
				userInfo.setTencentWbOpenid(AuthActivity.getTencentWbOpenid(authActivity));
				// The raw sex value is stored first and then overwritten by a localized label: "1"
				// gives yt_man, and anything else gives yt_woman.
				userInfo.setTencentWbGender(tencentWeibo.getString("sex"));

				if (tencentWeibo.getString("sex").equals("1")) {
					userInfo.setTencentWbGender(AuthActivity
							.getResourcesOf(authActivity)
							.getString(
									AuthActivity
											.getResourcesOf(authActivity)
											.getIdentifier(
													"yt_man",
													"string",
													AuthActivity
															.getPackageNameOf(authActivity))));
				} else {
					userInfo.setTencentWbGender(AuthActivity
							.getResourcesOf(authActivity)
							.getString(
									AuthActivity
											.getResourcesOf(authActivity)
											.getIdentifier(
													"yt_woman",
													"string",
													AuthActivity
															.getPackageNameOf(authActivity))));
				}
				Util.showProgressDialog(
						authActivity,
						AuthActivity
								.getResourcesOf(authActivity)
								.getString(
										AuthActivity
												.getResourcesOf(authActivity)
												.getIdentifier(
														"yt_loading",
														"string",
														AuthActivity
																.getPackageNameOf(authActivity))),
						true);
				new TencentAuthDelay(this).start();
			} catch (JSONException e) {
				// This branch finishes the activity without calling onAuthFail.
				e.printStackTrace();
				authActivity.finish();
			}
			break;

		// 授权成功跳转
		case 101:
			// userInfo is only assigned in the constructor, so here the registered listener alone
			// decides between the success toast and the cancel toast.
			if (userInfo != null && AuthActivity.authListener != null) {
				Toast.makeText(
						authActivity,
						AuthActivity
								.getResourcesOf(authActivity)
								.getString(
										AuthActivity
												.getResourcesOf(authActivity)
												.getIdentifier(
														"yt_authsuccess",
														"string",
														AuthActivity
																.getPackageNameOf(authActivity))),
						Toast.LENGTH_SHORT).show();

				AuthActivity.authListener.onAuthSuccess(authActivity, userInfo);

			} else {
				Toast.makeText(
						authActivity,
						AuthActivity
								.getResourcesOf(authActivity)
								.getString(
										AuthActivity
												.getResourcesOf(authActivity)
												.getIdentifier(
														"yt_authcancel",
														"string",
														AuthActivity
																.getPackageNameOf(authActivity))),
						Toast.LENGTH_SHORT).show();
			}
			// The dialog is dismissed and the activity finished in both outcomes.
			Util.dismissDialog();
			authActivity.finish();
			break;
		}
	}
}
