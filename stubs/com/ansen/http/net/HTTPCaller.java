// Replacement for the HTTP helper library's caller (not served): it keeps the config it is given.
package com.ansen.http.net;

import com.ansen.http.entity.HttpConfig;

public class HTTPCaller {
	private static final HTTPCaller instance = new HTTPCaller();
	private HttpConfig httpConfig = new HttpConfig();

	public static HTTPCaller getInstance() {
		return instance;
	}

	public void setHttpConfig(HttpConfig httpConfig) {
		this.httpConfig = httpConfig;
	}
}
