/*
 * Exercises the search screen end to end. A search starts ChealMain with the trimmed word, clears
 * the field and records the word in a history file on external storage, which the list shows
 * newest first. The tests read history rows only after pausing and resuming the controller or
 * rebuilding the screen with open(), so the rows reflect what was saved.
 */
package com.lordetor.base.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.lordetor.base.R;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The search screen: typed searches, the history kept on the SD card, and the results in ChealMain. */
@RunWith(RobolectricTestRunner.class)
public class SearchMainTest {

	ActivityController<SearchMain> controller;
	SearchMain act;
	EditText field;
	ListView history;

	/** Starts the screen as TopPageAct does (no extras). */
	void open() {
		controller = Robolectric.buildActivity(SearchMain.class,
				new Intent().setClass(RuntimeEnvironment.getApplication(), SearchMain.class)).setup();
		act = controller.get();
		field = (EditText) act.findViewById(R.id.searcj_top_tdittext);
		history = (ListView) act.findViewById(R.id.search_history_list);
	}

	/** Clicks, then lets more than the double-click guard's half second go by. */
	void click(int id) {
		act.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
	}

	/**
	 * Reads row i of the history adapter; position 0 is the newest entry.
	 */
	String row(int i) {
		return (String) history.getAdapter().getItem(i);
	}

	@Test
	public void searchShowsTheResultsAndKeepsTheHistory() {
		open();
		click(R.id.search_ok);
		assertEquals("还没有输入搜索内容", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(act).getNextStartedActivity());

		// The spaces around the word are trimmed: the videoName extra carries the word without
		// them, and the Name extra wraps it in quotes.
		field.setText(" 猫咪 ");
		click(R.id.search_ok);
		Intent results = shadowOf(act).getNextStartedActivity();
		assertEquals("猫咪", results.getStringExtra("videoName"));
		assertEquals("含有“猫咪”的视频", results.getStringExtra("Name"));
		assertEquals("", field.getText().toString());
		ChealMain list = Robolectric.buildActivity(ChealMain.class, results).setup().get();
		// Building ChealMain from the very intent the search started shows that its extras lead to
		// a result list; that search returns four rows.
		ChealMainTest.waitFor(() -> list.mListView.getAdapter().getCount() == 4);

		field.setText("小狗");
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("小狗", shadowOf(act).getNextStartedActivity().getStringExtra("videoName"));
		controller.pause().resume();
		assertEquals(2, history.getAdapter().getCount());
		assertEquals("小狗", row(0));

		// A tap on an older entry searches it again and moves it to the top, also in the file.
		history.performItemClick(null, 1, 1);
		assertEquals("猫咪", shadowOf(act).getNextStartedActivity().getStringExtra("videoName"));
		open();
		assertEquals(View.VISIBLE, act.findViewById(R.id.clean_search_file).getVisibility());
		assertEquals("猫咪", row(0));
		assertEquals("小狗", row(1));

		click(R.id.clean_search_file);
		assertEquals(0, history.getAdapter().getCount());
		assertFalse(new File(Environment.getExternalStorageDirectory(), "LordeTor/cache/searcharray.txt").exists());
	}

	@Test
	public void historyKeepsTheTenNewestWithoutRepeats() {
		open();
		// Eleven distinct words overfill the ten-entry history, then c is searched again. The list
		// keeps c, k, j, i, h, g, f, e, d, b: a falls off the end, and the repeated c moves to the
		// top instead of appearing twice.
		for (String word : "a b c d e f g h i j k c".split(" ")) {
			field.setText(word);
			click(R.id.search_ok);
		}
		controller.pause().resume();
		assertEquals(10, history.getAdapter().getCount());
		assertEquals("c", row(0));
		assertEquals("k", row(1));
		assertEquals("b", row(9));
	}
}
