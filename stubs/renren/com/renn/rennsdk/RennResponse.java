/* Stand-in for the Renren SDK's reply (com.renn.rennsdk.RennResponse). */
package com.renn.rennsdk;

public class RennResponse {
	private final String body;

	public RennResponse(String body) {
		this.body = body;
	}

	public String toString() {
		return body;
	}
}
