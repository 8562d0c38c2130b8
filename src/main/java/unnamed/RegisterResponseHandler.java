/*
 * Receives the HTTP reply for a registration request and reaches the controller through the
 * RegisterClickListener that posted it. The body is Unicode-decoded and parsed as JSON. An OK Code
 * toasts Result, stores the first Data entry in the user preferences and in Common's login fields,
 * hides the register button, closes the registration dialog and restarts a player that is not
 * playing. Any other Code only toasts Result. Success and failure both close Common.mDialog.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.lordetor.base.util.Common;
import com.lordetor.base.util.TMLogger;
import com.lordetor.mediaplayer.MediaController;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class RegisterResponseHandler extends AsyncHttpResponseHandler {

    private RegisterClickListener regListener;

    RegisterResponseHandler(RegisterClickListener regListener) {
        this.regListener = regListener;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers,
                                byte[] responseBody) {
        // 请求成功

        MediaController.setRegisterReply(regListener.controller, new String(responseBody));
        // Every later read, JSON parsing included, uses the Common.decodeUnicode output rather
        // than the raw body.
        MediaController.setRegisterReply(regListener.controller, Common
                .decodeUnicode(MediaController.getRegisterReply(regListener.controller)));
        TMLogger.d(MediaController.getActivity(), MediaController.getRegisterReply(regListener.controller));
        try {
            JSONObject mJsonObject = new JSONObject(MediaController.getRegisterReply(regListener.controller));
            // A non-JSON body or a missing Code throws JSONException and jumps to the catch,
            // leaving the registration dialog open.
            if (mJsonObject.getString("Code").equals(Common.STATUS_OK)) {
                JSONObject mResultObject = new JSONObject(MediaController.getRegisterReply(regListener.controller));
                String regMsg = mResultObject.getString("Result");
                Toast.makeText(MediaController.getActivity(), regMsg, Toast.LENGTH_SHORT).show();


                // The toast has already been shown, so a reply with no Data array still shows its
                // message before landing in the catch.
                MediaController.setRegisterData(regListener.controller, mJsonObject.getJSONArray("Data"));

                // Only the first Data element is read, and an empty array leaves the preferences
                // and Common unchanged.
                if (MediaController.getRegisterData(regListener.controller).length() > 0) {

                    SharedPreferences.Editor sharedata = MediaController.getUserPrefs(regListener.controller).edit();
                    sharedata.putString("uId", MediaController.getRegisterData(regListener.controller).getJSONObject(0).getString("uId"));

                    sharedata.putString("uFace", MediaController.getRegisterData(regListener.controller).getJSONObject(0).getString("uFace"));

                    sharedata.putString("userPass", MediaController.getPasswordMd5(regListener.controller));

                    sharedata.putString("uNick", Common.decodeUnicode(MediaController.getRegisterData(regListener.controller).getJSONObject(0).getString("uNick")));

                    // uName comes from the trimmed phone field stored by RegisterClickListener,
                    // not from the reply.
                    sharedata.putString("uName", MediaController.getRegPhone(regListener.controller));

                    // commit() writes synchronously, so the preferences are saved before the
                    // global login state changes.
                    sharedata.commit();
                    Common.uName = MediaController.getRegPhone(regListener.controller);
                    Common.uNick = Common.decodeUnicode(MediaController.getRegisterData(regListener.controller).getJSONObject(0).getString("uNick"));
                    Common.isLogin = true;
                    Common.uId = MediaController.getRegisterData(regListener.controller).getJSONObject(0).getString("uId");

                }


                // This is tested after the save block, so an earlier login still hides the button
                // when Data was empty.
                if (Common.isLogin) {
                    MediaController.getRegisterButton(regListener.controller).setVisibility(View.INVISIBLE);
                } else {
                    MediaController.getRegisterButton(regListener.controller).setVisibility(View.VISIBLE);
                }
                MediaController.getRegisterDialog(regListener.controller).dismiss();
                // Unlike the login reply handler, success here also resumes playback if the player
                // is not playing.
                if(!MediaController.getMediaPlayer(regListener.controller).isPlaying()){
                    MediaController.getMediaPlayer(regListener.controller).start();
                }
            } else {
                Log.d("ddd", MediaController.getRegisterReply(regListener.controller));
                JSONObject mResultObject = new JSONObject(MediaController.getRegisterReply(regListener.controller));
                String loginMsg = mResultObject.getString("Result");
                Toast.makeText(MediaController.getActivity(), loginMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Common.exitDialog(Common.mDialog);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers,
                                byte[] responseBody, Throwable error) {
        // 请求失败
        Toast.makeText(MediaController.getActivity(), "连接服务器失败",
                Toast.LENGTH_SHORT).show();
        Common.exitDialog(Common.mDialog);
    }

}
