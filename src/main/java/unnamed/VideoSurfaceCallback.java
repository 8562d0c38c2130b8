/*
 * Passes surface lifecycle events from a SurfaceHolder on to the VideoView's own surface callback,
 * when one is set. Creation also stores the holder on the view before passing the event on.
 */
package unnamed;

import android.view.SurfaceHolder;

import com.lordetor.mediaplayer.VideoView;

public final class VideoSurfaceCallback implements SurfaceHolder.Callback {
	
	private VideoView videoView;
	
	public VideoSurfaceCallback(VideoView videoView) {
		this.videoView = videoView;
	}
	
	public final void surfaceChanged(SurfaceHolder surfaceholder, int format,
			int width, int height) {
		// Set before the forwarding, so the screen is kept on even when no callback is registered.
		surfaceholder.setKeepScreenOn(true);
		if (VideoView.getSurfaceCallback(videoView) != null)
			VideoView.getSurfaceCallback(videoView).onSurfaceChanged(surfaceholder, format, width, height);
	}

	public final void surfaceCreated(SurfaceHolder surfaceholder) {
		VideoView.setSurfaceHolder(videoView , surfaceholder);
		if (VideoView.getSurfaceCallback(videoView) != null) 
			VideoView.getSurfaceCallback(videoView).onSurfaceCreated(surfaceholder);
	}

	public final void surfaceDestroyed(SurfaceHolder surfaceholder) {
		if (VideoView.getSurfaceCallback(videoView) != null)
			VideoView.getSurfaceCallback(videoView).onSurfaceDestroyed(surfaceholder);
	}

}
