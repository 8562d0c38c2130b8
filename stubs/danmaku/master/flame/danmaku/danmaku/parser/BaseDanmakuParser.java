// Stand-in for DanmakuFlameMaster's BaseDanmakuParser: loads a data source and parses it once into
// bullet comments.
package master.flame.danmaku.danmaku.parser;

import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public abstract class BaseDanmakuParser {

	protected IDataSource<?> mDataSource;
	private List<BaseDanmaku> danmakus;

	public BaseDanmakuParser load(IDataSource<?> source) {
		mDataSource = source;
		return this;
	}

	public List<BaseDanmaku> getDanmakus() {
		if (danmakus == null) {
			danmakus = parse();
			if (mDataSource != null) {
				mDataSource.release();
			}
		}
		return danmakus;
	}

	protected abstract List<BaseDanmaku> parse();
}
