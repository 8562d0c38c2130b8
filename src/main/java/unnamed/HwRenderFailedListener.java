/*
 * Forwards the Vitamio player's hardware-render failure callback to the service's listener when
 * one is set. With no listener, the failure is dropped.
 */
package unnamed;

import com.lordetor.mediaplayer.PlayerService;

import io.vov.vitamio.MediaPlayer;

public final class HwRenderFailedListener implements MediaPlayer.OnHWRenderFailedListener {
    private PlayerService service;

    public HwRenderFailedListener(PlayerService service) {
        this.service = service;
    }
    @Override
    public final void onFailed() {
        if (PlayerService.getListener(service) != null) {
            PlayerService.getListener(service).onHWRenderFailed();
        }
    }
}
