/*
 * Waits 1500 ms, then sends code 101 to the auth handler; if interrupted, it sends nothing.
 */
package unnamed;

final class SinaAuthDelay extends Thread {
	private AuthResultHandler handler;

	SinaAuthDelay(AuthResultHandler handler) {
		this.handler = handler;
	}

	public final void run() {
		try {
			sleep(1500);
			handler.sendEmptyMessage(101);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
