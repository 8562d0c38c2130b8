/*
 * Handles dragging the playback seek bar and treats its progress as thousandths of the video
 * duration. Calls come as start tracking, then progress changes, then stop tracking. Start halts
 * the progress refresh and records position and pause state. Changes seek and show a time message.
 * Stop finishes the seek, unmutes and restarts the refresh. isAllowHide chooses between seeking
 * live with muted sound and seeking once on release.
 */
package unnamed;

import android.media.AudioManager;
import android.view.View;
import android.widget.SeekBar;

import com.lordetor.mediaplayer.MediaController;
import com.lordetor.mediaplayer.VideoActivity;

public final class ProgressSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Whole seconds of playback at touch start, used as the base for the signed offset shown while
     * dragging.
     */
    private long startPositionSeconds;
    /**
     * Whether playback was paused at touch start, so release can pause it again.
     */
    private boolean wasPaused;
    private MediaController controller;

    public ProgressSeekBarListener(MediaController controller) {
        this.controller = controller;
        wasPaused = false;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar bar) {
        MediaController.setSeeking(controller, true);
        // One hour keeps the controls up for the whole drag, and release shortens it to 3 seconds.
        controller.show(60 * 60 * 1000);
        startPositionSeconds = MediaController.getMediaPlayer(controller).getCurrentPosition() / 1000L;


        // Stops the message 2 refresh loop, which ControllerHandler only reposts while not
        // seeking.
        MediaController.getHandler(controller).removeMessages(2);
        wasPaused = !MediaController.getMediaPlayer(controller).isPlaying();

        if (MediaController.isAllowHide(controller)) {
            MediaController.getAudioManager(controller).setStreamMute(AudioManager.STREAM_MUSIC, true);
            if (wasPaused) {
                MediaController.getMediaPlayer(controller).start();
                if (VideoActivity.mDanmakuView != null && VideoActivity.mDanmakuView.isPrepared()) {
                    if (VideoActivity.mDanmakuView.isPrepared()) {
                        VideoActivity.mDanmakuView.resume();
                    }
                }

            }

        }
    }

    @Override
    public final void onProgressChanged(SeekBar bar, int progress,
                                        boolean fromUser) {
        if (fromUser) {
            // Example: duration 120000 ms and progress 250 give 120000 * 250 / 1000 = 30000 ms.
            long newposition = (MediaController.getVideoDuration(controller) * progress) / 1000L;
            String time = MediaController.formatDuration(controller, newposition);
            if (MediaController.isAllowHide(controller)) {
                MediaController.getMediaPlayer(controller).seekTo(newposition);
            }
            if (VideoActivity.mDanmakuView != null && VideoActivity.mDanmakuView.isPrepared()) {
                if (VideoActivity.mDanmakuView.isPrepared()) {
                    VideoActivity.mDanmakuView.seekTo(newposition);
                }
            }
            // Starting at 10 s and dragging to 30000 ms gives +20秒. Negative offsets keep their
            // own minus sign, so only zero and positive offsets get a '+'.
            int offset = (int) (newposition / 1000L - startPositionSeconds);
            String seekTime = offset >= 0 ? "\n+" + String.valueOf(offset)
                    + "秒" : "\n" + String.valueOf(offset) + "秒";
            MediaController.showMessageFrom(controller, time + "/"
                    + MediaController.formatDuration(controller, MediaController.getVideoDuration(controller)) + seekTime,
                    1500L);
        }

    }

    @Override
    public final void onStopTrackingTouch(SeekBar bar) {
        // Without isAllowHide nothing was seeked while dragging, so the one seek to the final bar
        // position happens here.
        if (!MediaController.isAllowHide(controller)) {
            MediaController.getMediaPlayer(controller).seekTo((MediaController.getVideoDuration(controller) * bar.getProgress()) / 1000L);
            if (VideoActivity.mDanmakuView != null && VideoActivity.mDanmakuView.isPrepared()) {
                if (VideoActivity.mDanmakuView.isPrepared()) {
                    VideoActivity.mDanmakuView.seekTo((MediaController.getVideoDuration(controller) * bar.getProgress()) / 1000L);
                }
            }
        } else {
            if (wasPaused) {
                MediaController.getMediaPlayer(controller).pause();
                if (VideoActivity.mDanmakuView != null && VideoActivity.mDanmakuView.isPrepared()) {
                    if (VideoActivity.mDanmakuView.isPrepared()) {
                        VideoActivity.mDanmakuView.pause();
                    }
                }

            }
        }
        MediaController.getMessageView(controller).setVisibility(View.INVISIBLE);
        controller.show(3000);

        // Seeking is cleared before message 2 is posted again, because ControllerHandler keeps the
        // refresh going only when not seeking.
        MediaController.getHandler(controller).removeMessages(2);
        MediaController.getAudioManager(controller).setStreamMute(AudioManager.STREAM_MUSIC,
                false);
        MediaController.setSeeking(controller, false);
        MediaController.getHandler(controller).sendEmptyMessageDelayed(2, 1000L);
    }
}
