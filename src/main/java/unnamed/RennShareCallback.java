/*
 * Posts the Renn request outcome to the RennShare's handler: failure sends message 1 with the text
 * code:response, and success sends message 0 with the response's toString.
 */
package unnamed;

import android.os.Message;

import cn.pelrito.ytcore.social.RennShare;

import com.renn.rennsdk.RennExecutor.CallBack;
import com.renn.rennsdk.RennResponse;

public final class RennShareCallback implements CallBack {
	private RennShare share;

	public RennShareCallback(RennShare share) {
		super();
		this.share = share;
	}

	public final void onFailed(String code, String response) {
		Message msg = Message.obtain();
		msg.what = 1;
		msg.obj = code + ":" + response;
		RennShare.getHandler(share).sendMessage(msg);
	}

	public final void onSuccess(RennResponse rennResponse) {
		// Message.obtain already sets the handler as target, but the message is still sent through
		// sendMessage on that handler.
		Message msg = Message.obtain(RennShare.getHandler(share), 0,
				rennResponse.toString());
		RennShare.getHandler(share).sendMessage(msg);
	}
}
