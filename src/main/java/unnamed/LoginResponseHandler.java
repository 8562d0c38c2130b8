/*
 * Receives the HTTP reply for a login request and reaches the controller through the
 * LoginSubmitClickListener it was built with. The body is Unicode-decoded and parsed as JSON. An
 * OK Code toasts Result, stores the first Data entry in the user preferences and in Common's login
 * fields, hides the register button and closes the login dialog. Any other Code only toasts
 * Result. Success and failure both close Common.mDialog.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.lordetor.base.util.Common;
import com.lordetor.mediaplayer.MediaController;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class LoginResponseHandler extends AsyncHttpResponseHandler {

    private LoginSubmitClickListener loginListener;

    LoginResponseHandler(LoginSubmitClickListener loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers,
                                byte[] responseBody) {
        // 请求成功

        MediaController.setReplyText(loginListener.controller, new String(responseBody));
        // The raw body is stored, then replaced by Common.decodeUnicode's output, and every later
        // read, JSON parsing included, uses the decoded text.
        MediaController.setReplyText(loginListener.controller, Common
                .decodeUnicode(MediaController.getReplyText(loginListener.controller)));
        Log.d("aa", MediaController.getReplyText(loginListener.controller));
        try {
            JSONObject mJsonObject = new JSONObject(MediaController.getReplyText(loginListener.controller));
            // A non-JSON body or a missing Code throws JSONException and jumps to the catch. No
            // toast is shown and the login dialog stays open.
            if (mJsonObject.getString("Code").equals(Common.STATUS_OK)) {
                JSONObject mResultObject = new JSONObject(MediaController.getReplyText(loginListener.controller));
                String loginMsg = mResultObject.getString("Result");
                MediaController.setLoginData(loginListener.controller, mJsonObject.getJSONArray("Data"));
                Toast.makeText(MediaController.getActivity(), loginMsg, Toast.LENGTH_SHORT).show();

                // Only the first Data element is read, and an empty array leaves the preferences
                // and Common unchanged.
                if (MediaController.getLoginData(loginListener.controller).length() > 0) {


                    SharedPreferences.Editor sharedata = MediaController.getUserPrefs(loginListener.controller).edit();
                    sharedata.putString("uId",
                            MediaController.getLoginData(loginListener.controller).getJSONObject(0).getString("uId"));

                    sharedata.putString("uFace",
                            MediaController.getLoginData(loginListener.controller).getJSONObject(0).getString("uFace"));

                    sharedata.putString("userPass", MediaController.getPasswordMd5(loginListener.controller));

                    sharedata.putString("uNick",
                            Common.decodeUnicode(MediaController.getLoginData(loginListener.controller).getJSONObject(0)
                                    .getString("uNick")));

                    sharedata.putString("uName", MediaController.getUserName(loginListener.controller));

                    // commit() writes synchronously, so the preferences are saved before the
                    // in-memory login state is set.
                    sharedata.commit();
                    Common.uName = MediaController.getUserName(loginListener.controller);
                    Common.uNick =
                            Common.decodeUnicode(MediaController.getLoginData(loginListener.controller).getJSONObject(0)
                                    .getString("uNick"));
                    Common.isLogin = true;
                    Common.uId  = MediaController.getLoginData(loginListener.controller).getJSONObject(0).getString("uId");

                }


                // This is tested after the save block, so an earlier login still hides the button
                // when Data was empty.
                if (Common.isLogin) {
                    MediaController.getRegisterButton(loginListener.controller).setVisibility(View.INVISIBLE);
                } else {
                    MediaController.getRegisterButton(loginListener.controller).setVisibility(View.VISIBLE);
                }

                MediaController.getLoginDialog(loginListener.controller).dismiss();

            } else {


                JSONObject mResultObject = new JSONObject(MediaController.getReplyText(loginListener.controller));

                String loginMsg = mResultObject.getString("Result");
                Toast.makeText(MediaController.getActivity(), loginMsg, Toast.LENGTH_SHORT).show();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This runs after every success outcome, parse errors included, so Common.mDialog is
        // closed whatever the reply held.
        Common.exitDialog(Common.mDialog);
    }

    /**
     * A network or HTTP error only toasts a connection failure and closes the loading dialog,
     * leaving login state untouched.
     */
    @Override
    public final void onFailure(int statusCode, Header[] headers,
                                byte[] responseBody, Throwable error) {
        // 请求失败
        Toast.makeText(MediaController.getActivity(), "连接服务器失败", Toast.LENGTH_SHORT).show();
        Common.exitDialog(Common.mDialog);
    }
}
