// Stand-in for DanmakuFlameMaster's BiliDanmukuParser: reads the Bilibili-style danmaku XML,
// <d p="seconds,type,size,color,...">text</d>, into bullet comments. A missing or broken file gives
// the comments read so far.
package master.flame.danmaku.danmaku.parser.android;

import android.util.Xml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.DanmakuFactory;

import org.xmlpull.v1.XmlPullParser;

public class BiliDanmukuParser extends BaseDanmakuParser {

	@Override
	protected List<BaseDanmaku> parse() {
		List<BaseDanmaku> result = new ArrayList<BaseDanmaku>();
		InputStream in = mDataSource == null ? null : (InputStream) mDataSource.data();
		if (in == null) {
			return result;
		}
		try {
			XmlPullParser p = Xml.newPullParser();
			p.setInput(in, "UTF-8");
			for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
				if (e == XmlPullParser.START_TAG && "d".equals(p.getName()) && p.getAttributeValue(null, "p") != null) {
					String[] v = p.getAttributeValue(null, "p").split(",");
					BaseDanmaku d = DanmakuFactory.createDanmaku(Integer.parseInt(v[1]));
					d.time = (long) (Float.parseFloat(v[0]) * 1000);
					d.textSize = Float.parseFloat(v[2]);
					d.textColor = (int) (0xff000000L | Long.parseLong(v[3]));
					d.text = p.nextText();
					result.add(d);
				}
			}
		} catch (Exception e) {
			// what was read stays
		}
		return result;
	}
}
