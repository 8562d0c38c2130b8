/*
 * Handles the login submit button inside the player controller. It ignores fast repeated taps,
 * hides the soft keyboard and stores the trimmed account and password in the controller. Empty
 * values are rejected with a toast. Otherwise it shows a loading dialog and posts the credentials
 * and device details as form parameters with AsyncHttpClient, leaving the reply to
 * LoginResponseHandler.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.lordetor.base.util.Common;
import com.lordetor.base.util.StringUtils;
import com.lordetor.mediaplayer.MediaController;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

//登录按钮监听
public final class LoginSubmitClickListener implements View.OnClickListener {


	MediaController controller;

	public LoginSubmitClickListener(MediaController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View view) {
		// Every step sits behind this check, so a quick second tap sends no second request.
		if (!Common.isFastDoubleClick()) {
			if (!Common.isKeyboardHidden(MediaController.getLoginAccount(controller))
					|| !Common.isKeyboardHidden(MediaController.getLoginPassword(controller))) {

				InputMethodManager imm = (InputMethodManager) view.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// The keyboard is hidden through the clicked view's window token.
				if (imm.isActive()) {
					imm.hideSoftInputFromWindow(
							view.getApplicationWindowToken(), 0);
				}
			}
			// The values are stored before they are checked, so even a rejected attempt replaces
			// the earlier ones.
			MediaController.setUserName(controller, MediaController.getLoginAccount(controller).getText()
					.toString().trim());


			MediaController.setPassword(controller, MediaController.getLoginPassword(controller).getText()
					.toString().trim());

			// A field holding only spaces trims to "" and is rejected here.
			if (MediaController.getUserName(controller).equals("") || MediaController.getPassword(controller).equals("")) {
				Toast.makeText(MediaController.getActivity(), "用户名密码输入有误", Toast.LENGTH_SHORT).show();
			} else {


				Common.loadDialog(MediaController.getActivity());

				AsyncHttpClient LoginClient = new AsyncHttpClient();

				// userPass carries the result of StringUtils.MD5Encode on the password; the plain
				// text stays in the controller.
				MediaController.setPasswordMd5(controller, StringUtils.MD5Encode(MediaController.getPassword(controller)));


				// appAuth is Common.MD5 of a fixed string, so it is the same on every request.
				String authMd5 = Common.MD5("YOUR_APP_AUTH_SECRET");
				RequestParams params = new RequestParams();
				params.put("userName", MediaController.getUserName(controller));
				params.put("userPass", MediaController.getPasswordMd5(controller));
				params.put("appAuth", authMd5);
				params.put("ip", Common.ipadress);
				params.put("deviceVersion", Build.VERSION.RELEASE + "");
				params.put("deviceType", Build.MODEL);
				params.put("deviceScreen", Common.getScreenSize(MediaController.getActivity()));
				// The handler gets this listener and, through its controller field, can reach the
				// controller.
				LoginClient.post(MediaController.getActivity(), "https://inf.video.example/interface/inf_user_login.php",
						params, new LoginResponseHandler(this));

			}

		}
	}


}
