/*
 * Holds one error message string, settable and readable, which stays null until set.
 */
package cn.pelrito.ytcore;

/**
 * 错误信息
 *
 */
public class ErrorInfo {

	/**
	 * 错误信息
	 */
	private String errorMessage;

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	
}
