// Stand-in for Umeng analytics' internal com.umeng.analytics.e: a task whose work is a().
package com.umeng.analytics;

public abstract class e {
	public abstract void a();
}
