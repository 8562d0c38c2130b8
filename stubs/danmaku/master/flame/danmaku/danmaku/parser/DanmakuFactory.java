// Stand-in for DanmakuFlameMaster's DanmakuFactory: makes a bullet comment of a type.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public final class DanmakuFactory {

	private DanmakuFactory() {
	}

	public static BaseDanmaku createDanmaku(int type) {
		return new BaseDanmaku(type);
	}
}
