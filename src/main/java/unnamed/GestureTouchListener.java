/*
 * Turns touch gestures from CommonGestures into player actions. Vertical slides set brightness or
 * volume from values captured at gesture start. Horizontal slides build a seek target, which is
 * applied when the gesture ends. Taps toggle the controls, a double tap cycles the video mode, a
 * long press toggles play/pause and a pinch scales the video. onGestureBegin must run first in
 * each gesture, because the slide methods add to the start values it records. The seek seconds,
 * target and seeking flag live on the controller and are shared by onVideoSpeed and onGestureEnd.
 */
package unnamed;

import android.media.AudioManager;

import com.lordetor.mediaplayer.CommonGestures;
import com.lordetor.mediaplayer.MediaController;
import com.lordetor.mediaplayer.VideoActivity;

public final class GestureTouchListener implements CommonGestures.TouchListener {
	/**
	 * Player position in ms when the gesture began; every seek offset is measured from it, not
	 * from the previous step.
	 */
	private long startPosition;
	/**
	 * Formatted total duration, computed once per gesture and reused in every seek message.
	 */
	private String totalDuration;

	private MediaController controller;

	public GestureTouchListener(MediaController contr) {
		this.controller = contr;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lordetor.mediaplayer.CommonGestures.TouchListener#
	 * onGestureBegin()
	 */
	@Override
	public final void onGestureBegin() {

		// 记录当前亮度值
		MediaController.setStartBrightness(this.controller,
				MediaController.getActivity().getWindow().getAttributes().screenBrightness);
		// 记录当前音量值
		MediaController.setVolumeLevel(this.controller,
				MediaController.getAudioManager(this.controller).getStreamVolume(AudioManager.STREAM_MUSIC));

		// A zero or negative brightness, such as the window's -1 "no override" value, falls back
		// to 0.5.
		if (MediaController.getStartBrightness(this.controller) <= 0.0f) {
			// 如果默认无法获取屏幕亮度，则按中等亮度计算
			MediaController.setStartBrightness(this.controller,0.5f);
		}

		// After the step above, this lower bound only lifts values between 0 and 0.01 up to 0.01.
		if (MediaController.getStartBrightness(this.controller) < 0.01f) {
			MediaController.setStartBrightness(this.controller,0.01f);
		}

		// Clamps a negative volume reading to 0, so slides add to a non-negative base.
		if (MediaController.getVolumeLevel(this.controller) < 0) {
			MediaController.setVolumeLevel(this.controller,0);
		}

		// initDuration runs before getVideoDuration is read below.
		controller.initDuration();

		// Resets the seek seconds and sets the target to -1, so nothing from an earlier gesture
		// carries over.
		MediaController.setSeekSeconds(this.controller,0);
		MediaController.setSeekTarget(this.controller,-1L);
		
		// 重置拖动进度状态
		MediaController.setSeeking(this.controller,false);

		// 获取视频总时长，用于进度滑动的提示
		totalDuration = MediaController.formatDuration(this.controller,
				MediaController.getVideoDuration(this.controller));

		// 记录快进或快退的起始位置
		startPosition = MediaController.getMediaPlayer(this.controller).getCurrentPosition();

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lordetor.mediaplayer.CommonGestures.TouchListener#onLeftSlide
	 * (float)
	 */
	@Override
	public final void onLeftSlide(float percent) {// 左部滑动，亮度调节
		// percent grows as the finger moves up from the touch-down point, so a start of 0.5 with a
		// 0.2 slide asks for 0.7; no clamping is done here.
		MediaController.setBrightness(this.controller,MediaController.getStartBrightness(this.controller) + percent);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lordetor.mediaplayer.CommonGestures.TouchListener#onGestureEnd()
	 */
	@Override
	public final void onGestureEnd() {
		// The seek is applied once, when the gesture ends, rather than on every scroll; the
		// danmaku view follows to the same target only if it is prepared.
		if (MediaController.isSeeking(this.controller)) {
			MediaController.setSeeking(this.controller,false);
			// Uses the target stored by the last onVideoSpeed call, which is already clamped to
			// the range 0 to duration.
			MediaController.getMediaPlayer(this.controller).seekTo(MediaController.getSeekTarget(this.controller));
			if (VideoActivity.mDanmakuView != null
					&& VideoActivity.mDanmakuView.isPrepared()) {
				VideoActivity.mDanmakuView
						.seekTo(MediaController.getSeekTarget(this.controller));
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lordetor.mediaplayer.CommonGestures.TouchListener#onRightSlide
	 * (float)
	 */
	@Override
	public final void onRightSlide(float percent) {// 右部滑动，声音调节

		// 变更声音
		int mVolume = (int) (MediaController.getMaxVolume(this.controller) * percent)
				+ MediaController.getVolumeLevel(this.controller);

		// The value is start volume plus a share of max volume: with max 15, start 5 and percent
		// 0.2 it is (int) 3.0 + 5 = 8. The cast truncates, so a slide under 1/15 of the screen
		// height leaves the volume unchanged.
		MediaController.setVolumeFor(this.controller,mVolume);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lordetor.mediaplayer.CommonGestures.TouchListener#onVideoSpeed
	 * (float)
	 */
	@Override
	public final void onVideoSpeed(float distance) {// 整体滑动，视频定速快进or快退

		// Each scroll event moves the seek by one second whatever its distance. A positive
		// distanceX, with the finger moving left, steps back; a negative one steps forward.
		int mOffset = 0;

		// 视频快进或快退
		if (distance > 0) {
			MediaController.setSeekSeconds(this.controller,MediaController.getSeekSeconds(this.controller)-1);
		} else if (distance < 0) {
			MediaController.setSeekSeconds(this.controller,MediaController.getSeekSeconds(this.controller)+1);
		}
		
		// Five forward events give seekSeconds 5 and an offset of 5000 ms from startPosition.
		mOffset = MediaController.getSeekSeconds(this.controller) * 1000;

		long targetPosition = startPosition + mOffset;

		// Clamps the target into the range 0 to duration.
		if (targetPosition >= MediaController.getVideoDuration(this.controller)) {
			targetPosition = MediaController.getVideoDuration(this.controller);
		} else if (targetPosition <= 0) {
			targetPosition = 0;
		}

		MediaController.setSeeking(this.controller,true);

		// 记录跳转的目标位置
		MediaController.setSeekTarget(this.controller,targetPosition);

		// 将目标时间转化为字符串
		String string_targetPos = MediaController.formatDuration(this.controller,targetPosition);

		// The delta is taken from the clamped target, so near the end it shows the real jump. A
		// start of 58000, duration 60000 and offset +5000 give target 60000 and "+2".
		int detalDuration = (int) ((targetPosition - startPosition) / 1000);
		// 计算跳转的秒数,并加以对应的调整符号(+/-)
		String adjustOffset;
		// Zero also gets a "+"; negative values already carry their own minus sign.
		if (detalDuration >= 0) {
			adjustOffset = "+" + String.valueOf(detalDuration);
		} else {
			adjustOffset = String.valueOf(detalDuration);
		}

		// 显示目标时间和快进或后退对应的秒数
		MediaController.showMessageFrom(
				this.controller,
				new StringBuilder(String.valueOf(string_targetPos)).append("/")
						.append(totalDuration).append("\n")
						.append(adjustOffset).append("秒").toString(), 500);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lordetor.mediaplayer.CommonGestures.TouchListener#onSingleTap()
	 */
	@Override
	public final void onSingleTap() {
		// The tap toggles the controls: it hides them when they are showing and shows them
		// otherwise.
		if (MediaController.isControlsShowing(this.controller)) {
			controller.hide();
		} else {
			controller.show();
		}
		
		//当缓冲进度大于等于100时移除缓冲动画 
		int percent=MediaController.getMediaPlayer(this.controller).getBufferPercentage();
		
		// The loading view is removed only once the buffer reaches 100 percent or more.
		if (percent>=100) {
			MediaController.getMediaPlayer(this.controller).removeLoadingView();
		}
		
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lordetor.mediaplayer.CommonGestures.TouchListener#onDoubleTap()
	 */
	@Override
	public final void onDoubleTap() {
		// Both flags passed to cycleVideoMode are true.
		MediaController.cycleVideoMode(this.controller,true,true);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lordetor.mediaplayer.CommonGestures.TouchListener#onLongPress()
	 */
	@Override
	public final void onLongPress() {
		MediaController.onPlayPauseClick(this.controller);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * 
	 * @see
	 * com.lordetor.mediaplayer.CommonGestures.TouchListener#onScale(float, int)
	 */
	@Override
	public final void onScale(float scale, int state) {
		// ScaleGestureListener sends 0 at begin, 1 while scaling and 2 at end; 2 falls to default
		// and does nothing.
		switch (state) {
		case 0:// 缩放开始
			// Mode 1 is stored and applied to the player before any scaling happens.
			MediaController.setVideoMode(this.controller,1);
			MediaController.getMediaPlayer(this.controller).toggleVideoMode(MediaController.getVideoMode(this.controller));
			break;
		case 1:// 缩放...
			// scale returns the resulting factor, which is shown as a whole percent: 1.256 becomes
			// "125%".
			float videoScale=MediaController.getMediaPlayer(this.controller).scale(scale);
			MediaController.showMessageFrom(
					this.controller,
					new StringBuilder(
							String.valueOf((int) (videoScale * 100)))
							.append("%").toString(), 500);
			break;
		default:
			break;
		}
	}
}
