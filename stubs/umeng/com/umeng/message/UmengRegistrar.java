// Stand-in for Umeng push's UmengRegistrar. The device is never registered with a push server,
// so its id is empty.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

	public static String getRegistrationId(Context context) {
		return "";
	}
}
