/*
 * Drives SlideCutListView with synthetic touch streams and records each removal reported through
 * RemoveListener as "direction position". Four swipes cover a left delete, a right delete, a drag
 * too short to count and a mostly vertical drag. The expected result is that only the first two
 * are reported, in order.
 */
package com.lordetor.base.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The history list's swipe that removes one entry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SlideCutListViewTest {

	@Test
	public void swipeRemovesTheRowUnderTheFingerInItsDirection() {
		Application ctx = RuntimeEnvironment.getApplication();
		SlideCutListView list = new SlideCutListView(ctx);
		list.setAdapter(new ArrayAdapter<String>(ctx, android.R.layout.simple_list_item_1,
				new String[] { "a", "b", "c", "d" }));
		final List<String> removed = new ArrayList<String>();
		list.setRemoveListener(new SlideCutListView.RemoveListener() {
			@Override
			public void removeItem(SlideCutListView.RemoveDirection direction, int position) {
				removed.add(direction + " " + position);
			}
		});
		// Measuring and laying out at 480×800 creates the row views. Without it the list has no
		// children for getChildAt.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);

		// Row 2 is dragged 300 px left (400 to 100) and row 0 300 px right. Direction follows the
		// finger's movement.
		swipe(list, 2, 400, 100, 0);
		swipe(list, 0, 100, 400, 0);
		// This drag moves only 100 px.
		swipe(list, 1, 300, 200, 0); // too short
		swipe(list, 3, 240, 240, 150); // a vertical drag scrolls
		assertEquals("[LEFT 2, RIGHT 0]", removed.toString());
	}

	/**
	 * Presses at the vertical centre of the row's view, makes four equal moves 20 ms apart, then
	 * lifts at (x1, y + dy). For 400 to 100 the moves land at 325, 250, 175 and 100. The child
	 * index equals the adapter position only while the list is unscrolled, as here.
	 */
	private static void swipe(SlideCutListView list, int row, float x0, float x1, float dy) {
		View child = list.getChildAt(row);
		float y = (child.getTop() + child.getBottom()) / 2f;
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y, 0));
		for (int i = 1; i <= 4; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 4,
					y + dy * i / 4, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, x1, y + dy, 0));
	}
}
