package com.lordetor.base.act;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lordetor.base.R;
import com.lordetor.base.TestSupport;
import com.lordetor.base.util.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The video detail screen, opened as the list screens open it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

	/** Opens vId with the extras ChealMain puts, once its details and danmaku list have come. */
	static DetailActivity open(String vId, int seriesId) {
		Bundle b = new Bundle();
		b.putString("Vid", vId);
		b.putString("Title", "列表标题");
		b.putString("BigImg", "http://inf.video.tmeng.cn/pic/big/" + vId + ".png");
		b.putString("videoTime", "00:00");
		b.putString("goodNums", "0");
		b.putString("cNums", "0");
		b.putString("SmallImg", "");
		b.putInt("seriesId", seriesId);
		b.putString("summary", "");
		b.putString("cType", "0");
		DetailActivity a = Robolectric.buildActivity(DetailActivity.class, new Intent().putExtras(b)).setup().get();
		try { TestSupport.waitFor(() -> a.findViewById(R.id.detail_loading).getVisibility() == View.GONE && a.is_inf_danmu_list); }
		catch (AssertionError e) { System.out.println("DBG " + a.findViewById(R.id.detail_loading).getVisibility() + " " + a.is_inf_danmu_list + " " + a.content_frist + " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " " + org.robolectric.shadows.ShadowDialog.getLatestDialog()); throw e; }
		return a;
	}

	static String text(DetailActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheDetails() {
		DetailActivity a = open("101", 0);
		assertEquals("猫咪打翻水杯", text(a, R.id.shipingxiangqing_text));
		assertEquals("01:35", text(a, R.id.item_videotime));
		assertEquals("猫咪打翻水杯：一只猫和一杯水的故事", text(a, R.id.getContent));
		assertEquals("http://inf.video.tmeng.cn/video/view/101.html", text(a, R.id.source_url));
		assertEquals("101", Common.vid);
	}
}
