package cn.pelrito.point;

/**
 * Told the points a share earned, or that the points server gave no answer.
 */
public abstract class YtPointListener {

	public abstract void onFail();

	public abstract void onSuccess(int points);
}
