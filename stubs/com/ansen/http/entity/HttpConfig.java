// Replacement for the HTTP helper library's config (not served): it keeps what it is given.
package com.ansen.http.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpConfig {
	private boolean agent;
	private boolean debug;
	private String tagName;
	private final Map<String, String> commonFields = new LinkedHashMap<>();

	public void setAgent(boolean agent) {
		this.agent = agent;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public void addCommonField(String key, String value) {
		commonFields.put(key, value);
	}
}
