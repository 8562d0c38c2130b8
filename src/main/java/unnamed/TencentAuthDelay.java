/*
 * Waits 2000 ms, then sends code 101 to the auth handler; if interrupted, it sends nothing.
 */
package unnamed;

final class TencentAuthDelay extends Thread {
	private AuthResultHandler handler;

	TencentAuthDelay(AuthResultHandler handler) {
		this.handler = handler;
	}

	public final void run() {
		try {
			sleep(2000);
			handler.sendEmptyMessage(101);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
