/*
 * Tests the pull-to-refresh views on their own, under a plain Application so the app's own
 * application class is not created. A pull-down past the threshold calls onPullDownToRefresh once,
 * and not again until onPullDownRefreshComplete. doPullRefreshing fires only after its delay.
 * Scroll-to-end loading calls onPullUpToRefresh while more data is expected and still forwards
 * scroll states. The scroll view, with pull refresh disabled, responds only to a pull-up.
 */
package com.lordetor.base.pullrefresh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The refresh calls that the home list, a channel's list and the detail screen rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshTest {

	private final Application ctx = RuntimeEnvironment.getApplication();
	private int down;
	private int up;

	/**
	 * Counts each callback in the down and up fields, then measures and lays out the view at 480
	 * by 800 so drags act on a sized view.
	 */
	private <V extends View> void listen(PullToRefreshBase<V> view) {
		view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<V>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<V> refreshView) {
				down++;
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<V> refreshView) {
				up++;
			}
		});
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 480, 800);
	}

	/** A finger drag from y0 to y1, in steps. */
	private static void drag(View view, float y0, float y1) {
		// The down, four moves 20 ms apart and the up all stay at x 240, so the drag is purely
		// vertical; 100 to 500 passes 200, 300, 400 and 500.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 240, y0, 0));
		for (int i = 1; i <= 4; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, MotionEvent.ACTION_MOVE, 240, y0 + (y1 - y0) * i / 4, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 240, y1, 0));
	}

	private PullToRefreshListView homeList() {
		PullToRefreshListView view = new PullToRefreshListView(ctx);
		view.getRefreshableView().setAdapter(new ArrayAdapter<String>(ctx, android.R.layout.simple_list_item_1,
				new String[] { "a", "b", "c" }));
		listen(view);
		return view;
	}

	@Test
	public void pullDownRefreshesOnceUntilCompleted() {
		PullToRefreshListView view = homeList();
		// A 30-pixel pull stays below the refresh threshold, while a 400-pixel pull passes it.
		drag(view, 100, 130);
		assertEquals("a short pull does not refresh", 0, down);
		drag(view, 100, 500);
		assertEquals(1, down);
		drag(view, 100, 500);
		assertEquals("no second refresh while one runs", 1, down);
		// Completing the refresh re-arms the view, so the next full pull counts again.
		view.onPullDownRefreshComplete();
		drag(view, 100, 500);
		assertEquals(2, down);
		assertEquals(0, up);
	}

	@Test
	public void doPullRefreshingRefreshesAfterTheDelay() {
		// as a channel's list asks for it in onCreate, before the view is on the screen
		PullToRefreshListView view = homeList();
		ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).create();
		screen.get().setContentView(view);
		// The refresh is requested with a 500 ms delay before the activity is visible; 400 ms of
		// looper time does not reach it, and the next 100 ms do.
		view.doPullRefreshing(true, 500);
		screen.start().resume().visible();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals(0, down);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(1, down);
	}

	@Test
	public void scrollToTheEndLoadsTheNextPageWhileThereIsMore() {
		PullToRefreshListView view = homeList();
		final int[] forwarded = { 0 };
		view.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView v, int scrollState) {
				forwarded[0]++;
			}

			@Override
			public void onScroll(AbsListView v, int first, int visible, int total) {
			}
		});
		ListView list = view.getRefreshableView();
		view.setScrollLoadEnabled(true);
		// With three rows in an 800-pixel view the list already shows its end, so an idle scroll
		// state starts a load.
		view.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(1, up);
		view.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals("no second load while one runs", 1, up);
		view.onPullUpRefreshComplete();
		// After completion, setHasMoreData(false) stops further loads, so the count stays at 1.
		view.setHasMoreData(false);
		view.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(1, up);
		assertEquals("the screen's own scroll listener still hears", 3, forwarded[0]);
	}

	@Test
	public void detailScrollViewLoadsOnPullUpOnly() {
		PullToRefreshScrollView view = new PullToRefreshScrollView(ctx);
		TextView content = new TextView(ctx);
		content.setText("comments");
		view.getRefreshableView().addView(content);
		// With pull refresh disabled, the downward drag does nothing, while the upward drag from
		// 500 to 100 loads, and loads again after completion.
		view.setPullRefreshEnabled(false);
		view.setPullLoadEnabled(true);
		listen(view);
		drag(view, 100, 500);
		assertEquals(0, down);
		drag(view, 500, 100);
		assertEquals(1, up);
		view.onPullUpRefreshComplete();
		drag(view, 500, 100);
		assertEquals(2, up);
	}
}
