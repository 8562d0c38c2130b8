// Stand-in for DanmakuFlameMaster's DrawHandler (master.flame.danmaku.controller): here only the
// holder of the Callback that a danmaku view reports to.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler {

	public interface Callback {
		void prepared();

		void updateTimer(DanmakuTimer timer);
	}
}
