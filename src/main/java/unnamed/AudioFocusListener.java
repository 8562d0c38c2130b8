/*
 * Maps audio focus changes onto the player service. Regaining focus restores full volume and
 * starts playback, and both permanent and transient loss stop it. A duckable loss only lowers both
 * channels to 0.2 while playback continues.
 */
package unnamed;

import android.media.AudioManager;

import com.lordetor.mediaplayer.PlayerService;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    private PlayerService service;

    public AudioFocusListener(PlayerService service) {
        this.service = service;
    }

    @Override
    public final void onAudioFocusChange(final int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                service.setVolume(1.0f, 1.0f);
                service.start();
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                service.stop();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                service.stop();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Volume stays at 0.2 until the next AUDIOFOCUS_GAIN sets it back to 1.0.
                service.setVolume(0.2f, 0.2f);
                break;
            default:
                break;
        }
    }
}
