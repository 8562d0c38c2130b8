/*
 * Abstract base for HTTP requests that hold a changeable target URL; subclasses supply a path and
 * a JSON body, and the method defaults to POST.
 */
package app.update;

import org.json.JSONObject;

/**
 *GET 请求或POST请求的基本处理类
 *
 */
public abstract class ApiRequest {

	protected static String postMethod = "POST";
	protected static String getMethod = "GET";
	// url
	protected String url;

	protected String currentMethod() {
		return postMethod;
	}

	public ApiRequest(String url) {
		super();
		this.url = url;
	}

	public String getUrl() {
		return this.url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	// post 时需要构建的 json
	public abstract JSONObject buildJson();

	public abstract String getPath();

}
