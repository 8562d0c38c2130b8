// Stand-in for DanmakuFlameMaster's BaseDanmaku: one bullet comment, its type and how it looks.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {

	/** Scrolls from right to left. */
	public static final int TYPE_SCROLL_RL = 1;
	/** Fixed at the bottom. */
	public static final int TYPE_FIX_BOTTOM = 4;
	/** Fixed at the top. */
	public static final int TYPE_FIX_TOP = 5;

	private final int type;
	public long time;
	public String text;
	public String[] lines;
	public int textColor;
	public int textShadowColor;
	public int borderColor;
	public float textSize;
	public int padding;
	public byte priority;
	public int userId;

	public BaseDanmaku(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
