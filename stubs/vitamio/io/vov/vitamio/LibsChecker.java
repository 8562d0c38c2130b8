// Stand-in for Vitamio's LibsChecker (io.vov.vitamio), which unpacks the native decoder libraries on
// first use. The stand-in player needs none, so the check always passes.
package io.vov.vitamio;

import android.app.Activity;

public final class LibsChecker {

	private LibsChecker() {
	}

	public static boolean checkVitamioLibs(Activity activity) {
		return true;
	}
}
