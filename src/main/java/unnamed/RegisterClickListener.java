/*
 * Click handler for the register button. It hides the soft keyboard if any field has it, trims the
 * four fields into the controller, validates them, and if they pass, posts a registration request
 * whose reply goes to RegisterResponseHandler. Checks run in order: minimum lengths, matching
 * passwords, then an 11-character phone number. Each failure shows its own toast and stops there.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.lordetor.base.util.Common;
import com.lordetor.base.util.StringUtils;
import com.lordetor.mediaplayer.MediaController;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

//注册按钮事件
public final class RegisterClickListener implements View.OnClickListener {

    /**
     * Left package-private, because RegisterResponseHandler reads it to reach the controller.
     */
    MediaController controller;
    private final EditText phoneField;
    private final EditText passwordField;
    private final EditText repeatPasswordField;
    private final EditText nickField;

    public RegisterClickListener(MediaController controller, EditText phoneField, EditText passwordField, EditText repeatPasswordField, EditText nickField) {
        this.controller = controller;
        this.phoneField = phoneField;
        this.passwordField = passwordField;
        this.repeatPasswordField = repeatPasswordField;
        this.nickField = nickField;
    }

    @Override
    public final void onClick(View view) {
        // Clicks that Common.isFastDoubleClick reports as too quick are ignored entirely.
        if (!Common.isFastDoubleClick()) {
            if (!Common.isKeyboardHidden(phoneField)
                    || !Common.isKeyboardHidden(passwordField)
                    || !Common.isKeyboardHidden(repeatPasswordField)
                    || !Common.isKeyboardHidden(nickField)) {

                InputMethodManager imm = (InputMethodManager) view.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(
                            view.getApplicationWindowToken(), 0);
                }
            }
            // Values are trimmed before they are stored, so surrounding spaces do not count toward
            // the length checks below.
            MediaController.setRegPhone(controller, phoneField.getText().toString().trim());

            MediaController.setRegNick(controller, nickField.getText().toString().trim());
            MediaController.setRegPass(controller, passwordField.getText().toString().trim());
            MediaController.setRegPassRepeat(controller, repeatPasswordField.getText().toString().trim());

            // Minimums are 5 characters for the phone and both passwords and 2 for the nick. A
            // 4-character phone fails here with the generic message rather than the phone-format
            // one.
            if (MediaController.getRegPhone(controller).length() < 5 || MediaController.getRegPass(controller).length() < 5 || MediaController.getRegNick(controller).length() < 2 || MediaController.getRegPassRepeat(controller).length() < 5) {
                Toast.makeText(MediaController.getActivity(), "注册信息有误，请查证", Toast.LENGTH_SHORT).show();
            } else {
                if (!MediaController.getRegPass(controller).equals(MediaController.getRegPassRepeat(controller))){
                    Toast.makeText(MediaController.getActivity(), "两次密码输入错误", Toast.LENGTH_SHORT).show();
                }else {
                    // Only the length is checked, so any 11 characters pass, digits or not.
                    if (MediaController.getRegPhone(controller).length()!=11) {
                        Toast.makeText(MediaController.getActivity(), "手机号码格式错误", Toast.LENGTH_SHORT).show();
                    } else {

                        // The loading dialog opened here is closed by RegisterResponseHandler on
                        // both success and failure.
                        Common.loadDialog(MediaController.getActivity());

                        AsyncHttpClient RegisterClient = new AsyncHttpClient();

                        // The MD5 value stored on the controller is what the request sends as
                        // userPass and what the reply handler saves.
                        MediaController.setPasswordMd5(controller, StringUtils.MD5Encode(MediaController.getRegPass(controller)
                        ));



                        String tel = Common.getPhoneNumber(MediaController.getActivity());
                        RequestParams params = new RequestParams();
                        params.put("userName", MediaController.getRegPhone(controller));
                        params.put("userNick", MediaController.getRegNick(controller));
                        params.put("userPass", MediaController.getPasswordMd5(controller));
                        params.put("regIp", Common.ipadress);
                        params.put("appAuth", Common.authMd5);
                        params.put("tel", tel);
                        params.put("deviceVersion", Build.VERSION.RELEASE + "");
                        params.put("deviceType", Build.MODEL);
                        params.put("deviceScreen", Common.getScreenSize(MediaController.getActivity()));

                        // The post is asynchronous, so this method returns at once. The outcome
                        // goes to RegisterResponseHandler, which is given this listener.
                        RegisterClient.post(MediaController.getActivity(), "https://inf.video.example/interface/inf_user_reg.php",
                                params, new RegisterResponseHandler(this));


                    }
                }
            }
        }
    }

}
