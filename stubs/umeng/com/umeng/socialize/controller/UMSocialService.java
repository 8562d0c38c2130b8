// Stand-in for Umeng social's UMSocialService (the share board). It keeps the content, the image
// and the listeners; openShare posts nothing anywhere. A share result comes only from a caller
// (a test) through postResult, which tells the registered listeners.
package com.umeng.socialize.controller;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.UMImage;

public class UMSocialService {

	private final SocializeConfig config = new SocializeConfig();

	private final List<SnsPostListener> listeners = new ArrayList<SnsPostListener>();

	private String shareContent;

	private UMImage shareMedia;

	public void setShareContent(String content) {
		shareContent = content;
	}

	public void setShareMedia(UMImage media) {
		shareMedia = media;
	}

	public SocializeConfig getConfig() {
		return config;
	}

	public void openShare(Activity activity, boolean forceLogin) {
	}

	public void registerListener(SnsPostListener listener) {
		listeners.add(listener);
	}

	public void unregisterListener(SnsPostListener listener) {
		listeners.remove(listener);
	}

	/** Hands the listeners the result of a share to this platform. */
	public void postResult(SHARE_MEDIA platform, int code) {
		SocializeEntity entity = new SocializeEntity();
		for (SnsPostListener listener : new ArrayList<SnsPostListener>(listeners)) {
			listener.onStart();
			listener.onComplete(platform, code, entity);
		}
	}
}
