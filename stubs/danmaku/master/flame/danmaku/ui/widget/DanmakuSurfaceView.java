// Stand-in for DanmakuFlameMaster's DanmakuSurfaceView, the bullet-comment renderer. It keeps the
// comments its parser gives and those added to it, and its timer (running from start(), stopped by
// pause(), moved by seekTo()); it draws the comments due now as plain text, one row each.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuSurfaceView extends View {

	/** How long a comment stays on screen, in ms. */
	private static final long SHOW_TIME = 4000;

	private final List<BaseDanmaku> danmakus = new ArrayList<BaseDanmaku>();
	private final DanmakuTimer timer = new DanmakuTimer();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private DrawHandler.Callback callback;
	private volatile boolean prepared, running, visible = true;
	private volatile long base, startedAt;

	public DanmakuSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCallback(DrawHandler.Callback callback) {
		this.callback = callback;
	}

	/** Takes the parser's comments; prepared at once, the callback hears it on the main thread. */
	public void prepare(BaseDanmakuParser parser) {
		synchronized (danmakus) {
			danmakus.addAll(parser.getDanmakus());
		}
		prepared = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (prepared && callback != null) {
					callback.prepared();
				}
			}
		});
	}

	public boolean isPrepared() {
		return prepared;
	}

	public void start() {
		seekTo(0L);
		running = prepared;
	}

	public void pause() {
		base = getCurrentTime();
		running = false;
	}

	public void resume() {
		if (prepared && !running) {
			startedAt = SystemClock.uptimeMillis();
			running = true;
		}
	}

	public void seekTo(Long ms) {
		base = ms;
		startedAt = SystemClock.uptimeMillis();
		postInvalidate();
	}

	public long getCurrentTime() {
		return timer.update(running ? base + SystemClock.uptimeMillis() - startedAt : base);
	}

	public void show() {
		visible = true;
		setVisibility(VISIBLE);
	}

	public void hide() {
		visible = false;
		setVisibility(INVISIBLE);
	}

	@Override
	public boolean isShown() {
		return visible;
	}

	public void addDanmaku(BaseDanmaku item) {
		synchronized (danmakus) {
			danmakus.add(item);
		}
		postInvalidate();
	}

	/** The comments due at the current time. */
	public List<BaseDanmaku> getCurrentVisibleDanmakus() {
		long now = getCurrentTime();
		List<BaseDanmaku> due = new ArrayList<BaseDanmaku>();
		synchronized (danmakus) {
			for (BaseDanmaku d : danmakus) {
				if (d.time <= now && now < d.time + SHOW_TIME) {
					due.add(d);
				}
			}
		}
		return due;
	}

	public void release() {
		prepared = running = false;
		callback = null;
		synchronized (danmakus) {
			danmakus.clear();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float y = 0;
		for (BaseDanmaku d : getCurrentVisibleDanmakus()) {
			paint.setColor(d.textColor);
			paint.setTextSize(d.textSize > 0 ? d.textSize : 25);
			y += paint.getTextSize() + d.padding;
			canvas.drawText(d.text != null ? d.text : TextUtils.join(" ", d.lines), d.padding, y, paint);
		}
	}
}
