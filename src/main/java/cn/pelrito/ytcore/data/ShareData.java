package cn.pelrito.ytcore.data;

/**
 * What is shared. Share type 0 is a link with text and image (see QQOpenShare).
 */
public class ShareData {

	/** An app share sends the app's download address instead of target_url. */
	public boolean isAppShare;

	private int shareType;
	private String text;
	private String description;
	private String title;
	private String target_url;
	private String imagePath;
	private String imageUrl;
	private String musicUrl;

	public int getShareType() {
		return shareType;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTarget_url() {
		return target_url;
	}

	public void setTarget_url(String target_url) {
		this.target_url = target_url;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getMusicUrl() {
		return musicUrl;
	}
}
