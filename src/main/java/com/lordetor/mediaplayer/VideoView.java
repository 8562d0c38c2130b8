package com.lordetor.mediaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import unnamed.VideoSurfaceCallback;

/**
 * 视频画面：surface 的事件交给 SurfaceCallback；按视频模式（0 原始，1 适应屏幕，2 拉伸，3 裁剪）和缩放定大小。
 */
public class VideoView extends SurfaceView {

	public interface SurfaceCallback {
		void onSurfaceCreated(SurfaceHolder holder);

		void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height);

		void onSurfaceDestroyed(SurfaceHolder holder);
	}

	private SurfaceCallback surfaceCallback;
	private SurfaceHolder surfaceHolder;
	private int baseWidth, baseHeight;
	private float videoScale = 1f;

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(new VideoSurfaceCallback(this));
	}

	public void initialize(SurfaceCallback callback) {
		surfaceCallback = callback;
	}

	public static SurfaceCallback getSurfaceCallback(VideoView view) {
		return view.surfaceCallback;
	}

	public static void setSurfaceHolder(VideoView view, SurfaceHolder holder) {
		view.surfaceHolder = holder;
	}

	/**
	 * Sizes the view for a video mode; the video's aspect ratio, when it is not known (0), is
	 * taken as the screen's, and its own size as the fitted one.
	 */
	public void setVideoLayout(int mode, float videoAspect) {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int w = dm.widthPixels, h = dm.heightPixels;
		float screen = (float) w / h;
		float aspect = videoAspect > 0 ? videoAspect : screen;
		if (mode == 2) {
			baseWidth = w;
			baseHeight = h;
		} else if ((mode == 3) == (screen < aspect)) {
			baseWidth = (int) (h * aspect);
			baseHeight = h;
		} else {
			baseWidth = w;
			baseHeight = (int) (w / aspect);
		}
		videoScale = 1f;
		applySize();
	}

	/** Zooms by a factor on top of the current zoom; returns the new zoom. */
	public float scale(float factor) {
		if (baseWidth == 0) {
			setVideoLayout(1, 0);
		}
		videoScale *= factor;
		applySize();
		return videoScale;
	}

	private void applySize() {
		ViewGroup.LayoutParams lp = getLayoutParams();
		lp.width = (int) (baseWidth * videoScale);
		lp.height = (int) (baseHeight * videoScale);
		setLayoutParams(lp);
		if (surfaceHolder != null) {
			surfaceHolder.setFixedSize(lp.width, lp.height);
		}
	}
}
