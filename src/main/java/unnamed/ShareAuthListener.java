/*
 * Opens ShareActivity once authorization succeeds. The intent carries the short URL, real URL and
 * platform captured at construction as the extras "shortUrl", "realUrl" and "platform". Cancel and
 * failure do nothing. Neither the YtCore argument nor the returned AuthUserInfo is used.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.pelrito.ytcore.YtCore;
import cn.pelrito.ytcore.activity.ShareActivity;
import cn.pelrito.ytcore.data.YtPlatform;
import cn.pelrito.ytcore.login.AuthListener;
import cn.pelrito.ytcore.login.AuthUserInfo;

public final class ShareAuthListener implements AuthListener {
    private final String realUrl;
    private final String shortUrl;
    private final YtPlatform platform;

    public ShareAuthListener(YtCore ytCore, String shortUrl, String realUrl, YtPlatform ytPlatform) {
        this.shortUrl = shortUrl;
        this.realUrl = realUrl;
        this.platform = ytPlatform;
    }

    @Override // cn.pelrito.ytcore.login.AuthListener
    public final void onAuthCancel(Activity activity) {
    }

    @Override // cn.pelrito.ytcore.login.AuthListener
    public final void onAuthFail(Activity activity) {
    }

    @Override // cn.pelrito.ytcore.login.AuthListener
    public final void onAuthSuccess(Activity activity, AuthUserInfo authUserInfo) {
        // The intent is started from the activity passed to the callback rather than one held
        // here, so it opens from whichever screen reported success.
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("shortUrl", this.shortUrl);
        intent.putExtra("realUrl", this.realUrl);
        intent.putExtra("platform", this.platform);
        activity.startActivity(intent);
    }
}
