/*
 * Sorts scrolls from a GestureDetector into gesture types and passes them to the CommonGestures
 * touch listener. onDown arms a flag, so the first scroll of each touch calls onGestureBegin. That
 * first scroll also picks a gesture type, which is stored on CommonGestures and reused by later
 * scrolls. Type 1 is a right-side vertical slide, type 2 a left-side vertical slide and type 3 a
 * horizontal slide.
 */
package unnamed;

import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.lordetor.mediaplayer.CommonGestures;

/**
 * OnGestureListener
 */
public final class PlayerGestureListener extends
		GestureDetector.SimpleOnGestureListener {

	private CommonGestures gestures;
	/**
	 * Set on every down event and cleared after onGestureBegin fires, so begin runs once per touch
	 * sequence.
	 */
	private boolean scrollPending = false;

	private PlayerGestureListener(CommonGestures gestures) {
		super();
		this.gestures = gestures;
	}

	/**
	 * Public constructor; the byte argument is never read, it only delegates.
	 */
	public PlayerGestureListener(CommonGestures gestures, byte ignored) {
		this(gestures);
	}

	@Override
	public final boolean onDown(MotionEvent e) {
		scrollPending = true;
		return super.onDown(e);
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {

		// Scrolls are ignored when there is no listener, when gestures are disabled or when either
		// event is null.
		if (CommonGestures.getTouchListener(this.gestures) != null
				&& CommonGestures.isGestureEnabled(this.gestures)&&e1!=null&&e2!=null){
		
			if (scrollPending) {
				CommonGestures.getTouchListener(this.gestures).onGestureBegin();
				scrollPending = false;
			}

			// Positions are taken from the down event, so slide amounts add up from where the
			// finger first touched.
			float xPosition = e1.getX();
			float yPosition = e1.getY();
			Display display = CommonGestures.getActivity(this.gestures)
					.getWindowManager().getDefaultDisplay();
			int window_width = display.getWidth();
			int window_height = display.getHeight();

			// 确定手势类型，水平 or 竖直
			if (CommonGestures.isFirstScroll(this.gestures)) {
				// The slide counts as vertical when twice the vertical travel exceeds the
				// horizontal travel. For example, dx 100 and dy 60 give 120 > 100, so it is
				// vertical.
				if (Math.abs(e2.getY(0) - yPosition) * 2f > Math
						.abs(e2.getX(0) - xPosition)) {
					// With width 1000, x > 550 gives type 1 and x < 450 gives type 2. The band
					// between them leaves the type unchanged.
					if (xPosition > (window_width * 2.75) / 5) {
						CommonGestures.setGestureType(this.gestures,1);
					} else if (xPosition < (window_width * 2.25) / 5) {
						CommonGestures.setGestureType(this.gestures,2);
					}
				} else {
					CommonGestures.setGestureType(this.gestures,3);
				}
				// The classification is done once; later scrolls keep the chosen type even if
				// their direction changes.
				CommonGestures.setFirstScroll(this.gestures, false);
			}

			// 根据手势进行相应操作
			if (CommonGestures.getGestureType(this.gestures) == 1) {// 右侧区域滑动，调节音量
				// Measured from the touch-down point and positive upward: 200 px up on a 1000 px
				// tall screen gives 0.2.
				float percent = (yPosition - e2.getY(0)) / window_height;
				CommonGestures.getTouchListener(this.gestures).onRightSlide(percent);
			} else if (CommonGestures.getGestureType(this.gestures) == 2) {// 左侧区域滑动，调节亮度
				float percent = (yPosition - e2.getY(0)) / window_height;
				CommonGestures.getTouchListener(this.gestures).onLeftSlide(percent);
			} else if (CommonGestures.getGestureType(this.gestures) == 3) {// 水平滑动，调节进度
				// Passes the raw per-event distanceX; GestureTouchListener uses only its sign.
				CommonGestures.getTouchListener(this.gestures).onVideoSpeed(distanceX);
			}

		}

		return super.onScroll(e1, e2, distanceX, distanceY);

	}

	@Override
	public final boolean onDoubleTap(MotionEvent e) {

		if (CommonGestures.getTouchListener(this.gestures) != null
				&& CommonGestures.isGestureEnabled(this.gestures)) {
			CommonGestures.getTouchListener(this.gestures).onDoubleTap();
		}

		return super.onDoubleTap(e);

	}
}
