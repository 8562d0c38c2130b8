/*
 * Plain TextView with two extra setters; setContentText calls setMText, which calls setText, so
 * either one replaces the whole shown text.
 */
package com.lordetor.base.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示视频简介的TextView。
 */
public class MTextView extends TextView {

	public MTextView(Context context) {
		super(context);
	}

	public MTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 设置简介 **/
	public void setMText(String text) {
		setText(text);
	}

	/** 设置简介 **/
	public void setContentText(String text) {
		setMText(text);
	}
}
