package com.lordetor.base.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

import org.json.JSONArray;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

/**
 * The app's constants, the state the screens share (the user logged in, the video open, its
 * sources) and the small helpers they all use.
 */
public class Common {

	/** The Code of a reply that went through. */
	public static final String STATUS_OK = "1000";
	public static final String STATUS_LIST_ERROR = "数据异常";
	public static final String STATUS_NET_ERROR = "服务器连接失败";
	public static final String internetNotAvailable = "当前网络不可用，请检查网络设置";

	/** The manifest's signature permission a sender needs for the login, quality and finish broadcasts. */
	public static final String BROADCAST_PERMISSION = "com.lordetor.base.permission.BROADCAST";

	/** Relative video addresses in a detail reply are made absolute against this host. */
	public static final String HOST_RELEASE = "http://inf.video.tmeng.cn";

	/**
	 * The app's key, sent as appAuth with the calls. The real key is not in the code; this is
	 * the placeholder that LoginMain hashes for the same server.
	 */
	public static final String authMd5 = MD5("APP_LOGIN_KEY_PLACEHOLDER");

	/** The share services' keys; the real ones are not in the code. */
	public static final String WEIXIN_APPID = "";
	public static final String WEIXIN_APPSECRET = "";
	public static final String QQ_APPID = "";
	public static final String QQ_APPKEY = "";

	/** The app's folders on the SD card. */
	public static final String ALBUM_PATH = Environment.getExternalStorageDirectory() + "/LordeTor/";
	public static final String VIDEO_PATH = ALBUM_PATH + "video/";
	public static final String CACHE_PATH = ALBUM_PATH + "cache/";
	public static final String USERIMG_PATH = ALBUM_PATH + "user/";

	/** The user logged in. */
	public static boolean isLogin = false;
	public static boolean login_status = false;
	public static String uId = "";
	public static String uName = "";
	public static String uNick = "";
	public static boolean isHeadChange = false;
	public static String ipadress = "";

	/** The video open in the detail screen and the player. */
	public static String vid = "";
	public static String title = "";
	public static String cateId = "";
	public static String sourceUrl = "";
	public static String quality_video = "标清";
	public static JSONArray common_getVideoUrl;
	public static int video_time = 0;
	public static boolean isOpenUrlFailed = false;
	public static boolean isCancelDetail = false;
	public static boolean isDownLoadVideo = false;
	public static boolean isNewUpdate = false;

	/** The loading dialog that loadDialog shows and exitDialog closes. */
	public static Dialog mDialog;

	private static long lastClickTime = 0;

	/** Clears an edit's hint while it has the focus and gives it back when it loses it. */
	public static View.OnFocusChangeListener onFocusAutoClearHintListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			EditText editText = (EditText) v;
			if (hasFocus) {
				editText.setTag(editText.getHint());
				editText.setHint("");
			} else if (editText.getTag() instanceof CharSequence) {
				editText.setHint((CharSequence) editText.getTag());
			}
		}
	};

	public static void showShortToast(String text, Context context) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void errorToast(Context context) {
		showShortToast("很抱歉，您的网络异常，请稍候重试", context);
	}

	/** The 32 lower-case hex digits of the MD5 of the text's UTF-8 bytes. */
	public static String MD5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Turns each \\uXXXX escape of the server's replies into its character; the rest of the text
	 * stays as it is.
	 */
	public static String decodeUnicode(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder out = new StringBuilder(text.length());
		int i = 0;
		while (i < text.length()) {
			char c = text.charAt(i);
			if (c == '\\' && i + 1 < text.length() && text.charAt(i + 1) == 'u'
					&& isHex(text, i + 2, i + 6)) {
				out.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
				i += 6;
			} else {
				out.append(c);
				i++;
			}
		}
		return out.toString();
	}

	private static boolean isHex(String text, int from, int to) {
		if (to > text.length()) {
			return false;
		}
		for (int i = from; i < to; i++) {
			if (Character.digit(text.charAt(i), 16) < 0) {
				return false;
			}
		}
		return true;
	}

	private static final Pattern EMAIL = Pattern
			.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

	public static boolean checkEmail(String email) {
		return email != null && EMAIL.matcher(email).matches();
	}

	/**
	 * True for a second click within half a second of the one before (on the system clock), which
	 * the screens then ignore.
	 */
	public static boolean isFastDoubleClick() {
		long time = SystemClock.uptimeMillis();
		long timeD = time - lastClickTime;
		if (0 < timeD && timeD < 500) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	/**
	 * True when the soft keyboard is not up for this edit. The screens hide it when this is false.
	 */
	public static boolean isKeyboardHidden(EditText edittext) {
		InputMethodManager imm = (InputMethodManager) edittext.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		return imm == null || !imm.isActive(edittext);
	}

	public static boolean isNetworkConnected(Context context) {
		NetworkInfo info = connectivity(context).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isWifiConnected(Context context) {
		return isConnected(context, ConnectivityManager.TYPE_WIFI);
	}

	public static boolean isMobileConnected(Context context) {
		return isConnected(context, ConnectivityManager.TYPE_MOBILE);
	}

	private static boolean isConnected(Context context, int type) {
		NetworkInfo info = connectivity(context).getNetworkInfo(type);
		return info != null && info.isConnected();
	}

	private static ConnectivityManager connectivity(Context context) {
		return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/** Shows the loading dialog in mDialog; exitDialog(mDialog) closes it. */
	public static void loadDialog(Context context) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage("正在加载...");
		dialog.setCancelable(true);
		mDialog = dialog;
		dialog.show();
	}

	public static void exitDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/** The screen's size in pixels, as "width*height". */
	public static String getScreenSize(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.widthPixels + "*" + metrics.heightPixels;
	}

	/** The screen's density, by which the player scales its bullet-comment text. */
	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	/** The app's version name, "" when it can't be read. */
	public static String getVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/** The SIM's phone number, "" when the device gives none. */
	public static String getPhoneNumber(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			String number = tm == null ? null : tm.getLine1Number();
			return number == null ? "" : number;
		} catch (SecurityException e) {
			return "";
		}
	}

	/** Whether a file of this name is in the SD card's LordeTor folder. */
	public static boolean fileIsExists(String name) {
		return new File(Environment.getExternalStorageDirectory() + "/LordeTor/" + name).exists();
	}

	public static boolean fileIsExistsCommon(String path) {
		return new File(path).exists();
	}

	public static void saveBitmapToFile(Bitmap bitmap, String path, Context context) throws IOException {
		FileOutputStream out = new FileOutputStream(path);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} finally {
			out.close();
		}
	}

	/**
	 * One bullet comment as the danmaku file holds it: position in seconds, type, text size and
	 * colour (decimal RGB) in p, then the text.
	 */
	public static String AddTanMuValue(String time, int type, int size, String color, String text) {
		return "<d p=\"" + time + "," + type + "," + size + "," + color + "\">" + escapeXml(text) + "</d>";
	}

	private static String escapeXml(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/**
	 * Makes a list inside a scroll view as tall as all its rows, so that it shows them all.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}
}
