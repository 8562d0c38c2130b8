// Stand-in for DanmakuFlameMaster's AndroidFileSource: a danmaku file as a data source.
package master.flame.danmaku.danmaku.parser.android;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import master.flame.danmaku.danmaku.parser.IDataSource;

public class AndroidFileSource implements IDataSource<InputStream> {

	private InputStream in;

	public AndroidFileSource(String filepath) {
		try {
			in = new FileInputStream(filepath);
		} catch (FileNotFoundException e) {
			in = null;
		}
	}

	public InputStream data() {
		return in;
	}

	public void release() {
		try {
			if (in != null) {
				in.close();
			}
		} catch (IOException e) {
		}
		in = null;
	}
}
