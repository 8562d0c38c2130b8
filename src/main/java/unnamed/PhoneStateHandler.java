/*
 * Stops playback when a call rings or goes off-hook. If the service is playing, it is stopped and
 * its state is set to 3. Idle and other call states are ignored.
 */
package unnamed;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.lordetor.mediaplayer.PlayerService;

public final class PhoneStateHandler extends PhoneStateListener {
    private PlayerService service;

    public PhoneStateHandler(PlayerService service) {
        this.service = service;
    }

    @Override
    public final void onCallStateChanged(final int state, final String incomingNumber) {
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
            case TelephonyManager.CALL_STATE_OFFHOOK:
                // Checking isPlaying first leaves the state of a paused or stopped player alone.
                if (service.isPlaying()) {
                    service.stop();
                    service.setState(3);
                }
                break;
            default:
                break;
        }
    }
}
