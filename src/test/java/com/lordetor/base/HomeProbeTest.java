package com.lordetor.base;

import android.content.Context;
import android.os.Environment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeProbeTest {
	@Test
	public void probe() throws Exception {
		Context c = RuntimeEnvironment.getApplication();
		System.out.println("PROBE dataDir=" + c.getApplicationInfo().dataDir + " getDataDir=" + c.getDataDir() + " cwd=" + new java.io.File(".").getAbsolutePath());
		c.getSharedPreferences("user_applition", 0).edit().putString("a", "b").commit();
		System.out.println("PROBE prefs exists=" + new java.io.File(c.getApplicationInfo().dataDir + "/shared_prefs/user_applition.xml").exists());
		System.out.println("PROBE ext=" + Environment.getExternalStorageDirectory() + " state=" + Environment.getExternalStorageState());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		System.out.println("PROBE state=" + Environment.getExternalStorageState() + " net=" + com.lordetor.base.util.Common.isNetworkConnected(c) + " wifi=" + com.lordetor.base.util.Common.isWifiConnected(c) + " mob=" + com.lordetor.base.util.Common.isMobileConnected(c));
		System.out.println("PROBE launch=" + c.getPackageManager().getLaunchIntentForPackage(c.getPackageName()));
	}
}
