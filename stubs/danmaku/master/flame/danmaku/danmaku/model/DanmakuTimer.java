// Stand-in for DanmakuFlameMaster's DanmakuTimer: the danmaku clock, in milliseconds.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {

	public long currMillisecond;

	public long update(long curr) {
		currMillisecond = curr;
		return curr;
	}
}
