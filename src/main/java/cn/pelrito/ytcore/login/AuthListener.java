package cn.pelrito.ytcore.login;

import android.app.Activity;

/**
 * The caller's sign-in listener; each is given the AuthActivity that signed in.
 */
public interface AuthListener {

	void onAuthSuccess(Activity activity, AuthUserInfo userInfo);

	void onAuthFail(Activity activity);

	void onAuthCancel(Activity activity);
}
