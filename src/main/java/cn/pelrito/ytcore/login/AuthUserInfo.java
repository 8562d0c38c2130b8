/*
 * Holds the profile values that a sign-in returns for three platforms, as private fields with
 * setters only. Each setter stores its argument as given, with no check, so null is accepted and
 * overwrites any earlier value. A single instance can carry fields from more than one platform,
 * because no setter clears the others.
 */
package cn.pelrito.ytcore.login;

/**
 * The signed-in user, as AuthResultHandler fills it from the platform's answer.
 */
public class AuthUserInfo {
	/**
	 * The five sina fields are the user id, the screen name, the profile image address, the gender
	 * and the name.
	 */
	private String sinaUid;
	private String sinaScreenname;
	private String sinaProfileImageUrl;
	private String sinaGender;
	private String sinaName;
	private String qqOpenid;
	/**
	 * The qq entries include two whole response strings as well as the single values taken from
	 * them, so the raw answers stay available next to the parsed ones.
	 */
	private String qqAuthResponse;
	private String qqUserInfoResponse;
	private String qqNickName;
	private String qqImageUrl;
	private String qqGender;
	/**
	 * The tencentWb fields are written through their own setters and are independent of the sina
	 * and qq groups.
	 */
	private String tencentWbHead;
	private String tencentWbNick;
	private String tencentWbName;
	private String tencentWbOpenid;
	private String tencentWbGender;

	public void setSinaUid(String sinaUid) {
		this.sinaUid = sinaUid;
	}

	public void setSinaScreenname(String sinaScreenname) {
		this.sinaScreenname = sinaScreenname;
	}

	public void setSinaProfileImageUrl(String sinaProfileImageUrl) {
		this.sinaProfileImageUrl = sinaProfileImageUrl;
	}

	public void setSinaGender(String sinaGender) {
		this.sinaGender = sinaGender;
	}

	public void setSinaName(String sinaName) {
		this.sinaName = sinaName;
	}

	public void setQqOpenid(String qqOpenid) {
		this.qqOpenid = qqOpenid;
	}

	public void setQqAuthResponse(String qqAuthResponse) {
		this.qqAuthResponse = qqAuthResponse;
	}

	public void setQqUserInfoResponse(String qqUserInfoResponse) {
		this.qqUserInfoResponse = qqUserInfoResponse;
	}

	public void setQqNickName(String qqNickName) {
		this.qqNickName = qqNickName;
	}

	public void setQqImageUrl(String qqImageUrl) {
		this.qqImageUrl = qqImageUrl;
	}

	public void setQqGender(String qqGender) {
		this.qqGender = qqGender;
	}

	public void setTencentWbHead(String tencentWbHead) {
		this.tencentWbHead = tencentWbHead;
	}

	public void setTencentWbNick(String tencentWbNick) {
		this.tencentWbNick = tencentWbNick;
	}

	public void setTencentWbName(String tencentWbName) {
		this.tencentWbName = tencentWbName;
	}

	public void setTencentWbOpenid(String tencentWbOpenid) {
		this.tencentWbOpenid = tencentWbOpenid;
	}

	public void setTencentWbGender(String tencentWbGender) {
		this.tencentWbGender = tencentWbGender;
	}
}
