/*
 * Runs the media controller's timed UI work by message code: a progress refresh loop, hide, show,
 * a system UI call, a clock and info tick that repeats every second, and hiding the message view.
 * The controller is held through a WeakReference, so queued messages do nothing once it has been
 * collected and do not keep it alive.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lordetor.mediaplayer.FunctionUtil;
import com.lordetor.mediaplayer.MediaController;

import java.lang.ref.WeakReference;

public final class ControllerHandler extends Handler {
    private WeakReference<MediaController> controllerRef;

    public ControllerHandler(MediaController controller) {
        controllerRef = new WeakReference<>(controller);
    }

    @Override
    public final void handleMessage(Message msg) {
        MediaController controller = controllerRef.get();
        if (controller != null) {
            switch (msg.what) {
                case 2:
                    long pos = MediaController.updateProgress(controller);
                    if (!MediaController.isSeeking(controller) && MediaController.isControlsShowing(controller)) {
                        msg = obtainMessage(2);
                        // The refresh reposts itself only while not seeking and while controls are
                        // showing, timed to the next whole second of playback. At pos 12340 ms the
                        // delay is 1000 - 340 = 660 ms.
                        sendMessageDelayed(msg, 1000L - (pos % 1000L));
                        MediaController.refreshPlayIcon(controller);
                    }
                    break;
                case 1:
                    controller.hide();
                    break;
                case 3:
                    if (!MediaController.isControlsShowing(controller)) {
                        MediaController.showSystemUi(controller, true);
                    }
                    break;
                case 4:
                    MediaController.getInfoView(controller).setText(MediaController.getCurrentTime());
                    MediaController.getClockView().setText(FunctionUtil.getNetworkClass(MediaController.getActivity()));
                    // Message 4 reposts itself every second with no condition while the controller
                    // is still reachable.
                    sendEmptyMessageDelayed(4, 1000L);
                    break;
                case 7:
                    controller.show();
                    break;
                case 5:
                    MediaController.getMessageView(controller).setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }
        }
    }
}
