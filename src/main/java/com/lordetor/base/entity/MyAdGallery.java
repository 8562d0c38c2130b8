/*
 * Turns a Gallery into an endlessly looping banner whose images are loaded through ImageLoader.
 * The adapter claims Integer.MAX_VALUE items and maps each position to mUris[position % length].
 * start() must be called first with a non-empty uris array: it builds one dot per image, attaches
 * the adapter and both listeners, jumps near the middle and starts a main-thread timer. Each
 * selection, by swipe or timer, recolours the dots and shows the matching title, and clicks report
 * the real image index.
 */
package com.lordetor.base.entity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 首页焦点图: 循环显示的图片，下方圆点指示当前一张，标题显示在TextView里，定时切换。
 */
@SuppressWarnings("deprecation")
public class MyAdGallery extends Gallery implements AdapterView.OnItemClickListener,
		AdapterView.OnItemSelectedListener {

	/** 点击某一张图片 **/
	public interface MyOnItemClickListener {
		void onItemClick(int curIndex);
	}

	private String[] mUris;
	private String[] mTitles;
	private int mSwitchTime;
	private LinearLayout mOvalLayout;
	private int mFocusedId;
	private int mNormalId;
	private TextView mAdName;
	private MyOnItemClickListener mMyOnItemClickListener;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mSwitcher = new Runnable() {
		@Override
		public void run() {
			// Advances one position with animation; the repost below repeats this every
			// mSwitchTime ms until stopTimer is called.
			setSelection(getSelectedItemPosition() + 1, true);
			mHandler.postDelayed(this, mSwitchTime);
		}
	};

	public MyAdGallery(Context context) {
		super(context);
	}

	public MyAdGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param uris 图片地址
	 * @param titles 标题
	 * @param switchTime 自动切换的间隔 (毫秒)
	 * @param ovalLayout 圆点的容器
	 * @param focusedId 当前圆点的图片
	 * @param adName 显示标题的TextView
	 * @param normalId 其他圆点的图片
	 */
	public void start(Context context, String[] uris, String[] titles, int switchTime, LinearLayout ovalLayout,
			int focusedId, TextView adName, int normalId) {
		mUris = uris;
		mTitles = titles;
		mSwitchTime = switchTime;
		mOvalLayout = ovalLayout;
		mFocusedId = focusedId;
		mAdName = adName;
		mNormalId = normalId;
		mOvalLayout.removeAllViews();
		// Dots are 8dp square with 4dp on each side; at density 2 that is 16px dots with 8px
		// margins.
		int size = (int) (8 * context.getResources().getDisplayMetrics().density);
		for (int i = 0; i < uris.length; i++) {
			ImageView dot = new ImageView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			params.setMargins(size / 2, 0, size / 2, 0);
			dot.setImageResource(mNormalId);
			mOvalLayout.addView(dot, params);
		}
		setAdapter(new AdAdapter());
		setOnItemClickListener(this);
		setOnItemSelectedListener(this);
		// 从中间开始，可以向两边无限循环
		int middle = Integer.MAX_VALUE / 2;
		// Aligning the start to a multiple of the image count selects the first image. With 5
		// images, 1073741823 % 5 is 3, so the gallery starts at 1073741820, which is index 0.
		setSelection(middle - middle % uris.length);
		startTimer();
	}

	public void setMyOnItemClickListener(MyOnItemClickListener listener) {
		mMyOnItemClickListener = listener;
	}

	/** 开始自动切换 **/
	public void startTimer() {
		// Removing the runnable first means repeated calls never queue a second one, which would
		// double the switching rate.
		stopTimer();
		// A zero or negative interval, or no call to start yet, leaves the banner still.
		if (mUris != null && mSwitchTime > 0) {
			mHandler.postDelayed(mSwitcher, mSwitchTime);
		}
	}

	/** 停止自动切换 **/
	public void stopTimer() {
		mHandler.removeCallbacks(mSwitcher);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (mMyOnItemClickListener != null) {
			mMyOnItemClickListener.onItemClick(position % mUris.length);
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		int index = position % mUris.length;
		for (int i = 0; i < mOvalLayout.getChildCount(); i++) {
			((ImageView) mOvalLayout.getChildAt(i)).setImageResource(i == index ? mFocusedId : mNormalId);
		}
		if (mAdName != null) {
			// mTitles needs at least as many entries as mUris whenever a title view was given.
			mAdName.setText(mTitles[index]);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	private class AdAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return Integer.MAX_VALUE;
		}

		@Override
		public Object getItem(int position) {
			return mUris[position % mUris.length];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView = (ImageView) convertView;
			if (imageView == null) {
				imageView = new ImageView(getContext());
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageView.setLayoutParams(new Gallery.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			}
			ImageLoader.getInstance().displayImage((String) getItem(position), imageView);
			return imageView;
		}
	}
}
