/* Stand-in for the Renren SDK's request runner (com.renn.rennsdk.RennExecutor): its callback type. */
package com.renn.rennsdk;

public final class RennExecutor {

	public interface CallBack {
		void onSuccess(RennResponse response);

		void onFailed(String errorCode, String errorMessage);
	}
}
