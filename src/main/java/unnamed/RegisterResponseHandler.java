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

        MediaController.setNonce(regListener.controller, new String(responseBody));
        MediaController.setNonce(regListener.controller, Common
                .decodeUnicode(MediaController.getNonce(regListener.controller)));
        TMLogger.d(MediaController.getActivity(), MediaController.getNonce(regListener.controller));
        try {
            JSONObject mJsonObject = new JSONObject(MediaController.getNonce(regListener.controller));
            if (mJsonObject.getString("Code").equals("1000")) {
                JSONObject mResultObject = new JSONObject(MediaController.getNonce(regListener.controller));
                String regMsg = mResultObject.getString("Result");
                Toast.makeText(MediaController.getActivity(), regMsg, Toast.LENGTH_SHORT).show();


                MediaController.setVideoInfos(regListener.controller, mJsonObject.getJSONArray("Data"));

                if (MediaController.getVideoInfos(regListener.controller).length() > 0) {

                    SharedPreferences.Editor sharedata = MediaController.getUserPrefs(regListener.controller).edit();
                    sharedata.putString("uId", MediaController.getVideoInfos(regListener.controller).getJSONObject(0).getString("uId"));

                    sharedata.putString("uFace", MediaController.getVideoInfos(regListener.controller).getJSONObject(0).getString("uFace"));

                    sharedata.putString("userPass", MediaController.getVideoId(regListener.controller));

                    sharedata.putString("uNick", Common.decodeUnicode(MediaController.getVideoInfos(regListener.controller).getJSONObject(0).getString("uNick")));

                    sharedata.putString("uName", MediaController.getQualityLabel(regListener.controller));

                    sharedata.commit();
                    Common.uName = MediaController.getQualityLabel(regListener.controller);
                    Common.uNick = Common.decodeUnicode(MediaController.getVideoInfos(regListener.controller).getJSONObject(0).getString("uNick"));
                    Common.isLogin = true;
                    Common.uId = MediaController.getVideoInfos(regListener.controller).getJSONObject(0).getString("uId");

                }


                if (Common.isLogin) {
                    MediaController.getRegisterButton(regListener.controller).setVisibility(View.INVISIBLE);
                } else {
                    MediaController.getRegisterButton(regListener.controller).setVisibility(View.VISIBLE);
                }
                MediaController.getRegisterDialog(regListener.controller).dismiss();
                if(!MediaController.getMediaPlayer(regListener.controller).isPlaying()){
                    MediaController.getMediaPlayer(regListener.controller).start();
                }
            } else {
                Log.d("ddd", MediaController.getNonce(regListener.controller));
                JSONObject mResultObject = new JSONObject(MediaController.getNonce(regListener.controller));
                String loginMsg = mResultObject.getString("Result");
                Toast.makeText(MediaController.getActivity(), loginMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Common.exitDiaLog(Common.mDialog);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers,
                                byte[] responseBody, Throwable error) {
        // 请求失败
        Toast.makeText(MediaController.getActivity(), "连接服务器失败",
                Toast.LENGTH_SHORT).show();
        Common.exitDiaLog(Common.mDialog);
    }

}
